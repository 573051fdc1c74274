/*
 * Attaches PopOne's three RecyclerView fields and the dismiss view's click handler from the
 * inflated layout, and undoes both in unbind. Each lookup throws if its id is missing, and the
 * recycler lookups also check that the view is a RecyclerView.
 */
package com.evdeto.septembertwonanyueguanjia.pop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.septembertwonanyueguanjia.R;

public class PopOne_ViewBinding implements Unbinder {
  private PopOne target;

  private View dismissView;

  @UiThread
  public PopOne_ViewBinding(final PopOne target, View source) {
    this.target = target;

    View view;
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    target.recycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recycler3'", RecyclerView.class);
    // Only the dismiss view is kept in a field, because it is the only view whose listener unbind
    // must detach.
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopOne target = this.target;
    // Copying target to a local lets unbind clear the field first and still null the popup's view
    // fields; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the popup's recycler fields are null, so any later use of them throws
    // NullPointerException.
    target.recycler1 = null;
    target.recycler2 = null;
    target.recycler3 = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
