/*
 * Runs a paid questionnaire. On creation it reads the stored token and the "type" extra, fetches
 * the question groups for that type, and shows them in a pager that the adapter moves through its
 * up, down and submit callbacks. On submit it joins every group's scores into one string. It then
 * either opens a notice dialog and a payment popup (Alipay or WeChat) or uploads the answers and
 * opens the result screen. need_pay is the shared switch: the fetch sets it, and a successful
 * Alipay result on the handler or a "Wechat" EventBus message clears it, so a later submit uploads
 * instead of asking for payment.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.selvolio.yushi.bean.QuestionList;
import com.selvolio.yushi.bean.QuestionProfession;
import com.selvolio.yushi.bean.QuestionTitle;
import com.selvolio.yushi.bean.WechatPay;
import com.selvolio.yushi.enumtool.BizTypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.WeChatHelper;
import com.selvolio.yushi.view.adapter.AppraisalPressionAdapter;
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

/**
 * The activity is the adapter's switch listener, so the buttons on each question page move this
 * pager and trigger submission.
 */
public class AppraisalProfessionActivity extends BaseActivity implements AppraisalPressionAdapter.OnSwitchListener {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_appraisal_detail_viewpager)
    NoScrollHorizontalViewPager viewPager;

    private AppraisalPressionAdapter adapter;
    private QuestionProfession questionProfession;
    /**
     * Question-set selector from the "type" extra (default 0). It goes to the fetch, the answer
     * upload and the payment request as a string, and on to the result screen.
     */
    private int type;
    private String token;
    /**
     * Replaced by the fetched list. submit reads its last element, so it must be non-empty by
     * then; the adapter, which calls submit, is only installed when the list is non-empty.
     */
    private List<QuestionTitle> list;
    /**
     * 1 makes submit open the payment dialog; any other value uploads the answers directly.
     */
    private int need_pay;
    private int payType = 1;  //支付方式  0 是微信支付  1支付宝支付
    /**
     * Shown in the payment popup and sent with both payment requests.
     */
    private double amount = 80.0;
    /**
     * Order content from the payment response, handed to Alipay on a worker thread.
     */
    private String orderStr;
    private PaymentPopupWindow popupWindow;
    private DeleteDialog dialog;
    private WechatPay wechatPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraisal_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView; without it EventBus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        // Read once here; every API call in the activity reuses this token.
        token = PrefTool.getString("token");
        list = new ArrayList<>();
        getData();
    }

    private void initView() {
        try {
            EventBus.getDefault().register(AppraisalProfessionActivity.this);
        }catch (Exception e){

        }
        helper = new WeChatHelper(this);
        setImageView(backImageView);
        titleTextView.setText(R.string.appraisal_text);
        // initView runs before initData in onCreate, so type is set before getData sends it.
        type = getIntent().getIntExtra("type", 0);
    }

    private void getData() {
        // HTTP 200 with code 0 installs the adapter, a non-zero code shows the server message, and
        // any other status shows the network-failure text. Every path, including onFailure,
        // dismisses the loading dialog.
        YuShiApplication.getYuShiApplication().getApi().getQuestionsProfession(token, type).enqueue(new Callback<BaseBean<QuestionProfession>>() {
            @Override
            public void onResponse(Call<BaseBean<QuestionProfession>> call, Response<BaseBean<QuestionProfession>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        need_pay = response.body().getData().getNeed_pay();
                        list = response.body().getData().getQuestionList();
                        // A null or empty list leaves the pager without an adapter, so no page can
                        // reach submit.
                        if (list != null && list.size() > 0) {
                            adapter = new AppraisalPressionAdapter(AppraisalProfessionActivity.this, list);
                            viewPager.setAdapter(adapter);
                            adapter.setOnSwitchListener(AppraisalProfessionActivity.this);
                        }
                    } else {
                        ToastUtils.showToast(AppraisalProfessionActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(AppraisalProfessionActivity.this, R.string.network_fail_text);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<QuestionProfession>> call, Throwable t) {
                dismissDialog();
            }
        });

    }


    /**
     * 上传答案
     *
     * @param quest 各题组分数，组间以 "-" 分隔
     */
    private void addAnswer(String quest) {
        // On code 0 it opens the result screen with type and the serialized Answer, reports
        // RESULT_OK to the caller and closes this screen.
        YuShiApplication.getYuShiApplication().getApi().addAnswer(token, quest, type).enqueue(new Callback<BaseBean<Answer>>() {
            @Override
            public void onResponse(Call<BaseBean<Answer>> call, Response<BaseBean<Answer>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        Intent intent = new Intent(AppraisalProfessionActivity.this, AppraisalResultActivity.class);
                        intent.putExtra("type", type);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("answer", response.body().getData());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Set before finish so the starting activity receives RESULT_OK.
                        setResult(RESULT_OK);
                        ToastUtils.showToast(AppraisalProfessionActivity.this, "提交成功");
                        finish();
                    } else {
                        ToastUtils.showToast(AppraisalProfessionActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(AppraisalProfessionActivity.this, R.string.network_fail_text);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<Answer>> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    @Override
    public void upPage(int position) {
        // Clamps at the first page: position 0 stays on 0, and position 3 moves to 2.
        if (position == 0) {
            viewPager.setCurrentItem(position);
        } else {
            viewPager.setCurrentItem(position - 1);
        }
    }

    @Override
    public void downPage(int position) {
        viewPager.setCurrentItem(position + 1);
    }

    @Override
    public void submit() {
        // Only the last group's score string is rebuilt here; earlier groups contribute whatever
        // getScores already holds. Example: last-group scores 3, 5, 2 give "3,5,2" and score 10;
        // with an earlier group holding "1,2", the joined buffer becomes "1,2-3,5,2".
        int score = 0;
        StringBuffer lastGroupScores = new StringBuffer();
        for (int j = 0; j < list.get(list.size() - 1).getQuestion().size(); j++) {
            score += list.get(list.size() - 1).getQuestion().get(j).getScore();
            if (j == list.get(list.size() - 1).getQuestion().size() - 1)
                lastGroupScores.append(list.get(list.size() - 1).getQuestion().get(j).getScore());
            else
                lastGroupScores.append(list.get(list.size() - 1).getQuestion().get(j).getScore() + ",");
        }
        list.get(list.size() - 1).setScores(lastGroupScores.toString());
        // A zero total in the last group stops submission with a toast, and nothing is sent.
        if (score != 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    buffer.append(list.get(i).getScores());
                } else
                    buffer.append(list.get(i).getScores() + "-");

            }
            // The payment path never uploads. After payment clears need_pay, the user has to
            // submit again to reach addAnswer.
            if (need_pay == 1)
                // 未支付
                showPayDialog();
            else {
                // 已经支付过
                showDialog(AppraisalProfessionActivity.this, getString(R.string.loading));
                addAnswer(buffer.toString());
            }
            Log.e("题", buffer.toString());
        } else
            ToastUtils.showToast(AppraisalProfessionActivity.this, "总和必须为25分");

    }

    /**
     * Two steps: a notice dialog first, and confirming it opens the payment popup at the bottom of
     * the window.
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
                popupWindow = new PaymentPopupWindow(AppraisalProfessionActivity.this);
                //显示窗口
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
                popupWindow.setAmount(amount);
                // Resets to Alipay each time the popup opens, so an earlier choice does not carry
                // over. wechatPay and alipayPay only record the choice, and next dispatches on it.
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
                        if (payType == 1)
                            payAlipay();
                        else
                            payWechat();
                    }
                });
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payAlipay() {
        // Requests an order with payType 1. On code 0 the data's content becomes the Alipay order
        // string.
        YuShiApplication.getYuShiApplication().getApi().payment(token, String.valueOf(type), BizTypeEnum.APPRAISAL.getCode(), amount, payType,
                getString(R.string.appraisal_text), 1).enqueue(new Callback<BaseBean<WechatPay>>() {
            @Override
            public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                // Retrofit leaves the body null for non-success HTTP responses, so this branch
                // covers them before getCode is called.
                if (response.body() == null) {
                    ToastUtils.show(AppraisalProfessionActivity.this, R.string.network_fail_text);
                    dismissDialog();
                    return;
                }
                if (response.body().getCode() == 0) {
                    orderStr = response.body().getData().getContent();
                    //异步处理
                    final Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the user finishes in Alipay, so it runs on its
                            // own thread, and the result map is posted through the handler back to
                            // the main thread.
                            PayTask alipay = new PayTask(AppraisalProfessionActivity.this);
                            Map<String, String> result = alipay.payV2(orderStr, true);

                            Message msg = new Message();
                            msg.obj = result;

                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtils.showToast(AppraisalProfessionActivity.this, response.body().getMsg());
                }
                // This runs right after the thread starts, not when payment finishes.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<WechatPay>> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    //支付宝
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // need_pay is cleared only for status "9000" while the popup is still showing; every
            // other result leaves need_pay at 1 with no message.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            if (resultStatus.equals("9000")) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    need_pay = 0;
                }
            }
        }
    };

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so
     * initView's assignment replaces this null before any payment uses it.
     */
    private WeChatHelper helper = null;

    /**
     * 微信支付
     */
    private void payWechat() {
        // Same payment request as payAlipay, but with payType 0; the returned WechatPay data
        // builds the WeChat request.
        YuShiApplication.getYuShiApplication().getApi().payment(token, String.valueOf(type), BizTypeEnum.APPRAISAL.getCode(), amount, payType,
                getString(R.string.appraisal_text), 1).enqueue(new Callback<BaseBean<WechatPay>>() {
            @Override
            public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                if (response.body() == null) {
                    ToastUtils.show(AppraisalProfessionActivity.this, R.string.network_fail_text);
                    dismissDialog();
                    return;
                }
                if (response.body().getCode() == 0) {
                    wechatPay = response.body().getData();
                    // The popup closes only when the request is actually sent. need_pay stays 1
                    // here and is cleared later by the "Wechat" event.
                    if (helper.isWXAppInstalled()) {
                        //是否支持微信支付
                        if (helper.isPaySupported()) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            helper.sendReq(helper.createPayReq(wechatPay));
                        } else
                            ToastUtils.show(AppraisalProfessionActivity.this, R.string.wechat_support_text);
                    } else
                        ToastUtils.show(AppraisalProfessionActivity.this, R.string.wechat_installed_text);
                } else {
                    ToastUtils.showToast(AppraisalProfessionActivity.this, response.body().getMsg());
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<WechatPay>> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msgBean) {
        // This local shadows the type field. Only the message "Wechat" clears need_pay, and
        // EventBus delivers it on the main thread.
        String type = msgBean.getMessage();
        if ("Wechat".equals(type)) {
            need_pay = 0;
        }
    }
}
