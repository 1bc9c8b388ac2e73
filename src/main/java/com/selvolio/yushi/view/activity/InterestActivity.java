/*
 * At creation it asks the server for two lists at once: a grid of levels, four per row, and a list
 * of interest tests, each for up to 20 rows. Tapping an open level or any test opens
 * StartTestActivity. passList holds the levels last loaded, and the grid's click handler reads it
 * by position, so it is replaced together with the adapter's data to keep the positions aligned.
 * Only the test request shows the loading dialog.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.InterestTest;
import com.selvolio.yushi.bean.InterestTestList;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.InterestHouseAdapter;
import com.selvolio.yushi.view.adapter.InterestTestAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 趣味岛：上面是闯关的关卡格子，下面是趣味测试列表，已开启的关卡和测试都进入开始测试页。
 */
public class InterestActivity extends BaseActivity {
    /**
     * The row count for both requests; with four columns, 20 levels fill five grid rows.
     */
    private static final int ROWS = 20;
    private InterestHouseAdapter passAdapter;
    private InterestTestAdapter testAdapter;
    /**
     * Starts empty and is swapped for the server list on success; the grid's click handler indexes
     * into it by adapter position.
     */
    private List<InterestTestList> passList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        initView();
        // Both requests go out at once and may finish in either order; each one updates only its
        // own adapter.
        getPassList();
        getTestList();
    }

    private void initView() {
        setImageView((ImageView) findViewById(R.id.view_title_bar_back_imageview));
        ((TextView) findViewById(R.id.view_title_bar_title_textview)).setText("趣味岛");
        RecyclerView passRecyclerView = (RecyclerView) findViewById(R.id.activity_interest_pass_recyclerview);
        // Four columns per grid row.
        passRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        passAdapter = new InterestHouseAdapter(this);
        passRecyclerView.setAdapter(passAdapter);
        passAdapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Status 1 marks a level as open; any other value shows the not-yet-open toast.
                if (passList.get(position).getStatus() == 1) {
                    startTest();
                } else {
                    ToastUtils.showToast(InterestActivity.this, "该关卡尚未开启");
                }
            }
        });
        RecyclerView testRecyclerView = (RecyclerView) findViewById(R.id.activity_interest_test_recyclerview);
        testRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        testAdapter = new InterestTestAdapter(this);
        testRecyclerView.setAdapter(testAdapter);
        testAdapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every test opens the same start page; the tapped position is not passed on.
                startTest();
            }
        });
    }

    private void startTest() {
        startActivity(new Intent(this, StartTestActivity.class));
    }

    private void getPassList() {
        // Sends the saved token and ROWS, with no page number and no loading dialog.
        YuShiApplication.getYuShiApplication().getApi().getPassList(PrefTool.getString("token"), ROWS).enqueue(new Callback<BaseBean<InterestTest>>() {
            @Override
            public void onResponse(Call<BaseBean<InterestTest>> call, Response<BaseBean<InterestTest>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // A missing data object or list leaves both the grid and passList as they
                        // were.
                        if (response.body().getData() != null && response.body().getData().getList() != null) {
                            // The same list object goes to passList and to the adapter, so click
                            // positions match what is shown.
                            passList = response.body().getData().getList();
                            passAdapter.update(passList);
                        }
                    } else {
                        ToastUtils.showToast(InterestActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(InterestActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<InterestTest>> call, Throwable t) {

            }
        });
    }

    private void getTestList() {
        // This dialog belongs to the test request only, and both of its callbacks dismiss it.
        showDialog(this, getString(R.string.loading));
        // Asks for page 1 with ROWS items.
        YuShiApplication.getYuShiApplication().getApi().getInterestList(PrefTool.getString("token"), 1, ROWS).enqueue(new Callback<BaseBean<InterestTest>>() {
            @Override
            public void onResponse(Call<BaseBean<InterestTest>> call, Response<BaseBean<InterestTest>> response) {
                dismissDialog();
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        if (response.body().getData() != null && response.body().getData().getList() != null) {
                            // The test list is not stored here, since its click handler needs no
                            // item data.
                            testAdapter.update(response.body().getData().getList());
                        }
                    } else {
                        ToastUtils.showToast(InterestActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(InterestActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<InterestTest>> call, Throwable t) {
                // A transport failure only closes the dialog and shows no toast.
                dismissDialog();
            }
        });
    }
}
