/*
 * Pages through image URLs one per page for a ViewPager, loading each through GlideUtils into a
 * freshly inflated view that is added to the container and later removed by destroyItem.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.List;

/**
 * 大图浏览，一页一张图。
 */
public class LargerImageAdapter extends PagerAdapter {

    private Context context;
    private List<String> list;

    public LargerImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty one gives no pages.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_larger_image, container, false);
        ImageView imageView = view.findViewById(R.id.item_larger_image_imageview);
        GlideUtils.loadImageView(context, list.get(position), imageView);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The returned page view is its own key, so identity comparison matches it.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
