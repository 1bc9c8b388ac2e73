/*
 * Shows one course's comments page by page in a RecyclerView, with pull-to-refresh and load-more.
 * onCreate binds the views, reads the user info and course id from the intent, builds the adapter
 * and requests page 1 behind a loading dialog, then registers the refresh listeners. Each listener
 * sets pageStart and isRefresh before calling getData. The callback either clears the accumulated
 * list (refresh) or appends to it (first load, load-more), then passes the whole list to the
 * adapter. Any failed request steps pageStart back one page, so the next load-more asks for the
 * same page again.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.CourseComment;
import com.selvolio.yushi.bean.CourseCommentList;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.CourseCommentAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程评论列表
 */

public class CourseCommentActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;

    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;

    @BindView(R.id.activity_course_comment_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.activity_course_comment_refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page number sent to the server. Load-more moves it forward, refresh resets it to
     * PAGE_NO, and rollbackPage undoes a failed advance.
     */
    private int pageStart = PAGE_NO;
    private static final int PAGE_NO = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Set only by the refresh listener. It tells the next successful response to clear list before
     * appending, and that response clears the flag again.
     */
    private boolean isRefresh;

    private UserInfoBean userInfo;
    private CourseCommentAdapter commentAdapter;
    /**
     * Holds only the most recently received page, while list holds every page shown so far in
     * order.
     */
    private List<CourseCommentList> commentList;
    private List<CourseCommentList> list;
    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_comment);
        // Must run before initView, because initView and initData use the bound fields.
        ButterKnife.bind(this);
        // initView reads courseId from the intent, so it must run before initData triggers the
        // first getData.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            isRefresh = true;
            // A refresh always restarts from page 1, and the old rows are dropped only when the
            // response arrives.
            pageStart = PAGE_NO;
            getData();
        });

        refreshLayout.setOnLoadmoreListener((RefreshLayout refreshLayout) -> {
            isRefresh = false;
            // Example: after pages 1 and 2 are shown, pageStart is 2, so this asks for page 3
            // (comments 21 to 30 at PAGE_SIZE 10).
            pageStart += 1;
            getData();
        });
    }

    private void initData() {
        pageStart = PAGE_NO;
        list = new ArrayList<>();
        commentList = new ArrayList<>();
        commentAdapter = new CourseCommentAdapter(this);
        recyclerView.setAdapter(commentAdapter);
        // The dialog is dismissed in both onResponse and onFailure, so every outcome of this first
        // request closes it.
        showDialog(this, getResources().getString(R.string.loading));
        getData();
    }

    private void initView() {
        titleTextView.setText(R.string.all_comment_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        userInfo = (UserInfoBean) intent.getSerializableExtra("userInfo");
        courseId = intent.getStringExtra("courseId");
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getCourseCommentList(pageStart, PAGE_SIZE, courseId, PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean<CourseComment>>() {
                    @Override
                    public void onResponse(Call<BaseBean<CourseComment>> call, Response<BaseBean<CourseComment>> response) {
                        // Success needs both HTTP 200 and a business code of 0 in the body. The
                        // other cases roll the page back and show a toast.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                // On the first load isRefresh is false and list is still empty, so
                                // appending gives the same result as clearing.
                                if (isRefresh) {
                                    list.clear();
                                    isRefresh = false;
                                }

                                commentList = response.body().getData().getList();
                                list.addAll(commentList);

                                // The adapter is updated only when at least one comment has
                                // accumulated, and it receives userInfo along with the list.
                                if (list != null && list.size() > 0) {
                                    commentAdapter.update(list, userInfo);
                                }
                            } else {
                                rollbackPage();
                                ToastUtils.showToast(CourseCommentActivity.this, response.body().getMsg());
                            }
                        } else {
                            rollbackPage();
                            ToastUtils.show(CourseCommentActivity.this, R.string.network_fail_text);
                        }
                        // Both finish calls are made whichever gesture started the request, so
                        // neither indicator stays spinning.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<CourseComment>> call, Throwable throwable) {
                        rollbackPage();
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        dismissDialog();
                    }
                });
    }

    @OnClick(R.id.view_title_bar_back_imageview)
    public void onViewClicked() {
        // Reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Never lowers the page below PAGE_NO. Example: a load-more to page 3 fails, so pageStart
     * drops back to 2 and the next load-more requests 3 again, while a failure on page 1 leaves it
     * at 1.
     */
    private void rollbackPage() {
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
