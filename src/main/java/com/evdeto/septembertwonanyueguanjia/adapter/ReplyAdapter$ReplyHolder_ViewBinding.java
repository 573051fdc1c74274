/*
 * Finds the avatar, nickname and content views of one reply row and stores them in
 * ReplyAdapter.ReplyHolder. unbind clears those three fields and throws if it is called a second
 * time.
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

public class ReplyAdapter$ReplyHolder_ViewBinding implements Unbinder {
  private ReplyAdapter.ReplyHolder target;

  @UiThread
  public ReplyAdapter$ReplyHolder_ViewBinding(ReplyAdapter.ReplyHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here at once instead of leaving the field
    // null.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", RoundedImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAdapter.ReplyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first, so any further unbind call fails the null check above.
    this.target = null;

    target.headImg = null;
    target.nick = null;
    target.content = null;
  }
}
