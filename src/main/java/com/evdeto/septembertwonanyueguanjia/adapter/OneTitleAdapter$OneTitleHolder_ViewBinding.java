/*
 * Binds the title text and radio group of one sort tab into OneTitleAdapter.OneTitleHolder, and
 * sends taps on the up and down views to the holder's onViewClicked. It keeps those two views so
 * that unbind can detach their listeners, and unbind may be called only once.
 */
package com.evdeto.septembertwonanyueguanjia.adapter;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.septembertwonanyueguanjia.R;

public class OneTitleAdapter$OneTitleHolder_ViewBinding implements Unbinder {
  private OneTitleAdapter.OneTitleHolder target;

  /**
   * Kept only so that unbind can remove the click listener; downView serves the same purpose.
   */
  private View upView;

  private View downView;

  @UiThread
  public OneTitleAdapter$OneTitleHolder_ViewBinding(final OneTitleAdapter.OneTitleHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // up and down are found as plain views, because only their clicks are used and no holder field
    // receives them.
    view = Utils.findRequiredView(source, R.id.up, "method 'onViewClicked'");
    upView = view;
    // The debouncing listener ignores further taps on any debounced view until the main thread has
    // run its posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down, "method 'onViewClicked'");
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneTitleAdapter.OneTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rg = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the cleared holder.
    upView.setOnClickListener(null);
    upView = null;
    downView.setOnClickListener(null);
    downView = null;
  }
}
