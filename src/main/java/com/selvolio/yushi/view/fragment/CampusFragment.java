/*
 * Shows a campus feed and chooses its layout from the stored token and role type: a login prompt,
 * a notice for TEACHER_VOLUNTEER, or the refreshable list. For the list, getUserInfo loads the
 * header first, then starts getFriendTopic and getFriendCover. The topic page is appended to list
 * and passed to CampusAdapter together with userInfo. pageStart and isRefresh are shared by
 * pull-to-refresh, load more, activity results and the EventBus handler. Network callbacks check
 * refreshlayout for null, so a response that arrives after the view is unbound does no UI work.
 */
package com.selvolio.yushi.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.BaseFragment;
import com.selvolio.yushi.bean.Campus;
import com.selvolio.yushi.bean.CampusList;
import com.selvolio.yushi.bean.Cover;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.UserInfo;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.enumtool.TopicTypeEnum;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.ChangeCoverActivity;
import com.selvolio.yushi.view.activity.LoginActivity;
import com.selvolio.yushi.view.activity.PublishActivity;
import com.selvolio.yushi.view.activity.WxLoginActivity;
import com.selvolio.yushi.view.adapter.CampusAdapter;
import com.selvolio.yushi.view.widget.CircleImageView;
import com.selvolio.yushi.view.widget.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 校园圈Fragment
 */
public class CampusFragment extends BaseFragment {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;//顶部返回
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;//顶部标题
    @BindView(R.id.view_title_bar_right_imageview)
    ImageView rightImageView;//顶部右边按钮
    @BindView(R.id.fragment_campus_recyclerview)
    RecyclerView recyclerView;//列表
    @BindView(R.id.fragment_campus_refreshlayout)
    SmartRefreshLayout refreshlayout;//刷新
    @BindView(R.id.fragment_campus_head_imageview)
    CircleImageView headImageView;//用户头像
    @BindView(R.id.fragment_campus_name_textview)
    TextView nameTextView;//用户名字
    @BindView(R.id.fragment_campus_head_layout)
    LinearLayout headLayout;//顶部
    @BindView(R.id.view_no_login_textview)
    TextView noLoginTextView;//未登录
    @BindView(R.id.view_no_login_button)
    TextView noLoginButton;//未登录
    @BindView(R.id.view_wx_login_button)
    Button wxLoginButton;//未登录
    @BindView(R.id.view_no_login_layout)
    LinearLayout noLoginLayout;//未登录底部
    @BindView(R.id.fragment_campus_no_data_textview)
    TextView noDataTextview;//无数据

