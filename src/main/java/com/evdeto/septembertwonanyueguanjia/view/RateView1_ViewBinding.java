/*
 * Connects a RateView1 to the views in its inflated layout. It looks up each child by id, casts it
 * into the matching package-private field, and routes clicks on the five clickable children to
 * RateView1.onViewClicked through debouncing listeners. ButterKnife.bind(this) in the RateView1
 * constructor creates an instance with the view as both target and source. The clickable views are
 * kept in fields so that unbind can later detach their listeners, and unbind may run only once per
 * instance.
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

public class RateView1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already released.
   */
  private RateView1 target;

  /**
   * Held so that unbind can remove each listener. count1 and reset1 have no field on the target,
   * so these are their only references.
   */
  private View select2Clickable;
  private View numClickable;
  private View select1Clickable;
  private View count1Clickable;
  private View reset1Clickable;

  @UiThread
  public RateView1_ViewBinding(RateView1 target) {
    // The view itself is the root searched for children, which works because RateView1 inflates
    // its layout into itself.
    this(target, target);
  }

  @UiThread
  public RateView1_ViewBinding(final RateView1 target, View source) {
    this.target = target;

    View view;
    // Throws if input1 is missing or is not an EditText, so a layout mismatch shows up while the
    // view is being built rather than later as a null.
    target.input1 = Utils.findRequiredViewAsType(source, R.id.input1, "field 'input1'", EditText.class);
    // The description string is used only in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.select2, "field 'select2' and method 'onViewClicked'");
    target.select2 = Utils.castView(view, R.id.select2, "field 'select2'", TextView.class);
    select2Clickable = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables them, so a
    // quick double tap opens one popup, not two.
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
    view = Utils.findRequiredView(source, R.id.select1, "field 'select1' and method 'onViewClicked'");
    target.select1 = Utils.castView(view, R.id.select1, "field 'select1'", TextView.class);
    select1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // count1 is wired for clicks only; RateView1 has no field for it.
    view = Utils.findRequiredView(source, R.id.count1, "method 'onViewClicked'");
    count1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset1, "method 'onViewClicked'");
    reset1Clickable = view;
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
    RateView1 target = this.target;
    // A second unbind throws instead of working on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input1 = null;
    target.select2 = null;
    target.num = null;
    target.select1 = null;

    // Each forwarding listener captured target, so removing it cuts the path from the views back
    // to RateView1.
    select2Clickable.setOnClickListener(null);
    select2Clickable = null;
    numClickable.setOnClickListener(null);
    numClickable = null;
    select1Clickable.setOnClickListener(null);
    select1Clickable = null;
    count1Clickable.setOnClickListener(null);
    count1Clickable = null;
    reset1Clickable.setOnClickListener(null);
    reset1Clickable = null;
  }
}
