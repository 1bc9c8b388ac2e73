/*
 * Signs a user in, either with phone and password typed into the form or, when started with page
 * 36, at once with a WeChat code from the intent. Both paths call the shared API asynchronously
 * and, on a code-0 reply with data, save the token, the user info as JSON and the role type in
 * PrefTool, register a push alias and open MainActivity before finishing. Alias registration runs
 * through mHandler: setAlias posts a message, the handler calls JPush, and the callback stores the
 * alias or posts the same message again a minute later. A WeChat reply with code 1 sends the user
 * to BundleWxActivity with the returned openId instead.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Login;
import com.selvolio.yushi.utils.NetUtil;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity {
    /**
     * These views are null until ButterKnife.bind runs in onCreate, so no handler may touch them
     * earlier.
     */
    @BindView(R.id.view_login_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.activity_login_phone_edittext)
    EditText phoneEditText;
    @BindView(R.id.activity_login_password_edittext)
    EditText passwordEditText;
    @BindView(R.id.activity_login_forget_password_textview)
    TextView forgetPasswordTexTview;
    @BindView(R.id.activity_login_register_account_textview)
    TextView registerAccountTexTview;
    @BindView(R.id.activity_login_button)
    Button loginButton;
    /**
     * Captured from the form on each login click and read later by login(), so they hold the
     * values from the last valid attempt.
     */
    private String phone;
    private String password;
    /**
     * Filled only when page is 36, and consumed by wxLogin().
     */
    private String code;
    private String openId;
    /**
     * Taken from the intent's "page" extra, -1 when absent, and forwarded to MainActivity after a
     * phone login.
     */
    private int page;
    /**
     * Message id shared by setAlias, the retry in the callback and the handler's switch.
     */
    private static final int MSG_SET_ALIAS = 1001;

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Result 0 means the alias was accepted; any result other than 0 or 6002 is dropped
            // with no retry.
            switch (code) {
                case 0:
                    // Persisting the accepted alias keeps it readable after this screen has
                    // finished.
                    PrefTool.putString("alias", alias);
                    break;
                case 6002:
                    // 设置超时，一分钟后重试
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created while the activity is constructed, so it runs on that thread's looper and the JPush
     * call below happens there for both the first attempt and every retry.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // The alias travels in msg.obj and is cast back to String; tags are passed as
                    // null. A 6002 result reposts this same message, so retries repeat once a
                    // minute until another result comes back.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        addActivity(this);
        // Read before the check below so that any value except 36 leaves the form for manual
        // entry.
        page = getIntent().getIntExtra("page", -1);
        if (page == 36) {
            code = getIntent().getStringExtra("code");
            wxLogin();
        }
        setImageView(backImageView);
    }

    @OnClick({R.id.activity_login_button, R.id.activity_login_forget_password_textview,
            R.id.activity_login_register_account_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_login_button:
                // Trimming means input made only of spaces counts as empty and shows the fill-in
                // message.
                phone = phoneEditText.getText().toString().trim();
                password = passwordEditText.getText().toString().trim();
                // Empty fields are checked before connectivity, so an offline user with blank
                // fields sees the missing-input message first.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                    if (NetUtil.isNetworkAvailable(LoginActivity.this)) {
                        login();
                    } else {
                        ToastUtils.show(this, R.string.network_fail_text);
                    }
                } else {
                    ToastUtils.show(this, R.string.input_full_info_text);
                }
                break;
            case R.id.activity_login_forget_password_textview:
                Intent sIntent = new Intent(this, SetPasswordActivity.class);
                startActivity(sIntent);
                break;
            case R.id.activity_login_register_account_textview:
                Intent intent = new Intent(this, RoleActivity.class);
                startActivity(intent);
                break;
        }
    }

    // 登录
    private void login() {
        // enqueue returns at once; the callback runs later, after the user may have clicked again.
        YuShiApplication.getYuShiApplication().getApi().login(phone, password).enqueue(new Callback<BaseBean<Login>>() {
            @Override
            public void onResponse(Call<BaseBean<Login>> call, Response<BaseBean<Login>> response) {
                // Only HTTP 200 is handled; for other statuses nothing is shown.
                if (response.code() == 200) {
                    // Code 0 with data is success; any other code shows the server's message.
                    if (response.body().getCode() == 0) {
                        if (response.body().getData() != null) {
                            // 登录成功 后需要保存的loginBean
                            PrefTool.putString("token", response.body().getData().getToken());
                            // The user's id becomes the push alias; an empty id only shows a toast
                            // and the login still completes.
                            setAlias(response.body().getData().getUserInfo().getId());
                            // The whole user info object is stored as one JSON string under
                            // "userInfo", while role type is also stored on its own for direct
                            // reads.
                            String userInfo = new Gson().toJson(response.body().getData().getUserInfo());
                            PrefTool.putString("userInfo", userInfo);
                            PrefTool.putInt("role_type", response.body().getData().getUserInfo().getRole_type());
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            // Forwarding page lets MainActivity see how the login screen was
                            // reached.
                            intent.putExtra("page", page);
                            startActivity(intent);
                            // Finishing removes the login screen so Back from MainActivity does
                            // not return to it.
                            finish();
                        }
                    } else {
                        ToastUtils.showToast(LoginActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Login>> call, Throwable t) {

            }
        });

    }

    //设置别名
    private void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            ToastUtils.show(this, R.string.error_alias_empty_text);
        } else {
            // Posting through mHandler, rather than calling JPush here, sends the first attempt
            // and any retries down the same path.
            mHandler.sendMessage(
                    mHandler.obtainMessage(MSG_SET_ALIAS, alias));
        }
    }

    // 微信登录
    private void wxLogin() {
        YuShiApplication.getYuShiApplication().getApi().wxLogin(code).enqueue(new Callback<BaseBean<Login>>() {
            @Override
            public void onResponse(Call<BaseBean<Login>> call, Response<BaseBean<Login>> response) {
                if (response.code() == 200) {
                    // Success is handled as in login(), except that MainActivity is started
                    // without the page extra.
                    if (response.body().getCode() == 0) {
                        if (response.body().getData() != null) {
                            // 登录成功 后需要保存的loginBean
                            PrefTool.putString("token", response.body().getData().getToken());
                            setAlias(response.body().getData().getUserInfo().getId());
                            String userInfo = new Gson().toJson(response.body().getData().getUserInfo());
                            PrefTool.putString("userInfo", userInfo);
                            PrefTool.putInt("role_type", response.body().getData().getUserInfo().getRole_type());

                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else if (response.body().getCode() == 1) {
                        // 微信账号未绑定，跳转绑定页面
                        openId = response.body().getData().getOpenId();
                        // The openId from the reply is the only data handed to BundleWxActivity,
                        // and this screen finishes so Back does not come back to it.
                        Intent intent = new Intent(LoginActivity.this, BundleWxActivity.class);
                        intent.putExtra("openId", openId);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any code other than 0 or 1 shows the server's message and leaves the
                        // user on the login form.
                        ToastUtils.showToast(LoginActivity.this, response.body().getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseBean<Login>> call, Throwable t) {

            }
        });

    }
}
