/*
 * Feeds a ViewPager of guide pages built from Banner images, with an app-icon page standing in
 * when there are none. Each page is inflated on demand, added to the container and returned as its
 * own key, and destroyItem removes it. Only the last page shows the enter button, which opens
 * MainActivity.
 */
package com.selvolio.yushi.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.bean.Banner;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.view.activity.MainActivity;

import java.util.List;

/**
 * 引导页：有引导图时逐页显示，没有时显示一页应用图标；最后一页的按钮进入首页。
 */
public class GuideAdapter extends PagerAdapter {

    private Context context;
    private List<Banner> list;

    public GuideAdapter(Context context) {
        this.context = context;
    }

    public GuideAdapter(Context context, List<Banner> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // With a null or empty list the count is 1, which produces the single icon page.
        return list == null || list.size() == 0 ? 1 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guide, container, false);
        ImageView imageView = view.findViewById(R.id.item_guide_imageview);
        TextView enterTextView = view.findViewById(R.id.item_guide_enter_textview);
        if (list == null || list.size() == 0) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.mipmap.icon_app);
        } else {
            GlideUtils.loadImageView(context, list.get(position).getPathUrl(), imageView);
        }
        // With three banners only position 2 shows the button; with no banners the lone page 0 is
        // also the last, so it shows there too.
        enterTextView.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        enterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MainActivity.class));
                // Finishing the host activity keeps back navigation from returning to the guide;
                // with a non-Activity context MainActivity is only started.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
