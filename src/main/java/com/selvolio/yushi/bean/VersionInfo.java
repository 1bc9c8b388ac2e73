/*
 * Getter-only pair of an int versionCode and a download_url string; versionCode defaults to 0 when
 * absent.
 */
package com.selvolio.yushi.bean;

/**
 * 最新版本信息
 */
public class VersionInfo {
    private int versionCode;
    private String download_url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownload_url() {
        return download_url;
    }
}
