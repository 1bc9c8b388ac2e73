/*
 * Shows up to a handful of one course's comments on a pager page, lets the user post a new
 * comment, and links to the full comment list. onCreateView inflates and binds the layout. Then
 * initView reads courseId and position from the arguments, and initData starts two independent
 * requests: one for the user's profile and one for the comments. Posting through the popup, or
 * coming back with RESULT_OK from the full-list screen, runs getData again and replaces what is
 * shown. Each comment-list response first checks a bound view for null, because ButterKnife's
 * unbind clears the bound fields after onDestroyView.
 */
package com.selvolio.yushi.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.CommentSuccess;
import com.selvolio.yushi.bean.CourseComment;
import com.selvolio.yushi.bean.CourseCommentList;
import com.selvolio.yushi.bean.UserInfo;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.CourseCommentActivity;
import com.selvolio.yushi.view.adapter.CourseCommentAdapter;
import com.selvolio.yushi.view.widget.CommentPopupWindow;
import com.selvolio.yushi.view.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description：课程评论
 */
@SuppressLint("ValidFragment")
public class CourseCommentFragment1 extends Fragment {

    @BindView(R.id.fragment_course_comment_textview)
    TextView commentTextView;
    /**
     * Set in onCreateView and released in onDestroyView; releasing sets the bound view fields to
     * null, which the comment-list callback tests for.
     */
    Unbinder unbinder;

    @BindView(R.id.fragment_course_comment_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_course_comment_more_textview)
    TextView moreTextView;

    private View view;
    /**
     * Index of this page within the pager, read from the "position" argument.
     */
    private int position;
    private String courseId;
    private String token;
    /**
     * Filled only when the profile request succeeds and stays null until then. It is passed as is
     * to the adapter and to the full-list screen.
     */
    private UserInfoBean userInfo;
    private CourseCommentAdapter commentAdapter;
    /**
     * Created anew on each tap of the comment prompt. addComment reads its text and dismisses it,
     * and a send can only come from a popup that has already been assigned here.
     */
    private CommentPopupWindow commentPopupWindow;
    /**
     * Replaced by the server list on each successful getData; the empty list created in initData
     * is never given to the adapter.
     */
    private List<CourseCommentList> commentList;

    /**
     * Comes from the first constructor or, when that is null, from the container in onCreateView.
     */
    private CustomViewPager viewPager;

    @BindView(R.id.fragment_course_comment_no_data_textview)
    TextView noDataTextView;

    /**
     * Request code for the full comment list screen; onActivityResult reloads only for this code.
     */
    private  static final int COMMENT_REQUEST_CODE =1007;

    /**
     * Built with the pager that hosts it; the system recreates it through the empty constructor.
     */
    public  CourseCommentFragment1(CustomViewPager viewPager){
        this.viewPager=viewPager;
    }

    /**
     * Used when the system recreates this page; onCreateView then takes the pager from its
     * container.
     */
    public CourseCommentFragment1() {
    }


    /**
     * Requires arguments holding "courseId" and "position" and the views already bound. It hands
     * the inflated root to the pager under its position, then attaches a vertical list with nested
     * scrolling off and an adapter that stays empty until getData answers.
     */
    private void initView() {
        Bundle bundle = getArguments();
        courseId = bundle.getString("courseId");
        position = bundle.getInt("position");
        viewPager.setObjectForPosition(view, position);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        commentAdapter = new CourseCommentAdapter(getActivity());
        recyclerView.setAdapter(commentAdapter);
    }

    private void initData() {
        // The token is read once here and sent by the profile, list and post requests.
        token = PrefTool.getString("token");
        commentList = new ArrayList<>();
        // getData does not wait for this request, so the adapter receives whatever userInfo holds
        // when the comment list arrives.
        getUserInfo();
        getData();
    }

