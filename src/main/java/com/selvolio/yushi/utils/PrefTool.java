/*
 * Wraps one app-wide private SharedPreferences file, opened lazily from the application object.
 * Every write calls commit, so it finishes synchronously before returning. Reads return fixed
 * defaults: null for strings and 0 for numbers. The public constants are the key names, so
 * changing any of them leaves earlier stored values unreachable.
 */
package com.selvolio.yushi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvolio.yushi.YuShiApplication;

public class PrefTool {
    public static final String PREFERENCE_NAME = "common_shared_preference_util";
    public static final String BITMAP = "bitmap";
    public static final String TOKEN = "token";
    public static final String USER_INFO = "userInfo";
    public static final String ROLE = "role";
    public static final String SYS_CODE = "sysCode";
    public static final String FIRST = "first";
    /**
     * The stored key is the exact string "heaeImage"; changing it would lose existing saved
     * values.
     */
    public static final String HEAD_IMAGE = "heaeImage";//头像
    public static final String ALIAS = "alias";//运营标识码
    public static final String USER_NAME = "userName";
    public static final String ROLE_TYPE = "role_type";//退出时保存用户角色


    private static SharedPreferences mSharedPreferences = null;

    /**
     * Synchronized so concurrent first calls create only one instance; later calls return the
     * cached object.
     */
    private static synchronized SharedPreferences instance() {
        if (mSharedPreferences == null) {
            mSharedPreferences = YuShiApplication.getYuShiApplication()
                    .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    public static void print() {
        System.out.println(instance().getAll());
    }

    // 清除preference 中的所有变量
    public static void clear() {
        instance().edit().clear().commit();
    }

    public static void putString(String key, String value) {
        instance().edit().putString(key, value).commit();
    }

    public static String getString(String key) {
        return instance().getString(key, null);
    }

    public static void putInt(String key, Integer value) {
        // putInt and putInteger write the same int entry, so either getter reads it back.
        instance().edit().putInt(key, value).commit();
    }

    public static int getInt(String key) {
        return instance().getInt(key, 0);
    }


    public static void putInteger(String key, Integer value) {
        instance().edit().putInt(key, value).commit();
    }

    public static Integer getInteger(String key) {
        return instance().getInt(key, 0);
    }

    public static void putLong(String key, long value) {
        instance().edit().putLong(key, value).commit();
    }

    public static long getLong(String key) {
        return instance().getLong(key, 0);
    }

    public static void putBoolean(String key, Boolean value) {
        instance().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return instance().getBoolean(key, defValue);
    }

    public static void putFloat(String key, float value) {
        instance().edit().putFloat(key, value).commit();
    }

    public static double getFloat(String key) {
        // The stored float is widened to double on return; an absent key yields 0.
        return instance().getFloat(key, 0);
    }

    public static void putLanguage(String key, String value) {
        // Stores a plain string entry, the same as putString; the names differ only.
        instance().edit().putString(key, value).commit();
    }

    public static String getLanguage(String key, String defValue) {
        return instance().getString(key, defValue);
    }

    public static void removeString(String key) {
        instance().edit().remove(key).commit();
    }
    /**
     * Clears only session keys: TOKEN, USER_INFO, ROLE, SYS_CODE and ROLE_TYPE. FIRST, HEAD_IMAGE,
     * ALIAS, USER_NAME and BITMAP survive a logout.
     */
    public static void exit(){
        removeString(TOKEN);
        removeString(USER_INFO);
        removeString(ROLE);
        removeString(SYS_CODE);
        removeString(ROLE_TYPE);
    }

}
