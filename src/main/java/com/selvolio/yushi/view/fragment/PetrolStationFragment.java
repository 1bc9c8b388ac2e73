/*
 * Shows a paged list of study station items for one subject, loaded from the app API and displayed
 * through HomeListAdapter. onResume resets paging and the accumulated list, then fetches page one.
 * Pull-to-refresh also restarts at page one and marks the next successful response to replace the
 * list, while load-more requests the following page and appends to it. Failed or rejected requests
 * move the page counter back. Tapping an item opens NewsDetailActivity with a web address built
 * from that item and the stored token.
 */
package com.selvolio.yushi.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.selvolio.yushi.bean.Banner;
import com.selvolio.yushi.enumtool.BusinessTypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.NewsDetailActivity;
import com.selvolio.yushi.view.adapter.HomeListAdapter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学业加油站
 */

public class PetrolStationFragment extends BaseFragment {


    /**
     * ButterKnife binds this in onCreateView and releases it in onDestroyView.
     */
    @BindView(R.id.fragment_petrol_station_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_petrol_station_refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Kept so onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;

    /**
     * The first page number; rollbackPage never lowers pageStart below it.
     */
    private static final int PAGE_NO = 1;
    private static final int PAGE_SIZE = 10;

    /**
     * Read from the "position" argument in initView and sent with every list request.
     */
    private int subjectId;

    /**
     * The page the next getData call asks for. Load-more raises it before fetching, and a failure
     * lowers it again: if a request for page 3 fails, the counter returns to 2.
     */
    private int pageStart = PAGE_NO;
    /**
     * Set by pull-to-refresh, so the next successful response clears list before appending and the
     * shown items are replaced rather than extended.
     */
    private boolean isRefresh;

    private HomeListAdapter adapter;
    private List<Banner> beanList;
    /**
     * All pages received so far. The adapter shows it, and item clicks index into it by position.
     */
    private List<Banner> list;

    @Override
    protected void initView() {
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(lm);
        subjectId = getArguments().getInt("position");

    }

    @Override
    protected void initData() {
        // The getData callbacks dismiss this dialog on success or failure.
        showDialog(getString(R.string.loading));
        adapter = new HomeListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        // Asks for PAGE_SIZE items of page pageStart for the station business type, with the
        // stored token and the subject.
        Call<BaseBean<List<Banner>>> call = YuShiApplication.getYuShiApplication().getApi().getStationList(pageStart, PAGE_SIZE, BusinessTypeEnum.STATION.getCode(), PrefTool.getString("token"), subjectId);

        call.enqueue(new Callback<BaseBean<List<Banner>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Banner>>> call, Response<BaseBean<List<Banner>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // A body code of 0 means success. Any other code shows the server message and
                    // undoes the page advance.
                    if (response.body().getCode() == 0) {

                        // The clear happens only here, after a successful response, so a failed
                        // refresh leaves the old items on screen.
                        if (isRefresh) {
                            list.clear();
                            isRefresh = false;
                        }
                        beanList = response.body().getData();
                        list.addAll(beanList);
                        if (list != null) {

                            adapter.update(list);
                        }

                    } else {
                        rollbackPage();
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    rollbackPage();
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
                // ButterKnife sets bound fields to null on unbind, so a response that arrives
                // after onDestroyView skips the layout calls.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);
                }

                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<List<Banner>>> call, Throwable throwable) {
                // A transport failure rolls the page back without showing a toast.
                rollbackPage();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);
                }

                dismissDialog();
            }
        });
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageStart = PAGE_NO;
                isRefresh = true;
                getData();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh = false;
                pageStart++;
                getData();

            }
        });

        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);

                // The address carries the clicked item's fileEntryId and the stored token as query
                // parameters.
                intent.putExtra("newsUrl", "https://app.study-portal.example/sys/home/gasStation?fileEntryId=" + list.get(position).getFileEntryId() + "&token=" + PrefTool.getString("token"));
                intent.putExtra("title", "学业加油站");
                startActivity(intent);

            }
        });

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_petrol_station;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume starts over: paging returns to page one, both lists are new and empty, and
        // the first page is fetched again.
        pageStart = PAGE_NO;
        beanList = new ArrayList<>();
        list = new ArrayList<>();

        getData();
    }

    /**
     * Undoes the advance made by load-more after a failed fetch. On page one it does nothing, so a
     * failed refresh stays at PAGE_NO.
     */
    private void rollbackPage() {
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
