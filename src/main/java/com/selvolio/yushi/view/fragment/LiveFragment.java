/*
 * Shows a pull-to-refresh list of live courses fetched ten per page, with a no-data message when
 * the list ends up empty. initData creates the list and adapter and starts the first request when
 * a network is available. setListener wires item clicks and the refresh and load-more gestures;
 * each gesture adjusts pageStart and isRefresh before calling getLiveCourse. The callback merges
 * each page into list, clearing the list first after a refresh, and rolls pageStart back on
 * failure. onDestroyView cancels the pending call and unbinds the views, and the callbacks check
 * refreshLayout for null so they skip view work after that.
 */
package com.selvolio.yushi.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.BaseFragment;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Course;
import com.selvolio.yushi.bean.Live;
import com.selvolio.yushi.utils.NetUtil;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.NewsDetailActivity;
import com.selvolio.yushi.view.adapter.LiveAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveFragment extends BaseFragment {
    @BindView(R.id.fragment_live_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_live_refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_live_no_data_textview)
    TextView noDataTextview;
    Unbinder unbinder;


    private LiveAdapter adapter;

    /**
     * Holds only the most recently received page.
     */
    private List<Live> beanList;
    /**
     * Accumulates every loaded page; it is the list the adapter shows and the one item clicks
     * index into.
     */
    private List<Live> list;
    private static final int PAGE_SIZE = 10;
    /**
     * First page number. A refresh resets to it, and rollbackPage never goes below it.
     */
    private static final int PAGE_NO = 1;
    /**
     * Set by a pull-to-refresh so the next successful response replaces the list instead of
     * appending; cleared once that replacement is done.
     */
    private boolean isRefresh;
    private int pageStart=PAGE_NO;
    /**
     * The latest request, kept so onDestroyView can cancel it. Each new request overwrites it.
     */
    private Call<BaseBean<List<Course>>> liveCall;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        showDialog(getString(R.string.loading));
        beanList = new ArrayList<>();
        list = new ArrayList<>();

        adapter = new LiveAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // With no network no request is made, so the dialog opened above is dismissed here.
        if (NetUtil.isNetworkAvailable(getActivity())) {
            getLiveCourse();
        } else {
            dismissDialog();
            ToastUtils.show(getActivity(), R.string.network_fail_text);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_live;
    }

    @Override
    protected void setListener() {
        // Uses the adapter created in initData, so this must run after initData.
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                // The course name goes in as the title and the video URL as the page address for
                // the detail screen.
                intent.putExtra("title",list.get(position).getCourse_name());
                intent.putExtra("newsUrl",list.get(position).getVideoUrl());
                startActivity(intent);
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at the first page. The list is cleared only when the
                // refresh response succeeds, so a failed refresh keeps the old items on screen.
                isRefresh=true;
                pageStart=PAGE_NO;
                getLiveCourse();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page counter advances before the request and is rolled back on failure,
                // so a failed load-more asks for the same page on the next try.
                isRefresh=false;
                // For example, with pageStart at 2 a load-more asks for page 3; if that request
                // fails, rollbackPage returns pageStart to 2.
                pageStart=pageStart+1;
                getLiveCourse();
            }
        });
    }

    private void getLiveCourse() {
        // Reads the token from preferences on every request and sends the current pageStart and
        // PAGE_SIZE.
        liveCall = YuShiApplication.getYuShiApplication().getApi().
                getCourseList(PrefTool.getString("token"), pageStart,PAGE_SIZE, 1);
        liveCall.enqueue(new Callback<BaseBean<List<Course>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Course>>> call, Response<BaseBean<List<Course>>> response) {
                // The views were cleared by unbind, so a late response touches nothing.
                if (refreshLayout == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    if (isRefresh){
                        list.clear();
                        isRefresh=false;
                    }
                    beanList = response.body().getData().get(0).getCourseList().getList();
                    list.addAll(beanList);
                    // An empty accumulated list, such as after a refresh that returns no items,
                    // hides the refresh layout and shows the no-data text instead.
                    if (list!=null&&list.size()>0){
                        refreshLayout.setVisibility(View.VISIBLE);
                        noDataTextview.setVisibility(View.GONE);
                        adapter.update(list);
                    }else {
                        refreshLayout.setVisibility(View.GONE);
                        noDataTextview.setVisibility(View.VISIBLE);
                        noDataTextview.setText("还没有直播课程");
                    }

                } else if (response.body() == null) {
                    // Rolling back here means a failed load-more does not skip a page.
                    rollbackPage();
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                } else {
                    rollbackPage();
                    ToastUtils.showToast(getActivity(), response.body().getMsg());
                }
                dismissDialog();
                // Both finish calls run whichever gesture started the request, so neither spinner
                // is left running.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(Call<BaseBean<List<Course>>> call, Throwable t) {
                // The rollback comes before the null check so the page counter stays correct even
                // when the view is already gone.
                rollbackPage();
                if (refreshLayout == null) {
                    return;
                }
                dismissDialog();
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling ends the pending request. Its callback then finds refreshLayout nulled by the
        // unbind below and skips all view work.
        if (liveCall != null) {
            liveCall.cancel();
        }
        unbinder.unbind();
    }

    /**
     * Undoes the increment from a load-more. At the first page it does nothing, so pageStart never
     * drops below PAGE_NO.
     */
    private void rollbackPage() {
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
