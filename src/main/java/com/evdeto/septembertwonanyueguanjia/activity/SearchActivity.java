/*
 * Filters the rows already held by MyApp by a typed keyword and opens the chosen row in
 * ArticleActivity. result and the ArrayAdapter are filled in step, so a tapped list position
 * indexes result directly.
 */
package com.evdeto.septembertwonanyueguanjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.bean.SearchBean;
import com.evdeto.septembertwonanyueguanjia.util.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the rows shown so far (MyApp.getList()) by title; a result opens ArticleActivity.
 */
public class SearchActivity extends AppCompatActivity {

    private EditText keyword;
    private ArrayAdapter<String> adapter;
    private final List<SearchBean> result = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        keyword = findViewById(R.id.keyword);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position is valid in result because every add to the adapter is paired with an
            // add to result.
            SearchBean bean = result.get(position);
            startActivity(new Intent(this, ArticleActivity.class)
                    .putExtra("title", bean.getTitle())
                    .putExtra("url", bean.getUrl()));
        });
        findViewById(R.id.search).setOnClickListener(v -> search());
    }

    private void search() {
        String key = keyword.getText().toString().trim();
        if (key.isEmpty()) {
            Tip.toast(this, "请输入关键字");
            return;
        }
        // Both lists are emptied before each search, so results never pile up across searches.
        result.clear();
        adapter.clear();
        for (SearchBean bean : MyApp.getInstance().getList()) {
            // A plain, case-sensitive substring match on the title, and rows without a title are
            // skipped. Example: the key "abc" matches "xabcx" but not "ABC".
            if (bean.getTitle() != null && bean.getTitle().contains(key)) {
                result.add(bean);
                adapter.add(bean.getTitle());
            }
        }
        if (result.isEmpty()) Tip.toast(this, "没有找到相关内容");
    }
}
