/*
 * Connects a FiveRightAdapter row holder to its eight views: one rounded image, one plain image
 * and six text views. The constructor fills the holder's fields from the row view by id. unbind
 * clears them and can run only once.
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

public class FiveRightAdapter$FiveRightHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what makes a second unbind throw.
   */
  private FiveRightAdapter.FiveRightHolder target;

  @UiThread
  public FiveRightAdapter$FiveRightHolder_ViewBinding(FiveRightAdapter.FiveRightHolder target,
      View source) {
    this.target = target;

    // logo must be a RoundedImageView and roof an ImageView. A missing id or a different view type
    // fails here, and the error names the field.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", RoundedImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.visit = Utils.findRequiredViewAsType(source, R.id.visit, "field 'visit'", TextView.class);
    target.roof = Utils.findRequiredViewAsType(source, R.id.roof, "field 'roof'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiveRightAdapter.FiveRightHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any later call.
    this.target = null;

    target.logo = null;
    target.nick = null;
    target.title = null;
    target.content = null;
    target.visit = null;
    target.roof = null;
    target.time = null;
    target.reply = null;
  }
}
