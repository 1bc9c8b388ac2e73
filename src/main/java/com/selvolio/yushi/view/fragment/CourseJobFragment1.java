/*
 * Shows one course's homework page inside a CustomViewPager and lets the user submit an answer.
 * onCreateView binds the views, sets up two three-column image grids and reads the stored token
 * and the "courseId" and "position" arguments. It then registers the page's root view with the
 * pager and asks the API for the course detail. The response picks one of three layouts: the
 * homework prompt with a submit button, the submitted answer with its text and images, or a hidden
 * layout. Submitting opens PublishActivity for a result, and a RESULT_OK answer triggers the same
 * fetch again.
 */
package com.selvolio.yushi.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.NormalCourse;
import com.selvolio.yushi.enumtool.TopicTypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.PublishActivity;
import com.selvolio.yushi.view.adapter.JobImageAdapter;
import com.selvolio.yushi.view.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Suppressed because the fragment is built through a constructor taking a CustomViewPager; a system
 * re-creation goes through the no-arg constructor, and onCreateView then takes its container.
 */
@SuppressLint("ValidFragment")
public class CourseJobFragment1 extends Fragment {

    @BindView(R.id.fragment_course_job_title_textview)
    TextView jobTitleTextView;

    @BindView(R.id.fragment_course_job_title_recyclerview)
    RecyclerView jobTitleRecyclerView;

    @BindView(R.id.fragment_course_job_content_textview)
    TextView jobContentTextView;

    @BindView(R.id.fragment_course_job_recyclerview)
    RecyclerView jobRecyclerView;

    @BindView(R.id.fragment_course_job_layout)
    LinearLayout jobLayout;

    @BindView(R.id.fragment_course_job_no_data_textview)
    TextView jobNoDataTextView;

    /**
     * Visible only in the "not yet submitted" state with non-empty homework text; its click
     * reaches onViewClicked through the binding's listener.
     */
    @BindView(R.id.fragment_course_job_button)
    Button jobButton;

    /**
     * Given to the constructor or, when that is null, taken from the container in onCreateView.
     */
    private CustomViewPager viewPager;

    private String courseId;

    private String token;

    /**
     * Page index from the "position" argument; getInt yields 0 when the key is absent.
     */
    private int position;

    /**
     * Set on each successful response and read by onViewClicked for the homework title.
     */
    private NormalCourse courseDetail;

    /**
     * Root view inflated in onCreateView; initData passes it to the pager along with position.
     */
    private View view;

    //标题的图片
    private List<String> images;

    //作业的图片
    private List<String>  jobImages;

    /**
     * Prompt-image adapter for jobTitleRecyclerView; jobAdapter below holds the answer images for
     * jobRecyclerView. A new adapter is built on each successful fetch instead of updating the old
     * one.
     */
    private JobImageAdapter adapter;

    private JobImageAdapter jobAdapter;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The request code for PublishActivity; onActivityResult reacts only when requestCode matches
     * it.
     */
    private static final int REQUEST_CODE = 1006;


    /**
     * The pager is kept because initData calls setObjectForPosition on it.
     */
    public CourseJobFragment1(CustomViewPager viewPager) {
        this.viewPager=viewPager;
    }

    /**
     * Used when the system recreates this page; onCreateView then takes the pager from its
     * container.
     */
    public CourseJobFragment1() {
    }

