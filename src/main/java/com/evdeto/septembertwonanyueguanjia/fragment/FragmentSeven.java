/*
 * Hosts five BaseSeven pages in a ViewPager linked to a TabLayout, builds each page with its own
 * numeric string, and gives each tab a title. Two header views share onViewClicked(): one opens
 * the host MainActivity's drawer from the right, and the other starts SearchActivity. The host
 * activity is cached in mActivity when the view is created and cleared when it is destroyed.
 */
package com.evdeto.septembertwonanyueguanjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.activity.MainActivity;
import com.evdeto.septembertwonanyueguanjia.activity.SearchActivity;
import com.evdeto.septembertwonanyueguanjia.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentSeven extends Fragment {

    //    组件
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;

    private MainActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seven, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = (MainActivity) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order pages are added here is the tab order, and the titles below are assigned to
        // the same positions, 0 to 4. Adding or moving a page means moving its title too.
        List<Fragment> list = new ArrayList<>(5);
        list.add(new BaseSeven("1902"));
        list.add(new BaseSeven("4108"));
        list.add(new BaseSeven("4131"));
        list.add(new BaseSeven("4372"));
        list.add(new BaseSeven("66667"));

        // getChildFragmentManager() keeps the pages under this fragment, so they are managed with
        // it rather than with the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tab.setupWithViewPager(viewPager);

        // Titles are set after setupWithViewPager(), which builds the tabs from the adapter.
        // Titles set before that would be lost when it fills in the tabs.
        tab.getTabAt(0).setText("期货课堂");
        tab.getTabAt(1).setText("期市动态");
        tab.getTabAt(2).setText("金融期货");
        tab.getTabAt(3).setText("原油期货");
        tab.getTabAt(4).setText("商品期货");

    }


    /**
     * Unbinding happens with the view, which onCreateView() binds again when it is made anew.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mActivity = null;
    }


    @OnClick({R.id.info, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info:   //侧拉栏
                // mActivity is cast in onCreateView(), so a host other than MainActivity throws
                // ClassCastException there. After onDestroyView() it is null.
                mActivity.getDrawer().openDrawer(Gravity.RIGHT);
                break;
            case R.id.search: //搜索
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
        }
    }


}
