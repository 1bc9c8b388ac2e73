/*
 * Builds and drives the app's home screen. initView sets up the three lists and the notification
 * template, and initData/init start independent network requests for the banner pager, the ad
 * image, the announcement row, the reading list and the mentality list. Each request fills its own
 * view when its callback runs. A single Handler serves two repeating timers: one auto-advances the
 * banner every 5 s, and the other polls for new messages every 2 s while a token is stored. The
 * message poll posts system notifications and counts them in the shared field number. onResume,
 * onStop and onDestroy start and cancel these timers.
 */
package com.selvolio.yushi.view.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.BaseFragment;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Advice;
import com.selvolio.yushi.bean.Announcement;
import com.selvolio.yushi.bean.Banner;
import com.selvolio.yushi.bean.MentalityBean;
import com.selvolio.yushi.bean.MentalityDetails;
import com.selvolio.yushi.bean.NewMessage;
import com.selvolio.yushi.bean.Read;
import com.selvolio.yushi.enumtool.BusinessTypeEnum;
import com.selvolio.yushi.enumtool.OutLinkEnum;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.FuncUtil;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.AnnouncementActivity;
import com.selvolio.yushi.view.activity.AppraisalActivity;
import com.selvolio.yushi.view.activity.InteractionActivity;
import com.selvolio.yushi.view.activity.InterestActivity;
import com.selvolio.yushi.view.activity.LoginActivity;
import com.selvolio.yushi.view.activity.MentalityPlayerActivity;
import com.selvolio.yushi.view.activity.MessageActivity;
import com.selvolio.yushi.view.activity.MoreMentalityActivity;
import com.selvolio.yushi.view.activity.MyChildDetailActivity;
import com.selvolio.yushi.view.activity.NewsActivity;
import com.selvolio.yushi.view.activity.NewsDetailActivity;
import com.selvolio.yushi.view.activity.PetrolStationActivity;
import com.selvolio.yushi.view.activity.RelaxationActivity;
import com.selvolio.yushi.view.activity.SearchActivity;
import com.selvolio.yushi.view.activity.YushiTeacherActivity;
import com.selvolio.yushi.view.adapter.HomeGridAdapter;
import com.selvolio.yushi.view.adapter.HomeListAdapter;
import com.selvolio.yushi.view.adapter.ImageAdapter;
import com.selvolio.yushi.view.adapter.MentalityAdapter;
import com.selvolio.yushi.view.widget.CircleImageView;
import com.selvolio.yushi.view.widget.ViewPagerIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 */

public class HomePageFragment extends BaseFragment {

    /**
     * Views injected by ButterKnife in onCreateView; they stay null until bind runs and are
     * released again in onDestroyView.
     */
    @BindView(R.id.view_search_title_bar_logo_imageview)
    ImageView viewSearchTitleBarLogoImageview;
    @BindView(R.id.view_search_title_bar_edittext)
    TextView searchTextView;
    @BindView(R.id.view_search_title_bar_message_imageview)
    ImageView messageImageView;
    @BindView(R.id.view_search_title_bar_message_num_textview)
    TextView numTextView;
    @BindView(R.id.fragment_home_viewpager)
    ViewPager viewpager;
    @BindView(R.id.fragment_home_indicator_layout)
    LinearLayout indicatorLayout;
    @BindView(R.id.fragment_home_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_home_news_recyclerview)
    RecyclerView newsRecyclerView;
    @BindView(R.id.fragment_home_more_textview)
    TextView fragmentHomeMoreTextview;
    @BindView(R.id.fragment_home_more_layout)
    RelativeLayout moreLayout;
    @BindView(R.id.fragment_home_refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_home_banner_imageview)
    ImageView bannerImageView;
    @BindView(R.id.view_mentality_more_textview)
    TextView moreText;
    @BindView(R.id.mentality_recycleView)
    RecyclerView mentalityRecycleView;
    @BindView(R.id.view_announcement_layout)
    LinearLayout announcementLayout;
    @BindView(R.id.view_announcement_more_textview)
    TextView announcementMoreTextView;
    @BindView(R.id.view_announcement_day_imageview)
    CircleImageView dayImageView;
    @BindView(R.id.view_announcement_week_imageview)
    CircleImageView weekImageView;
    @BindView(R.id.view_announcement_month_imageview)
    CircleImageView monthImageView;
    @BindView(R.id.view_announcement_month_name_textview)
    TextView monthNameTextView;
    @BindView(R.id.view_announcement_week_name_textview)
    TextView weekNameTextView;
    @BindView(R.id.view_announcement_day_name_textview)
    TextView dayNameTextView;

