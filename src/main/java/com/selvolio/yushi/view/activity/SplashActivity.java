/*
 * Shows a full-screen launch picture from the server, then moves on to the guide screen on first
 * launch or the main screen otherwise, and finishes. getPage asks for the launch banner. Success,
 * a server error code, a bad HTTP status and a failed call all end in openMain, so the app moves
 * on even without a picture. The 3000 ms delay given to postDelayed starts when the response or
 * failure arrives, not when onCreate runs.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Banner;
import com.selvolio.yushi.bean.Read;
import com.selvolio.yushi.enumtool.BusinessTypeEnum;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 启动页
 *
 */

public class SplashActivity extends BaseActivity {

    @BindView(R.id.activity_splash_imageview)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Hides the status bar while the splash is up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getPage();
    }

    private void getPage() {
        // Asks for banners of the LAUNCH business type.
        YuShiApplication.getYuShiApplication().getApi().getBanner(BusinessTypeEnum.LAUNCH.getCode()).enqueue(new Callback<BaseBean<Read>>() {
            @Override
            public void onResponse(Call<BaseBean<Read>> call, Response<BaseBean<Read>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {

                        // Only the first item is shown, cast to Banner. A null or empty list
                        // leaves the image as the layout set it.
                        if (response.body().getData().getList() != null && response.body().getData().getList().size() > 0) {
                            GlideUtils.loadImageView(SplashActivity.this, ((Banner) response.body().getData().getList().get(0)).getPathUrl(), imageView);
                        }

                        openMain();
                    } else {
                        openMain();
                    }
                } else {
                    openMain();
                    // openMain only schedules the switch, so this toast still appears on the
                    // splash.
                    ToastUtils.show(SplashActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Read>> call, Throwable t) {
                openMain();
                ToastUtils.show(SplashActivity.this, R.string.network_fail_text);
            }
        });
    }

    private void openMain() {
        // 3 * 1000 gives 3000 ms, so the picture stays on screen for that long.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断是否第一次打开
                if (PrefTool.getBoolean("first", true)) {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    PrefTool.putBoolean("first", false);
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                // finish removes the splash from the back stack, so Back from the next screen does
                // not return here.
                finish();
                // Called right after startActivity and finish so that these animations replace the
                // default transition.
                overridePendingTransition(R.anim.translate_open, R.anim.translate_close);
            }
        }, 3 * 1000);
    }
}
