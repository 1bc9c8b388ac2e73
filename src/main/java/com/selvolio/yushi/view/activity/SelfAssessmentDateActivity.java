/*
 * Lists the dates for which self-assessments exist and opens SelfAssessmentActivity for a tapped
 * date. onCreate sets the title and layout manager, then shows a loading dialog and fetches the
 * date strings with the stored token. When dates arrive, an AssessmentAdapter is built over them.
 * Its click listener passes the tapped string as the "date" extra.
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
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.AssessmentAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 进行自我测评
 */

public class SelfAssessmentDateActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_self_assessment_date_recyclerview)
    RecyclerView recyclerView;

    /**
     * Dates from the latest successful response. The click listener indexes into this field, so it
     * must match the adapter's items.
     */
    private List<String> list;
    private AssessmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_assessment_date);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        showDialog(this, getString(R.string.loading));
        getData();
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.self_evaluation_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Each onResponse branch dismisses the dialog itself, and onFailure does too, so the dialog
     * closes on every path.
     */
    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getEvaluateDateList(PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean<List<String>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<String>>> call,
                                           Response<BaseBean<List<String>>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                dismissDialog();
                                list = response.body().getData();
                                // The adapter and listener are set only for a non-empty list. A
                                // null or empty list leaves the screen blank with no message.
                                if (list != null && list.size() > 0) {
                                    adapter = new AssessmentAdapter(SelfAssessmentDateActivity.this, list);
                                    recyclerView.setAdapter(adapter);
                                    // The listener is attached to each new adapter, because every
                                    // successful response builds a fresh one.
                                    adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent intent = new Intent(SelfAssessmentDateActivity.this,
                                                    SelfAssessmentActivity.class);
                                            // The date string is passed unchanged.
                                            // SelfAssessmentActivity uses it as both the title and
                                            // the query key.
                                            intent.putExtra("date", list.get(position));
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                dismissDialog();
                                ToastUtils.showToast(SelfAssessmentDateActivity.this, response.body().getMsg());
                            }
                        } else {
                            dismissDialog();
                            ToastUtils.show(SelfAssessmentDateActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<List<String>>> call, Throwable throwable) {
                        dismissDialog();
                    }
                });
    }
}
