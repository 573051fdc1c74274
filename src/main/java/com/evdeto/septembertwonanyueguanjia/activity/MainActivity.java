/*
 * Hosts three pages in one container, swapped by the bottom radio row, plus FragmentInfo in the
 * right drawer, which the pages reach through getDrawer(). show(index) keeps one page visible and
 * hides the rest, creating a page only the first time its index is chosen. On a fresh start the
 * drawer fragment and page 0 are added. After recreation the fragment manager already holds them.
 */
package com.evdeto.septembertwonanyueguanjia.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.fragment.FragmentFour;
import com.evdeto.septembertwonanyueguanjia.fragment.FragmentInfo;
import com.evdeto.septembertwonanyueguanjia.fragment.FragmentSeven;
import com.evdeto.septembertwonanyueguanjia.fragment.FragmentSix;

/**
 * Launcher screen: one page at a time (贷款 / 资讯 / 课堂) switched by the bottom row, and
 * FragmentInfo in the right drawer, which the pages open through getDrawer().
 */
public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer);
        // After a restart the fragment manager brings back the drawer and the pages, and the
        // bottom row its checked button.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.drawer_info, new FragmentInfo()).commitNow();
            show(0);
        }
        RadioGroup bottom = findViewById(R.id.main_bottom);
        // The checked id maps to a page index: news gives 1, classroom gives 2 and any other
        // button gives 0. For example, tapping classroom calls show(2).
        bottom.setOnCheckedChangeListener((group, checkedId) ->
                show(checkedId == R.id.news ? 1 : checkedId == R.id.classroom ? 2 : 0));
    }

    /**
     * Each page is added once, under the tag "page" + index, and then only shown or hidden, so
     * it keeps its list and position.
     */
    private void show(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Fixed at three pages, matching the tags "page0" to "page2" and the three page classes
        // created below.
        for (int i = 0; i < 3; i++) {
            Fragment page = fm.findFragmentByTag("page" + i);
            if (i == index) {
                if (page == null) {
                    page = i == 0 ? new FragmentSix() : i == 1 ? new FragmentFour() : new FragmentSeven();
                    ft.add(R.id.main_content, page, "page" + i);
                } else {
                    ft.show(page);
                }
            } else if (page != null) {
                ft.hide(page);
            }
        }
        // Committed synchronously, so the next show call finds the page just added by its tag and
        // never adds a second copy.
        ft.commitNow();
    }

    public DrawerLayout getDrawer() {
        return drawer;
    }
}
