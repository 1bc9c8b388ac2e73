/*
 * Shows a four-column grid of megaphone items for one child, loaded from the server, and opens a
 * topic screen for each item the server marks as clickable. onCreate binds the views, initView
 * sets the title and grid layout, initData reads the child id, creates the adapter and starts the
 * first load, and setListener attaches the item click. When MegaphoneTopicActivity returns
 * RESULT_OK after a successful submission, the grid is fetched again so each item's clickable
 * state comes from the server.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.selvolio.yushi.bean.Megaphone;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.MegaphonePassAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MegaphonePassActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_megaphone_pass_recyclerview)
    RecyclerView recyclerView;
    private MegaphonePassAdapter adapter;
    /**
     * Read from the "id" intent extra, sent with the list request and passed on to the topic
     * screen under the same key.
     */
    private String child_id;
    /**
     * Starts empty and is replaced by each successful response; the click handler indexes it by
     * adapter position, so it must hold the same rows the adapter shows.
     */
    private List<Megaphone> list;
    /**
     * Lets onActivityResult tell results from this screen's topic requests apart from any others.
     */
    private static final int REQUEST_CODE = 1017;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_megaphone_pass);
        ButterKnife.bind(this);
        initView();
        initData();
        // Must follow initData, which creates the adapter that this call registers the click on.
        setListener();
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a getCan_click value of 1 opens the topic screen; any other value, such as
                // 0, shows a toast and stays here.
                if (list.get(position).getCan_click()==1) {
                    Intent intent = new Intent(MegaphonePassActivity.this, MegaphoneTopicActivity.class);
                    // The topic screen reads these two extras as its child id and its sound id.
                    intent.putExtra("id", child_id);
                    intent.putExtra("sound_id", list.get(
                            position).getId());
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    ToastUtils.showToast(MegaphonePassActivity.this, "上一题有一方还没有答完");
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        child_id = getIntent().getStringExtra("id");
        list = new ArrayList<>();
        adapter = new MegaphonePassAdapter(this);
        recyclerView.setAdapter(adapter);
        getData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.megaphone_text);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Every path through both callbacks below closes this dialog.
        showDialog(this, getString(R.string.loading));
        // The child id fills both id arguments of the request.
        Call<BaseBean<List<Megaphone>>> call = YuShiApplication.getYuShiApplication()
                .getApi().getMegaphoneList(PrefTool.getString("token"), child_id,
                        child_id);
        call.enqueue(new Callback<BaseBean<List<Megaphone>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Megaphone>>> call,
                                   Response<BaseBean<List<Megaphone>>> response) {
                // HTTP 200 with body code 0 is success, 200 with another code shows the server's
                // message, and any other status shows a generic network-failure toast; onFailure
                // only closes the dialog.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // The list is replaced, not appended, so a reload after a topic result
                        // redraws the whole grid.
                        list = response.body().getData();
                        adapter.update( list);
                    } else {
                        ToastUtils.showToast(MegaphonePassActivity.this,
                                response
                                .body().getMsg());
                    }
                } else {
                    ToastUtils.show(MegaphonePassActivity.this, R.string
                            .network_fail_text);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<List<Megaphone>>> call, Throwable
                    t) {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a topic screen closed without submitting does not set RESULT_OK
        // and does not trigger a reload.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            getData();
        }
    }
}
