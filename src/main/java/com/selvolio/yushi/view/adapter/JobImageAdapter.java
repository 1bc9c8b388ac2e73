/*
 * Reuses the campus image grid unchanged, so a tap opens LargerImageActivity at the tapped image.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;

import java.util.List;

/**
 * 作业与日志的图片九宫格，与校园动态的相同：点一张打开大图浏览。
 */
public class JobImageAdapter extends CampusImageAdapter {

    public JobImageAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
