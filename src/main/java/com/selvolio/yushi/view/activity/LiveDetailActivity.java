/*
 * Shows one live course: it loads the course detail and a paged message board from the server,
 * displays price, purchase state, teachers and the live video, and lets the user favourite the
 * course, post a message, and pay with Alipay or WeChat. onCreate binds views and prepares lists
 * and listeners, then onResume calls getData. Its response fills the shared fields courseDetail
 * and live, which loadData reads, and so do the payment, message and favourite requests through
 * live.getCourse_id(). Paging lives in pageStart and isRefresh: refresh paths reset to page 1 and
 * clear the list, load-more appends, and rollbackPage undoes the page step on failure. Alipay
 * results come back from a worker thread through the Handler.
 */
package com.selvolio.yushi.view.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.CareerDetail;
import com.selvolio.yushi.bean.CourseDetail;
import com.selvolio.yushi.bean.LeaveMsgList;
import com.selvolio.yushi.bean.PayResult;
import com.selvolio.yushi.bean.WechatPay;
import com.selvolio.yushi.enumtool.BizTypeEnum;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.Utils;
import com.selvolio.yushi.utils.WeChatHelper;
import com.selvolio.yushi.view.adapter.ExpertsAdapter;
import com.selvolio.yushi.view.adapter.MessageBoardAdapter;
import com.selvolio.yushi.view.widget.PaymentPopupWindow;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a single live course, opened with the course id in the "id" intent extra.
 */
public class LiveDetailActivity extends BaseActivity {

