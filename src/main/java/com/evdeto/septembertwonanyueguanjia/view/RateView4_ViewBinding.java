/*
 * Connects a RateView4 to its inflated children by finding each required view by id and storing it
 * in the view's package-private fields. It also attaches debounced click listeners to top, back
 * and bottom that call target.onViewClicked. The clicked views are kept in separate fields so that
 * unbind can detach their listeners after the target's fields are cleared. unbind nulls every
 * reference and may run only once.
 */
package com.evdeto.septembertwonanyueguanjia.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.septembertwonanyueguanjia.R;

public class RateView4_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks this to detect a second call.
   */
  private RateView4 target;

  /**
   * These three references exist only so unbind can remove the listeners.
   */
  private View viewTop;

  private View viewBack;

  private View viewBottom;

  @UiThread
  public RateView4_ViewBinding(RateView4 target) {
    // Uses the target as its own search root, because RateView4 inflates its children into itself.
    this(target, target);
  }

  @UiThread
  public RateView4_ViewBinding(final RateView4 target, View source) {
    this.target = target;

    View view;
    // If the id is missing or has the wrong type, this throws with a message that uses the given
    // description.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.monthMoney = Utils.findRequiredViewAsType(source, R.id.month_money, "field 'monthMoney'", TextView.class);
    target.division = Utils.findRequiredViewAsType(source, R.id.division, "field 'division'", TextView.class);
    // top is both a field and a click source, so it is found once as a View and then cast.
    view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'onViewClicked'");
    target.top = Utils.castView(view, R.id.top, "field 'top'", RadioButton.class);
    viewTop = view;
    // The debouncing listener ignores a repeat tap that arrives before its reset runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zonglixi = Utils.findRequiredViewAsType(source, R.id.zonglixi, "field 'zonglixi'", TextView.class);
    target.zongxiheji = Utils.findRequiredViewAsType(source, R.id.zongxiheji, "field 'zongxiheji'", TextView.class);
    // back gets no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom, "method 'onViewClicked'");
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateView4 target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.month = null;
    target.monthMoney = null;
    target.division = null;
    target.top = null;
    target.zonglixi = null;
    target.zongxiheji = null;

    // Clearing the listeners stops the views from keeping the target alive through the handlers.
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
  }
}
