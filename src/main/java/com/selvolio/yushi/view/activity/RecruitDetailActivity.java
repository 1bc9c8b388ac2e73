/*
 * Shows one recruitment item, fetched by the id passed in the launching intent, and lets the user
 * sign up and pay through a chain of bottom popups: quantity, then contact details, then order
 * creation, then payment method. The fields amount, num, orderId and payType carry state from one
 * popup step to the next, so the steps must run in that order. A payment finishes along one of two
 * paths. An Alipay result comes back through mHandler, and a WeChat result comes back as an
 * EventBus event. Both paths close the payment popup and reload the details with getData.
 */
package com.selvolio.yushi.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.PayResult;
import com.selvolio.yushi.bean.Recruit;
import com.selvolio.yushi.bean.WechatPay;
import com.selvolio.yushi.enumtool.BizTypeEnum;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.Utils;
import com.selvolio.yushi.utils.WeChatHelper;
import com.selvolio.yushi.view.widget.ApplyPopupWindow;
import com.selvolio.yushi.view.widget.InfoPopupWindow;
import com.selvolio.yushi.view.widget.PaymentPopupWindow;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecruitDetailActivity extends BaseActivity {

    @BindView(R.id.activity_recruit_detail_address_textview)
    TextView addressTextView;
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.activity_recruit_detail_button)
    Button button;
    @BindView(R.id.activity_recruit_detail_content_textview)
    TextView contentTextView;
    @BindView(R.id.activity_recruit_detail_date_textview)
    TextView dateTextView;
    @BindView(R.id.activity_recruit_detail_guarantee_textview)
    TextView guaranteeTextView;
    @BindView(R.id.activity_recruit_imageview)
    ImageView imageView;
    @BindView(R.id.activity_recruit_detail_num_textview)
    TextView numTextView;
    @BindView(R.id.activity_recruit_detail_price_textview)
    TextView priceTextView;
    @BindView(R.id.activity_recruit_detail_see_textview)
    TextView seeTextView;
    @BindView(R.id.activity_recruit_detail_time_textview)
    TextView timeTextView;
    @BindView(R.id.view_title_bar_layout)
    RelativeLayout titleBarLayout;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_recruit_detail_webview)
    WebView webView;
    /**
     * Total price sent to the server and shown in the popups. It starts as the parsed fee and is
     * recomputed as fee times num on every quantity change. A value of zero makes saveUserOrder
     * skip payment.
     */
    private double amount;
    private WeChatHelper helper = null;

    /**
     * Intent extra "id", used for the detail request, the web page URL and the order request.
     */
    private String id;
    private InfoPopupWindow infoPopupWindow;
    /**
     * Number of places requested. It is reset to 1 each time pay() opens the quantity popup.
     */
    private int num;
    /**
     * Order id returned by saveUserOrder and passed to the payment request, so it must be set
     * before showPay runs.
     */
    private String orderId;
    /**
     * Order string from the server, handed to PayTask on the worker thread.
     */
    private String orderStr;
    /**
     * Chosen payment method: 0 for WeChat, 1 for Alipay.
     */
    private int payType;
    private PaymentPopupWindow paymentPopupWindow;
    private ApplyPopupWindow popupWindow;
    private Recruit recruit;
    private String token;
    private WechatPay wechatPay;
    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread during construction. The Alipay result map posted from the payment thread is
     * therefore handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (resultStatus.equals("9000")) {
                // The details are refreshed only while the payment popup is still open. If the
                // user has already closed it, the result changes nothing on screen.
                if (paymentPopupWindow != null && paymentPopupWindow.isShowing()) {
                    paymentPopupWindow.dismiss();
                    getData();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initView touches backImageView and titleBarLayout.
        setContentView(R.layout.activity_recruit_detail);
        ButterKnife.bind(this);
        // initView runs before initData because initData and getData read the id that initView
        // stores.
        initView();
        initData();
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        token = PrefTool.getString("token");
        helper = new WeChatHelper(this);
        getData();
        // The id and the saved token are URL-encoded so they travel as plain query values in the
        // embedded page's address.
        Utils.setWebView(webView, "https://app.example/sys/home/suggestedReading?fileEntryId=" + Uri.encode(id) + "&token=" + Uri.encode(PrefTool.getString("token")), this);
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        setImageView(backImageView);
        // A transparent title bar lets the header image show behind the back button.
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getRecruitDetail(id).enqueue(new Callback<BaseBean<Recruit>>() {
            @Override
            public void onResponse(Call<BaseBean<Recruit>> call, Response<BaseBean<Recruit>> response) {
                // Only an HTTP 200 with server code 0 updates the views. A non-200 shows the
                // network-failure toast, and a nonzero code shows the server's message. Code 0
                // with null data changes nothing.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        recruit = response.body().getData();
                        if (recruit != null) {
                            GlideUtils.loadImageViewLoding(RecruitDetailActivity.this, recruit.getPathUrl(), imageView, R.drawable.img_banner);
                            // Type 1 is labelled outdoor, and every other type is labelled indoor.
                            if (recruit.getType() == 1) {
                                contentTextView.setText(recruit.getTitle() + "（户外）");
                            } else {
                                contentTextView.setText(recruit.getTitle() + "（室内）");
                            }
                            timeTextView.setText("创建时间：" + recruit.getCreateDate());
                            seeTextView.setText("浏览数：" + recruit.getReadCount());
                            numTextView.setText(recruit.getSize() + "人已报名");
                            addressTextView.setText("地址：" + recruit.getAddress());
                            dateTextView.setText("开始时间：" + recruit.getActiveStartDate());
                            priceTextView.setText("价格：¥" + recruit.getFee());
                            // State 0 greys out and disables the signup button with an "ended"
                            // label. Any other state makes it green and clickable.
                            if (recruit.getState() == 0) {
                                button.setBackgroundColor(getResources().getColor(R.color.color_9c9c9c));
                                button.setEnabled(false);
                                button.setText("已结束");
                            } else {
                                button.setBackgroundColor(getResources().getColor(R.color.color_5fb655));
                                button.setEnabled(true);
                            }
                        }
                    } else {
                        ToastUtils.showToast(RecruitDetailActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(RecruitDetailActivity.this, R.string.network_fail_text);
                }
            }

            // On a transport failure the screen keeps whatever it last showed.
            @Override
            public void onFailure(Call<BaseBean<Recruit>> call, Throwable throwable) {

            }
        });
    }

    @OnClick(R.id.activity_recruit_detail_button)
    public void onViewClicked() {
        pay();
    }

    /**
     * Reads the title and fee from recruit, which getData fills in, then opens the quantity popup
     * with the single-place price.
     */
    private void pay() {
        num = 1;
        popupWindow = new ApplyPopupWindow(this);
        popupWindow.setName(recruit.getTitle());
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The fee arrives as a string and is parsed as a double. For example, "50" gives 50.0.
        amount = Double.parseDouble(recruit.getFee());
        popupWindow.setAmount(amount);
        popupWindow.setClickListener(new ApplyPopupWindow.OnClick() {
            @Override
            public void addNum(View showCountView, View totalView) {
                // The current count is read back from the popup's text view, so the displayed
                // number is the source of truth, not the num field.
                num = Integer.parseInt(((TextView) showCountView).getText().toString());
                num = num + 1;
                ((TextView) showCountView).setText(num + "");
                ((TextView) totalView).setText("合计 ¥" + (int) (Double.parseDouble(recruit.getFee()) * num));
                amount = Double.parseDouble(recruit.getFee()) * num;
            }

            @Override
            public void minusNum(View showCountView, View totalView) {
                num = Integer.parseInt(((TextView) showCountView).getText().toString());
                // The count never drops below 1. Pressing minus at 1 leaves it at 1.
                if (num == 1) {
                    num = 1;
                } else {
                    num = num - 1;
                }
                ((TextView) showCountView).setText(num + "");
                ((TextView) totalView).setText("合计 ¥" + (int) (Double.parseDouble(recruit.getFee()) * num));
                amount = Double.parseDouble(recruit.getFee()) * num;
            }

            @Override
            public void next() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Moving to the contact-details step carries the amount and num chosen here.
                showInfo();
            }
        });
    }

    private void showPay() {
        paymentPopupWindow = new PaymentPopupWindow(this);
        paymentPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        paymentPopupWindow.setAmount(amount);
        // Alipay is preselected. The wechatPay callback switches to 0, and alipayPay switches
        // back.
        payType = 1;
        paymentPopupWindow.setClickListener(new PaymentPopupWindow.OnClick() {
            @Override
            public void wechatPay() {
                payType = 0;
            }

            @Override
            public void alipayPay() {
                payType = 1;
            }

            @Override
            public void next() {
                // The loading dialog opened here is closed by every callback of the payment
                // request that follows.
                showDialog(RecruitDetailActivity.this, "");
                if (payType == 1) {
                    payAlipay();
                } else {
                    payWechat();
                }
            }
        });
    }

    private void showInfo() {
        // Makes sure the quantity popup is closed, since showInfo may be reached after it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        infoPopupWindow = new InfoPopupWindow(this);
        infoPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        infoPopupWindow.setAmount(amount);
        infoPopupWindow.setClickListener(new InfoPopupWindow.OnClick() {
            @Override
            public void next(String phone, String name) {
                // Both fields are required. The phone number must also pass Utils.isMobileNo
                // before the order is sent.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
                    ToastUtils.show(RecruitDetailActivity.this, R.string.input_full_info_text);
                } else {
                    if (Utils.isMobileNo(phone)) {
                        showDialog(RecruitDetailActivity.this, "");
                        saveUserOrder(name, phone);
                    } else {
                        ToastUtils.show(RecruitDetailActivity.this, R.string.phone_not_legal_text);
                    }
                }
            }
        });
    }

    private void saveUserOrder(String name, String phone) {
        // Creates the order on the server from the token, name, phone, amount, num and recruit id.
        // On success the response data is the new order id.
        YuShiApplication.getYuShiApplication().getApi().saveUserOrder(token, name, phone, amount, num, id).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
                if (response.body().getCode() == 0) {
                    if (infoPopupWindow != null && infoPopupWindow.isShowing()) {
                        infoPopupWindow.dismiss();
                    }
                    orderId = response.body().getData();
                    // A positive amount continues to payment. A zero total finishes signup at once
                    // and reloads the details so the updated signup count appears.
                    if (amount > 0) {
                        showPay();
                    } else {
                        ToastUtils.showToast(RecruitDetailActivity.this, "报名成功");
                        getData();
                    }
                } else {
                    ToastUtils.showToast(RecruitDetailActivity.this, response.body().getMsg());
                }
                // Closes the loading dialog opened in showInfo, whether the server accepted the
                // order or not.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<String>> call, Throwable throwable) {
                dismissDialog();
            }
        });
    }

    private void payAlipay() {
        // Requests a payment for this recruit with the recruitment business type and payType 1.
        // The server returns the string to pass to the Alipay SDK.
        YuShiApplication.getYuShiApplication().getApi().payment(PrefTool.getString("token"), recruit.getFileEntryId(), BizTypeEnum.RECRUIT.getCode(), amount, payType, recruit.getTitle(), num, orderId).enqueue(new Callback<BaseBean<WechatPay>>() {
            @Override
            public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                // A missing body, for example on a non-2xx reply, is treated as a network failure,
                // and the method stops before reading any data.
                if (response.body() == null) {
                    ToastUtils.show(RecruitDetailActivity.this, R.string.network_fail_text);
                    dismissDialog();
                    return;
                }
                if (response.body().getCode() == 0) {
                    // The content field of the returned WechatPay object carries the Alipay order
                    // string.
                    orderStr = response.body().getData().getContent();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask payTask = new PayTask(RecruitDetailActivity.this);
                            // payV2 blocks until the user finishes or leaves the Alipay flow,
                            // which is why it runs on its own thread. The true argument asks the
                            // SDK to show its loading indicator.
                            Map<String, String> result = payTask.payV2(orderStr, true);
                            Message msg = new Message();
                            msg.obj = result;
                            // Hands the result map to mHandler, which judges success on the main
                            // thread.
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtils.showToast(RecruitDetailActivity.this, response.body().getMsg());
                }
                // The dialog is closed as soon as the thread starts, before the payment itself
                // completes.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<WechatPay>> call, Throwable throwable) {
                dismissDialog();
            }
        });
    }

    private void payWechat() {
        // Same payment endpoint as payAlipay, but payType is 0, and the returned data is used to
        // build the WeChat pay request.
        YuShiApplication.getYuShiApplication().getApi().payment(PrefTool.getString("token"), recruit.getFileEntryId(), BizTypeEnum.RECRUIT.getCode(), amount, payType, recruit.getTitle(), num, orderId).enqueue(new Callback<BaseBean<WechatPay>>() {
            @Override
            public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                if (response.body() == null) {
                    ToastUtils.show(RecruitDetailActivity.this, R.string.network_fail_text);
                    dismissDialog();
                    return;
                }
                if (response.body().getCode() == 0) {
                    wechatPay = response.body().getData();
                    // The request is sent only if WeChat is installed and supports payment.
                    // Otherwise a toast explains which check failed.
                    if (helper.isWXAppInstalled()) {
                        if (helper.isPaySupported()) {
                            // Sending the request only starts the payment. The outcome arrives
                            // later through onMessageEvent.
                            helper.sendReq(helper.createPayReq(wechatPay));
                        } else {
                            ToastUtils.show(RecruitDetailActivity.this, R.string.wechat_support_text);
                        }
                    } else {
                        ToastUtils.show(RecruitDetailActivity.this, R.string.wechat_installed_text);
                    }
                } else {
                    ToastUtils.showToast(RecruitDetailActivity.this, response.body().getMsg());
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<WechatPay>> call, Throwable throwable) {
                dismissDialog();
            }
        });
    }

    /**
     * Runs on the main thread for each posted EventBusMsgBean. Only the "Wechat" message is
     * handled, and only while the payment popup is open, in which case the popup is closed and the
     * details are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msgBean) {
        String type = msgBean.getMessage();
        if ("Wechat".equals(type)) {
            if (paymentPopupWindow != null && paymentPopupWindow.isShowing()) {
                paymentPopupWindow.dismiss();
                getData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the activity no longer receives events, so onMessageEvent cannot touch views
        // of a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
