/*
 * Connects the eleven radio views in a PopMonth layout to its onViewClicked handler, and can later
 * detach them. ButterKnife.bind in the PopMonth constructor creates this object with the inflated
 * root as the source. Each view is looked up, stored in a field and given a click listener that
 * forwards the clicked view. unbind reverses this once, removing every listener so that the views
 * stop referring to the popup.
 */
package com.evdeto.septembertwonanyueguanjia.pop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.septembertwonanyueguanjia.R;

public class PopMonth_ViewBinding implements Unbinder {
  /**
   * The popup that receives clicks; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private PopMonth target;

  /**
   * Each radioNView keeps the view found for R.id.radioN, so unbind can remove its listener
   * without searching the layout again.
   */
  private View radio1View;
  private View radio2View;
  private View radio3View;
  private View radio4View;
  private View radio5View;
  private View radio6View;
  private View radio7View;
  private View radio8View;
  private View radio9View;
  private View radio10View;
  private View radio11View;

  /**
   * Touches views, so it must run on the main thread. Lookups go in order from radio1 to radio11,
   * and the first missing id aborts with an exception that names onViewClicked, leaving the later
   * views unwired.
   */
  @UiThread
  public PopMonth_ViewBinding(final PopMonth target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if source holds no view with this id.
    view = Utils.findRequiredView(source, R.id.radio1, "method 'onViewClicked'");
    radio1View = view;
    // The debouncing listener ignores a click that arrives before the previous one has cleared on
    // a later frame, so a quick double tap reports a single selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is a final captured parameter, so this listener keeps calling the popup even
        // after the field is cleared; only removing the listener in unbind stops it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "method 'onViewClicked'");
    radio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "method 'onViewClicked'");
    radio3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio4, "method 'onViewClicked'");
    radio4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio5, "method 'onViewClicked'");
    radio5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio6, "method 'onViewClicked'");
    radio6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio7, "method 'onViewClicked'");
    radio7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio8, "method 'onViewClicked'");
    radio8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio9, "method 'onViewClicked'");
    radio9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio10, "method 'onViewClicked'");
    radio10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last of the eleven matching blocks. Adding a radio to the @OnClick list in
    // PopMonth needs another block and field here, plus its teardown in unbind.
    view = Utils.findRequiredView(source, R.id.radio11, "method 'onViewClicked'");
    radio11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its field, so each stored view drops its reference to the
    // popup.
    radio1View.setOnClickListener(null);
    radio1View = null;
    radio2View.setOnClickListener(null);
    radio2View = null;
    radio3View.setOnClickListener(null);
    radio3View = null;
    radio4View.setOnClickListener(null);
    radio4View = null;
    radio5View.setOnClickListener(null);
    radio5View = null;
    radio6View.setOnClickListener(null);
    radio6View = null;
    radio7View.setOnClickListener(null);
    radio7View = null;
    radio8View.setOnClickListener(null);
    radio8View = null;
    radio9View.setOnClickListener(null);
    radio9View = null;
    radio10View.setOnClickListener(null);
    radio10View = null;
    radio11View.setOnClickListener(null);
    radio11View = null;
  }
}
