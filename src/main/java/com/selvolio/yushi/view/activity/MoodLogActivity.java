/*
 * Shows a paged list of entries for one topic type taken from the "topicType" extra, loaded from
 * getJobList with the stored token, the type, the current page and a page size of 10.
 * Pull-to-refresh resets to page 1 and sets isRefresh so the next successful response replaces the
 * list. Load-more advances pageStart first and appends the result. Each failure path rolls the
 * page back through rollbackPage. The title-bar right button opens PublishActivity for a result,
 * and a RESULT_OK answer reloads from page 1.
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
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Campus;
import com.selvolio.yushi.bean.CampusList;
import com.selvolio.yushi.enumtool.TopicTypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.MoodLogAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 心情日志和梦想计划
 */

public class MoodLogActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; initView and everything after it need these views
     * bound.
     */
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_mood_log_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_mood_log_refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_mood_no_data_textview)
    TextView noDataTextview;

    /**
     * Created in initData; each successful response hands it the whole accumulated list, not just
     * the new page.
     */
    private MoodLogAdapter adapter;
    /**
     * First page number; pages count from 1, and rollbackPage never lets pageStart drop below
     * this.
     */
    private static final int PAGE_NO = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Lets onActivityResult tell PublishActivity's answer apart from other results.
     */
    private static final int REQUEST_CODE = 1022;
    /**
     * Page sent with the next request; it is advanced before load-more and reduced again on
     * failure, so a failed load of page 3 leaves it at 2.
     */
    private int pageStart = PAGE_NO;
    /**
     * beanList holds only the page just received; list accumulates every page shown and is what
     * the adapter gets.
     */
    private List<CampusList> beanList;
    private List<CampusList> list;
    /**
     * True means the next successful response clears list before adding; it is reset once the
     * clear happens, so later pages append.
     */
    private boolean isRefresh;
    /**
     * Read from the intent with default 0; values 2 and 3 pick the title, button text and publish
     * type, and the value is also sent to the server.
     */
    private int topicType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_log);
        ButterKnife.bind(this);

        // initView must run first because it reads topicType, which getData in initData sends.
        initView();
        initData();
        setListener();
    }


    private void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at page 1; the flag makes onResponse drop the old rows
                // instead of appending duplicates.
                isRefresh = true;
                pageStart = PAGE_NO;
                getData();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The page is advanced before the request; on a failed response rollbackPage
                // undoes it so the same page is retried next time.
                pageStart += 1;

                getData();
            }
        });
    }

    private void initData() {
        // Both lists must exist before the first getData, since onResponse appends to list.
        beanList = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new MoodLogAdapter(this);
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void initView() {

        setImageView(backImageView);
        rightTextView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any value other than 2 or 3 leaves the title and right-button text unset.
        topicType = getIntent().getIntExtra("topicType", 0);
        switch (topicType) {
            case 2:
                titleTextView.setText(R.string.mood_log_text);
                rightTextView.setText("写日志");
                break;
            case 3:
                titleTextView.setText(R.string.future_text);
                rightTextView.setText("写畅想");
                break;
        }
    }

    private void getData() {

        // Asynchronous request; the callback decides whether to replace or append, toggles the
        // empty view and always stops both refresh indicators.
        YuShiApplication.getYuShiApplication().getApi().getJobList(PrefTool.getString("token"), topicType, pageStart, PAGE_SIZE).enqueue(new Callback<BaseBean<Campus>>() {
            @Override
            public void onResponse(Call<BaseBean<Campus>> call, Response<BaseBean<Campus>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // Example: after two pages list holds 20 rows; a refresh returning 10 rows
                        // clears list first, leaving 10 rather than 30.
                        if (isRefresh) {
                            list.clear();
                            isRefresh = false;
                        }
                        beanList = response.body().getData().getList();
                        list.addAll(beanList);
                        // The empty-state text appears only when the accumulated list is empty,
                        // i.e. the first page or a refresh returned no rows.
                        if (list != null && list.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            noDataTextview.setVisibility(View.GONE);
                            adapter.update(list);
                        }else {
                            refreshLayout.setVisibility(View.GONE);
                            noDataTextview.setVisibility(View.VISIBLE);
                            noDataTextview.setText("空空如也，赶快去添加吧");
                        }

                    } else {
                        // Server-side error code: the page advance is undone and the server's
                        // message is shown.
                        rollbackPage();
                        ToastUtils.showToast(MoodLogActivity.this, response.body().getMsg());
                    }
                } else {
                    // Non-200 HTTP status gets the generic network-failure message after the page
                    // rollback.
                    rollbackPage();
                    ToastUtils.show(MoodLogActivity.this, R.string.network_fail_text);
                }
                // Both finish calls run whichever gesture started the request, so the indicator
                // stops in every response case.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(Call<BaseBean<Campus>> call, Throwable t) {
                // Transport failure rolls the page back and stops the indicators without showing
                // any message.
                rollbackPage();
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }


    /**
     * Maps the screen's topicType to the TopicTypeEnum code PublishActivity expects: 2 sends
     * MOOD_DIARY, 3 sends MYSELF; other values do nothing.
     */
    @OnClick({R.id.view_title_bar_right_textview})
    public void onViewClicked() {

        switch (topicType) {
            case 2:
                Intent intent = new Intent(this, PublishActivity.class);
                intent.putExtra("topicType", TopicTypeEnum.MOOD_DIARY.getCode());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case 3:
                Intent futureIntent = new Intent(this, PublishActivity.class);
                futureIntent.putExtra("topicType", TopicTypeEnum.MYSELF.getCode());
                startActivityForResult(futureIntent, REQUEST_CODE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for this request code reloads, again from page 1 with the refresh flag
        // so the list is replaced.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE)) {
            isRefresh = true;
            pageStart = PAGE_NO;
            getData();
        }

    }

    /**
     * Undoes a load-more advance; at page 1 it does nothing, so a failed refresh or first load
     * stays on page 1.
     */
    private void rollbackPage() {
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
