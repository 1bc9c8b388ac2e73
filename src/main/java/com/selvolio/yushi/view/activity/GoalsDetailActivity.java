/*
 * Edits the content of one semester goal passed in from GoalsActivity. initData fills the title
 * and the text box from the "goals" extra. The completion button in the title bar checks the text,
 * and uploadGoals sends the title and trimmed content to the server. On success the screen returns
 * RESULT_OK, which tells GoalsActivity to reload its list.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Goals;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 目标详情
 */

public class GoalsDetailActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.view_title_bar_right_imageview)
    ImageView viewTitleBarRightImageview;
    @BindView(R.id.activity_goals_edittext)
    EditText goalsEditText;
    private Goals goals;
    /**
     * Both are set before uploadGoals runs, which reads them from these fields: title in initData,
     * and content in onViewClicked just before the upload.
     */
    private String title, content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goals_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        goals = (Goals) getIntent().getSerializableExtra("goals");
        if (null != goals) {
            title = goals.getTitle();
            titleTextView.setText(title);
            if (!TextUtils.isEmpty(goals.getContext())) {
                goalsEditText.setText(goals.getContext());
                // Puts the cursor after the last character; for a 12-character goal the selection
                // index is 12.
                goalsEditText.setSelection(goals.getContext().length());
            }
        }
    }

    private void uploadGoals() {
        YuShiApplication.getYuShiApplication().getApi().updateTermGoal(PrefTool.getString("token"), title, content)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            // Only a body code of 0 closes the screen. Other codes keep the edit
                            // open and show the server's message, so the user can try again.
                            if (response.body().getCode() == 0) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(GoalsDetailActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(GoalsDetailActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable throwable) {
                    }
                });
    }

    private void initView() {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.complete_text);
        setImageView(backImageView);
        // setFilters replaces the whole filter array, so any filter declared on this EditText in
        // the layout is dropped in favour of this single one.
        goalsEditText.setFilters(new InputFilter[]{Utils.EMOJI_FILTER});
    }

    @OnClick({R.id.view_title_bar_right_textview})
    public void onViewClicked() {
        // Trimming first means text made only of spaces counts as empty and is refused with a
        // toast.
        content = goalsEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            uploadGoals();
        } else {
            ToastUtils.show(this, R.string.content_no_null_text);
        }
    }
}