    /*获取用户信息*/
    private void getUserInfo() {
        YuShiApplication.getYuShiApplication().getApi().getUserInfo(token).enqueue(new Callback<BaseBean<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseBean<UserInfo>> call, Response<BaseBean<UserInfo>> response) {
                // Non-200 responses and transport failures leave userInfo unchanged and show
                // nothing.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        userInfo = response.body().getData().getUserInfo();
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<UserInfo>> call, Throwable throwable) {

            }
        });
    }


    /*获取评论列表*/
    private void getData() {
        // Called from initData, after a successful post, and after the full-list screen returns
        // RESULT_OK. Each success replaces the shown list rather than appending to it.
        YuShiApplication.getYuShiApplication().getApi().getCourseCommentList(1, 5, courseId, token).enqueue(new Callback<BaseBean<CourseComment>>() {
            @Override
            public void onResponse(Call<BaseBean<CourseComment>> call, Response<BaseBean<CourseComment>> response) {
                // The response can arrive after onDestroyView has cleared the bound views;
                // returning here keeps it from touching them.
                if (moreTextView == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        commentList = response.body().getData().getList();
                        // A null or empty list shows the no-data text and hides both the list and
                        // the link to more comments.
                        if (commentList != null && commentList.size() > 0) {
                            moreTextView.setVisibility(View.VISIBLE);
                            noDataTextView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            commentAdapter.update(commentList, userInfo);
                        }else{
                            moreTextView.setVisibility(View.GONE);
                            noDataTextView.setVisibility(View.VISIBLE);
                            noDataTextView.setText("还没有评论，马上评论吧");
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // A server reject shows the server's message, and an HTTP error shows the
                        // generic network text. A transport failure shows nothing and leaves the
                        // view as it was.
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<CourseComment>> call, Throwable throwable) {

            }
        });

    }


    /*发布评论*/
    private void addComment() {
        // Sends the popup's current text, courseId and the constant 1. On success the popup closes
        // and getData reloads the list so the new comment can show.
        YuShiApplication.getYuShiApplication().getApi().addCourseComment(token, commentPopupWindow.getContent(), courseId, 1).enqueue(new Callback<BaseBean<CommentSuccess>>() {
            @Override
            public void onResponse(Call<BaseBean<CommentSuccess>> call, Response<BaseBean<CommentSuccess>> response) {
                // Unlike getData, these callbacks make no null check on bound views; they use only
                // the popup and toasts.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        commentPopupWindow.dismiss();
                        ToastUtils.showToast(getActivity(), "评论成功");
                        getData();
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<CommentSuccess>> call, Throwable throwable) {

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment recreated through the empty constructor takes its pager from the container,
        // which must be a CustomViewPager, or the cast throws.
        if (viewPager == null) {
            viewPager = (CustomViewPager) container;
        }
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_comment, container, false);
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


    /**
     * One handler for both the comment prompt and the link to more comments.
     */
    @OnClick({R.id.fragment_course_comment_textview, R.id.fragment_course_comment_more_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_course_comment_textview:
                // A new popup is built per tap, shown at the bottom of this fragment's root view,
                // with its send action wired to addComment.
                commentPopupWindow = new CommentPopupWindow(getActivity());
                commentPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                commentPopupWindow.setOnClick(new CommentPopupWindow.OnClickListener() {
                    @Override
                    public void sendComment() {
                        addComment();
                    }
                });


                break;
            case R.id.fragment_course_comment_more_textview:
                Intent cIntent = new Intent(getActivity(), CourseCommentActivity.class);
                Bundle bundle=new Bundle();
                // userInfo goes along as a serializable extra and is null if the profile request
                // has not succeeded yet.
                bundle.putSerializable("userInfo",userInfo);
                cIntent.putExtras(bundle);
                cIntent.putExtra("courseId", courseId);
                startActivityForResult(cIntent,COMMENT_REQUEST_CODE);

                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is a static constant reached through the activity instance; results without it
        // or with another request code are ignored.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == COMMENT_REQUEST_CODE) {
                getData();
            }
        }
    }
}
