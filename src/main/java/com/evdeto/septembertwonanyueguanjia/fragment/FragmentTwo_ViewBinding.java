/*
 * Connects FragmentTwo's annotated fields and its click handler to views in an inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id, casts it to its
 * field's type and stores it in the fragment. The three tab views also get listeners that forward
 * clicks to onViewClicked. The binding keeps those views so unbind can detach their listeners, and
 * keeps the target so a second unbind fails instead of running twice.
 */
package com.evdeto.septembertwonanyueguanjia.fragment;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.view.RateView1;
import com.evdeto.septembertwonanyueguanjia.view.RateView2;
import com.evdeto.septembertwonanyueguanjia.view.RateView3;
import com.evdeto.septembertwonanyueguanjia.view.RateView4;

public class FragmentTwo_ViewBinding implements Unbinder {
  private FragmentTwo target;

  private View oneView;
  private View twoView;
  private View threeView;

  @UiThread
  public FragmentTwo_ViewBinding(final FragmentTwo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an error naming the field when the id is missing from the
    // layout or the view has a different type.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RateView1.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RateView2.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RateView3.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RateView4.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RadioButton.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", RadioButton.class);
    // R.id.one is both a field and a click source, so its view is fetched once and then cast; two
    // and three only get listeners.
    view = Utils.findRequiredView(source, R.id.one, "field 'one' and method 'onViewClicked'");
    target.one = Utils.castView(view, R.id.one, "field 'one'", RadioButton.class);
    oneView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "method 'onViewClicked'");
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "method 'onViewClicked'");
    threeView = view;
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
    FragmentTwo target = this.target;
    // target is cleared on the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.left = null;
    target.right = null;
    target.one = null;

    // Removing the listeners stops later clicks from reaching a fragment whose view fields are now
    // null.
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
  }
}
