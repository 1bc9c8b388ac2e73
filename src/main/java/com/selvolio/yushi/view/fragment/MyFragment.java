/*
 * Builds the personal page. With a stored token it shows the profile area, picks the student,
 * parent or teacher menu from the stored role, loads the user's profile, checks for a newer app
 * version and shows the version name. Without a token it shows only the login prompt. The version
 * request stores the latest version code and download url in fields. checkUpdata compares against
 * those fields, so a manual check before that response arrives uses the defaults (code 0, url
 * null). Menu taps open activities. Returning from profile editing with RESULT_OK reloads the
 * profile.
 */
package com.selvolio.yushi.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.BaseFragment;
import com.selvolio.yushi.bean.ShareContent;
import com.selvolio.yushi.bean.UserInfo;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.bean.VersionInfo;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.NetUtil;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ShareUtils;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.UpdataUtils;
import com.selvolio.yushi.view.activity.BuyCourseActivity;
import com.selvolio.yushi.view.activity.CallCenterActivity;
import com.selvolio.yushi.view.activity.CollectCourseActivity;
import com.selvolio.yushi.view.activity.GoalsActivity;
import com.selvolio.yushi.view.activity.GradeRecordActivity;
import com.selvolio.yushi.view.activity.HistoryCourseActivity;
import com.selvolio.yushi.view.activity.LoginActivity;
import com.selvolio.yushi.view.activity.MainActivity;
import com.selvolio.yushi.view.activity.MemoActivity;
import com.selvolio.yushi.view.activity.MoodLogActivity;
import com.selvolio.yushi.view.activity.MyChildActivity;
import com.selvolio.yushi.view.activity.MyJobActivity;
import com.selvolio.yushi.view.activity.MySchoolActivity;
import com.selvolio.yushi.view.activity.PerfectActivity;
import com.selvolio.yushi.view.activity.QuestionnaireActivity;
import com.selvolio.yushi.view.activity.SelfAssessmentDateActivity;
import com.selvolio.yushi.view.activity.SignInActivity;
import com.selvolio.yushi.view.activity.SummarizeActivity;
import com.selvolio.yushi.view.activity.WxLoginActivity;
import com.selvolio.yushi.view.widget.CircleImageView;
import com.selvolio.yushi.view.widget.DeleteDialog;
import com.selvolio.yushi.view.widget.UpdataDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragment extends BaseFragment {
    /**
     * These ButterKnife-bound views are set by ButterKnife.bind in onCreateView and cleared by
     * unbind in onDestroyView, so callbacks must not touch them outside that window.
     */
    @BindView(R.id.fragment_my_head_imageview)
    CircleImageView headImageView;
    @BindView(R.id.fragment_my_name_textview)
    TextView nameTextView;
    @BindView(R.id.fragment_my_values_textview)
    TextView valuesTextView;
    @BindView(R.id.fragment_my_integral_textview)
    TextView integralTextView;
    @BindView(R.id.fragment_my_login_layout)
    ScrollView loginLayout;
    @BindView(R.id.view_no_login_layout)
    LinearLayout noLoginLayout;
    @BindView(R.id.view_no_login_textview)
    TextView loginTextView;
    @BindView(R.id.view_no_login_button)
    TextView noLoginButton;
    @BindView(R.id.view_wx_login_button)
    Button wxLoginButton;
    @BindView(R.id.fragment_my_summarize_layout)
    RelativeLayout summarizeLayout;
    @BindView(R.id.fragment_my_colletc_course_layout)
    RelativeLayout colletcCourseLayout;
    @BindView(R.id.view_teacher_my_colletc_course_layout)
    RelativeLayout teacherColletcCourseLayout;
    @BindView(R.id.fragment_my_self_evaluation_layout)
    RelativeLayout evaluationLayout;
    @BindView(R.id.fragment_my_record_layout)
    RelativeLayout recordLayout;
    @BindView(R.id.fragment_my_history_course_layout)
    RelativeLayout historyCourseLayout;
    @BindView(R.id.fragment_my_questionnaire_layout)
    RelativeLayout myQuestionnaireLayout;
    @BindView(R.id.view_teacher_my_questionnaire_layout)
    RelativeLayout teacherQuestionnaireLayout;
    @BindView(R.id.fragment_my_job_layout)
    RelativeLayout myJobLayout;
    @BindView(R.id.fragment_my_buy_course_layout)
    RelativeLayout buyCourseLayout;
    @BindView(R.id.view_teacher_my_memo_layout)
    RelativeLayout teacherMemoLayout;
    @BindView(R.id.view_teacher_my_buy_course_layout)
    RelativeLayout teacherBuyCourseLayout;
    @BindView(R.id.view_teacher_my_school_layout)
    RelativeLayout mySchoolLayout;
    @BindView(R.id.view_teacher_my_history_course_layout)
    RelativeLayout teacherHistoryCourseLayout;
    @BindView(R.id.view_teacher_my_student_layout)
    RelativeLayout myStudentLayout;
    @BindView(R.id.fragment_my_private_letter_layout)
    RelativeLayout letterLayout;
    @BindView(R.id.view_parents_my_colletc_course_layout)
    RelativeLayout parentsColletcCourseLayout;
    @BindView(R.id.view_parents_my_buy_course_layout)
    RelativeLayout parentsBuyCourseLayout;
    @BindView(R.id.view_parents_my_history_course_layout)
    RelativeLayout parentsHistoryCourseLayout;
    @BindView(R.id.view_parents_my_child_layout)
    RelativeLayout myChildLayout;
    @BindView(R.id.view_parents_my_questionnaire_layout)
    RelativeLayout parentsQuestionnaireLayout;
    @BindView(R.id.fragment_my_exit_button)
    Button exitButton;
    @BindView(R.id.view_parents_my_layout)
    LinearLayout parentsMyLayout;
    @BindView(R.id.view_teacher_my_layout)
    LinearLayout teacherMyLayout;
    @BindView(R.id.view_student_my_layout)
    LinearLayout studentMyLayout;
    @BindView(R.id.view_my_top_layout)
    LinearLayout topLayout;
    @BindView(R.id.view_my_top_sign_in_layout)
    LinearLayout signInLayout;
    @BindView(R.id.view_my_top_mood_log_layout)
    LinearLayout moodLogLayout;
    @BindView(R.id.view_my_top_future_layout)
    LinearLayout futureLayout;
    @BindView(R.id.view_my_top_semester_goals_layout)
    LinearLayout goalsLayout;
    @BindView(R.id.view_setting_my_call_center_layout)
    RelativeLayout callCenterLayout;
    @BindView(R.id.view_setting_my_updata_layout)
    RelativeLayout updataLayout;
    @BindView(R.id.view_setiing_my_updata_reminder)
    ImageView updateReminderImageView;
    @BindView(R.id.view_setting_my_share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    /**
     * Stays null until getUserInfo gets a body code of 0. A head tap before then puts a null extra
     * into the PerfectActivity bundle.
     */
    private UserInfoBean userInfo;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Created only on the logged-in path of initView. checkUpdata and checkVersionName depend on
     * it, and each initView run replaces it.
     */
    private UpdataUtils updataUtils;
    private UpdataDialog updataDialog;
    /**
     * The automatic path sets this to true just before calling checkUpdata, and the update-row tap
     * sets it to false. It only decides whether the "already latest" toast appears.
     */
    private boolean isAuto;//是否是自动弹出升级框
    private ShareContent shareContent;
    /**
     * Holds 0 until the version response arrives. After that it is the server's latest version
     * code, which UpdataUtils.isUpdata compares against.
     */
    private int versionCodeLatest;
    /**
     * Download address taken from the version response. It stays null until then, and
     * showUpdateDialog checks for that before downloading.
     */
    private String url;
    /**
     * Kept in a field so the confirm listener can dismiss the dialog it belongs to.
     */
    private DeleteDialog dialog;
    /**
     * Passed with the PerfectActivity request and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE = 1021;

    /**
     * A non-empty "token" preference counts as logged in. Runs again through mainToRefresh, and
     * each run repeats the role layout, profile request, version request and version label.
     */
    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(PrefTool.getString("token"))) {
            loginLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            role();
            // The connectivity check guards only the profile request. The version request below is
            // sent either way.
            if (NetUtil.isNetworkAvailable(getActivity())) {
                getUserInfo();
            } else {
                ToastUtils.show(getActivity(), R.string.network_fail_text);
            }
            updataUtils = new UpdataUtils(getContext());
            checkUpdataAuto();
            checkVersionName();
        } else {
            // Logged-out path: only the login prompt is visible, and no requests are made.
            // updataUtils keeps whatever value it already had.
            loginLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            loginTextView.setText("您还没有登录");
        }
    }

    @Override
    protected void initData() {
        // Built once per initData call, then reused by every share tap.
        shareContent = new ShareContent();
        shareContent.setTitle(getResources().getString(R.string.app_name));
        shareContent.setContent(getResources().getString(R.string.share_content_text));
        shareContent.setUrl("http://app.eduapp.example/teacher/renderShareHtml");
    }

    /**
     * 身份
     */
    private void role() {
        // The stored role_type is compared with TypeEnum codes. The student code shows the top
        // shortcuts and student menu. FATHER, MOTHER or OTHER shows the parent menu. Any other
        // value, including whatever getInt returns for a missing key, shows the teacher menu.
        if (PrefTool.getInt("role_type") == TypeEnum.STUDENT.getCode()) {//学生
            topLayout.setVisibility(View.VISIBLE);
            studentMyLayout.setVisibility(View.VISIBLE);
            parentsMyLayout.setVisibility(View.GONE);
            teacherMyLayout.setVisibility(View.GONE);
        } else if (PrefTool.getInt("role_type") == TypeEnum.FATHER.getCode() ||
                PrefTool.getInt("role_type") == TypeEnum.MOTHER.getCode() ||
                PrefTool.getInt("role_type") == TypeEnum.OTHER.getCode()) {//家长
            topLayout.setVisibility(View.GONE);
            studentMyLayout.setVisibility(View.GONE);
            parentsMyLayout.setVisibility(View.VISIBLE);
            teacherMyLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.GONE);
            studentMyLayout.setVisibility(View.GONE);
            parentsMyLayout.setVisibility(View.GONE);
            teacherMyLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests the profile asynchronously with the stored token and fills the head image, name and
     * score when the response arrives.
     */
    private void getUserInfo() {
        YuShiApplication.getYuShiApplication().getApi().getUserInfo(PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean<UserInfo>>() {
                    @Override
                    public void onResponse(Call<BaseBean<UserInfo>> call, Response<BaseBean<UserInfo>> response) {
                        // The response can arrive after the fragment is detached or its views are
                        // unbound. Returning here avoids using a null activity or cleared views.
                        if (getActivity() == null || headImageView == null) {
                            return;
                        }
                        // Only HTTP 200 is handled, and other status codes are ignored. Inside the
                        // body, code 0 means success; any other code shows the server's message.
                        if (response.code() == 200) {//正常返回
                            if (response.body().getCode() == 0) {
                                userInfo = response.body().getData().getUserInfo();
                                GlideUtils.loadRoundBitmap(getActivity(), userInfo.getIcon(), headImageView);
                                // The nickname is shown when non-empty; otherwise the real name is
                                // used.
                                if (!TextUtils.isEmpty(userInfo.getNick_name())) {
                                    nameTextView.setText(userInfo.getNick_name());
                                } else {
                                    nameTextView.setText(userInfo.getName());
                                }
                                integralTextView.setText("积分：" + userInfo.getScore());
                            } else {
                                ToastUtils.showToast(getActivity(), response.body().getMsg());
                            }
                        }
                    }

                    // Transport failures are ignored, so the header keeps whatever it showed
                    // before.
                    @Override
                    public void onFailure(Call<BaseBean<UserInfo>> call, Throwable throwable) {

                    }
                });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my;
    }

    /**
     * Binds the ButterKnife fields to the root view returned by the base class. Nothing may touch
     * the bound views before this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(
                inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings when the view goes away, which is why the async callbacks null-check
        // a bound view first.
        unbinder.unbind();
    }

    /**
     * One handler serves every row. The student, parent and teacher menus each have their own ids,
     * but several of them open the same activity, such as collected, bought or history courses and
     * the questionnaire.
     */
    @OnClick({R.id.fragment_my_integral_textview, R.id.fragment_my_exit_button, R.id.view_my_top_sign_in_layout
            , R.id.view_my_top_mood_log_layout, R.id.fragment_my_head_imageview, R.id.view_no_login_button
            , R.id.view_my_top_future_layout, R.id.view_my_top_semester_goals_layout, R.id.view_wx_login_button
            , R.id.view_parents_my_colletc_course_layout, R.id.view_parents_my_buy_course_layout, R.id.view_parents_my_history_course_layout
            , R.id.view_parents_my_child_layout, R.id.view_parents_my_questionnaire_layout, R.id.view_setting_my_call_center_layout
            , R.id.view_setting_my_updata_layout, R.id.view_setting_my_share_layout
            , R.id.fragment_my_record_layout, R.id.fragment_my_job_layout, R.id.fragment_my_history_course_layout, R.id.fragment_my_colletc_course_layout
            , R.id.fragment_my_buy_course_layout, R.id.fragment_my_self_evaluation_layout, R.id.fragment_my_summarize_layout
            , R.id.fragment_my_private_letter_layout, R.id.fragment_my_questionnaire_layout
            , R.id.view_teacher_my_colletc_course_layout, R.id.view_teacher_my_buy_course_layout, R.id.view_teacher_my_history_course_layout
            , R.id.view_teacher_my_memo_layout, R.id.view_teacher_my_school_layout, R.id.view_teacher_my_questionnaire_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_my_exit_button:
                // A new confirm dialog is made on each tap. Logging out happens only when the
                // dialog's button is pressed.
                dialog = new DeleteDialog(getActivity());
                dialog.setContent("确定退出登录？");
                dialog.setButton("确定");
                dialog.show();
                dialog.setOnClickListener(new DeleteDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Clears stored login state through PrefTool.exit, then opens MainActivity
                        // with extra page 0.
                        PrefTool.exit();
                        dialog.dismiss();
                        Intent eIntent = new Intent(getActivity(), MainActivity.class);
                        eIntent.putExtra("page", 0);
                        startActivity(eIntent);
                    }
                });
                break;
            case R.id.view_my_top_sign_in_layout://签到
                Intent intent = new Intent(getActivity(), SignInActivity.class);
                startActivity(intent);
                break;
            case R.id.view_my_top_mood_log_layout://心情日志
                Intent moodLogIntent = new Intent(getActivity(), MoodLogActivity.class);
                // Mood log and the future entry open the same activity and differ only by
                // topicType, 2 here and 3 below.
                moodLogIntent.putExtra("topicType", 2);
                startActivity(moodLogIntent);
                break;
            case R.id.view_my_top_future_layout://去未来
                Intent futureIntent = new Intent(getActivity(), MoodLogActivity.class);
                futureIntent.putExtra("topicType", 3);
                startActivity(futureIntent);
                break;
            case R.id.view_my_top_semester_goals_layout://学期目标
                Intent goalsIntent = new Intent(getActivity(), GoalsActivity.class);
                startActivity(goalsIntent);
                break;
            case R.id.fragment_my_head_imageview:
                // Opens profile editing with page 1 and the current userInfo. It is started for a
                // result so that onActivityResult can reload the header after a save.
                Intent headIntent = new Intent(getActivity(), PerfectActivity.class);
                headIntent.putExtra("page", 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", userInfo);
                headIntent.putExtras(bundle);
                startActivityForResult(headIntent, REQUEST_CODE);
                break;
            case R.id.view_no_login_button://登录
                Intent lIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(lIntent);
                break;
            case R.id.view_wx_login_button:
                new WxLoginActivity().onClickWeChatLogin(getActivity());
                break;
            case R.id.view_parents_my_colletc_course_layout:
                Intent colletcIntent = new Intent(getActivity(), CollectCourseActivity.class);
                startActivity(colletcIntent);
                break;
            case R.id.view_parents_my_buy_course_layout:
                Intent buyIntent = new Intent(getActivity(), BuyCourseActivity.class);
                startActivity(buyIntent);
                break;
            case R.id.view_parents_my_history_course_layout:
                Intent historyIntent = new Intent(getActivity(), HistoryCourseActivity.class);
                startActivity(historyIntent);
                break;
            case R.id.view_parents_my_child_layout:
                Intent childIntent = new Intent(getActivity(), MyChildActivity.class);
                startActivity(childIntent);
                break;
            case R.id.view_parents_my_questionnaire_layout:
                Intent pQuestionnaireIntent = new Intent(getActivity(), QuestionnaireActivity.class);
                // The questionnaire page is a web url with the login token appended as a query
                // parameter. The parent, student and teacher rows build the same url.
                pQuestionnaireIntent.putExtra("url", "https://app.eduapp.example/teacher/renderDati?token=" + PrefTool.getString("token"));
                startActivity(pQuestionnaireIntent);
                break;
            case R.id.view_setting_my_call_center_layout:
                Intent cIntent = new Intent(getActivity(), CallCenterActivity.class);
                startActivity(cIntent);
                break;
            case R.id.view_setting_my_share_layout:
                // Sharing starts just by constructing ShareUtils with the content prepared in
                // initData.
                new ShareUtils(getActivity(), shareContent);
                break;
            case R.id.view_setting_my_updata_layout:
                // A manual check resets isAuto so the user gets feedback even when no update
                // exists.
                isAuto = false;
                checkUpdata();
                break;
            case R.id.fragment_my_record_layout:
                Intent recordIntent = new Intent(getActivity(), GradeRecordActivity.class);
                startActivity(recordIntent);
                break;
            case R.id.fragment_my_job_layout:
                Intent myJobIntent = new Intent(getActivity(), MyJobActivity.class);
                startActivity(myJobIntent);
                break;
            case R.id.fragment_my_history_course_layout:
                Intent pHistoryIntent = new Intent(getActivity(), HistoryCourseActivity.class);
                startActivity(pHistoryIntent);
                break;
            case R.id.fragment_my_colletc_course_layout:
                Intent pColletcIntent = new Intent(getActivity(), CollectCourseActivity.class);
                startActivity(pColletcIntent);
                break;
            case R.id.fragment_my_buy_course_layout:
                Intent pBuyIntent = new Intent(getActivity(), BuyCourseActivity.class);
                startActivity(pBuyIntent);
                break;
            case R.id.fragment_my_self_evaluation_layout:
                Intent evaluationDateIntent = new Intent(getActivity(), SelfAssessmentDateActivity.class);
                startActivity(evaluationDateIntent);
                break;
            case R.id.fragment_my_summarize_layout:
                Intent summarizeIntent = new Intent(getActivity(), SummarizeActivity.class);
                startActivity(summarizeIntent);
                break;
            case R.id.fragment_my_private_letter_layout:
                // The private letter row reuses MyChildActivity, passing page 1 instead of the
                // default entry.
                Intent letterIntent = new Intent(getActivity(), MyChildActivity.class);
                letterIntent.putExtra("page", 1);
                startActivity(letterIntent);
                break;
            case R.id.fragment_my_questionnaire_layout:
                Intent questionnaireIntent = new Intent(getActivity(), QuestionnaireActivity.class);
                questionnaireIntent.putExtra("url", "https://app.eduapp.example/teacher/renderDati?token=" + PrefTool.getString("token"));
                startActivity(questionnaireIntent);
                break;
            case R.id.view_teacher_my_colletc_course_layout:
                Intent tColletcCourseIntent = new Intent(getActivity(), CollectCourseActivity.class);
                startActivity(tColletcCourseIntent);
                break;
            case R.id.view_teacher_my_buy_course_layout:
                Intent tBuyCourseIntent = new Intent(getActivity(), BuyCourseActivity.class);
                startActivity(tBuyCourseIntent);
                break;
            case R.id.view_teacher_my_history_course_layout:
                Intent tHistoryCourseIntent = new Intent(getActivity(), HistoryCourseActivity.class);
                startActivity(tHistoryCourseIntent);
                break;
            case R.id.view_teacher_my_memo_layout:
                Intent tMemoIntent = new Intent(getActivity(), MemoActivity.class);
                startActivity(tMemoIntent);
                break;
            case R.id.view_teacher_my_school_layout:
                Intent tSchoolIntent = new Intent(getActivity(), MySchoolActivity.class);
                startActivity(tSchoolIntent);
                break;
            case R.id.view_teacher_my_questionnaire_layout:
                Intent tQuestionnaireIntent = new Intent(getActivity(), QuestionnaireActivity.class);
                tQuestionnaireIntent.putExtra("url", "https://app.eduapp.example/teacher/renderDati?token=" + PrefTool.getString("token"));
                startActivity(tQuestionnaireIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 检测更新
     */
    private void checkUpdata() {
        // isUpdata compares against the last fetched versionCodeLatest. If the version request has
        // not answered yet, that value is still 0. When an update exists, the reminder dot is
        // shown and the dialog opens.
        if (updataUtils.isUpdata(versionCodeLatest)) {//需要升级
            updateReminderImageView.setVisibility(View.VISIBLE);
            showUpdateDialog();
        } else {
            updateReminderImageView.setVisibility(View.GONE);
            // Without an update, the reminder dot is hidden. The "already latest" toast appears
            // only for a manual check, so the automatic check stays silent.
            if (!isAuto) {
                ToastUtils.showToast(getActivity(), "当前已是最新版本");
            }
        }
    }

    /**
     * 自动检测升级
     */
    private void checkUpdataAuto() {
        // Sent on every logged-in initView run. It stores the latest version code and download
        // url, then reuses checkUpdata in automatic mode.
        YuShiApplication.getYuShiApplication().getApi().getVersion()
                .enqueue(new Callback<BaseBean<VersionInfo>>() {
                    @Override
                    public void onResponse(Call<BaseBean<VersionInfo>> call, Response<BaseBean<VersionInfo>> response) {
                        // Same late-response guard as the profile request, keyed on the bound
                        // reminder image that checkUpdata writes to.
                        if (getActivity() == null || updateReminderImageView == null) {
                            return;
                        }
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                // Both fields are written before checkUpdata runs, so the dialog
                                // it may open already has the url it needs.
                                versionCodeLatest = response.body().getData().getVersionCode();
                                url = response.body().getData().getDownload_url();
                                isAuto = true;
                                checkUpdata();
                            } else {
                                ToastUtils.showToast(getActivity(), response.body().getMsg());
                            }
                        } else {
                            // A non-200 status shows the generic network failure string, unlike
                            // the profile request, which ignores it.
                            ToastUtils.show(getActivity(), R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<VersionInfo>> call, Throwable t) {
                        // Unlike the profile request, a failed version request tells the user to
                        // retry later.
                        ToastUtils.showToast(getActivity(), "请求失败,请稍后重试");
                    }
                });
    }

    /**
     * 显示版本名
     */
    private void checkVersionName(){
        // Reads the installed version name through updataUtils, so it must run after updataUtils
        // is created in initView.
        tvVersionName.setText(updataUtils.getVersionName(getActivity()));
    }

    /**
     * 升级提示框
     */
    private void showUpdateDialog() {
        // A new dialog is created on each call. Its button dismisses it and downloads the APK from
        // the stored url.
        updataDialog = new UpdataDialog(getActivity());
        updataDialog.show();
        updataDialog.setOnClickListener(new UpdataDialog.OnClickListener() {
            @Override
            public void onClick() {
                updataDialog.dismiss();
                // url is null when no version response has succeeded. In that case the user gets a
                // retry toast instead of a download.
                if (url != null) {
                    updataUtils.downloadApk(getActivity(), url);
                } else {
                    ToastUtils.showToast(getActivity(), "请求失败，请稍候重试");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode first, so cancelled results are ignored. An OK result
        // reloads the profile only when it answers REQUEST_CODE.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == REQUEST_CODE) {
                    getUserInfo();
                }
                break;
        }
    }

    /**
     * 刷新页面
     */
    public void mainToRefresh() {
        initView();
    }
}
