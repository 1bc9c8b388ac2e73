/*
 * Shows the user's own assignments in one of two modes chosen by the "position" argument: position
 * 1 lists after-class jobs from getJobList (with a publish button), anything else lists lesson
 * jobs from getLessonJob. initView reads the argument and token, initData builds the matching
 * adapter and loads page 1, and setListener wires pull-to-refresh and load-more to the same
 * loader. Both loaders share pageStart and isRefresh, append each page to an accumulated list and
 * hand the whole list to the adapter. A successful publish in PublishActivity triggers a reload
 * from page 1.
 */
package com.selvolio.yushi.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.selvolio.yushi.bean.Campus;
import com.selvolio.yushi.bean.CampusList;
import com.selvolio.yushi.bean.Job;
import com.selvolio.yushi.bean.JobList;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.PublishActivity;
import com.selvolio.yushi.view.adapter.MyAfterJobAdapter;
import com.selvolio.yushi.view.adapter.MyJobAdapter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的作业
 */

public class MyJobFragment extends BaseFragment {

    /**
     * Tags the PublishActivity launch so onActivityResult reacts only to that result.
     */
    private static final int REQUEST_CODE = 1013;
    @BindView(R.id.fragment_my_job_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_my_job_refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_my_job_button)
    Button button;
    @BindView(R.id.fragment_my_job_no_data_textview)
    TextView noDataTextview;

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are null outside
     * that window.
     */
    Unbinder unbinder;
    /**
     * First page number; pageStart never drops below it because rollbackPage stops there.
     */
    private static final int PAGE_NO = 1;
    private static final int PAGE_SIZE = 10;
    private int pageStart = PAGE_NO;
    /**
     * Set by pull-to-refresh or a returning publish so that the next successful response clears
     * the list first; the old items stay on screen until new data arrives.
     */
    private boolean isRefresh;

    /**
     * The beanJobList/jobList/jobAdapter trio serves position 1; beanList/list/adapter below
     * serves the other mode. Only the trio for the current mode is created in initData.
     */
    private List<CampusList> beanJobList;
    private List<CampusList> jobList;
    private MyAfterJobAdapter jobAdapter;
    private String token;
    private int position;
    private List<JobList> beanList;
    private List<JobList> list;
    private MyJobAdapter adapter;

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Reads the mode here, so initData and the listeners depend on initView having run first.
        position = getArguments().getInt("position");
        token = PrefTool.getString("token");

    }

    @Override
    protected void initData() {
        // Each initData call starts paging over from page 1.
        pageStart = PAGE_NO;
        if (position == 1) {
            beanJobList = new ArrayList<>();
            jobList = new ArrayList<>();
            jobAdapter = new MyAfterJobAdapter(getActivity());
            recyclerView.setAdapter(jobAdapter);

            getLessonAfter();

            button.setVisibility(View.VISIBLE);
        } else {
            beanList = new ArrayList<>();
            list = new ArrayList<>();
            adapter = new MyJobAdapter(getActivity());
            recyclerView.setAdapter(adapter);

            getData();

            button.setVisibility(View.GONE);
        }

    }

    private void getLessonAfter() {
        // Passes 4 as a fixed argument together with the current page and page size; the response
        // holds a Campus whose getList gives the page's items.
        Call<BaseBean<Campus>> call = YuShiApplication.getYuShiApplication().getApi().getJobList(token, 4, pageStart, PAGE_SIZE);
        call.enqueue(new Callback<BaseBean<Campus>>() {
            @Override
            public void onResponse(Call<BaseBean<Campus>> call, Response<BaseBean<Campus>> response) {
                // The callback can arrive after onDestroyView has cleared the bound views, so a
                // null refreshLayout means the view is gone and the response is dropped.
                if (refreshLayout == null) {
                    return;
                }
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // HTTP 200 alone is not success; the body's code must also be 0, otherwise its
                    // message is shown as a toast.
                    if (response.body().getCode() == 0) {

                        if (isRefresh) {
                            jobList.clear();
                            isRefresh = false;
                        }
                        // The new page is appended, so jobList grows page by page: after pages 1
                        // and 2 with 10 items each it holds 20, and update receives all 20.
                        beanJobList = response.body().getData().getList();
                        jobList.addAll(beanJobList);
                        // If the first page comes back empty the list stays empty, so the refresh
                        // layout is hidden and the no-data text is shown in its place.
                        if (jobList != null && jobList.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            noDataTextview.setVisibility(View.GONE);
                            jobAdapter.update(jobList);
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            noDataTextview.setVisibility(View.VISIBLE);
                            noDataTextview.setText("还没有作业，去提交作业吧");
                        }

                    } else {
                        // A rejected page is undone, so a later load-more asks for the same page
                        // number again.
                        rollbackPage();
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    rollbackPage();
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
                // Runs on every outcome that reaches this point so that the pull or load-more
                // indicator always stops spinning.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(Call<BaseBean<Campus>> call, Throwable throwable) {
                // A transport failure also undoes the page step, e.g. load-more moved pageStart
                // from 2 to 3 and the failure brings it back to 2.
                rollbackPage();
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);

            }
        });
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getLessonJob(token, pageStart, PAGE_SIZE).enqueue(new Callback<BaseBean<Job>>() {
            @Override
            public void onResponse(Call<BaseBean<Job>> call, Response<BaseBean<Job>> response) {
                if (refreshLayout == null) {
                    return;
                }
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body().getCode() == 0) {

                        if (isRefresh) {
                            list.clear();
                            isRefresh = false;
                        }
                        beanList = response.body().getData().getList();
                        list.addAll(beanList);
                        if (list != null && list.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            noDataTextview.setVisibility(View.GONE);
                            adapter.update(list);
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            noDataTextview.setVisibility(View.VISIBLE);
                            noDataTextview.setText("还没有作业，去提交作业吧");
                        }

                    } else {
                        rollbackPage();
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    rollbackPage();
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(Call<BaseBean<Job>> call, Throwable throwable) {
                rollbackPage();
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);

            }
        });
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and marks the list for clearing on the next success.
                isRefresh = true;
                pageStart = PAGE_NO;
                // Position 0 reloads lesson jobs; every other value goes to the after-class
                // loader.
                if (position == 0) {
                    getData();
                } else {
                    getLessonAfter();
                }

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps the existing items and steps to the next page, e.g. from page 1
                // to 2; rollbackPage reverses this step if the request does not succeed.
                isRefresh = false;
                pageStart++;
                if (position == 0) {
                    getData();
                } else {
                    getLessonAfter();
                }

            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_job;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout from getContentViewLayoutID.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields, which is what the null checks in the response callbacks
        // look for.
        unbinder.unbind();
    }

    @OnClick(R.id.fragment_my_job_button)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), PublishActivity.class);
        intent.putExtra("topicType", "5");
        // Topic type "5" is sent as a string extra, and the request code lets the result be
        // matched later.
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the publish screen reloads; a cancelled publish leaves the list
        // as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == REQUEST_CODE) {
                    isRefresh = true;
                    pageStart = PAGE_NO;
                    // Reloads the after-class list, the one whose mode shows the publish button.
                    getLessonAfter();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Undoes one pageStart++ after a failed load, never going below PAGE_NO, so a failed
     * first-page load stays at 1.
     */
    private void rollbackPage() {
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
