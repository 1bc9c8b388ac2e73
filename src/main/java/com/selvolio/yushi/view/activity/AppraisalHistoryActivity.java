/*
 * Opens the assessment history screen for one test type. It reads the type from the intent and the
 * token from preferences, then requests the answer history while a loading dialog is shown. The
 * response is only checked: a non-zero server code shows the server's message, a non-200 HTTP
 * status shows the network failure text, and the dialog is closed in every case.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Answer;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 测评历史
 */
public class AppraisalHistoryActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;

    private int type;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraisal_history);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The token must be read before getData, because the request sends it.
        token = PrefTool.getString("token");
        showDialog(AppraisalHistoryActivity.this, getString(R.string.loading));
        getData();
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.appraisal_history_text);
        // Falls back to 0 when the intent has no type extra.
        type = getIntent().getIntExtra("type", 0);
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi()
                .getAnswerHistory(token, type)
                .enqueue(new Callback<BaseBean<Answer>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Answer>> call, Response<BaseBean<Answer>> response) {
                        if (response.code() == 200) {
                            // Code 0 means success; any other code shows the message the server
                            // returned.
                            if (response.body().getCode() != 0) {
                                ToastUtils.showToast(AppraisalHistoryActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(AppraisalHistoryActivity.this, R.string.network_fail_text);
                        }
                        // Dismissed after every response outcome, and the failure callback
                        // dismisses it as well.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<Answer>> call, Throwable throwable) {
                        dismissDialog();
                    }
                });
    }
}
