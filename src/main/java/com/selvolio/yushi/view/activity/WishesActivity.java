/*
 * Shows a child's list of wishes and lets the user start a new one for a chosen month. onCreate
 * binds the views and then calls initView, which reads the child id and opens a loading dialog,
 * before initData fetches the list; this order means child_id is set before any request uses it.
 * The fetch runs asynchronously and replaces the adapter on success. Tapping the title-bar right
 * text opens a year/month picker whose choice starts WishesDetailActivity in new-wish mode, and a
 * RESULT_OK coming back triggers a fresh fetch.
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
import com.selvolio.yushi.bean.Wishes;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.WishesAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 心愿
 *
 */
public class WishesActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_wishes_recyclerview)
    RecyclerView recyclerView;
    private WishesAdapter adapter;
    private List<Wishes> list;
    private String child_id;
    private Calendar calendar;
    /**
     * Request code for the detail screen; onActivityResult reloads only when both this code and
     * RESULT_OK come back.
     */
    public static final int REQUEST_CODE = 1010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishes);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        list = new ArrayList<>();
        getData();
    }

    private void getData() {
        // Sends the saved token and the child id. Retrofit on Android delivers these callbacks on
        // the main thread, so the callback can update views directly.
        YuShiApplication.getYuShiApplication().getApi().getParentSayList(PrefTool.getString("token"), child_id, child_id).enqueue(new Callback<BaseBean<List<Wishes>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Wishes>>> call, Response<BaseBean<List<Wishes>>> response) {
                // An HTTP 200 alone is not enough: the body's own code must also be 0 for the data
                // to be used, and otherwise the body's message is shown.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        list = response.body().getData();
                        // A new adapter is built on every successful load, so a refresh after
                        // writing a wish shows the fresh list instead of adding to the old one.
                        adapter = new WishesAdapter(WishesActivity.this, list, child_id);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ToastUtils.showToast(WishesActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(WishesActivity.this, R.string.network_fail_text);
                }
                // Closes the loading dialog opened in initView; onFailure closes it too, so no
                // outcome leaves it open.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<List<Wishes>>> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        showDialog(this, getString(R.string.loading));
        setImageView(backImageView);
        titleTextView.setText(R.string.wishes_text);
        rightTextView.setText("写寄语");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        calendar = Calendar.getInstance();
        child_id = getIntent().getStringExtra("id");
    }


    @OnClick(R.id.view_title_bar_right_textview)
    public void onViewClicked() {
        // The picker is limited to the current year and shows only the year and month columns (the
        // first two setType flags). The chosen date goes out as a yyyy-MM string together with
        // wishesType 1, which WishesDetailActivity treats as a new wish.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Intent intent = new Intent(WishesActivity.this, WishesDetailActivity.class);
                intent.putExtra("date", DateUtils.getTime(date, "yyyy-MM"));
                intent.putExtra("id", child_id);
                intent.putExtra("wishesType", 1);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }).setRange(calendar.get(Calendar.YEAR),calendar.get(Calendar.YEAR)).setType(new boolean[]{true, true, false, false, false, false}).isCenterLabel(false).build();
        // Opens the picker at the current month.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            initData();
        }
    }
}
