/*
 * Resets a password for a phone number in two steps: first request a captcha code, then submit the
 * code with the new password entered twice. A single onViewClicked handles both taps by view id.
 * Each branch reads and trims the fields it needs into shared fields, which getCaptcha and
 * changePassword then send. A TimeCount built in onCreate around the captcha text view is started
 * just before each captcha request.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.selvolio.yushi.bean.Captcha;
import com.selvolio.yushi.utils.TimeCount;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 修改密码
 */

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.view_login_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.activity_set_password_phone_edittext)
    EditText phoneEditText;
    @BindView(R.id.activity_set_password_captcha_edittext)
    EditText captchaEditText;
    @BindView(R.id.activity_set_password_new_edittext)
    EditText newEditText;
    @BindView(R.id.activity_set_password_sure_edittext)
    EditText sureEditText;
    @BindView(R.id.activity_set_password_button)
    Button button;
    @BindView(R.id.activity_set_password_get_captcha_textview)
    TextView getCaptchaTextView;

    /**
     * Trimmed form values, refreshed on each tap and read by the request methods. phone is written
     * by both branches.
     */
    private String phone, code, password, affirmPassword;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        setImageView(backImageView);
        // The countdown is created once, with 60000 and 1000, and is reused by every captcha
        // request.
        timeCount = new TimeCount(this, 60000, 1000, getCaptchaTextView);
    }

    @OnClick({R.id.activity_set_password_get_captcha_textview, R.id.activity_set_password_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_set_password_get_captcha_textview:
                phone = phoneEditText.getText().toString().trim();
                // An empty phone shows the input hint, and a number failing Utils.isMobileNo shows
                // the invalid-phone text. Only a valid number starts the countdown and requests a
                // code.
                if (!TextUtils.isEmpty(phone)) {
                    if (Utils.isMobileNo(phone)) {
                        // The countdown starts before the request, so it runs whatever
                        // getCaptcha's outcome.
                        timeCount.start();
                        getCaptcha();
                    } else {
                        ToastUtils.show(this, R.string.phone_not_legal_text);
                    }
                } else {
                    ToastUtils.show(this, R.string.input_tel_text);
                }
                break;
            case R.id.activity_set_password_button:
                phone = phoneEditText.getText().toString().trim();
                code = captchaEditText.getText().toString().trim();
                password = newEditText.getText().toString().trim();
                affirmPassword = sureEditText.getText().toString().trim();
                // All four fields must be non-empty. The two password entries are not compared
                // here, and both are sent to the server.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)
                        && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(affirmPassword)) {
                    changePassword();
                } else {
                    ToastUtils.show(this, R.string.input_full_info_text);
                }
                break;
        }
    }

    //修改密码
    private void changePassword() {
        // Body code 0 finishes the screen with no toast. A non-zero code shows the server message,
        // and a non-200 status shows the network failure text. onFailure does nothing, so a failed
        // call leaves the form open without a message.
        YuShiApplication.getYuShiApplication().getApi()
                .changePassword(phone, code, password, affirmPassword)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                finish();
                            } else {
                                ToastUtils.showToast(SetPasswordActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(SetPasswordActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable throwable) {

                    }
                });
    }

    //获取验证码
    public void getCaptcha() {
        // Only failures are reported: a non-zero body code shows the server message and a non-200
        // status shows the network text. Success and onFailure show nothing.
        YuShiApplication.getYuShiApplication().getApi().getCaptcha(phone)
                .enqueue(new Callback<BaseBean<Captcha>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Captcha>> call, Response<BaseBean<Captcha>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() != 0) {
                                ToastUtils.showToast(SetPasswordActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(SetPasswordActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<Captcha>> call, Throwable throwable) {
                    }
                });
    }
}
