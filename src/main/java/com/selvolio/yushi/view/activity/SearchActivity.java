/*
 * Runs a keyword search over one of two paged lists and shows the results. The "page" extra
 * chooses the source: 1 asks for the station list with a business code and the saved token, and
 * any other value uses the general search. Pressing search or pulling to refresh asks for page 1
 * and replaces the shown items. Load-more asks for the next page and appends. The pageStart and
 * isRefresh fields carry the request state into the Retrofit callbacks, which roll back the page
 * number on failure. Tapping a result opens NewsDetailActivity with a URL built from the item's
 * fileEntryId.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.selvolio.yushi.enumtool.BusinessTypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索页面
 */

public class SearchActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_search_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_search_title_bar_edittext)
    EditText kewordEditText;
    @BindView(R.id.view_title_bar_search_textview)
    TextView searchTextView;
    @BindView(R.id.activity_search_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_search_refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.activity_search_no_data_textview)
    TextView noDataTextView;
    /**
     * Chooses the data source and the detail title: 1 means the station list, anything else,
     * including the default 0, means general search.
     */
    private int page;
    /**
     * Set only by the search button; refresh and load-more reuse the last keyword, which is null
     * before the first search.
     */
    private String keyword;
    /**
     * Page numbers start at 1; every request asks for PAGE_SIZE items.
     */
    private static final int PAGE_NO = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Page number of the latest request; callbacks use it in restorePage to undo a failed
     * load-more.
     */
    private int pageStart = PAGE_NO;
    /**
     * Accumulated items across pages; the adapter is given this list, so a click position indexes
     * into it.
     */
    private List<Banner> list;
    /**
     * Holds only the most recent page before it is appended to list.
     */
    private List<Banner> beanList;
    private SearchAdapter adapter;
    /**
     * Set before a first-page request so its response replaces the list instead of adding to it.
     * It is cleared when a successful response is handled or when a load-more starts.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchActivity.this,NewsDetailActivity.class);
                intent.putExtra("newsUrl","http://app.sample.example/sys/home/gasStation?&fileEntryId="+list.get(position).getFileEntryId());
                // The detail title follows the same page value that chose the data source.
                if (page == 1){
                    intent.putExtra("title","学业加油站");
                }else {
                    intent.putExtra("title","推荐阅读");
                }
                startActivity(intent);
            }
        });

        // Pull-to-refresh starts over at the first page with the current keyword.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                pageStart = PAGE_NO;
                if (page == 1){
                    getStation();
                }else {
                    getData();
                }
            }
        });
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request and rolled back if it fails, so a failed page is
                // requested again by the next load-more.
                isRefresh = false;
                pageStart += 1;
                if (page == 1){
                    getStation();
                }else {
                    getData();
                }
            }
        });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        page = getIntent().getIntExtra("page",0);
        pageStart = PAGE_NO;
        list = new ArrayList<>();
        beanList = new ArrayList<>();
        adapter = new SearchAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.view_title_bar_search_back_imageview, R.id.view_title_bar_search_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_search_back_imageview:
                finish();
                break;
            case R.id.view_title_bar_search_textview:
                // Trimming means a keyword made only of spaces counts as empty and shows the
                // prompt instead.
                keyword = kewordEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)){
                    isRefresh = true;
                    pageStart = PAGE_NO;
                    // Every response and failure path dismisses this dialog.
                    showDialog(this,getString(R.string.loading));
                    if (page == 1){
                        getStation();
                    }else {
                        getData();
                    }
                }else {
                    ToastUtils.show(this,R.string.input_search_content_text);
                }
                break;
        }
    }

    /**
     * Undoes a load-more's page increment: if loading page 3 fails, pageStart goes back to 2, so
     * the next load-more asks for 3 again. It does nothing after a refresh, and it never goes
     * below PAGE_NO.
     */
    private void restorePage() {
        if (!isRefresh && pageStart > PAGE_NO) {
            pageStart -= 1;
        }
    }

    private void getData() {
        // Calls the general search with the current page, page size and keyword; its items sit
        // inside a Read wrapper.
        YuShiApplication.getYuShiApplication().getApi().getSearch(pageStart,PAGE_SIZE,keyword).enqueue(new Callback<BaseBean<Read>>() {
            @Override
            public void onResponse(Call<BaseBean<Read>> call, Response<BaseBean<Read>> response) {
                // Success needs both HTTP 200 and a body code of 0; other HTTP codes show the
                // network-failure text, and a non-zero body code shows the server's message.
                if (response.code() == 200){
                    if (response.body().getCode() == 0){
                        // On a first page the old items are cleared before the new ones are added,
                        // so a new search does not mix with earlier results.
                        if (isRefresh){
                            list.clear();
                            isRefresh = false;
                        }
                        beanList = response.body().getData().getList();
                        list.addAll(beanList);
                        // The no-data view appears when the combined list is empty, e.g. when a
                        // fresh search returns zero items.
                        if (list != null && list.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTextView.setVisibility(View.GONE);
                            adapter.update(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noDataTextView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        restorePage();
                        ToastUtils.showToast(SearchActivity.this,response.body().getMsg());
                    }
                }else {
                    restorePage();
                    ToastUtils.show(SearchActivity.this,R.string.network_fail_text);
                }
                // Both indicators are finished on every path, since the callback does not know
                // whether a refresh or a load-more started the request.
                refreshlayout.finishRefresh(true);
                refreshlayout.finishLoadmore(true);
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<Read>> call, Throwable t) {
                // A transport failure rolls back the page and stops the indicators but shows no
                // message.
                restorePage();
                refreshlayout.finishRefresh(true);
                refreshlayout.finishLoadmore(true);
                dismissDialog();
            }
        });
    }
    private void getStation(){
        // Asks for the station list, passing the STATION business code, the token saved under
        // "token" and the keyword along with the page.
        YuShiApplication.getYuShiApplication().getApi().getStationList(pageStart,PAGE_SIZE, BusinessTypeEnum.STATION.getCode(),PrefTool.getString("token"),keyword).enqueue(new Callback<BaseBean<List<Banner>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Banner>>> call, Response<BaseBean<List<Banner>>> response) {
                if (response.code() == 200){
                    if (response.body().getCode() == 0){
                        if (isRefresh){
                            list.clear();
                            isRefresh = false;
                        }
                        // Here the response data is the list itself, with no wrapper.
                        beanList = response.body().getData();
                        list.addAll(beanList);
                        if (list != null && list.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTextView.setVisibility(View.GONE);
                            adapter.update(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noDataTextView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        restorePage();
                        ToastUtils.showToast(SearchActivity.this,response.body().getMsg());
                    }
                }else {
                    restorePage();
                    ToastUtils.show(SearchActivity.this,R.string.network_fail_text);
                }
                refreshlayout.finishRefresh(true);
                refreshlayout.finishLoadmore(true);
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<List<Banner>>> call, Throwable t) {
                restorePage();
                refreshlayout.finishRefresh(true);
                refreshlayout.finishLoadmore(true);
                dismissDialog();
            }
        });
    }
}
