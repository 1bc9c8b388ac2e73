/*
 * Hosts the app's main screen, where a bottom tab bar swaps five fragments inside one frame
 * layout, and the role_type preference decides which tabs exist and how they are labelled.
 * onCreate requests missing permissions, initialises Bugly, builds the tab arrays, shows home and,
 * for students only, asks the server whether to show a daily sign-in dialog. onTabClicked hides
 * every added fragment, shows or adds the chosen one in the same transaction, and moves the
 * highlight using slot indexes into mTexts and mImages. initBottomTab must therefore fill those
 * arrays before any tab code runs. onNewIntent can jump back to home and tells each created
 * fragment to refresh.
 */
package com.selvolio.yushi.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.bugly.Bugly;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.SingnIn;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.fragment.CampusFragment;
import com.selvolio.yushi.view.fragment.ClassroomFragment;
import com.selvolio.yushi.view.fragment.HomePageFragment;
import com.selvolio.yushi.view.fragment.MyFragment;
import com.selvolio.yushi.view.fragment.QuestionsFragment;
import com.selvolio.yushi.view.widget.SignInDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * Frame layout that holds every tab fragment; its id is the container passed to each add().
     */
    @BindView(R.id.activity_main_framelayout)
    FrameLayout layout;
    @BindView(R.id.view_foot_tab_home_layout)
    LinearLayout homeLayout;
    @BindView(R.id.view_foot_tab_lesson_layout)
    LinearLayout lessonLayout;
    @BindView(R.id.view_foot_tab_campus_layout)
    LinearLayout campusLayout;
    @BindView(R.id.view_foot_tab_my_layout)
    LinearLayout myLayout;
    @BindView(R.id.view_foot_tab_home_imageview)
    ImageView homeImageView;
    @BindView(R.id.view_foot_tab_lesson_imageview)
    ImageView lessonImageView;
    @BindView(R.id.view_foot_tab_campus_imageview)
    ImageView campusImageView;
    @BindView(R.id.view_foot_tab_my_imageview)
    ImageView myImageView;
    @BindView(R.id.view_foot_tab_home_textview)
    TextView homeTextView;
    @BindView(R.id.view_foot_tab_lesson_textview)
    TextView lessonTextView;
    @BindView(R.id.view_foot_tab_campus_textview)
    TextView campusTextView;
    @BindView(R.id.view_foot_tab_my_textview)
    TextView myTextView;
    /**
     * The question tab views are bound for all roles, but initBottomTab makes the tab visible only
     * for the three teacher roles.
     */
    @BindView(R.id.view_foot_tab_question_imageview)
    ImageView questionImageview;
    @BindView(R.id.view_foot_tab_question_textview)
    TextView questionTextview;
    @BindView(R.id.view_foot_tab_question_layout)
    LinearLayout questionLayout;
    private String token;
    private SingnIn singnIn;
    /**
     * Fragment tags in the order home, classroom, campus, my, questions. This differs from the bar
     * order, so a tab slot and a tag index are not interchangeable: for teachers the question
     * fragment sits in slot 2 but uses tag 4.
     */
    private String[] fragment_tags = {"tab1", "tab2", "tab3", "tab4", "tab5"};
    /**
     * Runtime permissions checked in onCreate; only those not yet granted, or needing a rationale,
     * are requested.
     */
    protected String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
    /**
     * Request code echoed back to onRequestPermissionsResult to recognise this activity's
     * permission request.
     */
    private static final int PERMISSION_REQUESTCODE = 10010;
    /**
     * Slot chosen by the latest tab click, an index into mTexts and mImages; it keeps its previous
     * value when a click is refused.
     */
    private int index;
    /**
     * Slot currently highlighted; it starts at 0 because initTabs selects home.
     */
    private int currentTabIndex;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; the initial 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;
    private HomePageFragment homePageFragment;
    private ClassroomFragment classroomFragment;
    private CampusFragment campusFragment;
    private MyFragment myFragment;
    private QuestionsFragment questionsFragment;
    /**
     * Icon and label views in bar order, filled by initBottomTab: four entries, or five for
     * teachers, with the question tab at slot 2.
     */
    private ImageView[] mImages;
    private TextView[] mTexts;
    /**
     * Last page extra received by onNewIntent; -1 when the intent carries none.
     */
    private int page;

    @Override
    protected void onNewIntent(Intent intent) {
        // Only page 0 changes tabs, by simulating a click on the home tab; any other value,
        // including the default -1, leaves the current tab in place.
        page = intent.getIntExtra("page", -1);
        switch (page) {
            case 0:
                onTabClicked(homeLayout);
                break;
        }
        // Every fragment created so far, shown or hidden, is asked to refresh; fragments whose
        // tabs were never opened are still null and are skipped.
        if (homePageFragment != null) {
            homePageFragment.mainToRefresh();
        }
        if (classroomFragment != null) {
            classroomFragment.mainToRefresh();
        }
        if (campusFragment != null) {
            campusFragment.mainToRefresh();
        }
        if (questionsFragment != null) {
            questionsFragment.mainToRefresh();
        }
        if (myFragment != null) {
            myFragment.mainToRefresh();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        //检查权限
        checkPremission(permissions);
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        // initBottomTab must run before initTabs, which selects mTexts[0] and mImages[0].
        initBottomTab();
        initTabs(savedInstanceState);
        // The sign-in check runs last and asynchronously, so it does not hold up the UI setup
        // above.
        checkSignIn();


    }

    private void checkSignIn() {
        // Only students are checked; the token stored in preferences is sent with the request.
        if (PrefTool.getInt("role_type") == TypeEnum.STUDENT.getCode()) {
            token = PrefTool.getString("token");
            YuShiApplication.getYuShiApplication().getApi().getSingLog(token).enqueue(new Callback<BaseBean<SingnIn>>() {
                @Override
                public void onResponse(Call<BaseBean<SingnIn>> call, Response<BaseBean<SingnIn>> response) {
                    // The callback can arrive after the activity has started finishing; showing a
                    // dialog then would need a window that is going away, so the response is
                    // dropped.
                    if (isFinishing()) {
                        return;
                    }
                    // A dialog needs both HTTP 200 and a body code of 0. A sing_history of 0 is
                    // the only value that prompts the user; any other value shows nothing.
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        singnIn = response.body().getData();
                        if (singnIn.getSing_history() == 0) {
                            SignInDialog infoDialog = new SignInDialog.Builder(MainActivity.this)
                                    .setTitle("每日签到")
                                    .setMessage("签到获取积分，解锁更多权限")
                                    .setButton("去签到", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog's button opens SignInActivity.
                                            Intent intent = new Intent(MainActivity.this, SignInActivity.class);
                                            startActivity(intent);
                                        }
                                    })
                                    .create();
                            infoDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean<SingnIn>> call, Throwable t) {
                }
            });


        }
    }


    /**
     * 初始化bottomtab
     */
    private void initBottomTab() {
        // Teacher roles get five slots with the question tab inserted at slot 2, which moves
        // campus to 3 and my to 4. Other roles get four slots, with campus at 2 and my at 3.
        // onTabClicked hard-codes these positions.
        if (PrefTool.getInt("role_type") == TypeEnum.TEACHER_SCHOOL.getCode()
                || PrefTool.getInt("role_type") == TypeEnum.TEACHER_YUSHI.getCode()
                || PrefTool.getInt("role_type") == TypeEnum.TEACHER_VOLUNTEER.getCode()) {
            questionLayout.setVisibility(View.VISIBLE);
            mTexts = new TextView[]{homeTextView, lessonTextView, questionTextview, campusTextView, myTextView};
            mImages = new ImageView[]{homeImageView, lessonImageView, questionImageview, campusImageView, myImageView};
        } else {
            mTexts = new TextView[]{homeTextView, lessonTextView, campusTextView, myTextView};
            mImages = new ImageView[]{homeImageView, lessonImageView, campusImageView, myImageView};
        }
        // Parents see the campus slot relabelled, and onTabClicked opens the question fragment
        // from it instead of campus.
        if (PrefTool.getInt("role_type") == TypeEnum.FATHER.getCode()
                || PrefTool.getInt("role_type") == TypeEnum.MOTHER.getCode()) {
            campusTextView.setText("提问");

        } else {
            campusTextView.setText("校园圈");
        }
        // Students get a different label on the last tab; all other roles get the default label.
        if (PrefTool.getInt("role_type") == TypeEnum.STUDENT.getCode()) {
            myTextView.setText("成长中心");

        } else {
            myTextView.setText("我的");
        }
    }

    /**
     * 初始化fragment
     */
    private void initTabs(Bundle savedInstanceBundle) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After recreation the FragmentManager brings back fragments added earlier, so they are
        // looked up by tag and reused rather than added a second time. With no saved state, all
        // five start null.
        if (savedInstanceBundle != null) {
            homePageFragment = (HomePageFragment) getFragment(fm, fragment_tags[0]);
            classroomFragment = (ClassroomFragment) getFragment(fm, fragment_tags[1]);
            campusFragment = (CampusFragment) getFragment(fm, fragment_tags[2]);
            myFragment = (MyFragment) getFragment(fm, fragment_tags[3]);
            questionsFragment = (QuestionsFragment) getFragment(fm, fragment_tags[4]);
        }

        // Home is the only fragment created up front; the others are created on the first click of
        // their tab.
        if (homePageFragment == null) {
            homePageFragment = new HomePageFragment();
        }
        if (homePageFragment.isAdded()) {
            // A restored tab that was showing is hidden, so that only home shows, as its tab does.
            hideFragment(ft, classroomFragment);
            hideFragment(ft, campusFragment);
            hideFragment(ft, myFragment);
            hideFragment(ft, questionsFragment);
            ft.show(homePageFragment);
        } else {
            // Added with tag tab1 so that a later restore can find it.
            ft.add(R.id.activity_main_framelayout, homePageFragment, fragment_tags[0]);
        }
        // Highlights slot 0 to match currentTabIndex, which starts at 0.
        mTexts[0].setSelected(true);
        mImages[0].setSelected(true);

        // commitAllowingStateLoss lets the transaction commit even after state has been saved,
        // accepting that it may be missing from that saved state.
        ft.commitAllowingStateLoss();
    }

    //底部导航栏切换
    public void onTabClicked(View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Every fragment is hidden first in the same transaction. The hides take effect only if a
        // branch below commits, so a refused click leaves the screen unchanged.
        hideFragment(ft, homePageFragment);
        hideFragment(ft, classroomFragment);
        hideFragment(ft, campusFragment);
        hideFragment(ft, myFragment);
        hideFragment(ft, questionsFragment);

        switch (view.getId()) {
            case R.id.view_foot_tab_home_layout:
                index = 0;
                if (homePageFragment == null) {
                    homePageFragment = new HomePageFragment();
                }
                showFragment(ft, homePageFragment, fragment_tags[0]);
                ft.commitAllowingStateLoss();
                break;

            case R.id.view_foot_tab_lesson_layout:

                // Volunteer teachers get a toast and no tab change; index keeps its earlier value,
                // so the highlight stays where it was.
                if (PrefTool.getInt("role_type") == TypeEnum.TEACHER_VOLUNTEER.getCode()) {
                    ToastUtils.showToast(this, "该功能只针对与时老师和本校老师");

                } else {
                    index = 1;
                    if (classroomFragment == null) {
                        classroomFragment = new ClassroomFragment();
                    }
                    showFragment(ft, classroomFragment, fragment_tags[1]);
                    ft.commitAllowingStateLoss();
                }
                break;
            case R.id.view_foot_tab_question_layout:


                if (questionsFragment == null) {
                    questionsFragment = new QuestionsFragment();
                }
                showFragment(ft, questionsFragment, fragment_tags[4]);
                ft.commitAllowingStateLoss();
                // Slot 2 is the question tab in the five-slot bar, which only teachers have.
                index = 2;

                break;
            case R.id.view_foot_tab_campus_layout:
                // Volunteer teachers are refused here too, before the parent and teacher checks
                // below.
                if (PrefTool.getInt("role_type") == TypeEnum.TEACHER_VOLUNTEER.getCode()) {
                    ToastUtils.showToast(this, "该功能只针对与时老师和本校老师");
                } else if (PrefTool.getInt("role_type") == TypeEnum.FATHER.getCode()
                        || PrefTool.getInt("role_type") == TypeEnum.MOTHER.getCode()) {
                    // Parents reuse the campus slot (slot 2 in their four-slot bar) for the
                    // question fragment, tagged tab5 like the teachers' question tab.
                    index = 2;
                    if (questionsFragment == null) {
                        questionsFragment = new QuestionsFragment();
                    }
                    showFragment(ft, questionsFragment, fragment_tags[4]);
                    ft.commitAllowingStateLoss();

                } else {
                    // Example: a school teacher lands on slot 3 here and a student on slot 2,
                    // matching the arrays built in initBottomTab.
                    if (PrefTool.getInt("role_type") == TypeEnum.TEACHER_SCHOOL.getCode()
                            || PrefTool.getInt("role_type") == TypeEnum.TEACHER_YUSHI.getCode()
                            || PrefTool.getInt("role_type") == TypeEnum.TEACHER_VOLUNTEER.getCode()) {
                        index = 3;
                    } else {
                        index = 2;
                    }
                    if (campusFragment == null) {
                        campusFragment = new CampusFragment();
                    }
                    showFragment(ft, campusFragment, fragment_tags[2]);
                    ft.commitAllowingStateLoss();
                }
                break;
            case R.id.view_foot_tab_my_layout:
                // My is always the last slot: 4 in the five-slot teacher bar and 3 otherwise.
                if (PrefTool.getInt("role_type") == TypeEnum.TEACHER_SCHOOL.getCode()
                        || PrefTool.getInt("role_type") == TypeEnum.TEACHER_YUSHI.getCode()
                        || PrefTool.getInt("role_type") == TypeEnum.TEACHER_VOLUNTEER.getCode()) {
                    index = 4;
                } else {
                    index = 3;
                }

                if (myFragment == null) {
                    myFragment = new MyFragment();
                }
                showFragment(ft, myFragment, fragment_tags[3]);
                ft.commitAllowingStateLoss();

                break;
        }
        // The highlight moves only when the slot changes. Example: a student on home (slot 0) taps
        // campus, so index is 2; slot 0 is deselected, slot 2 is selected, and currentTabIndex
        // becomes 2.
        if (currentTabIndex != index) {
            mTexts[currentTabIndex].setSelected(false);
            mImages[currentTabIndex].setSelected(false);
            mTexts[index].setSelected(true);
            mImages[index].setSelected(true);
            currentTabIndex = index;
        }

    }

    private Fragment getFragment(FragmentManager fm, String tag) {
        // Returns null when the manager holds no fragment with that tag.
        return fm.findFragmentByTag(tag);
    }

    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        // Null or not-yet-added fragments are skipped, so all five can be passed whether or not
        // their tabs were ever opened.
        if (fragment != null && fragment.isAdded()) {
            ft.hide(fragment);
        }
    }

    private void showFragment(FragmentTransaction ft, Fragment fragment, String tag) {
        // A fragment is added once, with its tag, and only shown or hidden after that; the
        // fragment passed in must be non-null.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.activity_main_framelayout, fragment, tag);
        }
    }


    /**
     * 校园圈刷新
     */
    private void toRefreshCampusPage() {
        // Assumes the campus fragment exists; it stays null until the campus tab is first opened.
        campusFragment.mainToRefresh();
    }

    /**
     * 校验权限
     *
     * @param permissions 多权限数组
     */
    private void checkPremission(String[] permissions) {
        List<String> permission = findPermission(permissions);
        // A request is made only when at least one permission is outstanding; the result arrives
        // in onRequestPermissionsResult.
        if (permission != null && permission.size() > 0) {
            ActivityCompat.requestPermissions(this, permission.toArray(new String[permission.size()]), PERMISSION_REQUESTCODE);
        }
    }

    /**
     * 找出需要申请的权限
     *
     * @param permissions 需申请的权限
     * @return 返回未授权或需要说明理由的权限
     */
    private List<String> findPermission(String[] permissions) {
        List<String> permisssion = new ArrayList<>();
        for (String per : permissions) {
            //如果权限未授权或需要说明理由
            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED
                    || (ActivityCompat.shouldShowRequestPermissionRationale(this, per))) {
                //添加到新的集合中
                permisssion.add(per);
            }
        }
        // The list is always a new one, so it is empty rather than null when every permission is
        // granted and none needs a rationale.
        return permisssion;
    }

    /**
     * 申请权限结果回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUESTCODE) {
            // Any denied permission produces one toast; the activity keeps running either way.
            if (!verifyPermissions(grantResults)) {
                ToastUtils.showToast(getBaseContext(), "授权失败");
            }
        }
    }

    private boolean verifyPermissions(int[] grantResults) {
        boolean granted = true;//默认全部同意
        // Stops at the first denial; an empty array leaves granted true, so no toast is shown.
        for (int result : grantResults) {
            //只要有一个没有同意
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        return granted;
    }

    @Override
    protected void onRestart() {
        // Rebuilds the tab arrays and labels from the current role_type before the activity
        // returns to the front.
        initBottomTab();
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: with exitTime 0, the first press always shows
        // the toast and records the current time; a second press 1500 ms later finishes the
        // activity, while one at 2500 ms shows the toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showToast(this, "再按一次退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Rebuilds the tab arrays and labels again before the superclass restores view state.
        initBottomTab();

        super.onRestoreInstanceState(savedInstanceState);
    }


}