    /**
     * Replaced by a new instance in every successful banner response, not reused.
     */
    private ImageAdapter imageAdapter;
    private HomeGridAdapter adapter;
    private HomeListAdapter listAdapter;
    private MentalityAdapter mentalityAdapter;
    /**
     * Login token read from preferences in init; an empty value means logged out and decides every
     * login-gated branch below.
     */
    private String token;
    /**
     * Banner entries; the auto-scroll timer reads its size to know where to wrap.
     */
    private List<Banner> images;
    private List<MentalityDetails> mentalityList;
    private Advice advice;
    /**
     * Reading list items, indexed by the list adapter's click position; getRead replaces the whole
     * reference on each response.
     */
    private List<Banner> list;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private Announcement announcement;
    /**
     * True between onStop and the next onResume or initView; while set, the message poll leaves
     * the badge alone but still posts notifications.
     */
    private boolean isStop;

    /**
     * One handler, two timers: what 1 advances the banner and what 2 polls for messages, and each
     * case re-posts itself to keep repeating.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Moves to the next page and wraps at the end; with 4 images and current item 3,
                // (3 + 1) == 4, so nextItem becomes 0.
                case 1: {
                    int totalcount = images.size();
                    int currentItem = viewpager.getCurrentItem();
                    int nextItem = 0;
                    if ((currentItem + 1) == totalcount) {
                        nextItem = 0;
                    } else {
                        nextItem = currentItem + 1;
                    }
                    viewpager.setCurrentItem(nextItem, true);

                    // Schedules the next advance 5 s later; the chain runs until onStop or
                    // onDestroy removes what 1.
                    sendEmptyMessageDelayed(1, 5000);
                }
                break;
                // The poll only re-schedules while a token is present, so clearing the token ends
                // the loop after the next tick.
                case 2: {
                    if (!TextUtils.isEmpty(token)) {
                        getNewMessage();
                        sendEmptyMessageDelayed(2, 2000);
                    }
                }
            }
        }
    };

    /**
     * Called by BaseFragment; sizes the pager, attaches the grid and news adapters, and wires the
     * grid's position-based click routing.
     */
    @Override
    protected void initView() {
        int width = FuncUtil.getScreenWidth(getActivity());
        ViewGroup.LayoutParams param = viewpager.getLayoutParams();
        param.width = width;
        // Keeps the pager at a 2:1 aspect ratio; a 1080 px wide screen gives a 540 px tall banner.
        param.height = param.width / 2;
        viewpager.setLayoutParams(param);
        // Only pull-to-refresh is used; load-more is turned off.
        refreshLayout.setEnableLoadmore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new HomeGridAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        newsRecyclerView.setLayoutManager(layoutManager);
        newsRecyclerView.setHasFixedSize(true);
        // Nested scrolling is disabled so the news list scrolls with the surrounding page instead
        // of by itself.
        newsRecyclerView.setNestedScrollingEnabled(false);
        listAdapter = new HomeListAdapter(getActivity());
        newsRecyclerView.setAdapter(listAdapter);
        LinearLayoutManager mentalityLayoutManager = new LinearLayoutManager(getActivity());
        mentalityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The mentality adapter is attached later, inside the getMentality callback, once data
        // exists.
        mentalityRecycleView.setLayoutManager(mentalityLayoutManager);


        // The grid's click position picks the feature, so this switch depends on the order of
        // items in HomeGridAdapter.
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {

                    case 0:
                        if (!TextUtils.isEmpty(token)) {
                            startIntent(InteractionActivity.class, null);
                        } else {
                            startIntent(LoginActivity.class, null);
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(token)) {
                            // A logged-in user whose role_type equals TEACHER_VOLUNTEER gets a
                            // toast instead of the appraisal screen.
                            if (PrefTool.getInt("role_type") == TypeEnum.TEACHER_VOLUNTEER.getCode()) {
                                ToastUtils.showToast(getActivity(), "该功能只针对与时老师和本校老师");
                            } else {
                                startIntent(AppraisalActivity.class, null);
                            }
                        } else {
                            startIntent(LoginActivity.class, null);
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(token)) {
                            startIntent(PetrolStationActivity.class, null);
                        } else {
                            startIntent(LoginActivity.class, null);
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(token)) {
                            if (PrefTool.getInt("role_type") == TypeEnum.TEACHER_VOLUNTEER.getCode()) {
                                ToastUtils.showToast(getActivity(), "该功能只针对与时老师和本校老师");
                            } else {
                                startIntent(RelaxationActivity.class, null);
                            }
                        } else {
                            startIntent(LoginActivity.class, null);
                        }
                        break;
                    // Unlike cases 1 and 3, the role check comes before the token check, so the
                    // toast shows even when logged out.
                    case 4:
                        if (PrefTool.getInt("role_type") == TypeEnum.TEACHER_VOLUNTEER.getCode()) {
                            ToastUtils.showToast(getActivity(), "该功能只针对与时老师和本校老师");
                        } else {
                            if (!TextUtils.isEmpty(token)) {
                                startIntent(InterestActivity.class, null);
                            } else {
                                startIntent(LoginActivity.class, null);
                            }
                        }

                        break;
                    // The only grid entry that needs no login; it passes a title and an
                    // OutLinkEnum code to the opened screen.
                    case 5:
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getString(R.string.teacher_yushi_text));
                        bundle.putInt("type", OutLinkEnum.YS_TEACHER.getCode());
                        startIntent(YushiTeacherActivity.class, bundle);
                        break;

                }
            }
        });
        // Prepares the shared builder once here; getNewMessage only calls build() on it.
        buildNotification();
        // Resets the pause flag whenever the view is rebuilt.
        isStop = false;
    }

    /**
     * Notification template reused for every new-message alert: fixed title and text, app icon,
     * default sound, and a timestamp set once at build time.
     */
    private void buildNotification() {
        notificationManager = (NotificationManager)
                getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(getActivity());
        mBuilder.setContentTitle("消息提醒")//设置通知栏标题
                .setContentText("有一条新的消息") //设置通知栏显示内容
                .setLargeIcon(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app))//设置通知栏大图标
                .setSmallIcon(R.mipmap.icon_app) //设置通知栏小图标
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setTicker("与时校园")//设置状态栏的通知提示信息
                .setDefaults(Notification.DEFAULT_SOUND);//设置默认的提示音

    }

    /**
     * Runs init for the login-dependent parts, then empties images and list before starting the
     * reading-list and mentality requests.
     */
    @Override
    protected void initData() {
        init();
        // These lists are reset after getBanner has been enqueued, and getBanner replaces images
        // again when its response arrives.
        images = new ArrayList<>();
        list = new ArrayList<>();
        getRead();
        getMentality();
    }

    /**
     * Re-reads the token, then reloads the banner and ad; the announcement row is shown and
     * requested only for logged-in users whose role_type is STUDENT.
     */
    private void init() {
        token = PrefTool.getString("token");
        getBanner();
        getadv();
        if (!TextUtils.isEmpty(token)) {
            if (PrefTool.getInt("role_type") == TypeEnum.STUDENT.getCode()) {
                announcementLayout.setVisibility(View.VISIBLE);
                getAnnouncement();
            } else {
                announcementLayout.setVisibility(View.GONE);
            }
        } else {
            announcementLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Hooks up news item clicks and pull-to-refresh; the grid and mentality clicks are wired
     * elsewhere.
     */
    @Override
    protected void setListener() {
        listAdapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // The detail page URL is a fixed base plus the clicked item's fileEntryId, read
                // from the current list.
                intent.putExtra("newsUrl", "http://app.campus.example/sys/home/gasStation?" + "&fileEntryId=" + list.get(position).getFileEntryId() + "");
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("page", 1);
                // Started for a result so that a RESULT_OK return with REQUEST_CODE reloads the
                // reading list in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the old indicator views before initData, because getBanner attaches a
                // fresh ViewPagerIndicator for the new banner count.
                indicatorLayout.removeAllViews();
                initData();
            }
        });
    }


    /**
     * Fetches the day, week and month honour lists and shows only the first entry of each, as an
     * icon plus a name.
     */
    private void getAnnouncement() {
        YuShiApplication.getYuShiApplication().getApi().getAnnouncement(token).enqueue(new Callback<BaseBean<Announcement>>() {
            @Override
            public void onResponse(Call<BaseBean<Announcement>> call, Response<BaseBean<Announcement>> response) {
                // The response can arrive after the view is unbound or the fragment is detached,
                // so it is dropped in that case.
                if (dayImageView == null || getActivity() == null) return;
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        announcement = response.body().getData();
                        if (announcement != null) {
                            // An empty or null list leaves that slot's previous icon and name
                            // unchanged.
                            if (announcement.getDayList() != null && announcement.getDayList().size() > 0) {
                                GlideUtils.loadRoundBitmap(getActivity(), announcement.getDayList().get(0).getIcon(), dayImageView);
                                // Shows the nickname when it is set and falls back to the real
                                // name otherwise; the week and month slots follow the same rule.
                                if (!TextUtils.isEmpty(announcement.getDayList().get(0).getNick_name())) {
                                    dayNameTextView.setText(announcement.getDayList().get(0).getNick_name());
                                } else {
                                    dayNameTextView.setText(announcement.getDayList().get(0).getName());
                                }

                            }
                            if (announcement.getWeekList() != null && announcement.getWeekList().size() > 0) {
                                GlideUtils.loadRoundBitmap(getActivity(), announcement.getWeekList().get(0).getIcon(), weekImageView);
                                if (!TextUtils.isEmpty(announcement.getWeekList().get(0).getNick_name())) {
                                    weekNameTextView.setText(announcement.getWeekList().get(0).getNick_name());
                                } else {
                                    weekNameTextView.setText(announcement.getWeekList().get(0).getName());
                                }
                            }
                            if (announcement.getMonthList() != null && announcement.getMonthList().size() > 0) {
                                GlideUtils.loadRoundBitmap(getActivity(), announcement.getMonthList().get(0).getIcon(), monthImageView);
                                if (!TextUtils.isEmpty(announcement.getMonthList().get(0).getNick_name())) {
                                    monthNameTextView.setText(announcement.getMonthList().get(0).getNick_name());
                                } else {
                                    monthNameTextView.setText(announcement.getMonthList().get(0).getName());
                                }
                            }
                        }

                    } else {
                        // A nonzero business code shows the server's message, while a non-200 HTTP
                        // status shows the generic network failure text.
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }

                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Announcement>> call, Throwable t) {

            }


        });

    }

    /**
     * Loads page 1 with 15 items for type "1" into the news list; it is also called again after a
     * detail screen returns OK.
     */
    private void getRead() {
        YuShiApplication.getYuShiApplication().getApi().getRead(1, 15, "1").enqueue(new Callback<BaseBean<Read>>() {
            @Override
            public void onResponse(Call<BaseBean<Read>> call, Response<BaseBean<Read>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {

                        // The list reference is replaced rather than filled, so the click listener
                        // always indexes the latest data.
                        list = response.body().getData().getList();
                        listAdapter.update(list);

                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }

                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Read>> call, Throwable t) {

            }


        });
    }

    /**
     * Loads the mentality items and builds a new horizontal adapter for them on each successful
     * response.
     */
    private void getMentality() {
        YuShiApplication.getYuShiApplication().getApi().getMentality().enqueue(new Callback<BaseBean<MentalityBean>>() {
            @Override
            public void onResponse(Call<BaseBean<MentalityBean>> call, Response<BaseBean<MentalityBean>> response) {
                // Guards against a response arriving after the views are unbound or the fragment
                // is detached.
                if (mentalityRecycleView == null || getActivity() == null) return;
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        mentalityList = response.body().getData().getList();
                        mentalityAdapter = new MentalityAdapter(getActivity(), mentalityList);
                        mentalityRecycleView.setAdapter(mentalityAdapter);
                        // The click listener must be attached after the adapter exists, so it is
                        // set here rather than in setListener.
                        setItemListener();
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }

                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<MentalityBean>> call, Throwable t) {

            }


        });
    }

    /**
     * Opens the player with the whole mentality list plus the clicked index, so the player can
     * move between items.
     */
    private void setItemListener() {
        mentalityAdapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent data = new Intent(getActivity(), MentalityPlayerActivity.class);
                Bundle bundle = new Bundle();
                // The cast assumes the list implementation returned by the response is
                // Serializable.
                bundle.putSerializable("data", (Serializable) mentalityList);
                data.putExtras(bundle);
                data.putExtra("position", position);
                startActivity(data);
            }
        });
    }

    /**
     * Fetches banner items, then installs a new pager adapter and a page indicator sized to the
     * item count.
     */
    private void getBanner() {
        YuShiApplication.getYuShiApplication().getApi().getBanner(BusinessTypeEnum.BANNER.getCode()).enqueue(new Callback<BaseBean<Read>>() {
            @Override
            public void onResponse(Call<BaseBean<Read>> call, Response<BaseBean<Read>> response) {
                // If the view is already gone the method returns early, so the refresh spinner is
                // not finished.
                if (viewpager == null || getActivity() == null) return;
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        images = response.body().getData().getList();
                        imageAdapter = new ImageAdapter(getActivity(), images);
                        viewpager.setAdapter(imageAdapter);
                        // The indicator takes images.size() and the indicator layout, which the
                        // refresh listener and mainToRefresh clear first.
                        viewpager.setOnPageChangeListener(new ViewPagerIndicator(getActivity(), viewpager, indicatorLayout, images.size()));
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }

                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
                // The pull-to-refresh spinner is ended only by this request, on success, on error
                // codes and on failure.
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onFailure(Call<BaseBean<Read>> call, Throwable t) {
                refreshLayout.finishRefresh(true);
            }


        });
    }

    /**
     * Loads the ad list and shows the first entry's image in the banner ImageView, with img_banner
     * as the placeholder.
     */
    private void getadv() {
        YuShiApplication.getYuShiApplication().getApi().getAdviceLink().enqueue(new Callback<BaseBean<List<Advice>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Advice>>> call, Response<BaseBean<List<Advice>>> response) {
                if (bannerImageView == null || getActivity() == null) return;
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // An empty or missing list hides the banner image, and advice stays at its
                        // old value or null.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            advice = response.body().getData().get(0);
                            GlideUtils.loadImageViewRound(getActivity(), advice.getImage(), bannerImageView, R.drawable.img_banner);
                        } else {
                            bannerImageView.setVisibility(View.GONE);
                        }


                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }

                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Advice>>> call, Throwable t) {

            }


        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    /**
     * Releases the ButterKnife bindings, so later async callbacks must check their views for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Flag returned by the server; 0 means no unread messages.
     */
    private int have_new;
    /**
     * Unread count reported by the latest poll.
     */
    private int newNumber;
    /**
     * Count already announced; the next notification id and the start of the next loop are taken
     * from here.
     */
    private int number;
    /**
     * Built once in buildNotification and reused for every alert.
     */
    private NotificationCompat.Builder mBuilder;
    private NotificationManager notificationManager;

    /**
     * Polls the unread state; it updates the badge and posts one system notification for each
     * unread message not yet announced.
     */
    private void getNewMessage() {
        YuShiApplication.getYuShiApplication().getApi().getNewMessage(token).enqueue(new Callback<BaseBean<NewMessage>>() {
            @Override
            public void onResponse(Call<BaseBean<NewMessage>> call, Response<BaseBean<NewMessage>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        have_new = response.body().getData().getHave_new();
                        newNumber = response.body().getData().getHave_count();
                        // With nothing new, the badge is hidden and the announced count is synced
                        // to the server count, but only while not stopped.
                        if (have_new == 0) {
                            if (!isStop) {
                                numTextView.setVisibility(View.GONE);
                                number = newNumber;
                            }
                        } else {
                            if (!isStop) {
                                numTextView.setVisibility(View.VISIBLE);
                            }
                            //新消息提醒
                            for (int i = number; i < newNumber; i++) {
                                // Both i and number rise by one per pass, so with number 3 and
                                // newNumber 5 notifications with ids 3 and 4 are posted and number
                                // ends at 5.
                                notificationManager.notify(number++, mBuilder.build());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<NewMessage>> call, Throwable t) {

            }


        });
    }


    /**
     * Restarts the banner timer, and the message poll when logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewpager != null) {
            // Posts a new what 1 message without first removing pending ones.
            handler.sendEmptyMessageDelayed(1, 5000);
        }

        if (!TextUtils.isEmpty(token)) {
            isStop = false;
            // Pending polls are removed before re-posting, so only one poll chain runs.
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    /**
     * Stops the banner timer and sets isStop; the message poll (what 2) is left running.
     */
    @Override
    public void onStop() {
        super.onStop();
        handler.removeMessages(1);
        isStop = true;
    }

    /**
     * Removes both timers so no further ticks run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
        handler.removeMessages(2);

    }

    /**
     * One handler for every clickable title-bar, announcement, mentality and banner view,
     * dispatched on view id.
     */
    @OnClick({R.id.view_search_title_bar_edittext, R.id.view_search_title_bar_message_imageview, R.id.fragment_home_more_textview,
            R.id.view_announcement_more_textview, R.id.view_announcement_day_imageview, R.id.view_announcement_week_imageview, R.id.view_announcement_month_imageview
            , R.id.view_mentality_more_textview, R.id.fragment_home_banner_imageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_search_title_bar_edittext:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.view_search_title_bar_message_imageview:
                // When logged in it opens messages, hides the badge and clears every posted
                // notification; otherwise it opens login.
                if (!TextUtils.isEmpty(token)) {
                    intent = new Intent(getActivity(), MessageActivity.class);
                    numTextView.setVisibility(View.GONE);
                    notificationManager.cancelAll();
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.fragment_home_banner_imageview:
                if (!TextUtils.isEmpty(token)) {
                    // With no ad loaded the click does nothing, even though the user is logged in.
                    if (advice == null) break;
                    intent = new Intent(getActivity(), NewsDetailActivity.class);
                    // Appends the token as a query parameter; a url "…/ad" with token "abc"
                    // becomes "…/ad?token=abc".
                    intent.putExtra("newsUrl", advice.getUrl() + "?token=" + token);
                    Log.e("Url", advice.getUrl());
                    intent.putExtra("title", advice.getContent());
                    intent.putExtra("page", 2);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.fragment_home_more_textview:
                intent = new Intent(getActivity(), NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.view_announcement_more_textview:
                intent = new Intent(getActivity(), AnnouncementActivity.class);
                startActivity(intent);
                break;
            case R.id.view_announcement_day_imageview:
                // Opens the detail page only when the matching list has an entry; the week and
                // month cases below use the same check.
                if (announcement == null || announcement.getDayList() == null || announcement.getDayList().size() == 0) break;
                intent = new Intent(getActivity(), MyChildDetailActivity.class);
                intent.putExtra("page", 2);
                Bundle bundle = new Bundle();
                bundle.putSerializable("announcement", announcement.getDayList().get(0));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.view_announcement_week_imageview:
                if (announcement == null || announcement.getWeekList() == null || announcement.getWeekList().size() == 0) break;
                intent = new Intent(getActivity(), MyChildDetailActivity.class);
                intent.putExtra("page", 2);
                Bundle b = new Bundle();
                b.putSerializable("announcement", announcement.getWeekList().get(0));
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.view_announcement_month_imageview:
                if (announcement == null || announcement.getMonthList() == null || announcement.getMonthList().size() == 0) break;
                intent = new Intent(getActivity(), MyChildDetailActivity.class);
                intent.putExtra("page", 2);
                Bundle monthBundle = new Bundle();
                monthBundle.putSerializable("announcement", announcement.getMonthList().get(0));
                intent.putExtras(monthBundle);
                startActivity(intent);
                break;
            case R.id.view_mentality_more_textview:
                intent = new Intent(getActivity(), MoreMentalityActivity.class);
                Bundle mentalityBundle = new Bundle();
                // Passes the whole mentality list, which may be null if getMentality has not
                // succeeded yet.
                mentalityBundle.putSerializable("data", (Serializable) mentalityList);
                intent.putExtras(mentalityBundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Request code used for news detail screens; only results with this code trigger a reload.
     */
    private static final int REQUEST_CODE = 1004;

    /**
     * Reloads the reading list when a news detail opened from the list returns RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                getRead();
            }
        }

    }


    /**
     * Public hook for the host to reload after a login change; it clears the banner indicator and
     * reruns init.
     */
    public void mainToRefresh() {
        indicatorLayout.removeAllViews();
        // Only the banner, ad and announcement are reloaded here, not the reading or mentality
        // lists.
        init();
    }


}
