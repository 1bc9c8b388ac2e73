/*
 * Shows the popularity-ranking rules as a single image fetched from the server. onCreate binds the
 * views and calls initView, which sets the title, shows a loading dialog and starts an
 * asynchronous getRule request. The callback loads the returned image URL into ruleImageView, or
 * shows the server message or a network-failure toast, and each path dismisses the dialog.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Rule;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 人气榜规则 Activity
 */
public class AnnouncementRuleActivity extends BaseActivity {

    /**
     * 返回
     */
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    /**
     * 标题
     */
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    /**
     * 图片
     */
    @BindView(R.id.activity_announcement_rule_imageview)
    ImageView ruleImageView;
    /**
     * 图片URL
     */
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_rule);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * initView
     */
    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.rule_text);
        // The dialog goes up before the request starts, and both callback methods dismiss it.
        showDialog(this,getString(R.string.loading));
        getData();
    }

    /**
     * getData
     */
    private void getData() {
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views and toasts directly.
        YuShiApplication.getYuShiApplication().getApi().getRule(3).enqueue(new Callback<BaseBean<Rule>>() {
            @Override
            public void onResponse(Call<BaseBean<Rule>> call, Response<BaseBean<Rule>> response) {
                // Success needs both HTTP 200 and an application code of 0. A non-zero code shows
                // the server's own message, and any other HTTP status shows the generic
                // network-failure text.
                if (response.code() == 200) {
                    if (response.body().getCode()==0) {
                        image = response.body().getData().getImage();
                        GlideUtils.loadImageView(AnnouncementRuleActivity.this,image,ruleImageView);
                    }else {
                        ToastUtils.showToast(AnnouncementRuleActivity.this,response.body().getMsg());
                    }
                }else {
                    ToastUtils.show(AnnouncementRuleActivity.this,R.string.network_fail_text);
                }
                // Dismissed after every branch of the HTTP-status check, so the dialog closes even
                // when no image is shown.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<Rule>> call, Throwable t) {
                ToastUtils.show(AnnouncementRuleActivity.this,R.string.network_fail_text);
                dismissDialog();
            }
        });
    }
}
