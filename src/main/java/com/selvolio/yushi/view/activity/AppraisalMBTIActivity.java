/*
 * Runs a questionnaire screen. It loads the question set for the type passed in the launching
 * Intent and shows one question per page in a ViewPager, whose adapter calls back here to change
 * pages and to submit. Submit joins the answers and posts them to the server. When the server
 * marks the set as needing payment, submit instead opens a notice dialog and then a payment popup
 * that charges amount through Alipay or WeChat. A successful payment clears need_pay, so the next
 * submit posts the answers. All requests are Retrofit callbacks sharing token, type and need_pay,
 * and a successful post opens AppraisalResultActivity and closes this screen.
 */
package com.selvolio.yushi.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.selvolio.yushi.view.adapter.AppraisalMBTIAdapter;
import com.selvolio.yushi.view.widget.DeleteDialog;
import com.selvolio.yushi.view.widget.NoScrollHorizontalViewPager;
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

public class AppraisalMBTIActivity extends BaseActivity implements AppraisalMBTIAdapter.OnSwitchListener {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_appraisal_detail_viewpager)
    NoScrollHorizontalViewPager viewPager;

    /**
     * Read from PrefTool in initView and sent with every request made here.
     */
    private String token;

    /**
     * Questions from the server; submit reads each item's getAnswer back in list order.
     */
    private List<QuestionList> list;
    private AppraisalMBTIAdapter adapter;
    /**
     * From the Intent extra "type" (0 when absent). It picks the question set and is sent again
     * with the answers and, as a string, with payment requests.
     */
    private int type;
    /**
     * A value of 1 means submit must take payment first; any other value submits directly. Set by
     * getData, and reset to 0 by a successful Alipay result or a WeChat event.
     */
    private int need_pay;
    private PaymentPopupWindow popupWindow;
    // 1 = 支付宝, 0 = 微信
    private int payType = 1;
    /**
     * Sent as the charge in both payment requests and shown in the popup.
     */
    private double amount = 80.00;

    private DeleteDialog dialog;
    private WechatPay wechatPay;
    private WeChatHelper helper = null;
    /**
     * Order string from the payment response, handed to Alipay's payV2 on a worker thread.
     */
    private String orderStr;

    /**
     * Order matters here. Views must be bound before initView touches them, and initView must read
     * token and type before initData starts the request that uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appraisal_detail);

        ButterKnife.bind(this);

        initView();
        initData();
    }

    /**
     * Pairs with the register in initView, so the destroyed activity stops receiving payment
     * events.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        list = new ArrayList<>();

        showDialog(this, getString(R.string.loading));
        getData();
    }

    private void initView() {

        // EventBus throws when the same subscriber registers twice; that case is swallowed here.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            //已经注册
        }

        // 初始化微信支付工具类
        helper = new WeChatHelper(this);

        setImageView(backImageView);

        titleTextView.setText(R.string.appraisal_text);

        token = PrefTool.getString("token");

        type = getIntent().getIntExtra("type", 0);
    }

    /**
     * Only an HTTP 200 whose body code is 0 installs the adapter, and only when at least one
     * question came back; otherwise a toast shows the server message or a network error. The
     * loading dialog from initData is dismissed on every outcome, including transport failure.
     */
    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getQuestions(token, type).enqueue(new Callback<BaseBean<Question>>() {
            @Override
            public void onResponse(Call<BaseBean<Question>> call, Response<BaseBean<Question>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {

                        need_pay = response.body().getData().getNeed_pay();
                        list = response.body().getData().getQuestionList();

                        if (list != null && list.size() > 0) {
                            // The adapter is created only now, so page-switch and submit callbacks
                            // cannot arrive before list holds the server's questions.
                            adapter = new AppraisalMBTIAdapter(AppraisalMBTIActivity.this, list);
                            viewPager.setAdapter(adapter);
                            adapter.setOnSwitchListener(AppraisalMBTIActivity.this);
                        }

                    } else {
                        ToastUtils.showToast(AppraisalMBTIActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(AppraisalMBTIActivity.this, R.string.network_fail_text);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<Question>> call, Throwable throwable) {
                dismissDialog();
            }
        });
    }


    /**
     * Moves to the page before position, e.g. position 3 shows page 2. ViewPager clamps a target
     * outside its page range to the first or last page.
     */
    @Override
    public void upPage(int position) {
        viewPager.setCurrentItem(position - 1);
    }

    @Override
    public void downPage(int position) {
        viewPager.setCurrentItem(position + 1);
    }

    /**
     * Only the last question's answer is checked before submitting. Answers are joined in list
     * order with no separator, e.g. "A", "B", "C" gives "ABC". While payment is due the joined
     * string is not sent, so the user pays and then submits again.
     */
    @Override
    public void submit() {
        //提交答案
        if (!TextUtils.isEmpty(list.get(list.size() - 1).getAnswer())) {
            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < list.size(); i++) {

                buffer.append(list.get(i).getAnswer());

            }
            if (need_pay == 1) {
                showPayDialog();
            } else {
                showDialog(this, getString(R.string.loading));
                addAnswer(buffer.toString());
            }
        } else {
            ToastUtils.showToast(AppraisalMBTIActivity.this, "请先做题");
        }

    }


    /**
     * Works in two steps: the notice dialog's button opens the payment popup at the bottom of the
     * window. payType is reset to 1 each time the popup opens, so Alipay is the default until
     * WeChat is picked, and next dispatches on whichever was chosen last.
     */
    private void showPayDialog() {
        dialog = new DeleteDialog(AppraisalMBTIActivity.this);
        dialog.setTitle("温馨提示 ");
        dialog.setContent("本测评量表目前针对个人是收费项目一次性收费80元");
        dialog.setButton("确定");
        dialog.show();
        dialog.setOnClickListener(new DeleteDialog.OnClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                popupWindow = new PaymentPopupWindow(AppraisalMBTIActivity.this);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                popupWindow.setAmount(amount);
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
     * On success, the server's Answer goes to AppraisalResultActivity as a Serializable extra
     * together with type. RESULT_OK reports the submission to a caller that started this screen
     * for a result, and finish removes the question pages from the back stack.
     */
    private void addAnswer(String answer) {
        YuShiApplication.getYuShiApplication().getApi().addAnswer(token, answer, type).enqueue(new Callback<BaseBean<Answer>>() {
            @Override
            public void onResponse(Call<BaseBean<Answer>> call, Response<BaseBean<Answer>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        Intent intent = new Intent(AppraisalMBTIActivity.this, AppraisalResultActivity.class);
                        intent.putExtra("type", type);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("answer", response.body().getData());
                        intent.putExtras(bundle);
                        startActivity(intent);

                        setResult(Activity.RESULT_OK);

                        finish();

                        ToastUtils.showToast(AppraisalMBTIActivity.this, "提交成功");

                    } else {
                        ToastUtils.showToast(AppraisalMBTIActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(AppraisalMBTIActivity.this, R.string.network_fail_text);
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
     * Requests an order from the same payment endpoint as payWechat, with payType 1; the returned
     * data's content is the order string for the Alipay SDK. A null body, as Retrofit gives for a
     * non-2xx response, is treated as a network failure.
     */
    private void payAlipay() {
        YuShiApplication.getYuShiApplication().getApi().payment(token, String.valueOf(type),
                BizTypeEnum.APPRAISAL.getCode(),
                amount,
                payType,
                getString(R.string.appraisal_text),
                1)
                .enqueue(new Callback<BaseBean<WechatPay>>() {
                    @Override
                    public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                        if (response.body() == null) {
                            ToastUtils.show(AppraisalMBTIActivity.this, R.string.network_fail_text);
                            dismissDialog();
                            return;
                        }
                        if (response.body().getCode() == 0) {
                            orderStr = response.body().getData().getContent();
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask payTask = new PayTask(AppraisalMBTIActivity.this);
                                    // 调用支付接口，获取支付结果
                                    Map<String, String> result = payTask.payV2(orderStr, true);

                                    // payV2 blocks until the Alipay flow ends, which is why it
                                    // runs on payThread. Its result map goes back through handler,
                                    // so the popup is touched on the main thread.
                                    Message msg = new Message();
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtils.showToast(AppraisalMBTIActivity.this, response.body().getMsg());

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
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * Only a success status clears need_pay, and only while the popup is still showing; other
     * statuses leave the popup open and need_pay unchanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功

            if (TextUtils.equals(resultStatus, "9000")) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    need_pay = 0;
                }

            }
        }
    };


    /**
     * Makes the same order request as payAlipay, with payType 0, and turns the response data into
     * the WeChat pay request. WeChat must be installed and must support payment; otherwise a toast
     * says which check failed and the popup stays. need_pay is not cleared here but waits for the
     * "Wechat" event in onMessageEvent.
     */
    private void payWechat() {
        YuShiApplication.getYuShiApplication().getApi().payment(token, String.valueOf(type),
                BizTypeEnum.APPRAISAL.getCode(),
                amount,
                payType,
                getString(R.string.appraisal_text),
                1)
                .enqueue(new Callback<BaseBean<WechatPay>>() {
                    @Override
                    public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                        if (response.body() == null) {
                            ToastUtils.show(AppraisalMBTIActivity.this, R.string.network_fail_text);
                            dismissDialog();
                            return;
                        }
                        if (response.body().getCode() == 0) {

                            wechatPay = response.body().getData();

                            if (helper.isWXAppInstalled()) {
                                if (helper.isPaySupported()) {
                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                    helper.sendReq(helper.createPayReq(wechatPay));
                                } else {
                                    ToastUtils.show(AppraisalMBTIActivity.this, R.string.wechat_support_text);
                                }
                            } else {
                                ToastUtils.show(AppraisalMBTIActivity.this, R.string.wechat_installed_text);
                            }
                        } else {
                            ToastUtils.showToast(AppraisalMBTIActivity.this, response.body().getMsg());

                        }
                        dismissDialog();
                    }


                    @Override
                    public void onFailure(Call<BaseBean<WechatPay>> call, Throwable throwable) {
                        dismissDialog();
                    }
                });


    }

    //在主线程中接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msgBean) {
        // The local type is the event's message string and hides the int field. A "Wechat" message
        // marks payment done, so the next submit posts the answers.
        String type = msgBean.getMessage();  //type是对界面中的标识
        if ("Wechat".equals(type)) {
            need_pay = 0;
        }
    }

}
