/*
 * Shows a paged, pull-to-refresh list of recruit entries fetched from the server, and opens a
 * detail screen for a tapped entry. Three header rows toggle a type filter and sort orders for
 * time and cost, and each toggle restarts loading from page 1. pageStart, isRefresh and list are
 * shared between the listeners and the getData callback. Refresh and reload reset to page 1 and
 * mark the next success to replace list, load-more advances the page and appends, and any failure
 * steps the page back.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selvolio.yushi.bean.Recruit;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.RecruitAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecruitActivity extends BaseActivity {

    /**
     * Rows asked for per request; sent together with pageStart as the paging arguments.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The first page; a failed load-more never steps pageStart below it.
     */
    private static final int PAGE_NO = 1;
    /**
     * Page number that the next getData call sends.
     */
    private int pageStart = PAGE_NO;

    @BindView(R.id.activity_recruit_refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_recruit_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;

    @BindView(R.id.activity_recruit_outdoors_layout)
    LinearLayout outdoorsLayout;
    @BindView(R.id.activity_recruit_outdoors_textview)
    TextView outdoorsTextView;
    @BindView(R.id.activity_recruit_time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.activity_recruit_time_textview)
    TextView timeTextView;
    @BindView(R.id.activity_recruit_cost_layout)
    LinearLayout costLayout;
    @BindView(R.id.activity_recruit_cost_textview)
    TextView costTextView;

    @BindView(R.id.activity_recruit_outdoors_imageview)
    ImageView outdoorsImageView;
    @BindView(R.id.activity_recruit_time_imageview)
    ImageView timeImageView;
    @BindView(R.id.activity_recruit_cost_imageview)
    ImageView costImageView;

    /**
     * Each flag picks the branch the next header click takes and flips on every click; all three
     * start false.
     */
    private boolean isOutdoor;
    private boolean isTimeASC;
    private boolean isFreeASC;

    /**
     * Filter and sort values sent with every request; initView sets them to 1, "ASC" and "ASC"
     * before the first load.
     */
    private int type;
    private String time;
    private String free;


    private RecruitAdapter adapter;
    /**
     * All rows loaded so far, in page order; adapter positions index into it, and the adapter is
     * always given this whole list.
     */
    private List<Recruit> list;
    /**
     * Last page returned by the server, replaced on each successful response.
     */
    private List<Recruit> beanList;
    /**
     * Set by pull-to-refresh and by reloads so the next successful page replaces the list instead
     * of being appended to it.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit);
        ButterKnife.bind(this);
        // Order matters. initView sets the filter values that the first request sends, and
        // initData creates the adapter that setListener attaches the item click to.
        initView();
        initData();
        setListener();
    }




    private void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Example: after pages 1 to 3 have loaded, a pull resets pageStart to 1, and the
                // reply replaces all the rows.
                isRefresh=true;
                pageStart=PAGE_NO;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number advances before the request goes out. A failed load steps it
                // back, so the next load-more asks for that page again.
                isRefresh=false;
                pageStart=pageStart+1;
                getData();
            }
        });
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(RecruitActivity.this, RecruitDetailActivity.class);
                Bundle bundle = new Bundle();
                // position indexes list, which holds the same rows the adapter was last given.
                bundle.putString("id", list.get(position).getFileEntryId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The loading dialog is closed by getData's callback on both success and failure.
        showDialog(this,getString(R.string.loading));

        adapter = new RecruitAdapter(this);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    /**
     * Starts page 1 and sets isRefresh. Any rows still in list stay until a successful page
     * replaces them, so they match what the adapter shows.
     */
    private void loadData() {
        pageStart=PAGE_NO;
        beanList=new ArrayList<>();
        if(list==null){
            list=new ArrayList<>();
        }
        isRefresh=true;
        getData();
    }

    /**
     * Each call sends pageStart, PAGE_SIZE, the filter values and a fixed "5". On code 0 the
     * callback appends the returned page if it has rows, and then pushes the whole list to the
     * adapter. A null or empty page leaves list unchanged apart from the refresh clear.
     */
    private void getData(){
        YuShiApplication
                .getYuShiApplication()
                .getApi()
                .getRecruits(pageStart, PAGE_SIZE, "5", type,time, free)
                .enqueue(new Callback<BaseBean<List<Recruit>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<Recruit>>> call, Response<BaseBean<List<Recruit>>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                // isRefresh is cleared only here on success, so after a failed
                                // refresh the next successful page still replaces the list.
                                if(isRefresh){
                                    list.clear();
                                    isRefresh=false;
                                }
                                beanList= response.body().getData();
                                if(beanList!=null&&beanList.size()>0){
                                    list.addAll(beanList);
                                    Log.e("大list",list.size()+"小list"+beanList.size());

                                }

                                adapter.update(list);


                            } else {
                                rollbackPage();
                                ToastUtils.showToast(RecruitActivity.this, response.body().getMsg());
                            }
                        } else {
                            rollbackPage();
                            ToastUtils.show(RecruitActivity.this, R.string.network_fail_text);
                        }

                        // Both finish calls run whichever gesture started the request, so the same
                        // callback ends either the refresh indicator or the load-more indicator.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<List<Recruit>>> call, Throwable throwable) {
                        // This path steps the page back like the other failures but shows no
                        // toast.
                        rollbackPage();

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        dismissDialog();
                    }
                });


    }

    private void initView() {
        titleTextView.setText(R.string.recruit_text);
        setImageView(backImageView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // These values match the false state of all three flags, so the first click on each row
        // switches away from them.
        type = 1;
        time="ASC";
        free="ASC";
    }

    @OnClick({R.id.activity_recruit_outdoors_layout, R.id.activity_recruit_time_layout, R.id.activity_recruit_cost_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_recruit_outdoors_layout:
                // Example: with isOutdoor false at the start, a click sets type 2 and the flag to
                // true, and the next click sets type 1 and the flag back to false. The time and
                // cost rows work the same way, so isTimeASC is true while time is "DESC".
                if (isOutdoor) {
                    outdoorsTextView.setText("户外");
                    outdoorsImageView.setImageResource(R.drawable.arrow_down);
                    type = 1;
                } else {
                    outdoorsTextView.setText("室内");
                    outdoorsImageView.setImageResource(R.drawable.arrow_up);
                    type = 2;
                }
                isOutdoor = !isOutdoor;
                break;
            case R.id.activity_recruit_time_layout:
                if (isTimeASC) {
                    time = "ASC";
                    timeImageView.setImageResource(R.drawable.arrow_down);
                } else {
                    time = "DESC";
                    timeImageView.setImageResource(R.drawable.arrow_up);
                }
                isTimeASC = !isTimeASC;
                break;
            case R.id.activity_recruit_cost_layout:
                if (isFreeASC) {
                    free = "ASC";
                    costImageView.setImageResource(R.drawable.arrow_down);
                } else {
                    free = "DESC";
                    costImageView.setImageResource(R.drawable.arrow_up);
                }
                isFreeASC = !isFreeASC;
                break;
        }
        // Every header click reloads from page 1 with the new values and shows the loading dialog
        // again.
        showDialog(this,getString(R.string.loading));
        loadData();

    }

    private void rollbackPage() {
        // Example: a load-more that raised pageStart from 2 to 3 and then failed sets it back to
        // 2; at page 1 it stays 1.
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
