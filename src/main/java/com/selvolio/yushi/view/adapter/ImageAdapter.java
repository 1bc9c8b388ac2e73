/*
 * Feeds banner pages to a ViewPager. instantiateItem inflates each page, loads the banner image
 * with rounded corners, and attaches a click listener that routes on the banner's source code to a
 * detail screen or to login. The login token is read from preferences once, when the adapter is
 * built, and it gates sources 3, 5 and 7. For source 3 with a numeric path, getCourseType asks the
 * API for the course's video type and opens the live or career detail screen from the asynchronous
 * callback. Each page view is added to the container and also serves as its own page key.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Banner;
import com.selvolio.yushi.bean.CourseType;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.Utils;
import com.selvolio.yushi.view.activity.CareerDetailActivity;
import com.selvolio.yushi.view.activity.LiveDetailActivity;
import com.selvolio.yushi.view.activity.LoginActivity;
import com.selvolio.yushi.view.activity.NewsDetailActivity;
import com.selvolio.yushi.view.activity.RecruitDetailActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageAdapter extends PagerAdapter {

    private Context context;
    private List<Banner> list;
    /**
     * Written only inside the getCourseType callback. It holds the video type of the most recently
     * resolved course.
     */
    private int courseType;
    /**
     * Snapshot of the stored token, taken at construction. The click handler checks this value,
     * while getCourseType reads the preference again for its request.
     */
    private String token;

    public ImageAdapter(Context context, List<Banner> list) {
        this.context = context;
        this.list = list;
        token = PrefTool.getString("token");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, container, false);
        ImageView imageView = view.findViewById(R.id.item_banner_imageview);
        // For an empty list, image loading is skipped, but the page is still inflated, given a
        // click listener and returned.
        if (list != null && list.size() > 0){

            GlideUtils.loadImageViewRound(context,list.get(position).getPathUrl(),imageView,R.drawable.img_banner);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so each page's listener looks up its own banner
                // in the list as it stands at click time.
                switch (list.get(position).getSource()){
                    case 1://1.应用内资讯
                        Log.e("点击","调用");
                        Intent intent = new Intent(context, NewsDetailActivity.class);
                        // Builds the detail URL from a fixed page address plus the banner's
                        // fileEntryId, and passes page=1, which the other branches do not send.
                        intent.putExtra("newsUrl","http://app.newsportal.example/sys/home/gasStation?&fileEntryId=" + list.get(position).getFileEntryId());
                        intent.putExtra("title",list.get(position).getTitle());
                        intent.putExtra("page", 1);
                        context.startActivity(intent);
                        break;
                    case 2://2.外网链接  思路:直接进入详情加载页面,不需要加密token
                        Intent externalIntent = new Intent(context, NewsDetailActivity.class);
                        externalIntent.putExtra("newsUrl",list.get(position).getPath());
                        externalIntent.putExtra("title",list.get(position).getTitle());
                        context.startActivity(externalIntent);
                        break;
                    case 3://3：课程讲座（传课程id）
                        // A course banner with an empty path does nothing. With a token, a purely
                        // numeric path is treated as a course id and resolved over the network;
                        // for example, path "42" calls getCourseType("42"). Any other non-empty
                        // path opens as a web page, and without a token the user is sent to login.
                        if (!TextUtils.isEmpty(list.get(position).getPath())){
                            if (!TextUtils.isEmpty(token)){
                                if (Utils.isNumeric(list.get(position).getPath())){
                                    getCourseType(list.get(position).getPath());
                                }else{
                                    Intent newsIntent = new Intent(context, NewsDetailActivity.class);
                                    newsIntent.putExtra("newsUrl",list.get(position).getPath());
                                    newsIntent.putExtra("title",list.get(position).getTitle());
                                    context.startActivity(newsIntent);
                                }
                            }else{
                                Intent loginIntent = new Intent(context, LoginActivity.class);
                                context.startActivity(loginIntent);
                            }
                        }
                        break;
                    case 5://5：精选联招 （传职位主键）
                        // The path is passed unchanged as the job id. Only a missing token diverts
                        // the user to login.
                        if (!TextUtils.isEmpty(token)){
                            Intent joblyIntent = new Intent(context, RecruitDetailActivity.class);
                            joblyIntent.putExtra("id", list.get(position).getPath());
                            context.startActivity(joblyIntent);
                        }else{
                            Intent loginIntent = new Intent(context, LoginActivity.class);
                            context.startActivity(loginIntent);
                        }
                        break;
                    case 7://7：加油站介绍/微店二维码
                        if (!TextUtils.isEmpty(token)){
                            Intent weidianIntent = new Intent(context, NewsDetailActivity.class);
                            // The path and the token are both URL-encoded before being appended as
                            // query values, so characters such as & or = inside them cannot split
                            // the query string.
                            weidianIntent.putExtra("newsUrl","https://app.newsportal.example/sys/home/gasStation?fileEntryId=" + Uri.encode(list.get(position).getPath()) + "&token=" + Uri.encode(token));
                            weidianIntent.putExtra("title",list.get(position).getTitle());
                            context.startActivity(weidianIntent);
                        }else{
                            Intent loginIntent = new Intent(context, LoginActivity.class);
                            context.startActivity(loginIntent);
                        }
                        break;
                    // Sources 4 and 6, and any other value not listed above, land here, and the
                    // click does nothing.
                    default:
                        break;
                }
            }
        });


        ((ViewPager) container).addView(view, 0);
        // The same view is added to the pager and returned as the page key, which isViewFromObject
        // checks by equality.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    //  课程id查询课程类型
    private void getCourseType(final String courseId){
        // enqueue runs the request asynchronously, so the activity is started from the callback
        // after the click handler has already returned.
        YuShiApplication.getYuShiApplication().getApi().getCourseTypeById(PrefTool.getString("token"),courseId).enqueue(new Callback<BaseBean<CourseType>>() {
            @Override
            public void onResponse(Call<BaseBean<CourseType>> call, Response<BaseBean<CourseType>> response) {
                // The response passes three checks in order: HTTP 200, then a body code of 0, then
                // non-null data. A non-zero code shows the server's message, and a non-200 status
                // shows a generic network-failure string. Code 0 with null data does nothing.
                if (response.code() == 200){
                    if (response.body().getCode() == 0){
                        if (response.body().getData() != null){
                            Log.e("courseId", courseId);
                            courseType = response.body().getData().getVideoType();
                            // Video type 1 opens the live detail screen. Any other value opens the
                            // career detail screen, and both receive the course id as the "id"
                            // extra.
                            if (courseType == 1){
                                Intent liveIntent = new Intent(context, LiveDetailActivity.class);
                                liveIntent.putExtra("id",courseId);
                                context.startActivity(liveIntent);
                            }else {
                                Intent careerIntent = new Intent(context, CareerDetailActivity.class);
                                careerIntent.putExtra("id",courseId);
                                context.startActivity(careerIntent);
                            }
                        }
                    }else {
                        ToastUtils.showToast(context,response.body().getMsg());
                    }
                }else{
                    ToastUtils.show(context,R.string.network_fail_text);
                }
            }

            // Transport failures are ignored, so the tap has no visible result.
            @Override
            public void onFailure(Call<BaseBean<CourseType>> call, Throwable t) {

            }
        });
    }
}
