/*
 * Keeps the running Application in a static field so static helpers can reach preferences,
 * resources and private storage without a Context, and initializes xUtils at startup. Every helper
 * needs onCreate to have run first.
 */
package com.learn.sxzjpx;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;

import org.xutils.x;

public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static String getLoginUserId() {
        // 登录时保存
        return PreferenceManager.getDefaultSharedPreferences(instance).getString("user_id", "");
    }

    public static String getClientId() {
        return PreferenceManager.getDefaultSharedPreferences(instance).getString("client_id", "");
    }

    public static File getDownloadCourseDir(String course_no) {
        // Builds files/course/<course_no> in private storage and creates it, with any parents, if
        // absent.
        File dir = new File(instance.getFilesDir(), "course/" + course_no);
        dir.mkdirs();
        return dir;
    }

    public static int getColorResid(int resid) {
        return instance.getResources().getColor(resid);
    }
}
