/*
 * Binds FragmentSeven to its layout. It stores the tab and view_pager views in the fragment's
 * fields and gives the search and info views debouncing click listeners; both forward to
 * onViewClicked(), which tells them apart by id. unbind() clears the two fields, detaches both
 * listeners and throws if called a second time.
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

public class FragmentSeven_ViewBinding implements Unbinder {
  private FragmentSeven target;

  /**
   * searchView and infoView are kept only so unbind() can remove their listeners.
   */
  private View searchView;

  private View infoView;

  @UiThread
  public FragmentSeven_ViewBinding(final FragmentSeven target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has turned
    // clicks back on after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'onViewClicked'");
    infoView = view;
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
    FragmentSeven target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;

    searchView.setOnClickListener(null);
    searchView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
