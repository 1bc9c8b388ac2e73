/*
 * Lists the user's semester goals fetched from the server and opens one for editing. onCreate
 * binds the views, then initView sets up the title bar and layout manager, and initData creates
 * the list and adapter and starts the first fetch under a loading dialog. setListener then wires
 * item taps, and it must come after initData because it uses the adapter created there. A tap
 * sends the tapped Goals to GoalsDetailActivity, and when that screen returns RESULT_OK, getData
 * fetches the list again and replaces the `list` field that tap positions index into.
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
import com.selvolio.yushi.bean.Goals;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.GoalsAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学期目标
 */

public class GoalsActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_goals_recyclerview)
    RecyclerView recyclerView;
    /**
     * Created once in initData and given new data through update, so the RecyclerView keeps the
     * same adapter across reloads.
     */
    private GoalsAdapter adapter;
    private List<Goals> list;
    /**
     * Tags the detail-screen launch so onActivityResult reacts only to results from that screen.
     */
    private static final int REQUEST_CODE = 1023;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goals);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(GoalsActivity.this, GoalsDetailActivity.class);
                Bundle bundle = new Bundle();
                // The Goals object travels as a Serializable extra under the key "goals", and
                // GoalsDetailActivity reads it back with the same key.
                bundle.putSerializable("goals", list.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    private void initData() {
        list = new ArrayList<>();
        adapter = new GoalsAdapter(this);
        recyclerView.setAdapter(adapter);
        // The dialog opened here is closed by getData's callback on every outcome: success, server
        // error code or network failure.
        showDialog(this, getString(R.string.loading));
        getData();
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.semester_goals_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getTermGoalList(PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean<List<Goals>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<Goals>>> call, Response<BaseBean<List<Goals>>> response) {
                        // The HTTP status is checked first, then the body's own code, where 0
                        // means success. Any other body code shows the server's message, and a
                        // status other than 200 shows the generic network-failure text.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                list = response.body().getData();
                                // Only a non-empty list is handed to the adapter.
                                if (list != null && list.size() > 0) {
                                    adapter.update(list);
                                }
                            } else {
                                ToastUtils.showToast(GoalsActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(GoalsActivity.this, R.string.network_fail_text);
                        }
                        dismissDialog();

                    }

                    @Override
                    public void onFailure(Call<BaseBean<List<Goals>>> call, Throwable throwable) {
                        dismissDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fires after GoalsDetailActivity saved an edit and finished with RESULT_OK. A back press
        // returns RESULT_CANCELED instead, so nothing is reloaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                getData();
            }
        }
    }
}
