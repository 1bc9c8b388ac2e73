/*
 * Links the account named by the "openId" extra to an existing account given by phone number and
 * password. A tap on the submit button trims both fields and requires both to be non-empty and the
 * network to be available. It then posts them with the openId through bundleWx, and success opens
 * MainActivity and finishes this screen. The other two links open SetPasswordActivity and
 * RoleActivity without closing this one.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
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
import com.selvolio.yushi.utils.NetUtil;
import com.selvolio.yushi.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public class BundleWxActivity extends BaseActivity {

    @BindView(R.id.activity_bundle_phone_edittext)
    EditText phoneEditText;
    @BindView(R.id.activity_bundle_password_edittext)
    EditText passwordEditText;
    @BindView(R.id.activity_bundle_button)
    Button loginButton;
    @BindView(R.id.activity_bundle_forget_password_textview)
    TextView forgetPasswordTexTview;
    @BindView(R.id.activity_bundle_register_account_textview)
    TextView registerAccountTexTview;
    @BindView(R.id.view_login_title_bar_back_imageview)
    ImageView backImageView;

    /**
     * Read from the edit texts on each submit tap, after trimming, and used by bundleWx.
     */
    private String phone;
    private String password;
    private int page;
    /**
     * Taken from the starting Intent; null when the caller gave no "openId" extra.
     */
    private String openId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_bundle);
        ButterKnife.bind(this);
        addActivity(this);
        openId = getIntent().getStringExtra("openId");

        setImageView(backImageView);
    }

    @OnClick({R.id.activity_bundle_button, R.id.activity_bundle_forget_password_textview,
            R.id.activity_bundle_register_account_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_bundle_button:
                phone = phoneEditText.getText().toString().trim();
                password = passwordEditText.getText().toString().trim();
                // Checks run in order: empty fields first, then connectivity. An empty form while
                // offline therefore shows the incomplete-input message, not the network one.
                if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)){
                    if(NetUtil.isNetworkAvailable(this)){
                        bundleWx();
                    }else{
                        ToastUtils.show(this, R.string.network_fail_text);
                    }
                }else{
                    ToastUtils.show(this, R.string.input_full_info_text);
                }
               break;

            case R.id.activity_bundle_forget_password_textview:
                //忘记密码
                Intent sIntent = new Intent(this, SetPasswordActivity.class);
                startActivity(sIntent);
                break;

            case R.id.activity_bundle_register_account_textview:
                //注册账号
                Intent intent = new Intent(this, RoleActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void bundleWx() {
        Call<BaseBean> call = YuShiApplication.getYuShiApplication().getApi().bundle(openId, phone, password);
        call.enqueue(new retrofit2.Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.code() == 200){
                    // Only an HTTP 200 with body code 0 leaves this screen; another body code
                    // shows the server's message.
                    if(response.body().getCode() == 0){
                        Intent intent = new Intent(BundleWxActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Only this activity finishes, so screens below it in the back stack
                        // remain.
                        finish();
                    }else{
                        ToastUtils.showToast(BundleWxActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {
            }
        });
    }
}
