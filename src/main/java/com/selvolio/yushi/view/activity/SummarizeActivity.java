/*
 * Lists the user's summaries and lets the user add one for a chosen month. initData shows a
 * loading dialog, installs an empty adapter and calls getData. Its callback hands the server's
 * list to the adapter and closes the dialog on every path. Tapping the right text in the title bar
 * opens a year-and-month picker limited to one year. Picking a month starts
 * SummarizeDetailActivity for a result, and an OK result reloads the list.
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

import com.bigkoo.pickerview.TimePickerView;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Summarize;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.SummarizeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的总结
 *
 */

public class SummarizeActivity extends BaseActivity {

    /**
     * Matches the detail screen's result in onActivityResult.
     */
    public static final int REQUEST_CODE = 1012;
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_summarize_recyclerview)
    RecyclerView recyclerView;
    private List<Summarize> beanList;
    private SummarizeAdapter adapter;
    private int pageStart = PAGE_NO;
    private static final int PAGE_SIZE = 10;
    private static final int PAGE_NO = 1;
    private boolean isRefresh;
    /**
     * Set once in initView. Its year is both ends of the picker's range, so only months of the
     * year the screen opened in can be chosen.
     */
    private Calendar calendar;
    private List<Summarize> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summarize);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Stays up until getData's callback closes it.
        showDialog(this, getString(R.string.loading));
        pageStart = PAGE_NO;
        beanList = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new SummarizeAdapter(this);
        // The adapter is attached before data arrives and filled later through update.
        recyclerView.setAdapter(adapter);

        getData();

    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.summarize_text);
        rightTextView.setText(R.string.add_text);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        calendar = Calendar.getInstance();
    }

    private void getData() {
        // The token is read from preferences again on each call, including reloads after a result.
        YuShiApplication.getYuShiApplication().getApi().getGoalsList(PrefTool.getString("token")).enqueue(new Callback<BaseBean<List<Summarize>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Summarize>>> call, Response<BaseBean<List<Summarize>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // An HTTP 200 with server code 0 is the only case that changes the shown
                        // list.
                        list = response.body().getData();
                        adapter.update(list);
                    } else {
                        ToastUtils.showToast(SummarizeActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(SummarizeActivity.this, R.string.network_fail_text);
                }
                // Closed after success, a server error and an HTTP error alike.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<List<Summarize>>> call, Throwable t) {
                // A failed call closes the dialog and leaves the list unchanged, with no message.
                dismissDialog();
            }
        });
    }


    @OnClick(R.id.view_title_bar_right_textview)
    public void onViewClicked() {

        // Only the year and month columns are shown, because setType enables just its first two
        // flags.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Intent intent = new Intent(SummarizeActivity.this, SummarizeDetailActivity.class);
                // The day is dropped, so only the yyyy-MM form of the picked date reaches the
                // detail screen.
                intent.putExtra("date", DateUtils.getTime(date, "yyyy-MM"));
                intent.putExtra("wishesType", 1);
                // Started for a result so that onActivityResult can reload after a summary is
                // added.
                startActivityForResult(intent, REQUEST_CODE);
            }
        }).setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR))
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)//设置是否显示标签
                .build();
        // Opens on the current month.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the detail screen returns RESULT_OK for this request. A cancelled
        // return leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            //更新数据
            getData();
        }
    }
}