    /**
     * Both grids lay out three images per row. Nested scrolling is turned off so the grids do not
     * scroll on their own inside the page.
     */
    private void initView() {
        jobTitleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        jobRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        jobTitleRecyclerView.setNestedScrollingEnabled(false);
        jobRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Must run after view is assigned and bound, because it hands view to the pager and getData
     * writes to the bound views.
     */
    private void initData() {
        token = PrefTool.getString("token");
        Bundle bundle=getArguments();
        courseId = bundle.getString("courseId");
        position=bundle.getInt("position");
        viewPager.setObjectForPosition(view,position);
        // The lists start empty and are replaced by the server's lists once a response arrives.
        jobImages=new ArrayList<>();
        images=new ArrayList<>();
        getData();

    }

    /**
     * Asynchronous; Retrofit delivers the callback on the main thread, where it updates views.
     * Called from initData and again after a successful publish.
     */
    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getCourseDetail(courseId, token).enqueue(new Callback<BaseBean<NormalCourse>>() {
            @Override
            public void onResponse(Call<BaseBean<NormalCourse>> call, Response<BaseBean<NormalCourse>> response) {
                // jobLayout is null once onDestroyView has unbound the views, so a late response
                // is dropped instead of touching cleared fields.
                if (jobLayout == null) return;
                // Two failure paths: an HTTP status other than 200 shows the generic network
                // message, and a 200 whose body code is non-zero shows the server's msg.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        courseDetail = response.body().getData();
                        // A history value of 0 is the "not yet answered" state: the prompt and
                        // button are shown when homework text exists, otherwise a fixed message is
                        // shown.
                        if (courseDetail.getHomeworkHistory() == 0) {
                            if(!TextUtils.isEmpty(courseDetail.getCourse().getHomework())){
                                jobLayout.setVisibility(View.VISIBLE);
                                jobButton.setVisibility(View.VISIBLE);
                                // Hides the answer text and answer grid, which an earlier fetch
                                // may have left visible.
                                jobContentTextView.setVisibility(View.GONE);
                                jobRecyclerView.setVisibility(View.GONE);
                                jobTitleTextView.setText(courseDetail.getCourse().getHomework());
                                images = courseDetail.getHomework_image();
                                adapter = new JobImageAdapter(getActivity(), images);
                                jobTitleRecyclerView.setAdapter(adapter);

                            }else{
                                // There is no homework text, so the whole layout and the button
                                // are hidden and only jobNoDataTextView is shown.
                                jobLayout.setVisibility(View.GONE);
                                jobButton.setVisibility(View.GONE);
                                jobNoDataTextView.setText("此课程没有作业");
                                jobNoDataTextView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // Any non-zero history: the answer is shown when getCourseHomework is
                            // present, with the submit button hidden.
                            if (courseDetail.getCourseHomework() != null) {
                                jobLayout.setVisibility(View.VISIBLE);
                                jobButton.setVisibility(View.GONE);
                                jobContentTextView.setVisibility(View.VISIBLE);
                                jobTitleTextView.setText(courseDetail.getCourse().getHomework());
                                jobContentTextView.setText(courseDetail.getCourseHomework().getContext());

                                images = courseDetail.getHomework_image();
                                // Each grid is shown only for a non-null, non-empty list. For
                                // example, an empty getHomework_image list sets
                                // jobTitleRecyclerView to GONE and creates no adapter.
                                if(images!=null&&images.size()>0){
                                    jobTitleRecyclerView.setVisibility(View.VISIBLE);
                                    adapter = new JobImageAdapter(getActivity(), images);
                                    jobTitleRecyclerView.setAdapter(adapter);

                                }else{
                                    jobTitleRecyclerView.setVisibility(View.GONE);
                                }

                                jobImages=courseDetail.getImage_list();

                                if(jobImages!=null&&jobImages.size()>0){

                                    jobRecyclerView.setVisibility(View.VISIBLE);
                                    jobAdapter = new JobImageAdapter(getActivity(), jobImages);
                                    jobRecyclerView.setAdapter(jobAdapter);

                                }else{
                                    jobRecyclerView.setVisibility(View.GONE);
                                }

                            } else {
                                // Non-zero history but no answer object: layout and button are
                                // hidden, and jobNoDataTextView keeps whatever state it had.
                                jobLayout.setVisibility(View.GONE);
                                jobButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<NormalCourse>> call, Throwable t) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null viewPager means the no-arg constructor was used; the container is cast to
        // CustomViewPager, so this page must be hosted directly in one.
        if (viewPager == null) {
            viewPager = (CustomViewPager) container;
        }
        // attachToRoot is false because the fragment manager attaches the returned view; view is
        // stored before initData, which needs it.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_job, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The order matters: bind fills the fields that initView and initData use.
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a callback from getData arriving after this returns at once.
        unbinder.unbind();
    }

    @OnClick(R.id.fragment_course_job_button)
    public void onViewClicked() {

        Intent intent = new Intent(getActivity(), PublishActivity.class);
        // The JOB topic type tells PublishActivity this post is a homework answer for courseId.
        intent.putExtra("topicType", TopicTypeEnum.JOB.getCode());
        // Homework title taken from the latest fetched courseDetail.
        intent.putExtra("jobTitle", courseDetail.getCourse().getHomework());
        intent.putExtra("courseId", courseId);

        // Started from the fragment so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is a static constant read through the activity instance. On a successful
        // publish, getData runs again so the page shows the server's new state.
        if (getActivity().RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
            getData();
        }
    }
}
