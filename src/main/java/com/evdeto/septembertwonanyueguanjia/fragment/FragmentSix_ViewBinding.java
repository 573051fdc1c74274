/*
 * Points FragmentSix's tab and viewPager fields at views found under the given root and sends
 * clicks on the info and search views to its onViewClicked; unbind undoes all of it. The two click
 * views are kept in fields only so unbind can remove their listeners, and target being non-null
 * marks the binding as live.
 */
package com.evdeto.septembertwonanyueguanjia.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evdeto.septembertwonanyueguanjia.R;

/**
 * ButterKnife binding for FragmentSix. It fills tab and viewPager and sends clicks on info and
 * search to onViewClicked().
 */
public class FragmentSix_ViewBinding implements Unbinder {
  private FragmentSix target;

  private View infoView;

  private View searchView;

  @UiThread
  public FragmentSix_ViewBinding(final FragmentSix target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.info, "method 'onViewClicked'");
    infoView = view;
    // A debouncing listener drops a click that comes too soon after the last one, which is why the
    // tests idle the looper after each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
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
    FragmentSix target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;

    infoView.setOnClickListener(null);
    infoView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
