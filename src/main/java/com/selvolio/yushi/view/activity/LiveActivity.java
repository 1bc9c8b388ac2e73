/*
 * Lists courses in pages of ten with pull-to-refresh and load-more. onCreate shows a loading
 * dialog, creates the adapter, fires the first request, then wires the listeners. getLiveCourse
 * sends pageStart and PAGE_SIZE, and its callback either replaces or extends liveList depending on
 * isRefresh, then stops the dialog and both spinners. Tapping a row opens LiveDetailActivity with
 * that row's item.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Course;
import com.selvolio.yushi.bean.Live;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.LiveAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_live_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_live_refreshlayout)
    SmartRefreshLayout refreshLayout;

    private LiveAdapter liveAdapter;
    /**
     * Holds every page loaded so far, in order; item clicks index into it, so it must match what
     * the adapter shows.
     */
    private List<Live> liveList;
    private final static int PAGE_SIZE = 10;
    /**
     * Pages are counted from 1. PAGE_NO is a constant, so this initializer can refer to it before
     * its declaration.
     */
    private int pageStart = PAGE_NO;
    private final static int PAGE_NO = 1;
    /**
     * Pull-to-refresh sets this, and the first successful response clears it, after first emptying
     * liveList so page 1 replaces the old rows.
     */
    private boolean isRefresh;
    /**
     * Holds only the most recently received page.
     */
    private List<Live> beanLiveList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        initView();
        // initData must run before setListener because it creates the adapter that setListener
        // registers the click listener on.
        initData();
        setListener();
    }
    private void initData() {
        beanLiveList = new ArrayList<>();
        liveList = new ArrayList<>();
        liveAdapter = new LiveAdapter(this);
        recyclerView.setAdapter(liveAdapter);
        getLiveCourse();
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.lesson_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dialog opened here is closed by dismissDialog in either callback of the first
        // request.
        showDialog(this, getString(R.string.loading));
    }
    private void setListener() {
        liveAdapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LiveActivity.this, LiveDetailActivity.class);
                Bundle b = new Bundle();
                // Sends the whole Live object under "live" and its course id separately under
                // "id". The adapter position lines up with liveList because update receives that
                // same list.
                b.putSerializable("live",liveList.get(position));
                intent.putExtras(b);
                intent.putExtra("id", liveList.get(position).getCourse_id());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Going back to page 1 makes the next successful response restart the list instead
                // of appending to it.
                pageStart = PAGE_NO;
                getLiveCourse();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number advances before the request and is rolled back if the request
                // fails, so a failed load fetches that page again next time.
                isRefresh = false;
                pageStart++;
                getLiveCourse();
            }
        });
    }

    private void getLiveCourse () {
        YuShiApplication.getYuShiApplication().getApi().getCourseList(PrefTool.getString("token"), pageStart, PAGE_SIZE, 1).enqueue(new Callback<BaseBean<List<Course>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Course>>> call, Response<BaseBean<List<Course>>> response) {
                // An HTTP status other than 200 shows a generic network message. With 200, a body
                // code of 0 means success, and any other code shows the server's message.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        if (isRefresh) {
                            liveList.clear();
                            isRefresh = false;
                        }
                        // The page's items sit in the first element of data, under its course
                        // list. Loading page 2 with ten items, for example, grows liveList from 10
                        // to 20 before the whole list goes to the adapter.
                        beanLiveList = response.body().getData().get(0).getCourseList().getList();
                        liveList.addAll(beanLiveList);
                        liveAdapter.update(liveList);
                    }else {
                        ToastUtils.showToast(LiveActivity.this, response.body().getMsg());
                    }
                }else {
                    ToastUtils.show(LiveActivity.this, R.string.network_fail_text);
                }
                // Both spinners are finished whatever started the request, so one callback serves
                // refresh, load-more and the first load.
                dismissDialog();
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(Call<BaseBean<List<Course>>> call, Throwable t) {
                // On a transport failure nothing is shown to the user; a load-more page number is
                // rolled back, the spinners and dialog are stopped, and isRefresh stays set for the
                // next success.
                if (pageStart > PAGE_NO) {
                    pageStart--;
                }
                dismissDialog();
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }
}
