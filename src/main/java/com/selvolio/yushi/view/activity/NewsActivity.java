/*
 * Shows a paged list of recommended reading items filled from getRead, with pull-to-refresh and
 * load-more, and opens NewsDetailActivity for a tapped item. onCreate sets up the adapter, the
 * item click and the refresh listeners. onResume calls initData, which resets to the first page
 * with fresh lists and shows the loading dialog before fetching. Each fetch uses pageStart and
 * PAGE_SIZE: a refresh clears the gathered list before appending, a load-more appends, and a
 * failed request steps pageStart back through rollbackPage.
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
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Banner;
import com.selvolio.yushi.bean.Read;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.HomeListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类名：推荐阅读
 */
public class NewsActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.acyivity_news_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_news_refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Gathers all pages loaded so far and backs both the adapter contents and the click handler,
     * so positions passed to onItemClick index into it.
     */
    private List<Banner> list;
    private HomeListAdapter adapter;

    /**
     * First page number sent to the server; pages count from 1, not 0.
     */
    private static final int PAGE_NO = 1;
    private static final int PAGE_SIZE = 10;
    private int pageStart = PAGE_NO;
    /**
     * Set by the pull-to-refresh listener and consumed by the next successful response, which
     * clears list before appending the first page again.
     */
    private boolean isRefresh;//是否是刷新
    /**
     * Holds only the items of the latest page, which are then appended to list.
     */
    private List<Banner> beanList;//新的数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        initView();
        setListener();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Runs on every onResume, so returning from a detail screen reloads from page 1 with empty
        // lists instead of keeping earlier pages.
        pageStart = PAGE_NO;
        list = new ArrayList<>();
        beanList = new ArrayList<>();
        showDialog(this, this.getString(R.string.loading));
        getData();
    }

    /**
     * 获取推荐阅读
     */
    private void getData() {
        YuShiApplication.getYuShiApplication()
                .getApi()
                .getRead(pageStart, PAGE_SIZE, "1")
                .enqueue(new Callback<BaseBean<Read>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Read>> call, Response<BaseBean<Read>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                // Clearing waits until the response succeeds, so a failed refresh
                                // leaves the old items on screen.
                                if (isRefresh) {
                                    list.clear();
                                    isRefresh = false;
                                }
                                beanList = response.body().getData().getList();
                                list.addAll(beanList);
                                // The whole gathered list is handed to the adapter each time; for
                                // example, after page 2 arrives with 10 items per page, it
                                // receives 20.
                                adapter.update(list);
                            } else {
                                // Business errors undo the page increment made by load-more, so
                                // the next attempt asks for the same page again.
                                rollbackPage();
                                ToastUtils.showToast(NewsActivity.this, response.body().getMsg());
                            }
                        } else {
                            rollbackPage();
                            ToastUtils.show(NewsActivity.this, R.string.network_fail_text);
                        }
                        // Both finish calls run regardless of what started the request, since
                        // either a refresh or a load-more may be in progress.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<Read>> call, Throwable t) {
                        rollbackPage();
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        dismissDialog();
                    }
                });
    }

    /**
     * 初始化view
     */
    private void initView() {
        titleTextView.setText(R.string.recommended_reading_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeListAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                // The item's fileEntryId is appended to a fixed reading address, and a page value
                // of 1 tells NewsDetailActivity to offer its share button.
                intent.putExtra("newsUrl", "http://app.reading.example/sys/home/gasStation?&fileEntryId=" + list.get(position).getFileEntryId());
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("page",1);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置监听
     */
    private void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page number and flag are reset before the fetch; the list itself is cleared
                // only once the new first page arrives.
                isRefresh = true;
                pageStart = PAGE_NO;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request and is rolled back if that
                // request fails.
                isRefresh = false;
                pageStart = pageStart + 1;
                getData();
            }
        });
    }

    /**
     * 记录用户浏览信息
     */
    private void readInfo(final String id, String url) {
        // Opens the detail page only when infoRecord answers with HTTP 200, code 0 and data "1".
        // Other business codes show the server message, other HTTP statuses show the
        // network-failure text, and transport failures do nothing.
        YuShiApplication.getYuShiApplication()
                .getApi()
                .infoRecord(id)
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                if (response.body().getData().equals("1")) {
                                    Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                                    intent.putExtra("newsUrl", "http://app.reading.example/sys/home/gasStation?&fileEntryId=" + id);
                                    intent.putExtra("title", "推荐阅读");
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.showToast(NewsActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(NewsActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<String>> call, Throwable t) {

                    }
                });
    }

    @OnClick(R.id.view_title_bar_back_imageview)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Never lowers pageStart below PAGE_NO: a failure on page 1 leaves it at 1, while a failed
     * load of page 3 sets it back to 2.
     */
    private void rollbackPage() {
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
