package com.evdeto.septembertwonanyueguanjia.activity;

/**
 * The agreement page's former name: the same screen as ArticleActivity ("title", "url").
 */
public class MyWebview extends ArticleActivity {
}
