/*
 * Shows the schools bound to the current user's account as a list, or a no-data message when the
 * server returns none, with a title-bar action that opens BindSchoolActivity to add one. onCreate
 * binds the views, sets up the title bar and layout manager, then shows a loading dialog and
 * fetches the list with the stored token. The response decides whether the list or the empty
 * message is visible. The list is fetched again after a successful return from the bind screen and
 * whenever an EventBus message with the text "School" arrives. The EventBus registration made in
 * initView is dropped in onDestroy.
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

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.School;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.MySchoolAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类名：我的学校
 */
public class MySchoolActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)//返回
            ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)//学校
            TextView titleTextView;
    @BindView(R.id.activity_my_school_recyclerview)//学校列表
            RecyclerView recyclerView;
    @BindView(R.id.view_title_bar_right_textview)//添加学校
            TextView rightTextView;
    @BindView(R.id.activity_my_school_no_data_textview)//暂时没有绑定学校
            TextView noDataTextView;

    /**
     * Request code that onActivityResult matches to tell the bind-school result apart from any
     * other result.
     */
    private static final int REQUEST_CODE = 1020;

    /**
     * Replaced wholesale by each successful fetch; a new adapter is built around it rather than
     * the old one being updated.
     */
    private List<School> list;
    private MySchoolAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_school);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no "School" event reaches this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        list = new ArrayList<>();

        // The dialog is shown only for the first load; later fetches from onActivityResult or
        // events run without it, though each response still calls dismissDialog.
        showDialog(this, this.getString(R.string.loading));
        getData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Registration sits in a try so that an exception from EventBus, such as one for
        // registering the same subscriber twice, does not stop the rest of the view setup.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }

        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("添加学校");
        setImageView(backImageView);
        titleTextView.setText(R.string.my_school_text);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * 获取已绑定的学校
     */
    private void getData() {
        YuShiApplication.getYuShiApplication()
                .getApi()
                .getSchoolList(PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean<List<School>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<School>>> call, Response<BaseBean<List<School>>> response) {
                        // There are three outcomes. HTTP 200 with business code 0 updates the
                        // list, HTTP 200 with any other code shows the server message, and any
                        // other HTTP status shows the generic network-failure text. The loading
                        // dialog is dismissed in every case.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                list = response.body().getData();
                                // A null or empty data list hides the RecyclerView and shows the
                                // no-data text instead; an adapter from an earlier fetch stays
                                // attached but hidden.
                                if (null != list && list.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noDataTextView.setVisibility(View.GONE);
                                    adapter = new MySchoolAdapter(MySchoolActivity.this, list);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    noDataTextView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtils.showToast(MySchoolActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(MySchoolActivity.this, R.string.network_fail_text);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<List<School>>> call, Throwable t) {
                        // Transport failures only close the dialog; no toast is shown and the
                        // current list stays as it was.
                        dismissDialog();
                    }
                });
    }

    @OnClick(R.id.view_title_bar_right_textview)
    public void onViewClicked() {
        Intent intent = new Intent(this, BindSchoolActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the request started in onViewClicked triggers a reload, so a
        // cancelled bind screen leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msgBean) {
        String type = msgBean.getMessage();
        // The constant is compared first, so a null message is simply ignored.
        if ("School".equals(type)) {
            getData();
        }
    }

}
