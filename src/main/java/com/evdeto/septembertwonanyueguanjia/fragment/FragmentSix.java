/*
 * Hosts FragmentOne, FragmentTwo and FragmentThree as three tabs in a ViewPager, giving each tab a
 * title and an icon after the TabLayout is linked to the pager. The header's info view opens the
 * MainActivity drawer from the right, and the search view starts SearchActivity. No activity
 * reference is kept; the host is looked up with getActivity() on each click.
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

public class FragmentSix extends Fragment {

    //    组件
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_six, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list of pages is made on every onViewCreated(). Positions 0 to 2 here match the
        // tab setups below.
        List<Fragment> list = new ArrayList<>(3);
        list.add(new FragmentOne());
        list.add(new FragmentTwo());
        list.add(new FragmentThree());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tab.setupWithViewPager(viewPager);

        tab.getTabAt(0).setText("软件").setIcon(R.drawable.icon_one);
        tab.getTabAt(1).setText("计算器").setIcon(R.drawable.icon_two);
        tab.getTabAt(2).setText("大V").setIcon(R.drawable.icon_three);

    }

    @OnClick({R.id.info, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info:   //侧拉栏
                ((MainActivity) getActivity()).getDrawer().openDrawer(Gravity.RIGHT);
                break;
            case R.id.search: //搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding with the view clears the tab and view_pager fields and both click listeners;
        // onCreateView() binds them again for the next view.
        unbinder.unbind();
    }
}
