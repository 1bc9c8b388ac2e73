/*
 * Shows a paged, pull-to-refresh list of questions, with a title-bar button that opens the screen
 * for asking a new one. Every load runs in two steps: getUserInfo fetches the current user with
 * the stored token, and only when that succeeds does getQuestions fetch a page, which goes to the
 * adapter together with that user. The fields pageStart, isRefresh and list are shared by refresh,
 * load-more and the response callbacks. A refresh resets to page 1 and makes the next successful
 * response replace the list, while load-more advances the page and appends to it. Each request
 * path ends in finishLoading, which closes the loading dialog and the refresh and load-more
 * indicators.
 */
package com.selvolio.yushi.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.BaseFragment;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.Questions;
import com.selvolio.yushi.bean.UserInfo;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.PutQuestionActivity;
import com.selvolio.yushi.view.adapter.QuestionsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsFragment extends BaseFragment {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView iv_back;
    @BindView(R.id.view_title_bar_title_textview)
    TextView questionText;
    @BindView(R.id.view_title_bar_right_textview)
    TextView makeQuestionText;
    @BindView(R.id.fragment_question_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_question_refreshlayout)
    SmartRefreshLayout refreshlayout;
    QuestionsAdapter adapter;
    LinearLayoutManager layoutManager;

    Unbinder unbinder;
    String content;
    /**
     * First page number; rollbackPage never moves pageStart below it.
     */
    private static final int PAGE_NO = 1;
    private static final int PAGE_SIZE = 10;
    private int pageStart = PAGE_NO;
    /**
     * Holds only the last page returned, while list collects every page shown so far and is what
     * the adapter receives.
     */
    private List<Questions> listBase;
    private List<Questions> list;
    /**
     * Set by refresh() and cleared by the first successful page response, so old rows stay in list
     * until new data arrive.
     */
    private boolean isRefresh;
    /**
     * Null until getUserInfo first succeeds; passed to the adapter with each list update.
     */
    private UserInfoBean userInfo;

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, which happens when mainToRefresh
        // calls initView again; the empty catch absorbs that.
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){

        }
        iv_back.setVisibility(View.GONE);
        questionText.setText("提问");
        makeQuestionText.setText("发起提问");
        makeQuestionText.setVisibility(View.VISIBLE);
        init();
    }

    private void init() {
        // Stays up until finishLoading runs at the end of the user-info and question chain.
        showDialog(getString(R.string.loading));
    }

    @Override
    protected void initData() {
        // Starts each fresh setup from page 1.
        pageStart = PAGE_NO;
        adapter = new QuestionsAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        listBase = new ArrayList<>();
        list = new ArrayList<>();
        // Starts the chain; the question list is requested only from this call's success path.
        getUserInfo();
    }

    private void getQuestions() {
        // Captures the page this request asks for, so rollbackPage can tell whether pageStart has
        // moved since, for example after a refresh reset it to 1.
        final int page = pageStart;
        YuShiApplication.getYuShiApplication().getApi().getQuestionsList(pageStart, PAGE_SIZE).enqueue(new Callback<BaseBean<List<Questions>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Questions>>> call, Response<BaseBean<List<Questions>>> response) {
                if (response.code() == 200) {
                    // A body code of 0 marks success; any other code keeps the list unchanged and
                    // only rolls the page back.
                    if (response.body().getCode() == 0) {
                        // The list is cleared here rather than in refresh(), so a refresh that
                        // fails leaves the old rows in place.
                        if (isRefresh) {
                            list.clear();
                            isRefresh = false;
                        }
                        listBase = response.body().getData();
                        list.addAll(listBase);
                        // The adapter is updated only when the combined list has rows; with an
                        // empty result and an empty list it is left as it was.
                        if (list != null && list.size() > 0) {
                            adapter.update(list, userInfo);
                        }
                    } else {
                        rollbackPage(page);
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                    rollbackPage(page);
                }
                finishLoading();
            }

            @Override
            public void onFailure(Call<BaseBean<List<Questions>>> call, Throwable t) {
                Log.e("提问内容", t.toString());
                rollbackPage(page);
                finishLoading();
            }
        });
    }

    /**
     * Example: load-more moves pageStart from 2 to 3 and page 3 fails, so pageStart drops back to
     * 2. If a refresh had reset pageStart to 1 in the meantime, pageStart no longer equals 3 and
     * is left alone. Page 1 is never rolled back.
     */
    private void rollbackPage(int page) {
        if (pageStart == page && page > PAGE_NO) {
            pageStart = page - 1;
        }
    }

    private void finishLoading() {
        // Callbacks can arrive after onDestroyView, where unbind sets refreshlayout to null.
        if (refreshlayout != null) {
            refreshlayout.finishRefresh(true);
            refreshlayout.finishLoadmore(true);
        }
        dismissDialog();
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        YuShiApplication.getYuShiApplication().getApi().getUserInfo(
                PrefTool.getString("token")
        ).enqueue(new Callback<BaseBean<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseBean<UserInfo>> call, Response<BaseBean<UserInfo>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // Stored before getQuestions so that the page response can pass it to the
                        // adapter.
                        userInfo = response.body().getData().getUserInfo();
                        getQuestions();//提问列表
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                        finishLoading();
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                    finishLoading();
                }
            }

            // On failure getQuestions() is never called. The loading dialog and the refresh
            // indicator are dismissed by this path.
            @Override
            public void onFailure(Call<BaseBean<UserInfo>> call, Throwable throwable) {
                finishLoading();
            }
        });
    }

    @OnClick({R.id.view_title_bar_right_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_right_textview://发起提问
                Intent intent = new Intent(getActivity(), PutQuestionActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Runs the whole user-info and questions chain again from page 1.
                refresh();
                Log.e("刷新", "下拉");
            }
        });
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the request is sent and is rolled back if it fails.
                // The next load-more therefore asks for the same page again.
                isRefresh = false;
                pageStart++;
                getQuestions();
                Log.e("加载", "上拉");
            }
        });
    }

    /**
     * Sets isRefresh before the request goes out so that the response replaces the list instead of
     * appending to it.
     */
    private void refresh() {
        isRefresh = true;
        pageStart = PAGE_NO;
        getUserInfo();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_qusetions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super inflates the layout; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which is why finishLoading checks refreshlayout.
        unbinder.unbind();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }


    public void mainToRefresh() {
        // Calling initView again shows the loading dialog again and retries registration, which
        // the catch there tolerates.
        initView();
        refresh();
    }

    //收到 "QUESTION" 消息时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msgBean) {
        String type=msgBean.getMessage();
        // Other message types are ignored.
        if ("QUESTION".equals(type)){
            refresh();
        }
    }
}
