/*
 * Wires a RateView3 to its inflated layout. The two EditTexts and four TextViews are looked up by
 * id and stored in the view's package-private fields, and six ids get debouncing click listeners
 * that forward to RateView3.onViewClicked. ButterKnife.bind(this) in the RateView3 constructor
 * creates this with the view as both target and source. The clickable views are remembered so that
 * unbind can detach the listeners and null the fields, and unbind is allowed once per instance.
 */
package com.evdeto.septembertwonanyueguanjia.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.septembertwonanyueguanjia.R;

public class RateView3_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here means the bindings are already cleared.
   */
  private RateView3 target;

  /**
   * Kept only so that unbind can remove each listener. count and reset have no field on RateView3,
   * so these are their only references.
   */
  private View select2Clickable;
  private View select1Clickable;
  private View select3Clickable;
  private View numClickable;
  private View countClickable;
  private View resetClickable;

  @UiThread
  public RateView3_ViewBinding(RateView3 target) {
    // Uses the view as its own search root, which works because RateView3 inflates into itself.
    this(target, target);
  }

  @UiThread
  public RateView3_ViewBinding(final RateView3 target, View source) {
    this.target = target;

    View view;
    // Throws if input1 is absent or is not an EditText, so a layout mismatch shows up during
    // construction.
    target.input1 = Utils.findRequiredViewAsType(source, R.id.input1, "field 'input1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select2, "field 'select2' and method 'onViewClicked'");
    target.select2 = Utils.castView(view, R.id.select2, "field 'select2'", TextView.class);
    select2Clickable = view;
    // Debouncing suppresses further clicks until the main thread re-enables them, so a fast double
    // tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // input2 is bound between the clickable views; the order does not matter here, since each
    // lookup stands on its own.
    target.input2 = Utils.findRequiredViewAsType(source, R.id.input2, "field 'input2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select1, "field 'select1' and method 'onViewClicked'");
    target.select1 = Utils.castView(view, R.id.select1, "field 'select1'", TextView.class);
    select1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select3, "field 'select3' and method 'onViewClicked'");
    target.select3 = Utils.castView(view, R.id.select3, "field 'select3'", TextView.class);
    select3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num, "field 'num' and method 'onViewClicked'");
    target.num = Utils.castView(view, R.id.num, "field 'num'", TextView.class);
    numClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // count and reset are wired for clicks only, with no target field.
    view = Utils.findRequiredView(source, R.id.count, "method 'onViewClicked'");
    countClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    resetClickable = view;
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
    RateView3 target = this.target;
    // Calling unbind twice throws instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops RateView3's hold on its child views.
    target.input1 = null;
    target.select2 = null;
    target.input2 = null;
    target.select1 = null;
    target.select3 = null;
    target.num = null;

    // Each forwarding listener captured target, so removing it cuts the path from the views back
    // to RateView3.
    select2Clickable.setOnClickListener(null);
    select2Clickable = null;
    select1Clickable.setOnClickListener(null);
    select1Clickable = null;
    select3Clickable.setOnClickListener(null);
    select3Clickable = null;
    numClickable.setOnClickListener(null);
    numClickable = null;
    countClickable.setOnClickListener(null);
    countClickable = null;
    resetClickable.setOnClickListener(null);
    resetClickable = null;
  }
}
