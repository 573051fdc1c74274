/*
 * Connects a FourAdapter row holder to its image, title, content and time views. The constructor
 * looks each one up by id in the row and stores it on the holder. unbind nulls them all and throws
 * if called twice.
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

public class FourAdapter$FourHolder_ViewBinding implements Unbinder {
  /**
   * Kept only between construction and unbind.
   */
  private FourAdapter.FourHolder target;

  @UiThread
  public FourAdapter$FourHolder_ViewBinding(FourAdapter.FourHolder target, View source) {
    this.target = target;

    // Fails at once if the row layout lacks the id or holds another view type; the quoted text
    // names the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourAdapter.FourHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.content = null;
    target.time = null;
  }
}
