/*
 * Shows the user's monthly grade records for one selected year and opens the grade-entry screen
 * for a month. initView sets up the title bar, opens the loading dialog and labels the starting
 * year. initData then resets the list and calls getData, which fetches records for `year` and,
 * when the result is not empty, builds a fresh adapter and attaches its item listener. Picking a
 * new year, or coming back from InputGradeActivity with RESULT_OK, runs initData again. `year`
 * decides both which records are fetched and which year is sent to the entry screen.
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
import com.tencent.mm.opensdk.utils.Log;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.GradeRecord;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.GradeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 成绩记录
 */

public class GradeRecordActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_grade_record_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_grade_record_no_data_textview)
    TextView noDataTextview;
    @BindView(R.id.activity_grade_year_textview)
    TextView yearTextview;
    /**
     * Replaced on every successful, non-empty fetch, so its item listener has to be attached again
     * each time; setOnClick does that.
     */
    private GradeAdapter adapter;
    private List<GradeRecord> list;
    /**
     * Held as a four-digit string because it is sent as-is in the request and shown with the 年
     * suffix; "2018" displays as "2018年".
     */
    private String year = "2018";
    /**
     * Captured once in initView; both pickers read its YEAR to set their ranges.
     */
    private Calendar calendar;
    /**
     * Shared by both launches of InputGradeActivity, so onActivityResult reloads after either one.
     */
    public static final int REQUEST_CODE = 1011;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        getData();
    }

    private void setOnClick() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(GradeRecordActivity.this, InputGradeActivity.class);
                intent.putExtra("year", year);
                // The month comes from the tapped record in `list`, and the year from the selected
                // year field.
                intent.putExtra("month", list.get(position).getMonth());
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }


    private void getData() {
        Log.e("year", "" + year);
        YuShiApplication.getYuShiApplication().getApi().getMonthGrade(PrefTool.getString("token"), year)
                .enqueue(new Callback<BaseBean<List<GradeRecord>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<GradeRecord>>> call, Response<BaseBean<List<GradeRecord>>> response) {
                        if (response.code() == 200) {
                            Log.e("httpCode", "" + response.code());
                            if (response.body().getCode() == 0) {
                                list = response.body().getData();
                                // After a fetch with body code 0, both branches switch the
                                // RecyclerView and the no-data text together, so exactly one of
                                // them is visible.
                                if (list != null && list.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noDataTextview.setVisibility(View.GONE);
                                    adapter = new GradeAdapter(GradeRecordActivity.this, list);
                                    recyclerView.setAdapter(adapter);
                                    // Must follow the new adapter, because the listener is set on
                                    // that adapter object.
                                    setOnClick();
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    noDataTextview.setVisibility(View.VISIBLE);
                                    noDataTextview.setText("还没有成绩记录");
                                }
                            } else {
                                ToastUtils.showToast(GradeRecordActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(GradeRecordActivity.this, R.string.network_fail_text);
                        }
                        // Runs after every HTTP outcome, including server-side error codes.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<List<GradeRecord>>> call, Throwable throwable) {
                        Log.e("失败原因", "" + throwable);
                        dismissDialog();
                    }
                });
    }

    private void initView() {
        titleTextView.setText(R.string.record_text);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.input_grade_text);
        setImageView(backImageView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        calendar = Calendar.getInstance();
        // The dialog is opened only here, before the first fetch, and getData's callbacks close
        // it.
        showDialog(this, getString(R.string.loading));
        yearTextview.setText(year + "年");
    }

    @OnClick({R.id.view_title_bar_right_textview, R.id.activity_grade_year_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_right_textview:
                // Builds a year-month picker whose year range is only the current year (from
                // calendar), with the type array turning on just the year and month wheels. The
                // chosen date's month is formatted as "MM" and parsed, so March gives "03" and
                // then 3.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选中事件回调
                        Intent intent = new Intent(GradeRecordActivity.this, InputGradeActivity.class);
                        intent.putExtra("year", year);
                        // The month is the one picked here, so it doesn't depend on the loaded
                        // list; the year is the selected year field rather than the year picked here.
                        intent.putExtra("month", Integer.parseInt(DateUtils.getTime(date, "MM")));
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                }).setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR))
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .isCenterLabel(false)
                        .build();
                // Opens on today's date, so the current month is preselected.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.activity_grade_year_textview:
                // Year-only picker running from 2012 to the current year taken from calendar.
                // Choosing 2016 formats to "2016", relabels the field as "2016年" and fetches again
                // through initData.
                TimePickerView yearSelect = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        year = DateUtils.getTime(date, "yyyy");
                        yearTextview.setText(year + "年");
                        // initData resets list before fetching, and getData reads the updated year
                        // field.
                        initData();
                    }
                })
                        .setRange(2012, calendar.get(Calendar.YEAR))
                        .setType(new boolean[]{true, false, false, false, false, false})
                        .isCenterLabel(false)
                        .build();
                yearSelect.setDate(Calendar.getInstance());
                yearSelect.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // Reloads after InputGradeActivity returns RESULT_OK, for the year currently
                // selected.
                initData();
            }

        }
    }
}
