/*
 * Shows a course's expert images on a pager page, or a no-data text when there are none.
 * onCreateView takes the pager from the container when needed, inflates and binds the layout, then
 * initView reads courseId and position. initData then makes one detail request, and its response
 * builds an ExpertsAdapter over the course's teacher_content strings.
 */
package com.selvolio.yushi.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.NormalCourse;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.ExpertsAdapter;
import com.selvolio.yushi.view.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class CourseDetailFragment1 extends Fragment {

    Unbinder unbinder;

    private View view;
    private int position;
    private String courseId;

    private NormalCourse courseDetail;
    /**
     * Starts empty in initData and is replaced by the server list; the adapter exists only once a
     * non-empty list has arrived.
     */
    private List<String> expertsImages;

    private CustomViewPager viewPager;

    private ExpertsAdapter imageAdapter;

    @BindView(R.id.fragment_course_detail_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_course_detail_no_data_textview)
    TextView noDataTextView;

    /**
     * Keeps the hosting pager so initView can register the inflated view with it.
     */
    public  CourseDetailFragment1(CustomViewPager viewPager){
        this.viewPager=viewPager;
    }

    /**
     * Used when the system recreates this page; onCreateView then takes the pager from its
     * container.
     */
    public CourseDetailFragment1() {
    }

    /**
     * Requires "courseId" and "position" arguments and hands the root view to the pager at that
     * position. No adapter is set here; the response sets it.
     */
    private void initView() {
        Bundle bundle = getArguments();
        courseId = bundle.getString("courseId");
        position = bundle.getInt("position");
        viewPager.setObjectForPosition(view, position);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initData() {
        expertsImages = new ArrayList<>();
        getData();
    }

    private void getData() {
        // The token is read from preferences at call time. Each view creation makes one request,
        // and nothing here reloads it.
        YuShiApplication.getYuShiApplication().getApi().getCourseDetail(courseId, PrefTool.getString("token")).enqueue(new Callback<BaseBean<NormalCourse>>() {
            @Override
            public void onResponse(Call<BaseBean<NormalCourse>> call, Response<BaseBean<NormalCourse>> response) {
                // Returns if onDestroyView has already cleared the bound views.
                if (recyclerView == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        courseDetail = response.body().getData();
                        // A null or empty teacher_content shows the no-detail text instead.
                        // Otherwise a fresh ExpertsAdapter is built over the strings on each
                        // response.
                        if (courseDetail.getTeacher_content() != null && courseDetail.getTeacher_content().size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTextView.setVisibility(View.GONE);
                            expertsImages= courseDetail.getTeacher_content();
                            imageAdapter=new ExpertsAdapter(getActivity(),expertsImages);
                            recyclerView.setAdapter(imageAdapter);
                        }else{
                            noDataTextView.setText("还没有详情介绍");
                            recyclerView.setVisibility(View.GONE);
                            noDataTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A server reject shows the server message and an HTTP error the generic
                        // network text; a transport failure shows nothing.
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<NormalCourse>> call, Throwable throwable) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment recreated through the empty constructor gets its pager from the container, as
        // on the comment page.
        if (viewPager == null) {
            viewPager = (CustomViewPager) container;
        }
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
