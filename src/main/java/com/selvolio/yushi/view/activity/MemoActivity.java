/*
 * Shows a paged, pull-to-refresh list of memos and opens a detail screen either to view an
 * existing memo or to add a new one. Pages of PAGE_SIZE rows are requested by number, starting at
 * PAGE_NO. A pull-to-refresh, or a detail screen returning RESULT_OK, resets to the first page and
 * sets isRefresh, so the next successful response clears the list before appending. Load-more
 * appends the next page. All three triggers share getData, pageStart and isRefresh, and every
 * response path stops both indicators and closes the dialog.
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
import com.selvolio.yushi.bean.Memo;
import com.selvolio.yushi.bean.MemoList;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.MemoAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemoActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_memo_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_memo_refreshlayout)
    SmartRefreshLayout refreshLayout;
    private MemoAdapter adapter;
    /**
     * list holds every row loaded so far, which the adapter shows and the click handler indexes;
     * beanList holds only the latest page.
     */
    private List<MemoList> list, beanList;
    private static final int PAGE_SIZE = 10;
    /**
     * Page numbers start at 1.
     */
    private static final int PAGE_NO = 1;
    /**
     * Page number of the latest request; load-more raises it, refresh and detail results reset it,
     * and rollbackPage lowers it.
     */
    private int pageStart = PAGE_NO;
    private static final int REQUEST_CODE = 1018;
    /**
     * A successful response resets it after clearing the list, and load-more also clears it; a
     * failed refresh leaves it set, so the old rows stay until a later success.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }


    /**
     * 设置监听
     */
    private void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to the first page, with isRefresh so the accumulated rows are dropped once
                // the new page arrives.
                pageStart = PAGE_NO;
                isRefresh = true;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request and is lowered if it fails, so a
                // failed page is asked for again on the next load.
                isRefresh = false;
                pageStart++;
                getData();
            }
        });
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MemoActivity.this, MemoDetailActivity
                        .class);
                // Opening an existing memo sends type 1 and the memo, while the add button sends
                // neither extra.
                intent.putExtra("type", 1);
                Bundle bundle = new Bundle();
                // Positions line up with list because the adapter is always updated with this same
                // list.
                bundle.putSerializable("memo", list.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The dialog covers only the first load, but every later response also calls
        // dismissDialog.
        showDialog(this, getString(R.string.loading));
        beanList = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new MemoAdapter(this);
        recyclerView.setAdapter(adapter);
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // After the first load pageStart is 1, and two load-mores make it 3, so that request asks
        // for page 3 of size 10.
        Call<BaseBean<Memo>> call = YuShiApplication.getYuShiApplication()
                .getApi().getMemoList(PrefTool.getString
                        ("token"), pageStart, PAGE_SIZE);
        call.enqueue(new Callback<BaseBean<Memo>>() {
            @Override
            public void onResponse(Call<BaseBean<Memo>> call,
                                   Response<BaseBean<Memo>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // The list is cleared only after a success, so a failed refresh leaves the
                        // old rows on screen.
                        if (isRefresh) {
                            list.clear();
                            isRefresh = false;
                        }
                        beanList = response.body().getData().getList();
                        // A null or empty page appends nothing, but the adapter is still updated,
                        // which also shows the cleared list after a refresh.
                        if (beanList != null && beanList.size() > 0) {
                            list.addAll(beanList);
                        }
                        adapter.update(list);
                    } else {
                        // A server-side error undoes the load-more increment, as the HTTP-error
                        // and failure paths also do.
                        rollbackPage();
                        ToastUtils.showToast(MemoActivity.this, response.body().getMsg());
                    }
                } else {
                    rollbackPage();
                    ToastUtils.show(MemoActivity.this, R.string
                            .network_fail_text);
                }
                // Both indicators are finished on every path because the callback does not know
                // which gesture started the request.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<Memo>> call, Throwable t) {
                rollbackPage();
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                dismissDialog();
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.memo_text);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.add_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The add path opens the detail screen with no extras and uses the same request code, so a
     * saved memo triggers a reload.
     */
    @OnClick(R.id.view_title_bar_right_textview)
    public void onViewClicked() {
        Intent intent = new Intent(this, MemoDetailActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // Reloads from page 1 in the same way a pull-to-refresh does.
            pageStart = PAGE_NO;
            isRefresh = true;
            getData();
        }
    }

    private void rollbackPage() {
        // pageStart 3 becomes 2, while 1 stays 1, so the page never drops below PAGE_NO.
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
