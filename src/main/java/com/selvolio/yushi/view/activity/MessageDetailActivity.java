/*
 * Shows a paged list of messages for one id and type, which MessageActivity passes in as the "id"
 * and "type" extras. initView reads the extras, and initData creates the list and adapter and
 * loads page 1. Pull-to-refresh resets pageStart and sets isRefresh so that the next successful
 * response replaces the list; load-more increments pageStart so that the response is appended.
 * pageStart, isRefresh and list are shared between the two listeners and the network callback, and
 * a failed request steps pageStart back through rollbackPage.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.selvolio.yushi.bean.Dialogue;
import com.selvolio.yushi.bean.DialogueList;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.MessageDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_message_detail_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_message_detail_freshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Number of items requested per page; it is sent with every request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The first page number, also the lower bound that rollbackPage keeps pageStart at.
     */
    private static final int PAGE_NO = 1;
    private int pageStart = PAGE_NO;
    private int type;
    private String id;
    /**
     * Holds only the most recently received page; list accumulates all the pages.
     */
    private List<DialogueList> beanList;
    private MessageDetailAdapter adapter;
    private List<DialogueList> list;
    /**
     * Set by pull-to-refresh and cleared by the next successful response once it has emptied list.
     */
    private boolean isRefresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    /**
     * 监听事件
     */
    private void setListener() {
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageStart=PAGE_NO;
                isRefresh=true;
                getData();
            }
        });

        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // The page is advanced before the request. If the request fails, rollbackPage
                // undoes it; for example, a failure on page 3 returns pageStart to 2.
                pageStart++;
                getData();
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        id = getIntent().getStringExtra("id");
        // Defaults to 0 when the extra is absent; MessageActivity sends 2 or 3.
        type=getIntent().getIntExtra("type",0);
        titleTextView.setText(R.string.notification_text);
        setImageView(backImageView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * 初始化数据
     */
    private void initData() {
        pageStart = PAGE_NO;
        list=new ArrayList<>();
        adapter = new MessageDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        // The first load shows a dialog, which getData's callback dismisses on every path.
        showDialog(this,getString(R.string.loading));
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getMessageList(pageStart, PAGE_SIZE, PrefTool.getString("token"), id,type).enqueue(new Callback<BaseBean<Dialogue>>() {
            @Override
            public void onResponse(Call<BaseBean<Dialogue>> call, Response<BaseBean<Dialogue>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // The list is cleared only when the refreshed data arrives, so the old
                        // items stay visible while the request is in flight.
                        if (isRefresh) {
                            list.clear();
                            isRefresh = false;
                        }
                        // Each page is appended; for example, pages 1 and 2 of 10 items each leave
                        // 20 items in the adapter.
                        beanList = response.body().getData().getList();
                        list.addAll(beanList);
                        adapter.update(list);
                    } else {
                        rollbackPage();
                        ToastUtils.showToast(MessageDetailActivity.this, response.body().getMsg());
                    }
                } else {
                    rollbackPage();
                    ToastUtils.show(MessageDetailActivity.this, R.string.network_fail_text);
                }
                // Both finish calls are made whichever gesture started the request, so neither the
                // refresh nor the load-more indicator is left spinning.
                refreshlayout.finishRefresh(true);
                refreshlayout.finishLoadmore(true);
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<Dialogue>> call, Throwable t) {
                rollbackPage();
                refreshlayout.finishRefresh(true);
                refreshlayout.finishLoadmore(true);
                dismissDialog();
            }
        });
    }

    /**
     * Undoes a page advance after a failed request, but never goes below PAGE_NO; a failure on
     * page 1 leaves pageStart at 1.
     */
    private void rollbackPage() {
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