    private LinearLayoutManager layoutManager;
    /**
     * Request codes that onActivityResult checks: 1005 reloads the cover and 1007 refreshes the
     * feed.
     */
    private static final int REQUEST_CODE = 1005;//设置封面
    private static final int REFRESH_REQUEST_CODE = 1007;//发表
    /**
     * Page number sent to getFriendTopic, starting at 1. initDatas and refresh reset it to
     * PAGE_NO, load more raises it, and rollbackPage never lowers it below PAGE_NO.
     */
    private int pageStart = PAGE_NO;
    /**
     * Pages are numbered from 1, and each request asks for 10 items.
     */
    private static final int PAGE_NO = 1, PAGE_SIZE = 10;
    private UserInfoBean userInfo;
    private CampusAdapter adapter;
    /**
     * mListBean holds only the page received last. list collects every page shown so far and is
     * cleared only when isRefresh is set.
     */
    private List<CampusList> mListBean;
    private List<CampusList> list;
    /**
     * refresh sets this, and the next topic response with code 0 clears it after emptying list.
     * Until such a response arrives, it stays true.
     */
    private boolean isRefresh;
    /**
     * Cover URL from the last successful getFriendCover. It is used only to load the header
     * background.
     */
    private String coverImage;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_campus;
    }

    @Override
    protected void initView() {//初始化view
        // mainToRefresh can call initView again, and EventBus throws when the same subscriber
        // registers twice, so the exception is caught and ignored.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        backImageView.setVisibility(View.GONE);
        titleTextView.setText(R.string.campus_text);
        // With no stored token, the feed and the publish button are hidden and the login prompt
        // with its button is shown.
        if (TextUtils.isEmpty(PrefTool.getString("token"))) {//是否登录
            refreshlayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            noLoginTextView.setText("登录后可查看校园圈或提问");
            rightImageView.setVisibility(View.GONE);
        } else {
            // A logged-in TEACHER_VOLUNTEER user sees the notice without the login button. Every
            // other logged-in role gets the feed and the first load.
            if (PrefTool.getInt("role_type") == TypeEnum.TEACHER_VOLUNTEER.getCode()) {
                refreshlayout.setVisibility(View.GONE);
                noLoginLayout.setVisibility(View.VISIBLE);
                noLoginButton.setVisibility(View.GONE);
                noLoginTextView.setText("该功能只针对与时老师和本校老师");
                rightImageView.setVisibility(View.GONE);
            } else {
                refreshlayout.setVisibility(View.VISIBLE);
                noLoginLayout.setVisibility(View.GONE);
                // init shows the loading dialog and sets the layout manager. initDatas then starts
                // the requests whose callbacks dismiss that dialog.
                init();
                initDatas();
            }
        }
    }

    private void init() {//初始化

        showDialog(getString(R.string.loading));
        // The publish button is shown only for the STUDENT, FATHER, MOTHER and OTHER roles. It is
        // hidden for every other role that reaches the feed.
        if (PrefTool.getInt("role_type") == TypeEnum.STUDENT.getCode()
                || PrefTool.getInt("role_type") == TypeEnum.FATHER.getCode()
                || PrefTool.getInt("role_type") == TypeEnum.MOTHER.getCode()
                || PrefTool.getInt("role_type") == TypeEnum.OTHER.getCode()) {
            rightImageView.setVisibility(View.VISIBLE);
        } else {
            rightImageView.setVisibility(View.GONE);
        }
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initDatas() {//初始化数据
        // Builds fresh empty lists and a new adapter on each call, so a rerun through
        // mainToRefresh starts over from page 1. getUserInfo is asynchronous, so the adapter is
        // attached before any data arrives.
        pageStart = PAGE_NO;
        getUserInfo();
        mListBean = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new CampusAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The user is fetched first because the adapter needs userInfo. Topics and cover are requested
     * only after a successful response, so a failed call here leaves the list empty and ends the
     * loading dialog and the refresh indicator.
     */
    private void getUserInfo() {//获取用户信息
        YuShiApplication.getYuShiApplication().getApi().getUserInfo(PrefTool.getString("token")).enqueue(new Callback<BaseBean<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseBean<UserInfo>> call, Response<BaseBean<UserInfo>> response) {
                if (refreshlayout == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // userInfo is stored before the topic request starts, so the topic
                        // response can pass it to the adapter.
                        userInfo = response.body().getData().getUserInfo();
                        GlideUtils.loadRoundBitmap(getActivity(), userInfo.getIcon(), headImageView);
                        // The nickname is used when it is non-empty. Otherwise the plain name is
                        // shown.
                        if (!TextUtils.isEmpty(userInfo.getNick_name())) {
                            nameTextView.setText(userInfo.getNick_name());
                        } else {
                            nameTextView.setText(userInfo.getName());
                        }
                        // Both requests run side by side. Only the topic response finishes the
                        // refresh indicator and dismisses the loading dialog; the cover response
                        // does neither.
                        getFriendTopic();
                        getFriendCover();
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                        refreshlayout.finishRefresh(true);
                        dismissDialog();
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                    refreshlayout.finishRefresh(true);
                    dismissDialog();
                }
            }

            // A network failure ends the dialog shown by init and the refresh indicator.
            @Override
            public void onFailure(Call<BaseBean<UserInfo>> call, Throwable throwable) {
                if (refreshlayout == null) {
                    return;
                }
                refreshlayout.finishRefresh(true);
                dismissDialog();
            }
        });
    }

    private void getFriendCover() {//获取圈子封面
        YuShiApplication.getYuShiApplication().getApi().getFriendCover(PrefTool.getString("token")).enqueue(new Callback<BaseBean<Cover>>() {
            @Override
            public void onResponse(Call<BaseBean<Cover>> call, Response<BaseBean<Cover>> response) {
                if (refreshlayout == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        coverImage = response.body().getData().getImg();
                        // The image is loaded as a Bitmap so it can be wrapped in a BitmapDrawable
                        // and set as the header layout's background.
                        Glide.with(getActivity()).load(coverImage).asBitmap()
                                .placeholder(R.drawable.bg_my).error(R.drawable.bg_my)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        Drawable drawable = new BitmapDrawable(bitmap);
                                        // View.setBackground exists only from API 16, so on older
                                        // devices the loaded cover is not applied.
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            headLayout.setBackground(drawable);
                                        }
                                    }
                                });
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            // On a network failure, the current header background stays and no message is shown.
            @Override
            public void onFailure(Call<BaseBean<Cover>> call, Throwable throwable) {
            }
        });
    }

    /**
     * Left empty. Loading starts from initView instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pull-to-refresh goes through refresh, which reloads user info and then page 1.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageStart is raised before the request and rolled back when the request
                // fails, so a failed load more asks for the same page on the next pull.
                isRefresh = false;
                ++pageStart;
                // Load more skips getUserInfo and the cover and reuses the userInfo already
                // stored. isRefresh was cleared just above, so this page is appended rather than
                // replacing the list.
                getFriendTopic();
                Log.e("加载", "上拉");
            }

        });
    }

    private void getFriendTopic() {//获取圈子动态
        YuShiApplication.getYuShiApplication().getApi().getFriendTopic(pageStart, PAGE_SIZE, PrefTool.getString("token")).enqueue(new Callback<BaseBean<Campus>>() {
            @Override
            public void onResponse(Call<BaseBean<Campus>> call, Response<BaseBean<Campus>> response) {
                if (refreshlayout == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // The list is cleared only by a refresh and only on success. A failed
                        // refresh keeps the old items on screen, and the next successful response
                        // still clears them.
                        if (isRefresh) {
                            list.clear();
                            isRefresh = false;
                        }
                        mListBean = response.body().getData().getList();
                        // Example: after page 1 with 10 items, a load more that returns 4 leaves
                        // list with 14, and the adapter receives all 14 again.
                        list.addAll(mListBean);
                        // An empty combined list hides the RecyclerView and shows the no-data text
                        // instead.
                        if (list != null && list.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTextview.setVisibility(View.GONE);
                            adapter.update(list, userInfo);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noDataTextview.setVisibility(View.VISIBLE);
                            noDataTextview.setText("还没有发表状态，去发表吧");
                        }
                    } else {
                        // Undoes the page raised by load more so the same page is asked for next
                        // time. On page 1 the counter stays at 1.
                        rollbackPage();
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    rollbackPage();
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
                // Both indicators are finished whichever action started the request. The dialog
                // from init is dismissed on every path that reaches this point.
                refreshlayout.finishRefresh(true);
                refreshlayout.finishLoadmore(true);
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<Campus>> call, Throwable throwable) {
                // The page counter is restored even when the view is already gone.
                rollbackPage();
                if (refreshlayout == null) {
                    return;
                }
                refreshlayout.finishRefresh(true);
                refreshlayout.finishLoadmore(true);
                dismissDialog();
            }
        });
    }

    /**
     * Holds the binding made in onCreateView, which onDestroyView releases.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and the click handler to the root view that the base class
        // inflated.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields once the view is destroyed. Topic and user info callbacks that
        // arrive later check for this and skip the view updates.
        unbinder.unbind();
        // Pairs with the register in initView. Later messages no longer reach onMessageEvent.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.fragment_campus_head_layout, R.id.view_title_bar_right_imageview
            , R.id.view_no_login_button, R.id.view_wx_login_button})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.view_wx_login_button:
                new WxLoginActivity().onClickWeChatLogin(getActivity());
                break;
            case R.id.view_no_login_button:
                Intent lIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(lIntent);
                break;
            case R.id.fragment_campus_head_layout:
                // The select dialog has a single entry, so any item click opens
                // ChangeCoverActivity; the position is not checked.
                List<String> names = new ArrayList<>();
                names.add("设置封面");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent cIntent = new Intent(getActivity(), ChangeCoverActivity.class);
                        // When this activity returns RESULT_OK, onActivityResult reloads the
                        // cover.
                        startActivityForResult(cIntent, REQUEST_CODE);
                    }
                }, names);
                break;
            case R.id.view_title_bar_right_imageview:
                intent = new Intent(getActivity(), PublishActivity.class);
                // A successful publish returns RESULT_OK and triggers a refresh.
                intent.putExtra("topicType", TopicTypeEnum.CAMPUS.getCode());
                startActivityForResult(intent, REFRESH_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the hidden state acts: it dismisses the adapter's popup. The adapter is null when
        // the feed was never set up (not logged in, or TEACHER_VOLUNTEER), hence the null check.
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            //弹起 软键盘
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES && adapter != null) {
            //隐藏 软键盘
            adapter.dismissPop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            //回值
            if (requestCode == REQUEST_CODE) {
                getFriendCover();
            }
            if (requestCode == REFRESH_REQUEST_CODE) {
                refresh();
            }
        }
    }

    /**
     * Marks the list for replacement and goes back to page 1, then reloads the header, cover and
     * first page through getUserInfo. Old items stay visible until the new page arrives.
     */
    private void refresh() {
        isRefresh = true;
        pageStart = PAGE_NO;
        getUserInfo();
    }

    /**
     * The dialog is shown only while the host activity is not finishing. It is returned either
     * way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(getActivity(),
                R.style.transparentFrameWindowStyle, listener, names);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Reruns the whole view setup, so the layout matches the current login state and role. Each
     * call builds a new adapter and registers with EventBus again inside the try.
     */
    public void mainToRefresh() {
        initView();
    }

    /**
     * Jumps to item n of the given manager without a smooth scroll.
     */
    public static void moveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPosition(n);
    }

    /**
     * Delivered on the main thread. A "Campus" message refreshes the feed only when the adapter
     * exists, so it is ignored on the login and notice layouts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msgBean) {
        String type = msgBean.getMessage();
        if ("Campus".equals(type) && adapter != null) {
            refresh();
        }
    }

    /**
     * Never goes below PAGE_NO: from 3 it goes to 2, and at 1 it stays at 1.
     */
    private void rollbackPage() {
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
