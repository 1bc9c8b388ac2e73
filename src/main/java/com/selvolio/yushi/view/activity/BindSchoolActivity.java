/*
 * Lets the user enter a code and bind it either as a child or as a school, chosen by the "page"
 * extra. initView sets the title and binding type, the button handler checks the trimmed input,
 * and bindCode sends code, type and the stored token to the server. On success the screen returns
 * RESULT_OK and closes; otherwise it stays open with a message.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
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
import com.selvolio.yushi.enumtool.CodeTypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description: 绑定学校
 */

public class BindSchoolActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.activity_bind_school_button)
    Button button;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_bind_school_edittext)
    EditText schoolEditText;
    /**
     * Trimmed text from the edit field, set by each button click right before bindCode reads it.
     */
    private String code;
    private int page; // 页面
    /**
     * A CodeTypeEnum code, fixed in initView before any click can send it.
     */
    private int bindType; // 绑定类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_school);
        ButterKnife.bind(this);
        initView(); // 初始化view
        initData(); // 初始化数据
    }

    /**
     * @description: 初始化数据
     */
    private void initData() {

    }

    /**
     * @description: 初始化View
     */
    private void initView() {
        page = getIntent().getIntExtra("page", 0);
        setImageView(backImageView);
        // Only page 1 binds a child; any other value, including the default 0, binds a school.
        if (page == 1) { // 添加孩子
            titleTextView.setText(R.string.add_child_text); // 设置标题
            bindType = CodeTypeEnum.CHILD.getCode();
        } else { // 添加学校
            titleTextView.setText(R.string.add_school_text); // 设置标题
            bindType = CodeTypeEnum.SCHOOL.getCode();
        }
    }

    @OnClick(R.id.activity_bind_school_button)
    public void onViewClicked() {
        code = schoolEditText.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected here without a request.
        if (!TextUtils.isEmpty(code)) { // 系统码不为空
            bindCode(); // 绑定代码
        } else {
            ToastUtils.showToast(this, "请输入系统码");
        }
    }

    /**
     * @description: 绑定代码
     */
    private void bindCode() {
        YuShiApplication.getYuShiApplication().getApi().bindCode(code, bindType, PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) { // 绑定成功
                                // Set before finish so the caller that started this screen for a
                                // result receives RESULT_OK.
                                setResult(RESULT_OK);
                                ToastUtils.show(BindSchoolActivity.this, R.string.bind_school_success_text); // 弹出消息
                                finish();
                            } else {
                                // A body code other than 0 means the server refused; its message
                                // is shown and the screen stays open for another try.
                                ToastUtils.showToast(BindSchoolActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(BindSchoolActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable throwable) {
                        // Transport failures show the bind-failure text rather than the network
                        // text used for non-200 statuses.
                        ToastUtils.show(BindSchoolActivity.this, R.string.bind_school_fail_text);
                    }
                });
    }
}
