/*
 * Application object that stores itself in a static field at start and opens the writable loan.db
 * through greenDAO, handing out one DaoSession and one shared HashSet of SearchBean to the rest of
 * the app.
 */
package com.evdeto.septembertwonanyueguanjia.app;

import android.app.Application;

import com.evdeto.septembertwonanyueguanjia.bean.SearchBean;

import java.util.HashSet;

/**
 * 应用入口：保存的用户 (greenDAO) 和已显示条目的搜索列表。
 */
public class MyApp extends Application {

    /** 本应用的编号，请求中作为 type/mode/belongto 发送 */
    public static final String APP_TYPE = "1";
    /** 用户协议 */
    public static final String YH = "http://www.example.com/loan/agreement.html";
    /** 隐私协议 */
    public static final String YS = "http://www.example.com/loan/privacy.html";

    /**
     * Null until onCreate has run, so getInstance returns null if called earlier.
     */
    private static MyApp instance;
    private DaoSession mDaoSession;
    private HashSet<SearchBean> list = new HashSet<>();

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "loan.db").getWritableDb()).newSession();
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    public HashSet<SearchBean> getList() {
        return list;
    }
}
