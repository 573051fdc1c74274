/*
 * Displays the web page named by the "url" extra, with JavaScript enabled, under the title from
 * the "title" extra.
 */
package com.evdeto.septembertwonanyueguanjia.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.view.TitleView;

/**
 * Shows the "title" extra in the title bar and loads the "url" extra in a WebView.
 */
public class ArticleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setText(getIntent().getStringExtra("title"));
        WebView web = findViewById(R.id.web);
        // Pages that need scripts to render would show incomplete without this. It is set before
        // loadUrl, so the first load already runs with it.
        web.getSettings().setJavaScriptEnabled(true);
        // links open inside this page instead of the browser
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
