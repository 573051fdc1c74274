/*
 * Finds the thumbnail, title, content and time views of one article row and stores them in
 * SevenAdapter.SevenHolder. unbind nulls those four fields and throws if it is called twice.
 */
package com.evdeto.septembertwonanyueguanjia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.septembertwonanyueguanjia.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SevenAdapter$SevenHolder_ViewBinding implements Unbinder {
  private SevenAdapter.SevenHolder target;

  @UiThread
  public SevenAdapter$SevenHolder_ViewBinding(SevenAdapter.SevenHolder target, View source) {
    this.target = target;

    // Required lookup: a missing id or a wrong class throws at bind time; the quoted name appears
    // in the message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SevenAdapter.SevenHolder target = this.target;
    // Guards against a second unbind, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.content = null;
    target.time = null;
  }
}
