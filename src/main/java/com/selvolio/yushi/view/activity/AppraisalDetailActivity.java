/*
 * Runs one questionnaire of the type passed in the intent. It loads the questions into a
 * ViewPager, and the adapter moves between pages through the upPage and downPage callbacks. On
 * submit it either sends the answers at once or asks for payment first. need_pay is the shared
 * gate: it is set from the question response, cleared by the Alipay result handler or by a
 * "Wechat" EventBus message, and read by submit. Payment goes through a confirmation dialog and
 * then a popup in which payType chooses Alipay or WeChat; both call the same payment endpoint. A
 * successful submission opens the result screen and closes this one.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Answer;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.PayResult;
import com.selvolio.yushi.bean.Question;
import com.selvolio.yushi.bean.QuestionList;
import com.selvolio.yushi.bean.WechatPay;
import com.selvolio.yushi.enumtool.BizTypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.WeChatHelper;
import com.selvolio.yushi.view.adapter.AppraisalDetailAdapter;
import com.selvolio.yushi.view.widget.DeleteDialog;
import com.selvolio.yushi.view.widget.PaymentPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 测评详情
 */
public class AppraisalDetailActivity extends BaseActivity implements AppraisalDetailAdapter.OnSwitchListener {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;

    @BindView(R.id.activity_appraisal_detail_viewpager)
    ViewPager viewPager;

    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    private AppraisalDetailAdapter adapter;
    /**
     * Test type from the intent, sent with the question, answer and payment requests.
     */
    private int type;
    private String token;
    /**
     * 1 means payment must happen before answers are sent; any other value lets submit send them
     * directly.
     */
    private int need_pay;
    /**
     * Starts empty in initData and is replaced by the server's question list; submit reads the
     * answers from it.
     */
    private List<QuestionList> list;
    private DeleteDialog dialog;

