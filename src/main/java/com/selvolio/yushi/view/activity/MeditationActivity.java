/*
 * Lists meditation entries vertically and, on a tap, opens MeditationDetailActivity with that
 * entry's audio string as the "url" extra. onCreate sets the title and layout manager, then
 * initData creates the adapter, shows a loading dialog and starts the request. The tap handler is
 * registered last, once the adapter exists. The request callback replaces the list field and
 * dismisses the dialog on every path, failure included.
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

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Meditation;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.MeditationAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 冥想
 */

public class MeditationActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_meditation_recyclerview)
    RecyclerView recyclerView;

    private MeditationAdapter adapter;
    /**
     * Taps index into this field by position, so it is expected to hold the same rows that were
     * last passed to the adapter.
     */
    private List<Meditation> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation);
        ButterKnife.bind(this);
        initView();
        initData();
        setListenter();
    }

    private void setListenter() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(MeditationActivity.this, MeditationDetailActivity.class);
                // MeditationDetailActivity uses this string directly as its player's data source.
                intent.putExtra("url", list.get(pos).getAudio());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        list = new ArrayList<>();
        adapter = new MeditationAdapter(this);
        recyclerView.setAdapter(adapter);
        // Every branch of the request callback dismisses this dialog, including onFailure.
        showDialog(this, getString(R.string.loading));
        getData();
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.meditation_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getData() {
        Call<BaseBean<List<Meditation>>> call = YuShiApplication.getYuShiApplication().getApi().getThink(PrefTool.getString("token"));
        call.enqueue(new Callback<BaseBean<List<Meditation>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Meditation>>> call, Response<BaseBean<List<Meditation>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // The field is assigned even when the data is null or empty, but the
                        // adapter is only updated for a non-empty list.
                        list = response.body().getData();
                        if (list != null && list.size() > 0) {
                            adapter.update(list);
                        }
                    } else {
                        ToastUtils.showToast(MeditationActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(MeditationActivity.this, R.string.network_fail_text);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<List<Meditation>>> call, Throwable t) {
                // A transport failure only closes the dialog; no message is shown.
                dismissDialog();
            }
        });
    }
}
