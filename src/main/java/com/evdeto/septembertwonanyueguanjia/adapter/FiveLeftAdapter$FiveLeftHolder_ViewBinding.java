/*
 * Connects a FiveLeftAdapter row holder to its four text views. The constructor fills the holder's
 * fields from the row view by id, and unbind clears them; unbind can run only once.
 */
package com.evdeto.septembertwonanyueguanjia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.septembertwonanyueguanjia.R;

public class FiveLeftAdapter$FiveLeftHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private FiveLeftAdapter.FiveLeftHolder target;

  @UiThread
  public FiveLeftAdapter$FiveLeftHolder_ViewBinding(FiveLeftAdapter.FiveLeftHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the row layout to hold a TextView with that id. The quoted field name is
    // used only in the error message when that fails.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.visit = Utils.findRequiredViewAsType(source, R.id.visit, "field 'visit'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiveLeftAdapter.FiveLeftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any second unbind call throws instead of nulling again.
    this.target = null;

    target.time = null;
    target.title = null;
    target.visit = null;
    target.reply = null;
  }
}
