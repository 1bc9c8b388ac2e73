/*
 * Shows a web page whose address comes from the API, under a title bar. onCreate binds the views,
 * then initView reads the "title" and "type" intent extras and shows the title. After that,
 * initData opens a loading dialog and getUrl asks the API for the out-link record for that type,
 * sending the stored token. On a success code, the record's content becomes the URL loaded into
 * the web view. The back key and the title bar back icon follow the same rule: step back through
 * the web view's history while it can, otherwise close the screen.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.OutLink;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.Utils;
import com.selvolio.yushi.view.widget.ProgressWebView;

import retrofit2.Call;
import retrofit2.Response;

public class YushiTeacherActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_yushi_teacher_webview)
    ProgressWebView webView;
    private String url, title;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yushi_teacher);
        // Binding must happen before initView, which writes to titleTextView; without it the bound
        // fields are still null.
        ButterKnife.bind(this);
        // initView runs first because getUrl sends the type that initView reads from the intent.
        initView();
        initData();
    }

    private void initData() {
        showDialog(this,getString(R.string.loading));
        getUrl();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        // A missing extra gives 0, and 0 is then sent as the out-link id.
        type = getIntent().getIntExtra("type", 0);
        titleTextView.setText(title);
    }

    /**
     * 获取外链访问的地址
     */
    private void getUrl() {
        YuShiApplication.getYuShiApplication().getApi().getOutlinkById(type, PrefTool.getString("token")).enqueue(new retrofit2.Callback<BaseBean<OutLink>>() {
            @Override
            public void onResponse(Call<BaseBean<OutLink>> call, Response<BaseBean<OutLink>> response) {
                // Only HTTP 200 goes on to the body. There, code 0 loads the returned content, and
                // any other code toasts the server's message. Other HTTP statuses show the generic
                // network failure text.
                if(response.code() == 200) {

                    if (response.body().getCode() == 0) {
                        url = response.body().getData().getContent();
                        Utils.setWebView(webView,url,YushiTeacherActivity.this);
                    } else {
                        ToastUtils.showToast(YushiTeacherActivity.this, response.body().getMsg());
                    }
                }else{
                    ToastUtils.show(YushiTeacherActivity.this,R.string.network_fail_text);
                }
                // Runs after every HTTP outcome, so the loading dialog opened in initData closes
                // whether or not a page was loaded.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<OutLink>> call, Throwable t) {
                // On a transport failure only the dialog closes; no message is shown and the web
                // view stays empty.
                dismissDialog();
            }
        });
    }



    /**
     * Returns true for the back key, which is consumed here; other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.view_title_bar_back_imageview)
    public void onViewClicked() {
        // Same back rule as onKeyDown, so the title bar icon and the hardware key behave alike;
        // change both together.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
