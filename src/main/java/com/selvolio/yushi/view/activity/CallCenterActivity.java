/*
 * Loads the service contact details once when the screen opens, puts each non-empty one into its
 * text view, and keeps the raw values in fields. The click handler reads those same fields. The
 * wechat row copies its value to the clipboard, the phone row opens the dialer and the email row
 * opens a mail app. The FAQ text opens NewsDetailActivity with a page address and a title, and the
 * feedback text opens PublishActivity for a feedback topic. Until the response arrives, the three
 * contact rows do nothing when tapped.
 */
package com.selvolio.yushi.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.CallCenter;
import com.selvolio.yushi.enumtool.TopicTypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallCenterActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_call_center_service_wechat_textview)
    TextView wechatTextView;
    @BindView(R.id.activity_call_center_service_wechat_layout)
    RelativeLayout wechatLayout;
    @BindView(R.id.activity_call_center_service_tel_textview)
    TextView telTextView;
    @BindView(R.id.activity_call_center_service_tel_layout)
    RelativeLayout telLayout;
    @BindView(R.id.activity_call_center_service_email_textview)
    TextView emailTextView;
    @BindView(R.id.activity_call_center_service_email_layout)
    RelativeLayout emailLayout;
    @BindView(R.id.activity_call_center_faq_text)
    TextView faqText;
    @BindView(R.id.activity_call_center_feedback_text)
    TextView feedbackText;

    /**
     * Fetched once in initData and reused by every wechat click.
     */
    private ClipboardManager clipboardManager;
    /**
     * Built from the wechat value when the response arrives, and copied only when that value is
     * non-empty, so the click always has a clip to set.
     */
    private ClipData clipData;
    private CallCenter callCenter;
    /**
     * These three stay null until the service info loads; TextUtils.isEmpty treats null as empty,
     * so clicks on the contact rows before then are ignored.
     */
    private String wechat;
    private String phone;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_center);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        showDialog(this, getString(R.string.loading));
        getData();
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.call_center_text);
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().
                getServiceInfo().enqueue(new Callback<BaseBean<CallCenter>>() {
            @Override
            public void onResponse(Call<BaseBean<CallCenter>> call, Response<BaseBean<CallCenter>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        callCenter = response.body().getData();
                        wechat = callCenter.getWeixin();
                        phone = callCenter.getPhone();
                        email = callCenter.getEmail();
                        // A value is shown only when it is non-empty; otherwise the text view
                        // keeps what the layout gave it.
                        if (!TextUtils.isEmpty(wechat)) {
                            wechatTextView.setText(wechat);
                            clipData = ClipData.newPlainText("Label", wechat);
                        }
                        if (!TextUtils.isEmpty(phone)) {
                            telTextView.setText(phone);
                        }
                        if (!TextUtils.isEmpty(email)) {
                            emailTextView.setText(email);
                        }
                    } else {
                        ToastUtils.showToast(CallCenterActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(CallCenterActivity.this, R.string.network_fail_text);
                }
                // The loading dialog is closed on every response path, success or error.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<CallCenter>> call, Throwable throwable) {
                // A transport failure only closes the dialog: no toast is shown and the fields
                // stay null, so the contact rows stay inert.
                dismissDialog();
            }
        });
    }

    @OnClick({R.id.activity_call_center_service_wechat_layout, R.id.activity_call_center_service_tel_layout, R.id.activity_call_center_service_email_layout, R.id.activity_call_center_faq_text, R.id.activity_call_center_feedback_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_call_center_service_wechat_layout:
                if (!TextUtils.isEmpty(wechat)) {
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtils.showToast(this, "已复制");
                }
                break;
            case R.id.activity_call_center_service_tel_layout:
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent tIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(tIntent);
                }
                break;
            case R.id.activity_call_center_service_email_layout:
                if (!TextUtils.isEmpty(email)) {
                    // ACTION_SENDTO with a mailto URI is answered only by mail apps, which open
                    // with the address filled in.
                    Intent eIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                    startActivity(eIntent);
                }
                break;
            case R.id.activity_call_center_faq_text:
                Intent nIntent = new Intent(CallCenterActivity.this, NewsDetailActivity.class);
                // The stored token is appended as a query parameter, so the page is opened for the
                // current user's session.
                nIntent.putExtra("newsUrl", "https://app.coursehub.example/teacher/renderSampleQuestion?token=" + PrefTool.getString("token"));
                nIntent.putExtra("title",getString(R.string.faq_text));
                startActivity(nIntent);
                break;
            case R.id.activity_call_center_feedback_text:
                Intent intent = new Intent(this, PublishActivity.class);
                // Feedback reuses the publish screen, told which kind of topic to create through
                // the topicType extra.
                intent.putExtra("topicType", TopicTypeEnum.FEEDBACK.getCode());
                startActivity(intent);
                break;
        }
    }

}
