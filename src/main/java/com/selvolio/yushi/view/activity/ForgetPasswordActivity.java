/*
 * Shows the forgotten-password form: phone and captcha inputs, a get-captcha text and a submit
 * button. onCreate binds the views and hands the back image to the base class's setImageView. Taps
 * on the back image and the submit button are both routed to onViewClicked, which tells them apart
 * by view id.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.view_login_title_bar_back_imageview)
    ImageView backImageView;

    @BindView(R.id.activity_forget_password_phone_edittext)
    EditText phoneEditText;

    @BindView(R.id.activity_forget_password_phone_captcha_edittext)
    EditText captchaEditText;

    @BindView(R.id.activity_forget_password_get_captcha_textview)
    TextView getCaptchaTextView;

    @BindView(R.id.activity_forget_password_button)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because backImageView is null until binding runs.
        setImageView(backImageView);
    }

    @OnClick({R.id.view_login_title_bar_back_imageview, R.id.activity_forget_password_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_login_title_bar_back_imageview:
                break;
            case R.id.activity_forget_password_button:
                break;
        }
    }
}
