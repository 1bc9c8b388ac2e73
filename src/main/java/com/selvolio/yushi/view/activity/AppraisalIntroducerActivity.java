/*
 * Shows the title and description for the test type passed in the intent and starts the matching
 * test screen, closing itself once that screen reports RESULT_OK. The title bar's right text opens
 * the result screen with page 1. For users whose stored role_type is FATHER, MOTHER or OTHER, it
 * also asks the server for the child list and shows a hint when that list is null or empty.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Child;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 介绍
 */
public class AppraisalIntroducerActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_appraisal_introducer_textview)
    TextView textView;
    @BindView(R.id.activity_appraisal_introducer_button)
    Button button;
    @BindView(R.id.activity_appraisal_introducer_title_textview)
    TextView introducerTitleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_appraisal_introducer_hint_textview)
    TextView hintTextView;


    /**
     * Test type from the intent extra "type", 0 if absent; it selects the texts in initData and
     * the screen started by the start button.
     */
    private int type;
    /**
     * Request code for the test screen; only a RESULT_OK with this code closes this screen.
     */
    private final static int REQUEST_CODE = 3001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraisal_introducer);
        ButterKnife.bind(this);
        // initView reads type, which initData switches on, so this order matters.
        initView();
        initData();
    }

    private void initData() {
        // The child list is requested only for these three roles; for other roles the hint keeps
        // its layout state.
        if (PrefTool.getInt("role_type") == TypeEnum.FATHER.getCode() || PrefTool.getInt("role_type") == TypeEnum.MOTHER.getCode() || PrefTool.getInt("role_type") == TypeEnum.OTHER.getCode()) {
            getChild();
        }
        // Types outside 1 to 5, including the default 0, leave the title and description as the
        // layout set them.
        switch (type) {
            case 1:
                introducerTitleTextView.setText("艾森克人格测验(15岁以上)");
                textView.setText(R.string.adult_test_text);
                break;
            case 2:
                introducerTitleTextView.setText("艾森克人格测验(15岁以下)");
                textView.setText(R.string.child_test_text);
                break;
            case 3:
                introducerTitleTextView.setText("霍兰德职业兴趣测验");
                textView.setText(R.string.profession_test_text);
                break;
            case 4:
                introducerTitleTextView.setText("多元智能测验");
                textView.setText(R.string.int_test_text);
                break;
            case 5:
                introducerTitleTextView.setText("MBTI职业性格测验");
                textView.setText(R.string.MBTI_test_text);
                break;
        }
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.appraisal_text);
        type = getIntent().getIntExtra("type", 0);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.appraisal_history_text);
    }

    @OnClick({R.id.activity_appraisal_introducer_button, R.id.view_title_bar_right_textview})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.activity_appraisal_introducer_button:
                // Types 3, 4 and 5 have their own screens; types 1 and 2 and any other type open
                // AppraisalDetailActivity.
                switch (type) {
                    case 3:
                        intent = new Intent(this, AppraisalProfessionActivity.class);
                        break;
                    case 4:
                        intent = new Intent(this, AppraisalIntActivity.class);
                        break;
                    case 5:
                        intent = new Intent(this, AppraisalMBTIActivity.class);
                        break;
                    default:
                        intent = new Intent(this, AppraisalDetailActivity.class);
                        break;
                }
                intent.putExtra("type", type);
                // Started for a result, so a completed test can close this screen through
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.view_title_bar_right_textview:
                Intent hIntent = new Intent(this, AppraisalResultActivity.class);
                hIntent.putExtra("type", type);
                // The result screen is opened with page 1, and this launch expects no result back.
                hIntent.putExtra("page", 1);
                startActivity(hIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of the test, keeps this screen open so the test
        // can be started again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            finish();
        }
    }

    private void getChild() {
        YuShiApplication.getYuShiApplication().getApi().getChildList(PrefTool.getString("token")).enqueue(new Callback<BaseBean<ArrayList<Child>>>() {
            @Override
            public void onResponse(Call<BaseBean<ArrayList<Child>>> call, Response<BaseBean<ArrayList<Child>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // A null or empty list shows the hint; one or more children hides it.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            hintTextView.setVisibility(View.GONE);
                        } else {
                            hintTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.showToast(AppraisalIntroducerActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(AppraisalIntroducerActivity.this, R.string.network_fail_text);
                }
            }

            // Transport failures are ignored, leaving the hint as it was.
            @Override
            public void onFailure(Call<BaseBean<ArrayList<Child>>> call, Throwable throwable) {
            }
        });
    }
}
