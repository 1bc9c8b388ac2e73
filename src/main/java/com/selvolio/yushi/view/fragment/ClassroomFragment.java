/*
 * Shows course subjects as pager tabs to a logged-in user whose role is not TEACHER_VOLUNTEER, and
 * a notice panel to everyone else. initView reads the token and role from PrefTool and, for an
 * eligible user, calls getSubject. getSubject fetches the subjects, puts a fixed entry in front
 * and builds both the tab navigator and the page adapter from that one list. Tapping a tab stores
 * its subject id and fetches that subject's categories, which initParam turns into a one-group
 * filter popup below the tabs. Confirming the popup posts EventBus messages carrying either the
 * chosen category ids or a "RECOVER" notice.
 */
package com.selvolio.yushi.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.selvolio.yushi.bean.CourseCategary;
import com.selvolio.yushi.bean.CourseSubject;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.FiltrateBean;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.LoginActivity;
import com.selvolio.yushi.view.activity.SearchCourseActivity;
import com.selvolio.yushi.view.activity.WxLoginActivity;
import com.selvolio.yushi.view.adapter.CourseTabPagerAdapter;
import com.selvolio.yushi.view.widget.FlowPopWindow;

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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassroomFragment extends BaseFragment {

    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView filtrateTextView;
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView rightImageView;
    @BindView(R.id.fragment_classroom_indicator)
    MagicIndicator indicator;
    @BindView(R.id.fragment_classroom_viewpager)
    ViewPager viewPager;
    @BindView(R.id.fragment_classroom_layout)
    LinearLayout classroomLayout;
    @BindView(R.id.view_no_login_textview)
    TextView noLoginTextView;
    @BindView(R.id.view_no_login_layout)
    LinearLayout noLoginLayout;
    @BindView(R.id.view_wx_login_button)
    Button wxLoginTextView;
    @BindView(R.id.view_no_login_button)
    TextView noLoginButton;
    private CourseTabPagerAdapter tabPagerAdapter;
    private CommonNavigator commonNavigator;
    private FlowPopWindow flowPopWindow;
    /**
     * Subject list shared by the navigator and the pager adapter, so tab i and page i refer to the
     * same entry; index 0 is the entry added in getSubject.
     */
    private List<CourseSubject> texts;
    /**
     * Kept in step with categarys: categarys[i] is categaryList.get(i).getCategory(), so a popup
     * child index can be mapped back to a category id.
     */
    private List<CourseCategary> categaryList;
    private String[] categarys;
    private String categary;
    /**
     * subjectId is set from the last tapped tab and sent to getCategary; categaryId holds the id
     * of the popup child most recently reported by onConfirmClick.
     */
    private int subjectId, categaryId;
    private String token;
    /**
     * After initParam this holds exactly one group, so child indexes in the confirm callback line
     * up with categaryList.
     */
    private List<FiltrateBean> dictList = new ArrayList<>();
    private boolean isSelected;
    Unbinder unbinder;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_classroom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the root view returned by the superclass; the Unbinder kept here is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView() {
        titleTextView.setText(R.string.lesson_text);
        // TextUtils.isEmpty treats both a missing (null) and a blank token as not logged in, which
        // shows the login panel.
        token = PrefTool.getString("token");
        if (TextUtils.isEmpty(token)) {
            classroomLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            noLoginTextView.setText("登录后可查看课程");
        } else {
            // The role is checked only once a token exists; the notice panel is reused for this
            // role, without its login button.
            if (PrefTool.getInt("role_type") == TypeEnum.TEACHER_VOLUNTEER.getCode()) {
                classroomLayout.setVisibility(View.GONE);
                noLoginLayout.setVisibility(View.VISIBLE);
                noLoginButton.setVisibility(View.GONE);
                noLoginTextView.setText("该功能只针对与时老师和本校老师");
            } else {
                rightImageView.setVisibility(View.VISIBLE);
                rightImageView.setImageResource(R.drawable.img_search);
                classroomLayout.setVisibility(View.VISIBLE);
                noLoginLayout.setVisibility(View.GONE);
                // The subject request, and so the tab setup, runs only on this branch; each call
                // to initView, including through mainToRefresh, fetches again.
                getSubject();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so the request callbacks below check
        // getView() before using them.
        unbinder.unbind();
    }

    @OnClick({R.id.view_wx_login_button, R.id.view_no_login_button, R.id.view_title_bar_right_textview, R.id.view_title_bar_back_imageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_wx_login_button:
                WxLoginActivity wx = new WxLoginActivity();
                wx.onClickWeChatLogin(getActivity());
                break;
            case R.id.view_no_login_button:
                Intent lIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(lIntent);
                break;
            // The title bar image, shown with the search icon in initView, opens the course search
            // screen.
            case R.id.view_title_bar_back_imageview:
                Intent intent = new Intent(getActivity(), SearchCourseActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a single filter group whose children follow categarys in order and shows it as a
     * dropdown under the tab navigator. For example, categarys {"A","B"} gives one group with
     * children "A" and "B", where child 1 maps to categaryList.get(1).
     */
    private void initParam() {
        FiltrateBean fb = new FiltrateBean();
        fb.setTypeName("课程分类");
        FiltrateBean.Children cd;
        List<FiltrateBean.Children> childrenList = new ArrayList<>();
        for (int x = 0; x < categarys.length; x++) {
            cd = new FiltrateBean.Children();
            cd.setValue(categarys[x]);
            childrenList.add(cd);
        }
        fb.setChildren(childrenList);
        // Clearing before adding keeps dictList at one group, so the index x used in
        // onConfirmClick is an index into categaryList.
        dictList.clear();
        dictList.add(fb);

        // With no categories no popup is created or shown, and no confirm listener is attached for
        // this tap.
        if (dictList.get(0).getChildren() != null && dictList.get(0).getChildren().size() > 0) {
            flowPopWindow = new FlowPopWindow(getActivity(), dictList);
            flowPopWindow.showAsDropDown(commonNavigator);
            flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    // isSelected is reset on each confirm. Every selected child posts its own
                    // CATEGARYID message, so with children 0 and 2 selected two messages go out
                    // and categaryId ends as categaryList.get(2).getId(). If no child is selected,
                    // one RECOVER message is posted instead.
                    isSelected = false;
                    for (FiltrateBean fb : dictList) {
                        List<FiltrateBean.Children> cdList = fb.getChildren();
                        for (int x = 0; x < cdList.size(); x++) {
                            FiltrateBean.Children children = cdList.get(x);
                            if (children.isSelected()) {
                                categaryId = categaryList.get(x).getId();
                                toRefresh();
                                isSelected = true;
                            }
                        }
                    }
                    if (!isSelected) {
                        toRecover();
                        isSelected = false;
                    }
                }
            });
        }
    }

    /**
     * Builds the tab strip from texts and links it to viewPager through ViewPagerHelper, so
     * scrolling the pager also moves the indicator.
     */
    private void initViewPager() {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null subject list yields zero tabs instead of throwing.
                return texts == null ? 0 : texts.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colors are the same, so only the line indicator marks
                // the current tab.
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(texts.get(index).getName());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap switches the page, records the subject and starts a category
                        // request. That request opens the filter popup, so tapping the tab that is
                        // already current opens it as well.
                        viewPager.setCurrentItem(index);
                        subjectId = texts.get(index).getId();
                        dictList.clear();
                        getCategary();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, whatever the width of
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.color_5fb655));
                indicator.setLineWidth(40);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void getCategary() {
        YuShiApplication.getYuShiApplication().getApi().getCategary(subjectId).enqueue(new Callback<BaseBean<List<CourseCategary>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<CourseCategary>>> call, Response<BaseBean<List<CourseCategary>>> response) {
                // The response may arrive after the view or activity is gone; returning here
                // avoids touching cleared views.
                if (getView() == null || getActivity() == null) {
                    return;
                }
                // Categories are used only when the HTTP status is 200 and the body code is 0.
                // Another body code shows the server message, another status shows the
                // network-failure text, and onFailure does nothing.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // The array is sized from the response and filled in the same order. For
                        // example, data [X, Y] gives categarys {"X","Y"}, both in step with
                        // categaryList.
                        categarys = new String[response.body().getData().size()];
                        categaryList = response.body().getData();
                        for (int i = 0; i < categaryList.size(); i++) {
                            // categary keeps only the last category name once the loop finishes.
                            categary = categaryList.get(i).getCategory();
                            categarys[i] = categary;
                        }
                        // The popup is shown only from here, after categarys and categaryList are
                        // both replaced.
                        initParam();
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<CourseCategary>>> call, Throwable t) {

            }
        });
    }

    private void getSubject() {
        YuShiApplication.getYuShiApplication().getApi().getSubjectList(token).enqueue(new Callback<BaseBean<List<CourseSubject>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<CourseSubject>>> call, Response<BaseBean<List<CourseSubject>>> response) {
                if (getView() == null || getActivity() == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // The added entry has only its name set and goes to index 0, so a server
                        // list of 3 subjects becomes 4 tabs and every server subject moves one
                        // index to the right.
                        CourseSubject courseSubject = new CourseSubject();
                        courseSubject.setName("直播");
                        texts = response.body().getData();
                        if (texts != null) {
                            // This inserts into the list taken from the response body; texts and
                            // the adapter then share that list.
                            texts.add(0, courseSubject);
                        }
                        if (texts != null && texts.size() > 0) {
                            // Both the navigator and the adapter are built from the same texts, so
                            // their counts and order match.
                            initViewPager();
                            tabPagerAdapter = new CourseTabPagerAdapter(getChildFragmentManager(), texts);
                            viewPager.setAdapter(tabPagerAdapter);
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<CourseSubject>>> call, Throwable t) {

            }
        });
    }

    //主页执行刷新
    public void mainToRefresh() {
        // Running initView again re-reads the token and role, resets which panel is visible and
        // fetches the subjects again.
        initView();
    }

    /**
     * Posts a "CATEGARYID" message whose number is the current categaryId on the default EventBus.
     */
    private void toRefresh() {
        EventBusMsgBean msgBean = new EventBusMsgBean();
        msgBean.setNumber(categaryId);
        msgBean.setMessage("CATEGARYID");
        EventBus.getDefault().post(msgBean);
    }

    /**
     * Posts a "RECOVER" message with no number set on the default EventBus; the log line records
     * that it ran.
     */
    private void toRecover() {
        Log.e("恢复", "执行");
        EventBusMsgBean msgBean = new EventBusMsgBean();
        msgBean.setMessage("RECOVER");
        EventBus.getDefault().post(msgBean);
    }
}
