/*
 * Links a RateView2 to the views of its inflated layout. Each required child is found by id and
 * stored in the view's package-private field, and the six clickable ids each get a debouncing
 * listener that forwards to RateView2.onViewClicked. ButterKnife.bind(this) in the RateView2
 * constructor builds this with the view as both target and source. The clickable views are kept
 * here so that unbind can detach their listeners, and unbind may run only once per instance.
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

public class RateView2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats a null target as bindings already cleared.
   */
  private RateView2 target;

  /**
   * References kept so that unbind can remove each listener. count and reset exist only here,
   * because RateView2 has no fields for them.
   */
  private View numClickable;
  private View rate2Clickable;
  private View rate22Clickable;
  private View selectType2Clickable;
  private View countClickable;
  private View resetClickable;

  @UiThread
  public RateView2_ViewBinding(RateView2 target) {
    // Searches the view's own children, since RateView2 inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public RateView2_ViewBinding(final RateView2 target, View source) {
    this.target = target;

    View view;
    // Throws if input_amount_2 is missing or is not an EditText, so a layout mismatch fails while
    // the view is being built.
    target.inputAmount2 = Utils.findRequiredViewAsType(source, R.id.input_amount_2, "field 'inputAmount2'", EditText.class);
    // The field and method named in the string appear only in the exception message when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.num, "field 'num' and method 'onViewClicked'");
    target.num = Utils.castView(view, R.id.num, "field 'num'", TextView.class);
    numClickable = view;
    // Debouncing drops further taps until the main thread re-enables clicks, so a rapid double tap
    // opens a single popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click on rate_2 reaches the down-payment case of onViewClicked; the binding only forwards
    // it.
    view = Utils.findRequiredView(source, R.id.rate_2, "field 'rate2' and method 'onViewClicked'");
    target.rate2 = Utils.castView(view, R.id.rate_2, "field 'rate2'", TextView.class);
    rate2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate2_2, "field 'rate22' and method 'onViewClicked'");
    target.rate22 = Utils.castView(view, R.id.rate2_2, "field 'rate22'", TextView.class);
    rate22Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_type_2, "field 'selectType' and method 'onViewClicked'");
    target.selectType = Utils.castView(view, R.id.select_type_2, "field 'selectType'", TextView.class);
    selectType2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // count gets a listener but no target field, so countClickable is its only reference.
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
    RateView2 target = this.target;
    // A second unbind throws rather than dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops RateView2's hold on its child views.
    target.inputAmount2 = null;
    target.num = null;
    target.rate2 = null;
    target.rate22 = null;
    target.selectType = null;

    // Each listener captured target, so removing it breaks the link from the views back to
    // RateView2.
    numClickable.setOnClickListener(null);
    numClickable = null;
    rate2Clickable.setOnClickListener(null);
    rate2Clickable = null;
    rate22Clickable.setOnClickListener(null);
    rate22Clickable = null;
    selectType2Clickable.setOnClickListener(null);
    selectType2Clickable = null;
    countClickable.setOnClickListener(null);
    countClickable = null;
    resetClickable.setOnClickListener(null);
    resetClickable = null;
  }
}
