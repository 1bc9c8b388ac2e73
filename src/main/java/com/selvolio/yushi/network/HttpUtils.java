/*
 * Holds the server base address, a debug switch, the success status code, and a connectivity check
 * that asks the system connectivity service for the active network.
 */
package com.selvolio.yushi.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HttpUtils {
    /**
     * The trailing slash matters because HttpWeb appends relative paths such as teacher/renderDati
     * directly to this value.
     */
    public static final String BASE_URL = "http://app.edu-portal.example/";

    /**
     * 当前是否为正试运行环境
     */
    public static final boolean DEBUG = false;
    /**
     * 网络请求返回成功code
     */
    public static final int SUCCESSCODE = 200;

    /**
     * 判断当前是否有网络
     *
     * @param mContext
     * @return
     */
    public static boolean networkIsAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);// 获取手机所有连接管理对象
        NetworkInfo info = cm.getActiveNetworkInfo(); // 获取NetworkInfo对象
        // False when there is no active network at all, or when one exists but is not yet
        // connected.
        return (info != null && info.isConnected());
    }
}
