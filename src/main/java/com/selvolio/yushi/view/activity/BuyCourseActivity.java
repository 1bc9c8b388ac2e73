/*
 * Shows the courses the signed-in user has bought as a paged list with pull-to-refresh and
 * load-more. onCreate wires the views, builds the adapter, shows a loading dialog and asks for
 * page PAGE_NO. Each later page comes from getData, whose callback appends the page to list and
 * hands the whole list to CareerAdapter. The listeners and the callback share pageStart, shownPage
 * and isRefresh: a listener sets them before a request, and the callback either commits the page
 * or rolls them back through restorePage.
 */
package com.selvolio.yushi.view.activity;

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
import com.selvolio.yushi.bean.CourseList;
import com.selvolio.yushi.bean.Live;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.CareerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyCourseActivity extends BaseActivity {
    /**
     * Items asked for per request; sent with every getBuyCourse call.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Pages count up from 1, so a refresh asks for page 1.
     */
    private static final int PAGE_NO = 1;

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_buy_course_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_buy_course_refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_buy_no_data_textview)
    TextView noDataTextview;

    /**
     * Page the next or in-flight request asks for; it may run one ahead of shownPage until the
     * response arrives.
     */
    private int pageStart = PAGE_NO;
    /**
     * Last page that reached the list; PAGE_NO - 1 while none has.
     */
    private int shownPage = PAGE_NO - 1;
    /**
     * Created in initData, so setListener must run after it or setOnItemClick would hit a null
     * adapter.
     */
    private CareerAdapter adapter;
    /**
     * Set by pull-to-refresh and cleared by the next response, whether it succeeds or is rolled
     * back, so only a refresh's own result wipes the old rows.
     */
    private boolean isRefresh;

    private List<Live> beanList;
    /**
     * All rows shown so far, page after page; beanList holds only the latest page.
     */
    private List<Live> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_course);
        ButterKnife.bind(this);
        // The order matters: initView sets the layout manager, initData creates the adapter, and
        // setListener uses that adapter.
        initView();
        initData();
        setListener();
    }

    private void initData() {
        pageStart = PAGE_NO;
        list = new ArrayList<>();
        beanList = new ArrayList<>();
        adapter = new CareerAdapter(this, true);
        recyclerView.setAdapter(adapter);
        showDialog(this, getString(R.string.loading));
        getData();
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().
                getBuyCourse(PrefTool.getString("token"),pageStart,PAGE_SIZE).enqueue(new Callback<BaseBean<CourseList>>() {
            @Override
            public void onResponse(Call<BaseBean<CourseList>> call, Response<BaseBean<CourseList>> response) {
                // The HTTP status is checked first, then the server's own code in the body; only
                // code 0 counts as success.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // A refresh clears the old rows only here, after page 1 has arrived, so a
                        // failed refresh leaves the list as it was.
                        if (isRefresh) {
                            list.clear();
                            isRefresh = false;
                        }
                        beanList = response.body().getData().getList();
                        list.addAll(beanList);
                        // When the combined list is empty, the refresh layout is hidden and the
                        // no-data text is shown instead.
                        if (list != null && list.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            noDataTextview.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            noDataTextview.setVisibility(View.VISIBLE);
                        }
                        adapter.update(list);
                        // Commits the page, so restorePage falls back to this number from now on.
                        shownPage = pageStart;
                    } else {
                        ToastUtils.showToast(BuyCourseActivity.this, response.body().getMsg());
                        restorePage();
                    }
                } else {
                    ToastUtils.show(BuyCourseActivity.this, R.string.network_fail_text);
                    restorePage();
                }
                // The same callback serves both refresh and load-more, so both indicators are
                // finished on every path.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<CourseList>> call, Throwable throwable) {
                restorePage();
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                dismissDialog();
            }
        });
    }

    /**
     * Undoes what a listener set before getData. For example, with pages 1 to 3 shown, a failed
     * refresh moves pageStart from 1 back to 3 and drops isRefresh, so the next load-more asks for
     * page 4 and keeps the old rows. If the very first load fails, pageStart becomes 0 and the
     * next load-more asks for page 1.
     */
    private void restorePage() {
        pageStart = shownPage;
        isRefresh = false;
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.buy_course_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag and the page are set before the request so the callback knows to clear
                // the list when page 1 arrives.
                isRefresh = true;
                pageStart = PAGE_NO;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request goes out and is set back to the
                // last shown page if it fails, so the next load-more asks for the same page again.
                pageStart++;
                getData();
            }
        });
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }
}
