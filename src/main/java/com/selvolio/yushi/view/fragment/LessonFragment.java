/*
 * Shows the course tab. A logged-out user, or one whose stored role is the volunteer role, gets a
 * notice panel. Other logged-in users get a strip with the latest live course and a pager with one
 * page per course subject. initView picks the branch from the stored token and role: the content
 * branch runs init to set up the title bar and live list, then initDatas, which creates the lists
 * and adapter and starts two asynchronous requests. The live-course callback fills the strip and
 * dismisses the loading dialog that init opened, and the subject callback builds the tab indicator
 * and pager once subjects arrive. Both callbacks stop early once onDestroyView has cleared the
 * bound views, and mainToRefresh reruns the whole flow.
 */
package com.selvolio.yushi.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.BaseFragment;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Course;
import com.selvolio.yushi.bean.CourseSubject;
import com.selvolio.yushi.bean.Live;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.LiveActivity;
import com.selvolio.yushi.view.activity.LiveDetailActivity;
import com.selvolio.yushi.view.activity.LoginActivity;
import com.selvolio.yushi.view.adapter.CourseTabPagerAdapter;
import com.selvolio.yushi.view.adapter.LiveAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonFragment extends BaseFragment {
@BindView(R.id.fragment_lesson_viewpager)
ViewPager viewPager;
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_imageview)
    ImageView rightImageView;