    //每页的条数
    private static final int PAGE_SIZE = 10;
    //第几页,从第一页开始
    private static final int PAGE_NO = 1;
    @BindView(R.id.activity_live_detail_send_textview)
    TextView sendTextView;
    @BindView(R.id.activity_live_detail_title_textview)
    TextView detailTitleTextView;
    @BindView(R.id.activity_live_detail_time_textview)
    TextView timeTextView;
    @BindView(R.id.activity_live_detail_price_textview)
    TextView priceTextView;
    @BindView(R.id.activity_live_detail_edittext)
    EditText detailEditText;
    @BindView(R.id.activity_live_detail_message_layout)
    LinearLayout messageLayout;
    @BindView(R.id.activity_live_detail_layout)
    RelativeLayout detailLayout;
    @BindView(R.id.activity_live_detail_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_imageview)
    ImageView rightImageView;
    @BindView(R.id.activity_live_detail_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_live_detail_experts_recyclerview)
    RecyclerView expertsRecyclerView;
    @BindView(R.id.activity_live_detail_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.activity_live_detail_content_textview)
    TextView contentTextView;
    @BindView(R.id.activity_live_detail_buy_textview)
    TextView buyTextView;
    @BindView(R.id.activity_live_detail_experts_layout)
    LinearLayout expertsLayout;
    @BindView(R.id.activity_live_detail_videoview)
    VideoView videoView;
    @BindView(R.id.activity_live_detail_refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read from the "id" extra in initView and sent only by getData.
     */
    private String courseId;
    private ExpertsAdapter imageAdapter;
    private InputMethodManager imm;
    private String token;
    /**
     * Page number sent to getCourseDetail. It starts at PAGE_NO (1), load-more increments it, and
     * rollbackPage decrements it when a request fails.
     */
    private int pageStart = PAGE_NO;
    private MessageBoardAdapter adapter;
    /**
     * Trimmed input text set in onViewClicked just before publishMessage sends it. It must be
     * assigned before that call.
     */
    private String content;
    /**
     * Stays null until the first successful getData response. loadData, the payment methods,
     * publishMessage and both favourite methods read it.
     */
    private CareerDetail live;
    /**
     * Set from favourite_history on every loadData. The click handler flips it as soon as a
     * request is sent, not when the server answers.
     */
    private boolean isCollect;
    private List<String> expertsImages;
    /**
     * Messages of the page just received, taken from courseDetail.getList().
     */
    private List<LeaveMsgList> beanList;
    /**
     * Messages accumulated across pages. This is the list handed to MessageBoardAdapter.update.
     */
    private List<LeaveMsgList> list;
    private CourseDetail courseDetail;
    /**
     * Tells the next successful getData response to clear list before appending. It is cleared
     * once used, so a failed refresh leaves the old messages shown.
     */
    private boolean isRefresh;
    private WeChatHelper helper = null;
    private WechatPay wechatPay;
    /**
     * 1 selects Alipay and 0 selects WeChat in next(). It starts at 1, so confirming without
     * choosing pays by Alipay. The value is also sent to the payment endpoint.
     */
    private int payType = 1;
    /**
     * Quantity sent with each payment request. Nothing here changes it from 1.
     */
    private int num = 1;
    /**
     * Parsed from source_price in loadData when buyHistory is non-zero. For a free course it keeps
     * its previous value, 0.0 initially.
     */
    private double amount;//购买所需金额
    /**
     * Order string returned by the server and passed to PayTask.payV2 on the worker thread.
     */
    private String orderStr;

    /**
     * A new popup is created on each buy tap. The handler dismisses it after a successful Alipay
     * payment, and payWechat dismisses it before sending the WeChat request.
     */
    private PaymentPopupWindow popupWindow;
    /**
     * Created while the activity is constructed, so it is tied to the main looper and
     * handleMessage runs on the UI thread, where the popup can be dismissed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the result map from payV2 posted by payAlipay's worker thread.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (resultStatus.equals("9000")) {
                // Any other status leaves the popup open, so the user can pick a method and try
                // again.
                if (popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound before initView touches them. initData creates the adapter and
        // lists before any response can arrive. The first load waits for onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        // Pull-to-refresh restarts at page 1 and marks isRefresh, so the response replaces the
        // list instead of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageStart = PAGE_NO;
                isRefresh = true;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for the next page, which is asked for again if it fails. The response
                // appends to the list, because isRefresh is cleared here.
                isRefresh = false;
                pageStart = pageStart + 1;
                getData();
            }
        });

        // loadData only sets the URI and seeks. Playback starts here once the stream is prepared,
        // and the spinner shown in loadData is hidden.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                videoView.start();
            }
        });
    }

    /**
     * The lists start empty so getData can addAll into them. The message adapter is attached once
     * and later fed through update.
     */
    private void initData() {
        token = PrefTool.getString("token");
        helper = new WeChatHelper(this);
        pageStart = PAGE_NO;
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        expertsImages = new ArrayList<String>();
        beanList = new ArrayList<LeaveMsgList>();
        list = new ArrayList<LeaveMsgList>();
        adapter = new MessageBoardAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requires courseDetail and live from a successful getData. It runs again on every page,
     * load-more included, so the header, price, favourite icon and video are reapplied each time.
     */
    private void loadData() {
        titleTextView.setText(live.getCourse_name());
        // A favourite_history of 0 means not favourited. Any other value means favourited.
        if (live.getFavourite_history() == 0) {
            isCollect = false;
            rightImageView.setImageResource(R.drawable.icon_collect_normal);
        } else {
            isCollect = true;
            rightImageView.setImageResource(R.drawable.icon_collect_select);
        }
        detailTitleTextView.setText(live.getCourse_name());
        contentTextView.setText(live.getTitle());
        timeTextView.setText(live.getLive_begin_time() + "  " + "直播");
        //buyHistory 0的时候： buyTextView隐藏 priceTextView显示免费
        //buyHistory 为1时：buyTextView隐藏 显示已购买
        //buyHistory 其他值时：buyTextView显示  显示没购买价格
        if (courseDetail.getBuyHistory() == 0) {
            priceTextView.setText("免费");
            priceTextView.setTextColor(getResources().getColor(R.color.color_5fb655));
            buyTextView.setVisibility(View.GONE);
        } else if (courseDetail.getBuyHistory() == 1) {
            priceTextView.setTextColor(getResources().getColor(R.color.color_f43530));
            buyTextView.setEnabled(false);
            priceTextView.setText(live.getSource_price());
            buyTextView.setVisibility(View.GONE);
            buyTextView.setText("已购买");
            // Double.parseDouble turns a price such as "39.90" into 39.9. A non-numeric or empty
            // price string throws NumberFormatException.
            amount = Double.parseDouble(live.getSource_price());
        } else {
            priceTextView.setTextColor(getResources().getColor(R.color.color_f43530));
            priceTextView.setText(live.getSource_price());
            buyTextView.setVisibility(View.VISIBLE);
            amount = Double.parseDouble(live.getSource_price());
        }

        // A can_message of 0 hides the input bar, so no message can be posted.
        if(live.getCan_message()==0){
            //不能评论
            bottomLayout.setVisibility(View.GONE);
        }else{
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // A null or empty teacher list hides the whole experts section. Otherwise a fresh
        // ExpertsAdapter is built on each load.
        if (courseDetail.getTeacher_content() != null && courseDetail.getTeacher_content().size() > 0) {
            expertsLayout.setVisibility(View.VISIBLE);
            expertsImages = courseDetail.getTeacher_content();
            imageAdapter = new ExpertsAdapter(LiveDetailActivity.this, expertsImages);
            expertsRecyclerView.setAdapter(imageAdapter);
        } else {
            expertsLayout.setVisibility(View.GONE);
        }

        // Both times must be non-empty. Playback is only set up while the current time lies in the
        // half-open range [begin, end).
        if (!TextUtils.isEmpty(live.getLive_begin_time()) && !TextUtils.isEmpty(live.getLive_end_time())) {
            if (DateUtils.getTime(live.getLive_begin_time()) <= DateUtils.getTimeInSecond() && DateUtils.getTimeInSecond() < DateUtils.getTime(live.getLive_end_time())) {
                //在直播时间内
                long time = DateUtils.getTimeInSecond() - DateUtils.getTime(live.getLive_begin_time());
                // buyHistory 0 and 1 set up the video the same way. Any other value only shows a
                // toast, and no video is loaded.
                if (courseDetail.getBuyHistory() == 0) {
                    //直接播放视频
                    if (!TextUtils.isEmpty(live.getVideoUrl())) {
                        //直播地址
                        progressBar.setVisibility(View.VISIBLE);
                        Uri uri = Uri.parse(live.getVideoUrl());
                        videoView.setVideoURI(uri);
                        videoView.requestFocus();
                        videoView.seekTo((int)(time * 1000));
                    }
                } else if (courseDetail.getBuyHistory() == 1) {
                    if (!TextUtils.isEmpty(live.getVideoUrl())) {
                        progressBar.setVisibility(View.VISIBLE);
                        Uri uri = Uri.parse(live.getVideoUrl());
                        videoView.setVideoURI(uri);
                        videoView.requestFocus();
                        videoView.seekTo((int)(time * 1000));
                    }
                } else {
                    ToastUtils.showToast(LiveDetailActivity.this, "还没有购买课程");
                }
            }
        }
    }

    /**
     * Requests page pageStart with PAGE_SIZE (10) rows. The token is read fresh from preferences
     * rather than from the token field.
     */
    private void getData() {
        Call<BaseBean<CourseDetail>> call = YuShiApplication.getYuShiApplication().getApi()
                .getCourseDetail(courseId, PrefTool.getString("token"), pageStart, PAGE_SIZE);
        call.enqueue(new Callback<BaseBean<CourseDetail>>() {
            @Override
            public void onResponse(Call<BaseBean<CourseDetail>> call, Response<BaseBean<CourseDetail>> response) {
                // Success needs both HTTP 200 and a body code of 0. Either failure rolls the page
                // back and shows a toast.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body().getCode() == 0) {
                        courseDetail = response.body().getData();
                        live = courseDetail.getCourseDetail();
                        loadData();
                        // The list is cleared only after a good response, never when the request
                        // is sent.
                        if (isRefresh) {
                            list.clear();
                            isRefresh = false;
                        }
                        beanList = courseDetail.getList();
                        // Appends to what is already shown. For example, page 1 gives 10 rows, and
                        // a load-more for page 2 adds 10 more, so 20 are shown.
                        list.addAll(beanList);
                        if (list != null && list.size() > 0) {
                            //有数据
                            messageLayout.setVisibility(View.VISIBLE);
                            // The same accumulated list object is passed on every update.
                            adapter.update(list);
                        } else {
                            //无数据
                            messageLayout.setVisibility(View.GONE);
                        }
                    } else {
                        rollbackPage();
                        ToastUtils.showToast(LiveDetailActivity.this, response.body().getMsg());
                    }
                } else {
                    rollbackPage();
                    ToastUtils.show(LiveDetailActivity.this, R.string.network_fail_text);
                }
                // Both finish calls run whichever gesture started the request, and dismissDialog
                // closes the loading dialog from onResume. They run on every branch, so no
                // indicator stays up.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<CourseDetail>> call, Throwable throwable) {
                // A transport failure rolls the page back and ends the indicators without a toast.
                rollbackPage();
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                dismissDialog();
            }
        });
    }

    private void initView() {
        courseId = getIntent().getStringExtra("id");
        rightImageView.setVisibility(View.VISIBLE);
        // Starts with the praise icon. loadData later replaces it with the favourite icon that
        // matches the server state.
        rightImageView.setImageResource(R.drawable.icon_praise_normal);
        setImageView(backImageView);
        // Utils.EMOJI_FILTER is applied to everything typed into the message box.
        detailEditText.setFilters(new InputFilter[]{Utils.EMOJI_FILTER});
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.view_title_bar_right_imageview, R.id.activity_live_detail_send_textview, R.id.activity_live_detail_buy_textview})
    public void onViewClicked(View view) {
        // One handler for the favourite icon, the send button and the buy button, told apart by
        // view id.
        switch (view.getId()) {
            case R.id.view_title_bar_right_imageview:
                //收藏
                if (isCollect) {
                    cancelCollect();
                } else {
                    collect();
                }
                // Flipping right away means a second tap sends the opposite request even if the
                // first has not answered. The next loadData resets the flag from the server.
                isCollect = !isCollect;
                break;
            case R.id.activity_live_detail_send_textview:
                //发表
                content = detailEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    publishMessage();
                } else {
                    ToastUtils.show(LiveDetailActivity.this, R.string.content_no_null_text);
                }
                break;
            case R.id.activity_live_detail_buy_textview:
                //购买
                popupWindow = new PaymentPopupWindow(this);
                popupWindow.showAtLocation(LiveDetailActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // The amount from the last loadData is shown in the popup after it opens.
                popupWindow.setAmount(amount);
                popupWindow.setClickListener(new PaymentPopupWindow.OnClick() {
                    @Override
                    public void wechatPay() {
                        // The two choice callbacks only record the method. next() sends the
                        // request.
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
                break;
        }
    }

    /**
     * Asks the server for an order (course biz type, amount, payType, title, num). payV2 blocks
     * until the payment flow returns, so it runs on a new thread, and the result map goes to
     * handler for the UI thread.
     */
    private void payAlipay() {
        Call<BaseBean<WechatPay>> call = YuShiApplication.getYuShiApplication().getApi()
                .payment(token, live.getCourse_id(), BizTypeEnum.COURSE.getCode(),
                amount, payType, live.getTitle(), num);
        call.enqueue(new Callback<BaseBean<WechatPay>>() {
            @Override
            public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body().getCode() == 0) {
                        orderStr = response.body().getData().getContent();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(LiveDetailActivity.this);
                                Map<String, String> result = alipay.payV2(orderStr, true);
                                Message msg = new Message();
                                msg.obj = result;
                                // Posting through handler moves the result back to the main
                                // thread.
                                handler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtils.showToast(LiveDetailActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(LiveDetailActivity.this, R.string.network_fail_text);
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
     * Same payment endpoint as payAlipay. Here the response data holds the fields for the WeChat
     * pay request. The WeChat app must be installed and support payment before the request is
     * sent. No payment result is handled in this class.
     */
    private void payWechat() {
        Call<BaseBean<WechatPay>> call = YuShiApplication.getYuShiApplication().getApi()
                .payment(token, live.getCourse_id(), BizTypeEnum.COURSE.getCode(),
                amount, payType, live.getTitle(), num);
        call.enqueue(new Callback<BaseBean<WechatPay>>() {
            @Override
            public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body().getCode() == 0) {
                        wechatPay = response.body().getData();
                        if (helper.isWXAppInstalled()) {
                            if (helper.isPaySupported()) {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    // The popup is closed before control passes to WeChat.
                                    popupWindow.dismiss();
                                }
                                helper.sendReq(helper.createPayReq(wechatPay));
                            } else {
                                ToastUtils.show(LiveDetailActivity.this, R.string.wechat_support_text);
                            }
                        } else {
                            ToastUtils.show(LiveDetailActivity.this, R.string.wechat_installed_text);
                        }
                    } else {
                        ToastUtils.showToast(LiveDetailActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(LiveDetailActivity.this, R.string.network_fail_text);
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
     * On success, hides the keyboard, clears the input and reloads page 1 so the new message
     * appears. A transport failure is silent.
     */
    private void publishMessage() {
        Call<BaseBean> call = YuShiApplication.getYuShiApplication().getApi()
                .publishMessage(PrefTool.getString("token"), content, live.getCourse_id());
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body().getCode() == 0) {
                        imm.hideSoftInputFromWindow(detailLayout.getWindowToken(), 0);
                        detailEditText.setText("");
                        detailEditText.clearFocus();
                        // Resetting to page 1 with isRefresh replaces the list. Appending would
                        // repeat messages already shown.
                        pageStart = PAGE_NO;
                        isRefresh = true;
                        getData();
                    } else {
                        ToastUtils.showToast(LiveDetailActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(LiveDetailActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {
            }
        });
    }

    /**
     * The icon changes only on server success, while isCollect was already flipped by the click.
     */
    private void cancelCollect() {
        Call<BaseBean> call = YuShiApplication.getYuShiApplication().getApi()
                .cancelCollect(PrefTool.getString("token"), live.getCourse_id(), "");
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body().getCode() == 0) {
                        rightImageView.setImageResource(R.drawable.icon_collect_normal);
                        ToastUtils.show(LiveDetailActivity.this, R.string.cancel_collect_text);
                    } else {
                        ToastUtils.showToast(LiveDetailActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(LiveDetailActivity.this, R.string.network_fail_text);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {
                dismissDialog();
            }
        });
    }

    /**
     * On success, switches the icon to the selected state. A transport failure is silent here.
     */
    private void collect() {
        Call<BaseBean> call = YuShiApplication.getYuShiApplication().getApi()
                .collectCourse(PrefTool.getString("token"), live.getCourse_id());
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body().getCode() == 0) {
                        rightImageView.setImageResource(R.drawable.icon_collect_select);
                        ToastUtils.show(LiveDetailActivity.this, R.string.collect_success_text);
                    } else {
                        ToastUtils.showToast(LiveDetailActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(LiveDetailActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen shows the loading dialog and reloads the list from page 1.
        // This is also the first load, because onCreate does not call getData.
        showDialog(this, getString(R.string.loading));
        pageStart = PAGE_NO;
        isRefresh = true;
        getData();
    }

    /**
     * Never goes below PAGE_NO. For example, a load-more that moved 2 to 3 and failed puts it back
     * to 2. A failed refresh on page 1 stays at 1.
     */
    private void rollbackPage() {
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
