/*
 * Shows one monthly target in one of two modes, chosen by the "wishesType" extra. Mode 0 shows an
 * existing item from the "grade" extra read-only, with a title-bar edit action that unlocks the
 * fields. Any other value starts a new target for the month in the "date" extra. onCreate runs
 * initView (token and mode), then initData (fills the views), then setListener. Because of that
 * order, radio buttons checked while filling the views never trigger completeGoals. Saving goes
 * through setGoals, and checking the right radio button goes through completeGoals.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.SummarizeList;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 作用：设定目标
 */

public class SummarizeDetailActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_summarize_detail_target_edittext)
    EditText targetEditText;
    @BindView(R.id.activity_summarize_detail_cha_radiobutton)
    RadioButton chaRadioButton;
    @BindView(R.id.activity_summarize_detail_right_radiobutton)
    RadioButton rightRadioButton;
    @BindView(R.id.activity_summarize_detail_radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.activity_summarize_detail_summarize_edittext)
    EditText summarizeEditText;
    @BindView(R.id.activity_summarize_detail_button)
    Button button;
    @BindView(R.id.activity_summarize_detail_summarize_layout)
    LinearLayout summarizeLayout;
    @BindView(R.id.activity_summarize_detail_target_textview)
    TextView targetTextView;
    /**
     * Mode flag: 0 means an existing item is shown, and any other value means a new target is
     * entered.
     */
    private int type;
    private String token;
    /**
     * Trimmed text taken from the two edit boxes when save is clicked and sent by setGoals.
     */
    private String target;
    private String summarize;
    /**
     * Month key sent with setGoals, built in initData differently for each mode.
     */
    private String date;
    /**
     * Set only in mode 0; completeGoals reads its id.
     */
    private SummarizeList summarizeList;
    private String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summarize_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the right button reacts; checking the other one sends nothing.
                switch (checkedId) {
                    case R.id.activity_summarize_detail_right_radiobutton:
                        completeGoals();
                        break;
                }
            }
        });
    }

    private void initData() {
        // Mode 0 fills every field from the passed item and locks the inputs.
        if (type == 0) {
            summarizeLayout.setVisibility(View.VISIBLE);

            summarizeList = (SummarizeList) getIntent().getSerializableExtra("grade");
            targetTextView.setText(summarizeList.getMouth() + "月目标");
            year = getIntent().getStringExtra("year");
            // The year extra and the month are joined with a dash and no zero padding, so month 3
            // gives the year followed by "-3".
            date = year + "-" + summarizeList.getMouth();

            targetEditText.setText(summarizeList.getContext());
            // Moves the cursor to the end of the loaded text; the text must not be null because
            // length() is called on it.
            targetEditText.setSelection(summarizeList.getContext().length());

            summarizeEditText.setText(summarizeList.getContext_zj());
            summarizeEditText.setSelection(summarizeList.getContext_zj().length());

            // All inputs start disabled; the title-bar edit action in onViewClicked enables them
            // again.
            rightRadioButton.setEnabled(false);
            chaRadioButton.setEnabled(false);
            targetEditText.setEnabled(false);
            summarizeEditText.setEnabled(false);
            button.setEnabled(false);

            // Status 0 shows the edit action and save button, and any other status hides both, so
            // a finished item cannot be edited from here.
            if (summarizeList.getStatus() == 0) {//未完成，可以修改和标记完成
                // Runs before setListener, so this check does not fire completeGoals.
                chaRadioButton.setChecked(true);
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(R.string.edit_text);
                button.setVisibility(View.VISIBLE);
            } else {//已完成
                rightRadioButton.setChecked(true);
                rightTextView.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
            }
        } else {
            date = getIntent().getStringExtra("date");
            // Drops the first five characters, so a value shaped like yyyy-MM leaves only the MM
            // part before the suffix.
            targetTextView.setText(date.substring(5,date.length()) + "月目标");
            rightTextView.setVisibility(View.GONE);
            rightRadioButton.setEnabled(false);
            chaRadioButton.setEnabled(false);

            // The summary section is hidden, so at save time summarize holds whatever the hidden
            // box contains.
            summarizeLayout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        token = PrefTool.getString("token");
        // Defaults to 0, so a missing extra opens the existing-item mode.
        type = getIntent().getIntExtra("wishesType", 0);
        setImageView(backImageView);
    }

    /**
     * The edit action only enables the inputs; visibility set in initData is unchanged.
     */
    @OnClick({R.id.view_title_bar_right_textview, R.id.activity_summarize_detail_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_right_textview:
                rightRadioButton.setEnabled(true);
                chaRadioButton.setEnabled(true);
                targetEditText.setEnabled(true);
                summarizeEditText.setEnabled(true);
                button.setEnabled(true);
                break;
            case R.id.activity_summarize_detail_button:
                target = targetEditText.getText().toString().trim();
                summarize = summarizeEditText.getText().toString().trim();
                // Only the target is required; an empty summary is still sent.
                if (!TextUtils.isEmpty(target)) {
                    setGoals();
                } else {
                    ToastUtils.show(this, R.string.input_full_info_text);
                }
                break;
        }
    }

    /**
     * Sends the target asynchronously. An HTTP 200 with body code 0 sets RESULT_OK and closes the
     * screen so the caller can react. Any other body code shows the server message, and any other
     * HTTP status shows the network-failure text.
     */
    private void setGoals() {
        YuShiApplication.getYuShiApplication().getApi()
                .setGoals(token, target, summarize, date)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(SummarizeDetailActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(SummarizeDetailActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable throwable) {

                    }
                });
    }

    /**
     * Marks the loaded item finished by id. On success the right button stays checked and the
     * other is disabled. When the server refuses or the call fails, the right button is unchecked
     * again.
     */
    private void completeGoals() {
        YuShiApplication.getYuShiApplication().getApi()
                .completeGoals(token, summarizeList.getId())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                ToastUtils.showToast(SummarizeDetailActivity.this, "目标已完成");
                                rightRadioButton.setChecked(true);
                                chaRadioButton.setEnabled(false);
                            } else {
                                // The other button is still disabled here, matching the success
                                // branch.
                                rightRadioButton.setChecked(false);
                                chaRadioButton.setEnabled(false);
                                ToastUtils.showToast(SummarizeDetailActivity.this, "目标设立失败");
                            }
                        } else {
                            ToastUtils.show(SummarizeDetailActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        rightRadioButton.setChecked(false);
                        ToastUtils.showToast(SummarizeDetailActivity.this, "目标设立失败");
                    }
                });
    }
}
