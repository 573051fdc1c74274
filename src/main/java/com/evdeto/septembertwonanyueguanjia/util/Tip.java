/*
 * Static helpers that keep no state of their own. getUserInfo reads the user table through MyApp's
 * DAO session on every call and treats the first row as the logged-in user.
 */
package com.evdeto.septembertwonanyueguanjia.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.app.UserInfo;

import java.util.List;

/**
 * Small helpers shared by the screens: log, toast, input checks, the stored user, screen density.
 */
public class Tip {

    public static void log(String msg) {
        Log.d("loan", msg);
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isPhoneNum(String phone) {
        // matches() tests the whole string: "13800138000" passes, while "1380013800" (10 digits)
        // and "12800138000" fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * True for null or a string of white space only.
     */
    public static boolean isBlanck(String str) {
        // trim() drops spaces and control characters, so " " is blank.
        return str == null || str.trim().isEmpty();
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public static UserInfo getUserInfo() {
        List<UserInfo> users = MyApp.getInstance().getmDaoSession().getUserInfoDao().loadAll();
        // Only the first row counts; an empty table means nobody is logged in.
        return users.isEmpty() ? null : users.get(0);
    }

    public static float getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }
}
