/*
 * Getter-only item that carries both pathUrl and path, plus a numeric source and a read counter;
 * the two ints default to 0 when the source omits them.
 */
package com.selvolio.yushi.bean;

/**
 * 轮播图/资讯条目
 */
public class Banner {
    private String fileEntryId;
    private String title;
    private String pathUrl;
    private String path;
    private int source;
    private int readCount;

    public String getFileEntryId() {
        return fileEntryId;
    }

    public String getTitle() {
        return title;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getPath() {
        return path;
    }

    public int getSource() {
        return source;
    }

    public int getReadCount() {
        return readCount;
    }
}
