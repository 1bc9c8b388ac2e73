/*
 * Shows one course: it loads the course by the id passed in the intent, fills the header, price,
 * favourite state and description, and plays the course as a video or as audio. After the fetch
 * succeeds, getData sets courseDetail and careerDetail, then calls loadData and builds the tab
 * pager, so any code that reads those two fields runs only after a successful load. Buying opens a
 * popup that starts either an Alipay task on a worker thread, whose result returns through
 * handler, or a WeChat request. EventBus messages reload the course after a WeChat payment or
 * switch to a catalog entry given by position. Audio progress comes from a background loop that
 * ticks mHandler until progressGeneration changes.
 */
package com.selvolio.yushi.view.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.utils.Log;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.CareerDetail;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.NormalCourse;
import com.selvolio.yushi.bean.PayResult;
import com.selvolio.yushi.bean.ShareContent;
import com.selvolio.yushi.bean.WechatPay;
import com.selvolio.yushi.enumtool.BizTypeEnum;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ShareUtils;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.WeChatHelper;
import com.selvolio.yushi.view.adapter.CourseDetailTabPagerAdapter;
import com.selvolio.yushi.view.widget.CustomViewPager;
import com.selvolio.yushi.view.widget.PaymentPopupWindow;

import java.io.IOException;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CareerDetailActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_imageview)
    ImageView rightImageView;
    /**
     * The video player is used when the course has isVideo 2 or a catalog entry has type 1; the
     * seek bar, progress bar and start button serve the MediaPlayer audio path.
     */
    @BindView(R.id.activity_career_detail_videoview)
    JZVideoPlayerStandard videoView;
    @BindView(R.id.activity_career_detail_seekbar)
    SeekBar seekBar;
    @BindView(R.id.activity_career_detail_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.activity_career_detail_start_imageview)
    ImageView startImageView;
    @BindView(R.id.activity_career_detail_logo_layout)
    RelativeLayout logoLayout;
    @BindView(R.id.activity_career_detail_logo_imageview)
    ImageView logoImageView;
    @BindView(R.id.activity_career_detail_video_layout)
    LinearLayout videoLayout;
    @BindView(R.id.activity_career_detail_title_textview)
    TextView detailTitleTextView;
    @BindView(R.id.activity_career_detail_num_textview)
    TextView numTextView;
    @BindView(R.id.activity_career_detail_price_textview)
    TextView priceTextView;
    @BindView(R.id.activity_career_detail_buy_textview)
    TextView buyTextview;
    @BindView(R.id.activity_career_detail_intro_textview)
    TextView introTextView;
    @BindView(R.id.activity_career_detail_indicator)
    MagicIndicator indicator;
    @BindView(R.id.activity_career_detail_viewpager)
    CustomViewPager viewPager;

    /**
     * Created only by initMediaplayer, so it stays null until the audio path has run once.
     */
    private MediaPlayer mediaPlayer;
    private ShareContent shareContent;
    /**
     * Read from preferences once in initView and passed to the detail and payment calls; collect
     * and cancelCollect read the preference again on each call.
     */
    private String token;
    private WeChatHelper helper = null;
    /**
     * 1 selects Alipay and 0 selects WeChat, as the popup callbacks set it; the same value is also
     * sent to the payment API.
     */
    private int payType = 1;
    private PaymentPopupWindow popupWindow;
    /**
     * Nothing in this class changes it, so every payment request sends a quantity of 1.
     */
    private int num = 1;
    /**
     * Order string from the payment reply, read by the worker thread that runs the Alipay task.
     */
    private String orderStr;
    /**
     * Parsed from the course price for purchased and priced courses only; on a free course it
     * keeps its earlier value, which is 0 on the first load.
     */
    private double amount;
    private WechatPay wechatPay;
    /**
     * Flipped as soon as the icon is tapped, before the server replies, while the icon itself
     * changes only when the reply succeeds.
     */
    private boolean isCollect;
    private String courseId;
    /**
     * careerDetail is the course nested inside courseDetail; both stay null until getData succeeds
     * and are read by loadData, the click handler, the payment calls and the event handler.
     */
    private CareerDetail careerDetail;
    private NormalCourse courseDetail;
    /**
     * Index into the course catalog list; playMusic treats 0 as the course's own media URL and any
     * other value as that catalog entry.
     */
    private int position;

    /**
     * The tab titles; the array length sets both the number of indicator titles and the pages the
     * adapter is built with.
     */
    private String[] texts = new String[]{"课程详情", "目录", "评论", "上传作业"};
    private CourseDetailTabPagerAdapter tabPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist, and binding
        // must happen before initView, which uses rightImageView.
        setContentView(R.layout.activity_career_detail);
        ButterKnife.bind(this);
        try {
            // EventBus throws when a subscriber is registered twice; the empty catch ignores any
            // such exception.
            EventBus.getDefault().register(this);
        }catch (Exception e){}
        // initView runs first because getData needs courseId and token.
        initView();
        initData();
    }

    /**
     * Called from initMediaplayer each time a new player is created, because the prepared listener
     * belongs to that player instance. ViewPager keeps only one page listener, so whichever of
     * this one and the one in getData is set last is the one in effect.
     */
    private void setListener() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Once preparation finishes, the spinner is replaced by the start button; playback
                // waits for a tap.
                progressBar.setVisibility(View.GONE);
                startImageView.setVisibility(View.VISIBLE);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the bar position to milliseconds by multiplying before dividing to keep
                // precision, e.g. progress 25 of max 100 on a 200000 ms track gives 200000 * 25 /
                // 100 = 50000 ms.
                int dest = seekBar.getProgress();
                int time = mediaPlayer.getDuration();
                int max = seekBar.getMax();
                mediaPlayer.seekTo(time * dest / max);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // resetHeight is called with the page index on both scroll and selection.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        // Starting at 0 makes playMusic load the course's own URL first.
        position = 0;
        token = PrefTool.getString("token");
        helper = new WeChatHelper(this);
        shareContent = new ShareContent();
        setImageView(backImageView);
        // The icon shows the not-collected state until loadData reads favourite_history.
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.drawable.icon_collect_normal);
        // The course id from the intent extra "id" is the key for every API call in this class.
        courseId = getIntent().getStringExtra("id");
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return texts == null ? 0 : texts.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                // The normal and selected colours are the same, so only the indicator line marks
                // the current tab.
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(texts[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so each title jumps to its own
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY with a line width of 40 draws a fixed-width line under the current
                // title instead of one matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.color_5fb655));
                indicator.setLineWidth(40);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding lets the indicator follow page scrolls; this runs after each successful fetch.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initData() {
        // The loading dialog is dismissed in both getData callbacks.
        showDialog(this, getString(R.string.loading));
        getData();
    }

    private void loadData() {
        // Requires both courseDetail and careerDetail, which getData sets just before calling
        // this.
        titleTextView.setText(careerDetail.getCourse_name());
        detailTitleTextView.setText(careerDetail.getCourse_name());
        numTextView.setText(careerDetail.getPage_viewcount() + "人参与");
        // buyHistory 0 means free and hides the buy button, 1 means already bought, and any other
        // value shows the price with the buy button visible.
        if (courseDetail.getBuyHistory() == 0) {
            priceTextView.setText("免费");
            priceTextView.setTextColor(getResources().getColor(R.color.color_5fb655));
            buyTextview.setVisibility(View.GONE);
        } else if (courseDetail.getBuyHistory() == 1) {
            priceTextView.setTextColor(getResources().getColor(R.color.color_f43530));
            priceTextView.setText("已购买");
            buyTextview.setEnabled(false);
            buyTextview.setVisibility(View.GONE);
            buyTextview.setText("已购买");
            // The price is parsed even when the course is already bought; parseDouble throws if
            // the price text is not a number.
            amount = Double.parseDouble(careerDetail.getSource_price());
        } else {
            priceTextView.setTextColor(getResources().getColor(R.color.color_f43530));
            priceTextView.setText("¥" + careerDetail.getSource_price());
            buyTextview.setVisibility(View.VISIBLE);
            amount = Double.parseDouble(careerDetail.getSource_price());
        }
        // favourite_history 0 means not collected; any other value counts as collected.
        if (careerDetail.getFavourite_history() == 0) {
            isCollect = false;
            rightImageView.setImageResource(R.drawable.icon_collect_normal);
        } else {
            isCollect = true;
            rightImageView.setImageResource(R.drawable.icon_collect_select);
        }
        if(!TextUtils.isEmpty(careerDetail.getTitle())){
            introTextView.setText(careerDetail.getTitle());
            introTextView.setVisibility(View.VISIBLE);
        }else{
            introTextView.setVisibility(View.GONE);
        }
        // isVideo 2 uses the video player, 1 uses MediaPlayer audio with the logo shown, and any
        // other value only shows a toast.
        if (courseDetail.getIsVideo() == 2) {
            videoLayout.setVisibility(View.VISIBLE);
            logoLayout.setVisibility(View.GONE);
            // The player is set up only when a URL exists; a course that is neither free nor
            // bought gets the logo instead of the player, with the seek bar hidden.
            if (!TextUtils.isEmpty(careerDetail.getVideoUrl())) {
                if (courseDetail.getBuyHistory() == 0) {
                    // The video gets screen mode 0, the player's fullscreen and back buttons are
                    // hidden, and the course logo is loaded as the thumbnail.
                    videoView.setUp(careerDetail.getVideoUrl(), 0);
                    videoView.fullscreenButton.setVisibility(View.GONE);
                    videoView.backButton.setVisibility(View.GONE);
                    GlideUtils.loadImageView(this, careerDetail.getLogo(), videoView.thumbImageView, R.drawable.img_default_live);
                } else if (courseDetail.getBuyHistory() == 1) {
                    videoView.setUp(careerDetail.getVideoUrl(), 0);
                    videoView.fullscreenButton.setVisibility(View.GONE);
                    videoView.backButton.setVisibility(View.GONE);
                    GlideUtils.loadImageView(this, careerDetail.getLogo(), videoView.thumbImageView, R.drawable.img_default_live);
                } else {
                    videoLayout.setVisibility(View.GONE);
                    logoLayout.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.GONE);
                    GlideUtils.loadImageView(this, careerDetail.getLogo(), logoImageView, R.drawable.img_default_live);
                }
            }
        } else if (courseDetail.getIsVideo() == 1) {
            videoLayout.setVisibility(View.GONE);
            logoLayout.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(this, careerDetail.getLogo(), logoImageView, R.drawable.img_default_live);
            // initMediaplayer must come first because playMusic calls reset on the player it
            // creates.
            initMediaplayer();
            playMusic();
        } else {
            ToastUtils.showToast(this, "视频不存在");
        }

    }

    private void getData() {
        // Retrofit runs the request in the background and delivers the callback on the Android
        // main thread, so views can be updated here.
        YuShiApplication.getYuShiApplication().getApi().getCourseDetail(courseId, token)
                .enqueue(new Callback<BaseBean<NormalCourse>>() {
                    @Override
                    public void onResponse(Call<BaseBean<NormalCourse>> call, Response<BaseBean<NormalCourse>> response) {
                        // Data is used only when the HTTP status is 200 and the body code is 0;
                        // other cases show the server message or a network error.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                Log.e("数据", "" + new Gson().toJson(response.body().getData()));
                                // Both fields are assigned before loadData because loadData reads
                                // both.
                                courseDetail = response.body().getData();
                                careerDetail = response.body().getData().getCourse();
                                loadData();
                                initViewPager();
                                // The share content is filled from the course fields here and
                                // later passed to ShareUtils from the click handler.
                                shareContent.setUrl("http://h5.courses.example/#/?cid=" + careerDetail.getCourse_id());
                                shareContent.setTitle(careerDetail.getCourse_name());
                                shareContent.setContent(careerDetail.getTitle());
                                shareContent.setImgUrl(careerDetail.getLogo());
                                // A new adapter is built on each successful fetch, so the reload
                                // after a payment rebuilds the tabs.
                                tabPagerAdapter = new CourseDetailTabPagerAdapter(getSupportFragmentManager(), texts,courseId,viewPager);
                                viewPager.setAdapter(tabPagerAdapter);
                                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        viewPager.resetHeight(position);
                                    }

                                    @Override
                                    public void onPageSelected(int position) {

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                            } else {
                                ToastUtils.showToast(CareerDetailActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(CareerDetailActivity.this, R.string.network_fail_text);
                        }
                        // Dismissed on every response path; onFailure dismisses the dialog without
                        // a message.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<NormalCourse>> call, Throwable throwable) {
                        dismissDialog();
                    }
                });
    }

    @OnClick({R.id.activity_career_detail_start_imageview, R.id.iv_share, R.id.activity_career_detail_buy_textview,
            R.id.view_title_bar_right_imageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_career_detail_start_imageview:
                // Playback toggles only when the course is free (0) or bought (1); any other state
                // shows a not-purchased toast.
                if (courseDetail.getBuyHistory() == 0) {
                    //免费
                    pauseMusic();
                } else if (courseDetail.getBuyHistory() == 1) {
                    //已购买
                    pauseMusic();
                } else {
                    ToastUtils.showToast(CareerDetailActivity.this, "您还没有购买");
                }
                break;
            case R.id.iv_share:
                new ShareUtils(this, shareContent);
                break;
            case R.id.activity_career_detail_buy_textview:
                // Each tap builds a new popup, and payType is reset to 1 so Alipay is the default
                // unless WeChat is picked.
                popupWindow = new PaymentPopupWindow(this);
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
                        // next chooses the payment path from the last selection.
                        if (payType == 1) {
                            payAlipay();
                        } else {
                            payWechat();
                        }
                    }
                });
                break;
            case R.id.view_title_bar_right_imageview:
                if(isCollect){
                    cancelCollect();
                }else{
                    collect();
                }
                // The flag flips right away, whatever the server later returns.
                isCollect = !isCollect;
                break;


        }
    }

    private void payAlipay() {
        // Both payment paths make this same request; the Alipay path reads the order string from
        // getContent, while the WeChat path passes the whole reply object to the helper.
        YuShiApplication.getYuShiApplication().getApi().payment(token, courseId,
                BizTypeEnum.COURSE.getCode(), amount, payType, careerDetail.getCourse_name(), num).enqueue(new Callback<BaseBean<WechatPay>>() {
            @Override
            public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                if (response.body() == null) {
                    ToastUtils.show(CareerDetailActivity.this, R.string.network_fail_text);
                    dismissDialog();
                    return;
                }
                if (response.body().getCode() == 0) {
                    orderStr = response.body().getData().getContent();
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread
                    // and posts its result map to handler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(CareerDetailActivity.this);
                            Map<String, String> result = alipay.payV2(orderStr, true);
                            Message msg = new Message();
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    // 启动支付宝
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtils.showToast(CareerDetailActivity.this, response.body().getMsg());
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
     * Created on the main thread during construction, so handleMessage runs there. It wraps the
     * result map in PayResult and acts only on status 9000.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (resultStatus.equals("9000")) {
                // The data is reloaded only while the popup is still showing, so the refreshed
                // buyHistory hides the buy button.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    initData();
                }
            }
        }
    };

    private void payWechat() {
        YuShiApplication.getYuShiApplication().getApi().payment(token, courseId,
                BizTypeEnum.COURSE.getCode(), amount, payType, careerDetail.getCourse_name(), num).enqueue(new Callback<BaseBean<WechatPay>>() {
            @Override
            public void onResponse(Call<BaseBean<WechatPay>> call, Response<BaseBean<WechatPay>> response) {
                if (response.body() == null) {
                    ToastUtils.show(CareerDetailActivity.this, R.string.network_fail_text);
                    dismissDialog();
                    return;
                }
                // The WeChat app must be installed and must support payment before the request is
                // sent; the popup is dismissed before the request goes out.
                if (response.body().getCode() == 0) {
                    wechatPay = response.body().getData();
                    if (helper.isWXAppInstalled()) {
                        if (helper.isPaySupported()) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // The outcome is not handled here; the "Wechat" EventBus message
                            // handled in onMessageEvent triggers the reload instead.
                            helper.sendReq(helper.createPayReq(wechatPay));
                        } else {
                            ToastUtils.show(CareerDetailActivity.this, R.string.wechat_support_text);
                        }
                    } else {
                        ToastUtils.show(CareerDetailActivity.this, R.string.wechat_installed_text);
                    }
                } else {
                    ToastUtils.showToast(CareerDetailActivity.this, response.body().getMsg());
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<WechatPay>> call, Throwable throwable) {
                ToastUtils.showToast(CareerDetailActivity.this, throwable + "");
                dismissDialog();
            }
        });
    }

    private void cancelCollect() {
        YuShiApplication.getYuShiApplication().getApi().cancelCollect(PrefTool.getString("token"),
                courseId, "")
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() == null) {
                            ToastUtils.show(CareerDetailActivity.this, R.string.network_fail_text);
                            return;
                        }
                        // The icon changes only when the reply code is 0; network failures reach
                        // onFailure, which does nothing.
                        if (response.body().getCode() == 0) {
                            rightImageView.setImageResource(R.drawable.icon_collect_normal);
                            ToastUtils.show(CareerDetailActivity.this, R.string.cancel_collect_text);
                        } else {
                            ToastUtils.showToast(CareerDetailActivity.this, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable throwable) {

                    }
                });
    }

    private void collect() {
        YuShiApplication.getYuShiApplication().getApi().collectCourse(PrefTool.getString("token"), courseId)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() == null) {
                            ToastUtils.show(CareerDetailActivity.this, R.string.network_fail_text);
                            return;
                        }
                        // This mirrors cancelCollect, setting the selected icon only when the
                        // reply code is 0.
                        if(response.body().getCode() == 0){
                            rightImageView.setImageResource(R.drawable.icon_collect_select);
                            ToastUtils.show(CareerDetailActivity.this, R.string.collect_success_text);
                        }else{
                            ToastUtils.showToast(CareerDetailActivity.this, response.body().getMsg());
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
        // destoryMusic stops the audio, and incrementing progressGeneration makes the progress
        // loop's condition fail, so that thread exits after its current sleep.
        destoryMusic();
        progressGeneration++;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化
     */
    private void initMediaplayer() {
        // Any earlier player is reset and released first, so only one MediaPlayer exists at a
        // time.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        // The spinner stays until the prepared listener set by setListener swaps it for the start
        // button.
        progressBar.setVisibility(View.VISIBLE);
        startImageView.setVisibility(View.GONE);

        // Listeners are attached to the new instance; the old player's listeners went with it.
        setListener();

    }

    /**
     * 销毁
     */
    private void destoryMusic() {
        // Stops the player without releasing it, and only if the audio path ever created one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread and handles message 0 posted by playMusic's loop, moving the seek
     * bar to match the playback position.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    int mCurrentMill = mediaPlayer.getCurrentPosition();
                    int mTotalMill = mediaPlayer.getDuration();

                    // Both values are milliseconds from MediaPlayer; only their ratio matters.
                    int mTotalSec = mTotalMill;
                    int mCurrentSec = mCurrentMill;

                    int total = seekBar.getMax();

                    // 按播放进度更新进度条
                    try {
                        // For example, 30000 ms played of 120000 ms with max 100 gives 100 * 30000
                        // / 120000 = 25. If the duration is 0 the integer division throws, and the
                        // catch leaves the bar unchanged.
                        seekBar.setProgress(total * mCurrentSec / mTotalSec);
                    } catch (Exception e) {

                    }

                    break;
            }
        }
    };

    /**
     * 暂停或播放
     */
    private void pauseMusic() {
        // Toggles playback, showing img_pause while paused and img_play once playback starts.
        if (mediaPlayer.isPlaying()) {
            startImageView.setImageResource(R.drawable.img_pause);
            mediaPlayer.pause();
        } else {
            startImageView.setImageResource(R.drawable.img_play);
            mediaPlayer.start();

        }
    }

    /**
     * 停止
     */
    private void stopMusic() {
        // Stops only when a player exists and is playing, so it can be called before any audio has
        // loaded.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Volatile so the background loop sees increments made on the main thread; each playMusic call
     * claims a new value, which ends the loop of any earlier call.
     */
    private volatile int progressGeneration;

    private void playMusic() {
        // The pre-increment both moves the shared counter and captures the new value this call's
        // loop compares against.
        final int generation = ++progressGeneration;
        try {
            // reset returns the player to the idle state, which setDataSource requires even if the
            // player was used before.
            mediaPlayer.reset();
            if (position == 0){
                mediaPlayer.setDataSource(courseDetail.getCourse().getVideoUrl());
            }else{
                mediaPlayer.setDataSource(courseDetail.getCourseCatalogList().get(position).getVideoUrl());
            }
            // prepareAsync returns at once; the prepared listener later swaps the spinner for the
            // start button.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(false);
            // Posts message 0 to mHandler every 100 ms. The thread starts only after the data
            // source is set, so an IOException skips it.
            new Thread() {
                @Override
                public void run() {
                    // Posts a progress tick every 100 ms. The loop ends when playMusic starts
                    // another loop or the activity is destroyed.
                    while (generation == progressGeneration) {
                        try {
                            sleep(100);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        mHandler.sendEmptyMessage(0);
                    }
                }
            }.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player library handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops video playback whenever the screen leaves the foreground; MediaPlayer audio is not
        // touched here.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Delivered on the main thread. "Wechat" reloads the course, and "POSITION" switches the
     * screen to the catalog entry whose index the message carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msgBean) {
        String type = msgBean.getMessage();
        switch (type){
            case "Wechat":
                initData();
                break;
            case "POSITION":
                position = msgBean.getNumber();
                // Both video and audio are stopped before the new entry's media is set up.
                JZVideoPlayerStandard.releaseAllVideos();
                stopMusic();
                // Needs courseDetail to be loaded; the title and description come from the catalog
                // entry at position.
                titleTextView.setText(courseDetail.getCourseCatalogList().get(position).getCatalogName());
                detailTitleTextView.setText(courseDetail.getCourseCatalogList().get(position).getCatalogName());
                if(!TextUtils.isEmpty(courseDetail.getCourseCatalogList().get(position).getCatalogDesc())){
                    introTextView.setText(courseDetail.getCourseCatalogList().get(position).getCatalogDesc());
                    introTextView.setVisibility(View.VISIBLE);
                }else{
                    introTextView.setVisibility(View.GONE);
                }
                // Entry type 1 uses the video player under the same free, bought and locked rules
                // as loadData; any other type plays as audio.
                if(courseDetail.getCourseCatalogList().get(position).getType() == 1){
                    videoLayout.setVisibility(View.VISIBLE);
                    logoLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(courseDetail.getCourseCatalogList().get(position).getVideoUrl())) {
                        if (courseDetail.getBuyHistory() == 0) {
                            videoView.setUp(courseDetail.getCourseCatalogList().get(position).getVideoUrl(), 0);
                            videoView.fullscreenButton.setVisibility(View.GONE);
                            videoView.backButton.setVisibility(View.GONE);
                            // Entry 0 takes its thumbnail from the course logo; later entries use
                            // their own image.
                            if(position ==0){
                                GlideUtils.loadImageView(this, careerDetail.getLogo(), videoView.thumbImageView, R.drawable.img_default_live);
                            }else{
                                GlideUtils.loadImageView(this, courseDetail.getCourseCatalogList().get(position).getImageUrl(), videoView.thumbImageView, R.drawable.img_default_live);
                            }
                        } else if (courseDetail.getBuyHistory() == 1) {
                            videoView.setUp(courseDetail.getCourseCatalogList().get(position).getVideoUrl(), 0);
                            videoView.fullscreenButton.setVisibility(View.GONE);
                            videoView.backButton.setVisibility(View.GONE);
                            if(position == 0){
                                GlideUtils.loadImageView(this, careerDetail.getLogo(), videoView.thumbImageView, R.drawable.img_default_live);
                            }else{
                                GlideUtils.loadImageView(this, courseDetail.getCourseCatalogList().get(position).getImageUrl(), videoView.thumbImageView, R.drawable.img_default_live);
                            }
                        } else {
                            // A locked course shows only the course logo, with the seek bar
                            // hidden.
                            videoLayout.setVisibility(View.GONE);
                            logoLayout.setVisibility(View.VISIBLE);
                            seekBar.setVisibility(View.GONE);
                            GlideUtils.loadImageView(this, careerDetail.getLogo(), logoImageView, R.drawable.img_default_live);
                        }
                    }
                }else{
                    videoLayout.setVisibility(View.GONE);
                    logoLayout.setVisibility(View.VISIBLE);
                    if(position == 0){
                        GlideUtils.loadImageView(this, careerDetail.getLogo(), logoImageView, R.drawable.img_default_live);
                    }else{
                        GlideUtils.loadImageView(this, courseDetail.getCourseCatalogList().get(position).getImageUrl(), logoImageView, R.drawable.img_default_live);
                    }
                    // A fresh player is created for the entry, and playMusic loads it using the
                    // updated position.
                    initMediaplayer();
                    playMusic();
                    // The icon is set while preparation is still running; playback starts only
                    // when pauseMusic is tapped.
                    startImageView.setImageResource(R.drawable.img_pause);
                }
                break;

            default:
                break;
        }
    }
}
