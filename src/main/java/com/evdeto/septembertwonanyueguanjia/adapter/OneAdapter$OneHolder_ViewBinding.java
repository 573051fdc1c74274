/*
 * Connects the twelve views of one loan row to the matching fields of an OneAdapter.OneHolder, and
 * later releases them. The constructor looks up each id under the given source view and stores the
 * typed view directly in the holder's package-visible field. unbind clears the same fields and may
 * run only once for each binding.
 */
package com.evdeto.septembertwonanyueguanjia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.septembertwonanyueguanjia.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OneAdapter$OneHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  private OneAdapter.OneHolder target;

  @UiThread
  public OneAdapter$OneHolder_ViewBinding(OneAdapter.OneHolder target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's Utils throws at bind time if the id is missing under
    // source or the view has another class. The quoted field name is used in that error message.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", ImageView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ImageView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", RoundedImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.advantage = Utils.findRequiredViewAsType(source, R.id.advantage, "field 'advantage'", TextView.class);
    target.rate1 = Utils.findRequiredViewAsType(source, R.id.rate1, "field 'rate1'", TextView.class);
    target.rate2 = Utils.findRequiredViewAsType(source, R.id.rate2, "field 'rate2'", TextView.class);
    target.rate3 = Utils.findRequiredViewAsType(source, R.id.rate3, "field 'rate3'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneAdapter.OneHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before its fields are cleared, so this binding no longer holds on to the
    // holder.
    this.target = null;

    // Nulling each field lets the row's views be collected even while the holder object lives on.
    target.top = null;
    target.center = null;
    target.bottom = null;
    target.bgImg = null;
    target.img = null;
    target.nick = null;
    target.num = null;
    target.advantage = null;
    target.rate1 = null;
    target.rate2 = null;
    target.rate3 = null;
    target.amount = null;
  }
}
