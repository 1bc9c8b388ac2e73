/*
 * Decides whether an upgrade is needed by comparing a version code supplied by the caller with the
 * installed package's code, and hands the new APK to the system DownloadManager. The instance
 * keeps the context it was built with for the version check, while getVersionName and downloadApk
 * use the context or activity passed to them. Both version methods go through getPackageInfo,
 * which turns a missing package into null so the callers fall back to false or an empty name.
 */
package com.selvolio.yushi.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

/**
 * 版本检测与新版安装包下载。
 */
public class UpdataUtils {

    private Context context;

    public UpdataUtils(Context context) {
        this.context = context;
    }

    /**
     * 服务端最新版本号大于当前版本号时需要升级
     */
    public boolean isUpdata(int versionCodeLatest) {
        PackageInfo info = getPackageInfo(context);
        // The comparison is strict: 12 from the server against 11 installed gives true, 12 against
        // 12 gives false, and missing package info also gives false.
        return info != null && versionCodeLatest > info.versionCode;
    }

    /**
     * 当前版本名，取不到时返回空串
     */
    public String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * 交给系统 DownloadManager 下载安装包，通知栏显示进度，完成后可点击安装
     */
    public void downloadApk(Activity activity, String url) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification title is the app's own label, read from its application info.
        request.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The timestamp gives every download its own file name, so a repeat download never
        // overwrites an earlier file; the file goes to the app's external Downloads directory.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS,
                "update_" + System.currentTimeMillis() + ".apk");
        // enqueue returns at once, and the download goes on in the system service after this
        // method ends.
        manager.enqueue(request);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