@BindView(R.id.fragment_lesson_more_textview)
TextView moreTextView;
@BindView(R.id.fragment_lesson_indicator)
MagicIndicator indicator;
@BindView(R.id.fragment_lesson_refreshlayout)
NestedScrollView refreshLayout;
@BindView(R.id.fragment_lesson_live_textview)
TextView liveTextView;
@BindView(R.id.fragment_lesson_live_recyclerview)
RecyclerView liveRecyclerView;
@BindView(R.id.fragment_lesson_live_layout)
LinearLayout liveLayout;
    @BindView(R.id.view_no_login_layout)
    LinearLayout noLoginLayout;
    @BindView(R.id.view_no_login_textview)
    TextView noLoginTextView;
    @BindView(R.id.view_no_login_button)
    TextView noLoginButton;
    /**
     * Read from preferences in initDatas and sent with both API requests.
     */
    private String token;
    private CourseTabPagerAdapter tabPagerAdapter;
    /**
     * Subjects for the tabs, replaced by the subject response. The indicator's title views read it
     * by index, so it must hold data before initViewPager runs.
     */
    private List<CourseSubject> texts;
    /**
     * Holds only the items from the most recent live-course response.
     */
    private List<Live> beanLiveList;
    private LiveAdapter liveAdapter;
    /**
     * Accumulates every live item given to the adapter; item clicks index into it, so it has to
     * stay in step with what the adapter shows.
     */
    private List<Live> liveList;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;

    public LessonFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_lesson;
    }

    @Override
    protected void initView() {
        // A null or empty token counts as logged out.
        if (!TextUtils.isEmpty(PrefTool.getString("token"))) {
            Log.e("志愿者",PrefTool.getInt("role_type")+"");
            // The volunteer role gets the notice panel with no data loaded. The login button is
            // hidden because this branch only runs when a token is present.
            if (PrefTool.getInt("role_type")== TypeEnum.TEACHER_VOLUNTEER.getCode()){
                refreshLayout.setVisibility(View.GONE);
                noLoginLayout.setVisibility(View.VISIBLE);
                noLoginButton.setVisibility(View.GONE);
                noLoginTextView.setText("该功能只针对与时老师和本校老师");
            }else {
                refreshLayout.setVisibility(View.VISIBLE);
                noLoginLayout.setVisibility(View.GONE);
                // init must run before initDatas. It opens the loading dialog that getLiveCourse's
                // callback later dismisses, and it gives the RecyclerView its layout manager
                // before initDatas attaches the adapter.
                init();
                initDatas();
            }
    }else {
            // The logged-out panel leaves the login button as it is so the user can reach
            // LoginActivity through onViewClicked.
            refreshLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            noLoginTextView.setText("登录后可查看课程");
        }
    }

    /**
     * Each call builds fresh lists and a new adapter, so a rerun through mainToRefresh starts the
     * live strip empty instead of appending to the old items.
     */
    private void initDatas() {
        token = PrefTool.getString("token");
        texts = new ArrayList<>();
        beanLiveList = new ArrayList<>();
        liveList = new ArrayList<>();

        liveAdapter = new LiveAdapter(getActivity());
        liveRecyclerView.setAdapter(liveAdapter);
        // Both requests are in flight together and their callbacks may arrive in either order.
        // Each callback updates only its own part of the screen.
        getLiveCourse();
        getSubject();
        liveAdapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(getActivity(),LiveDetailActivity.class);
                Bundle b=new Bundle();
                // Passes the clicked Live whole as a Serializable extra, plus its course id as a
                // separate extra. The position indexes liveList, the same list last handed to the
                // adapter.
                b.putSerializable("live",liveList.get(position));
                intent.putExtras(b);
                intent.putExtra("id", liveList.get(position).getCourse_id());
                startActivity(intent);
            }
        });

    }

    /**
     * Sets up the title bar with the search icon shown and the back arrow hidden, and prepares the
     * live list's layout. It also opens the loading dialog that getLiveCourse's callbacks close.
     */
    private void init() {
        showDialog(getString(R.string.loading));
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.drawable.img_search);
        backImageView.setVisibility(View.GONE);
        titleTextView.setText(R.string.lesson_text);

        //直播recyclerView设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置LinearLayoutManager
        //设置智能测量
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        liveRecyclerView.setLayoutManager(layoutManager);
        liveRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the outer NestedScrollView scrolls the live list together
        // with the rest of the page instead of the list scrolling on its own.
        liveRecyclerView.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(getActivity());
        //设置智能测量
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
    }

    /**
     * Builds the tab strip from texts and ties it to viewPager. It is called only from the subject
     * callback after texts holds at least one subject, because getTitleView reads texts by index.
     */
    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the available width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are identical, so titles do not change colour with
                // the selection; only the line indicator marks the current tab.
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(texts.get(index).getName());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that index. ViewPagerHelper.bind
                        // below handles the other direction, where paging moves the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public int getCount() {
                // A null subject list counts as zero tabs.
                return texts == null ? 0 : texts.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width of 40 set below instead of
                // matching each title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //设置指示器颜色
                linePagerIndicator.setColors(getResources().getColor(R.color.color_5fb655));
                //设置指示器宽度
                linePagerIndicator.setLineWidth(40);
                return linePagerIndicator;
            }

        };


        commonNavigator.setAdapter(commonNavigatorAdapter);

        indicator.setNavigator(commonNavigator);
        // Without this binding, swiping the pager would not move the indicator line.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
    }

    private void getSubject() {
        YuShiApplication.getYuShiApplication().getApi().
                getSubjectList(token)
                .enqueue(new Callback<BaseBean<List<CourseSubject>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<CourseSubject>>> call, Response<BaseBean<List<CourseSubject>>> response) {
                        // onDestroyView nulls the bound views, so a response that arrives after
                        // the view is gone is dropped here before any view is touched.
                        if (viewPager == null) {
                            return;
                        }
                        // An HTTP error response has a null body and shows the network failure
                        // toast.
                        if (response.body() != null && response.body().getCode() == 0) {
                            texts = response.body().getData();
                            // A successful response with a null or empty list leaves both the
                            // pager and the indicator without an adapter.
                            if (texts != null && texts.size() > 0) {
                                initViewPager();
                                // The child fragment manager keeps the per-subject pages scoped to
                                // this fragment's lifecycle.
                                tabPagerAdapter = new CourseTabPagerAdapter(getChildFragmentManager(), texts);
                                viewPager.setAdapter(tabPagerAdapter);
                            }

                        } else if (response.body() == null) {
                            ToastUtils.show(getActivity(), R.string.network_fail_text);
                        } else {
                            ToastUtils.showToast(getActivity(), response.body().getMsg());
                        }
                    }

                    // A transport failure leaves the pager empty and shows no message. The loading
                    // dialog belongs to getLiveCourse's callbacks, not this one.
                    @Override
                    public void onFailure(Call<BaseBean<List<CourseSubject>>> call, Throwable t) {
                    }
                });
    }


    /**
     * The second and third arguments are the page number and page size, as in LiveFragment's call
     * to the same API, so this asks for the first page with size 1.
     */
    private void getLiveCourse() {
        YuShiApplication.getYuShiApplication().getApi().
                getCourseList(token, 1, 1, 1)
                .enqueue(new Callback<BaseBean<List<Course>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<Course>>> call, Response<BaseBean<List<Course>>> response) {
                        // Unlike the subject callback, this one still dismisses the dialog before
                        // returning, because it owns the dialog opened in init.
                        if (liveRecyclerView == null) {
                            dismissDialog();
                            return;
                        }
                        if (response.body() != null && response.body().getCode() == 0) {
                            // Only the first Course element is read. An empty data list leaves the
                            // live strip empty.
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                // Only the Live list inside the first Course element is used. It
                                // is appended to liveList, and the adapter receives the whole
                                // accumulated list.
                                beanLiveList = response.body().getData().get(0).getCourseList().getList();
                                liveList.addAll(beanLiveList);
                                liveAdapter.update(liveList);
                            }
                        } else if (response.body() == null) {
                            ToastUtils.show(getActivity(), R.string.network_fail_text);
                        } else {
                            ToastUtils.showToast(getActivity(), response.body().getMsg());
                        }
                        // Reached on success, on an empty body and on a server error code, so the
                        // dialog closes in each of those cases.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<List<Course>>> call, Throwable t) {
                        dismissDialog();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has inflated the root view; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields. Responses that arrive after this point see them null and return.
        unbinder.unbind();
    }

    /**
     * Reruns initView so the screen reflects any change in login state or role since it was built.
     * In the content branch this reloads both the live strip and the subject tabs from scratch.
     */
    public void mainToRefresh() {
        initView();
    }

    /**
     * One handler serves three views; LessonFragment_ViewBinding attaches it to each of them.
     */
    @OnClick({R.id.fragment_lesson_more_textview, R.id.view_no_login_button,R.id.view_title_bar_right_imageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_lesson_more_textview:
                Intent intent=new Intent(getActivity(), LiveActivity.class);
                startActivity(intent);
                break;
            case R.id.view_no_login_button:
                // Reachable only from the logged-out panel, the one branch that leaves the login
                // button visible.
                Intent loginIntent=new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.view_title_bar_right_imageview:

                break;
            default:
                break;
        }
    }
}