    // 支付方式：0微信 1支付宝
    private int payType = 1;
    private PaymentPopupWindow popupWindow;
    /**
     * Amount sent to the payment endpoint and shown in the popup; it matches the 80 in the dialog
     * text.
     */
    private double amount = 80.00;
    /**
     * Order string returned by the payment endpoint and handed to the Alipay PayTask.
     */
    private String orderStr;
    // 微信支付
    private WeChatHelper helper = null;
    private WechatPay wechatPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraisal_detail);
        ButterKnife.bind(this);
        // Registering lets onMessageEvent receive the WeChat payment result; any exception thrown
        // here is ignored.
        try {
            EventBus.getDefault().register(this);//在这里进行注册
        } catch (Exception e) {
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the registration in onCreate, so the bus no longer holds this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        // The token must be read before getData, because the request sends it; the loading dialog
        // is dismissed in every callback branch.
        token = PrefTool.getString("token");
        list = new ArrayList<>();
        showDialog(AppraisalDetailActivity.this, getString(R.string.loading));
        getData();
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.appraisal_text);
        // Falls back to 0 when the intent has no type extra.
        type = getIntent().getIntExtra("type", 0);
        helper = new WeChatHelper(this);
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi()
                .getQuestions(token, type)
                .enqueue(new Callback<BaseBean<Question>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Question>> call, Response<BaseBean<Question>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                // need_pay is stored whether or not any questions came back.
                                need_pay = response.body().getData().getNeed_pay();
                                list = response.body().getData().getQuestionList();
                                // The adapter is created only when there are questions; otherwise
                                // the pager stays empty and adapter stays null.
                                if(list!=null&&list.size()>0){
                                    adapter = new AppraisalDetailAdapter(AppraisalDetailActivity.this, list);
                                    viewPager.setAdapter(adapter);
                                    adapter.setOnSwitchListener(AppraisalDetailActivity.this);
                                }
                            } else {
                                ToastUtils.showToast(AppraisalDetailActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(AppraisalDetailActivity.this, R.string.network_fail_text);
                        }
                        // Dismissed after every response outcome, whether success, server error or
                        // HTTP error.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<Question>> call, Throwable throwable) {
                        dismissDialog();
                    }
                });
    }

    @Override
    public void upPage(int position) {
        // Moves back one page, but never below page 0: position 3 goes to 2, and position 0 stays
        // on 0.
        if (position == 0) {
            viewPager.setCurrentItem(position);
        } else {
            viewPager.setCurrentItem(position - 1);
        }
    }

    @Override
    public void downPage(int position) {
        // Moves forward one page from the given position, so position 2 goes to 3.
        viewPager.setCurrentItem(position + 1);
    }

    @Override
    public void submit() {
        // Only the last question's value is tested, and -1 there means it has not been answered.
        // The answers are then joined in question order with no separator, so values 1, 0, 1
        // become "101".
        if (list.get(list.size() - 1).getYes() != -1) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                buffer.append(list.get(i).getYes());
            }
            // When payment is required the answers are not sent; need_pay has to be cleared and
            // submit called again before addAnswer runs.
            if (need_pay == 1) {
                showPayDialog();
            } else {
                showDialog(AppraisalDetailActivity.this, getString(R.string.loading));
                addAnswer(buffer.toString());
            }
        } else {
            ToastUtils.showToast(this, "请先做题");
        }
    }

    /**
     * A confirmation dialog comes first; its button opens the payment popup at the bottom of the
     * window.
     */
    private void showPayDialog() {
        dialog = new DeleteDialog(this);
        dialog.setTitle("温馨提示 ");
        dialog.setContent("本测评量表目前针对个人是收费项目一次性收费80元");
        dialog.setButton("确定");
        dialog.show();
        dialog.setOnClickListener(new DeleteDialog.OnClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                popupWindow = new PaymentPopupWindow(AppraisalDetailActivity.this);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                popupWindow.setAmount(amount);
                // Reset to 1 every time the popup opens, so Alipay is the default choice unless
                // WeChat is tapped.
                payType = 1;
                popupWindow.setClickListener(new PaymentPopupWindow.OnClick() {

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
                        // next uses whichever method was tapped last.
                        if (payType == 1) {
                            payAlipay();
                        } else {
                            payWechat();
                        }
                    }
                });
            }
        });
    }


    /**
     * Sends the joined answer string with the type. On code 0 it passes the type and the server's
     * Answer, as a Serializable, to the result screen, sets RESULT_OK for the caller and finishes.
     */
    private void addAnswer(String answer) {
        YuShiApplication.getYuShiApplication().getApi()
                .addAnswer(token, answer, type)
                .enqueue(new Callback<BaseBean<Answer>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Answer>> call, Response<BaseBean<Answer>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                Intent intent = new Intent(AppraisalDetailActivity.this, AppraisalResultActivity.class);
                                intent.putExtra("type", type);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("answer", response.body().getData());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                setResult(RESULT_OK);
                                ToastUtils.showToast(AppraisalDetailActivity.this, "提交成功");
                                finish();
                            } else {
                                ToastUtils.showToast(AppraisalDetailActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(AppraisalDetailActivity.this, R.string.network_fail_text);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<Answer>> call, Throwable throwable) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Created without a looper argument, so it runs on the thread that builds the activity. It
     * receives the Alipay result map that the payment thread posts.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (resultStatus.equals("9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    need_pay = 0;
                }
            }
        }
    };

    /**
     * Requests an order from the payment endpoint using payType. The returned content is the
     * Alipay order string. payV2 is run on a new thread, and its result map comes back to the
     * handler.
     */
    private void payAlipay() {
        YuShiApplication.getYuShiApplication().getApi()
                .payment(token, String.valueOf(type), BizTypeEnum.APPRAISAL.getCode(),
                        amount, payType, getString(R.string.appraisal_text), 1)
                .enqueue(new Callback<BaseBean<WechatPay>>() {
                    @Override
                    public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                        if (response.body() == null) {
                            ToastUtils.show(AppraisalDetailActivity.this, R.string.network_fail_text);
                        } else if (response.body().getCode() == 0) {
                            orderStr = response.body().getData().getContent();
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(AppraisalDetailActivity.this);
                                    Map<String, String> result = alipay.payV2(orderStr, true);
                                    Message msg = new Message();
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtils.showToast(AppraisalDetailActivity.this, response.body().getMsg());
                        }
                        // Called on every outcome, even though no loading dialog is shown before
                        // payment.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<WechatPay>> call, Throwable throwable) {
                        dismissDialog();
                    }
                });
    }


    /**
     * Requests an order with the same arguments as payAlipay and turns the returned data into a
     * WeChat pay request. The request is sent only when the WeChat app is installed and supports
     * payment, and the popup is closed first. The outcome arrives later as an EventBus message.
     */
    private void payWechat() {
        YuShiApplication.getYuShiApplication().getApi()
                .payment(token, String.valueOf(type), BizTypeEnum.APPRAISAL.getCode(),
                        amount, payType, getString(R.string.appraisal_text), 1)
                .enqueue(new Callback<BaseBean<WechatPay>>() {
                    @Override
                    public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                        if (response.body() == null) {
                            ToastUtils.show(AppraisalDetailActivity.this, R.string.network_fail_text);
                        } else if (response.body().getCode() == 0) {
                            wechatPay = response.body().getData();
                            if (helper.isWXAppInstalled()) {
                                if (helper.isPaySupported()) {
                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                    helper.sendReq(helper.createPayReq(wechatPay));
                                } else {
                                    ToastUtils.show(AppraisalDetailActivity.this, R.string.wechat_support_text);
                                }
                            } else {
                                ToastUtils.show(AppraisalDetailActivity.this, R.string.wechat_installed_text);
                            }
                        } else {
                            ToastUtils.showToast(AppraisalDetailActivity.this, response.body().getMsg());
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
     * Runs on the main thread. A "Wechat" message clears need_pay so that the next submit sends
     * the answers; the local type shadows the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msgBean) {
        String type = msgBean.getMessage();
        if ("Wechat".equals(type)) {
            need_pay = 0;
        }
    }
}
