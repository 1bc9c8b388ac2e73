/*
 * Runs account registration, and adapts the form to the role that RoleActivity stored under the
 * "role" preference. The student branch shows the student info passed in the intent. The parent
 * branch offers a relationship picker. The last branch shows a fixed school name. The click
 * handler copies the phone, captcha and passwords into fields that register() and getCaptcha()
 * then read, so those fields must be filled before either call. A successful registration saves
 * the token, the user info JSON and role_type to preferences, then moves on to BindSysCodeActivity
 * for parents or PerfectActivity for everyone else.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Captcha;
import com.selvolio.yushi.bean.Login;
import com.selvolio.yushi.bean.ParentsType;
import com.selvolio.yushi.bean.SchoolInfo;
import com.selvolio.yushi.bean.StudentInfo;
import com.selvolio.yushi.enumtool.RoleEnum;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.TimeCount;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.activity_register_phone_edittext)
    EditText phoneEditText;
    @BindView(R.id.activity_register_phone_captcha_edittext)
    EditText phoneCaptchaEditText;
    @BindView(R.id.activity_register_get_captcha_textview)
    TextView getCaptchaTextView;
    @BindView(R.id.activity_register_checkbox)
    CheckBox checkbox;
    @BindView(R.id.activity_register_button)
    Button button;
    @BindView(R.id.view_student_info_school_textview)
    TextView schoolTextView;
    @BindView(R.id.view_student_info_name_textview)
    TextView nameTextView;
    @BindView(R.id.view_student_info_grade_textview)
    TextView gradeTextView;
    @BindView(R.id.view_stutent_info_layout)
    LinearLayout stutentInfoLayout;
    @BindView(R.id.activity_register_password_edittext)
    EditText passwordEditText;
    @BindView(R.id.activity_register_affirm_password_edittext)
    EditText affirmPasswordEditText;
    @BindView(R.id.activity_register_parent_textview)
    TextView parentTextView;
    @BindView(R.id.activity_register_parent_imageview)
    ImageView rightImageView;
    @BindView(R.id.activity_register_parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.view_login_title_bar_back_imageview)
    ImageView backImageView;
    /**
     * Snapshot of the trimmed input, taken at click time. The network calls read these fields
     * rather than the EditTexts.
     */
    private String phone;
    private String password;
    private String code;
    private String affirmPassword;
    /**
     * Countdown on the captcha button, created in initView() and started each time a valid phone
     * number is submitted.
     */
    private TimeCount timeCount;
    private StudentInfo studentInfo;
    private List<ParentsType> parentsTypeList;
    /**
     * Code sent as the last register() argument. initData() sets it per role, and the parent
     * picker overwrites it.
     */
    private int type;
    /**
     * Only the final, non-student non-parent branch of initData() assigns this.
     */
    private SchoolInfo schoolInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        addActivity(this);
        initView();
        // initData() runs after bind() because every branch writes to bound views.
        initData();
    }

    private void initData() {

        // The student branch fixes type to the student code and reads a StudentInfo from the
        // "studentInfo" extra. It shows the student panel and hides the relationship row.
        if (PrefTool.getInt("role") == RoleEnum.STUDENT.getCode()) {
            type = TypeEnum.STUDENT.getCode();
            studentInfo = (StudentInfo) getIntent().getSerializableExtra("studentInfo");
            stutentInfoLayout.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.GONE);
            nameTextView.setText(studentInfo.getUserName());
            // Concatenates school name, academic year and class number, then appends "班". For
            // example, name "A", year "1" and num "3" give "A13班".
            gradeTextView.setText(studentInfo.getSchoolName() + studentInfo.getAcademicYear() + studentInfo.getNum() + "班");
        } else if (PrefTool.getInt("role") == RoleEnum.PARENTS.getCode()) {

            // Builds three relationship options and preselects the first. If the picker is never
            // opened, type is already the mother code.
            parentsTypeList = new ArrayList<>();
            parentsTypeList.add(new ParentsType("母亲", TypeEnum.MOTHER.getCode()));
            parentsTypeList.add(new ParentsType("父亲", TypeEnum.FATHER.getCode()));
            parentsTypeList.add(new ParentsType("其他", TypeEnum.OTHER.getCode()));
            stutentInfoLayout.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
            parentTextView.setText(parentsTypeList.get(0).getParents());
            type = parentsTypeList.get(0).getType();

        } else {
            // For any other role, type comes from the "type" extra, defaulting to 0. The
            // "studentInfo" extra is cast to SchoolInfo here. The row shows the school name, its
            // arrow is hidden, and the row is disabled, so a tap does not open the picker.
            type = getIntent().getIntExtra("type", 0);
            schoolInfo = (SchoolInfo) getIntent().getSerializableExtra("studentInfo");
            stutentInfoLayout.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
            parentTextView.setText(schoolInfo.getName());
            rightImageView.setVisibility(View.GONE);
            parentLayout.setEnabled(false);
        }


    }

    private void initView() {
        // 60000 ms in total with a tick every 1000 ms, which is a 60 s countdown drawn on
        // getCaptchaTextView.
        timeCount = new TimeCount(this, 60000L, 1000L, getCaptchaTextView);
        setImageView(backImageView);
    }

    @OnClick({R.id.activity_register_parent_layout, R.id.activity_register_get_captcha_textview, R.id.activity_register_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_register_parent_layout:
                // The picker is single-level, so only options1 is used. It indexes parentsTypeList
                // to set both the label and type.
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = parentsTypeList.get(options1).getParents();
                        type = parentsTypeList.get(options1).getType();
                        parentTextView.setText(tx);
                    }

                }).build();

                pvOptions.setPicker(parentsTypeList);
                pvOptions.show();
                break;
            case R.id.activity_register_get_captcha_textview:
                // Checks the phone number in this order: empty shows input_tel_text, and a failed
                // Utils.isMobileNo shows phone_not_legal_text. Otherwise the countdown starts
                // before the request is sent, whatever the request later returns.
                phone = phoneEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (Utils.isMobileNo(phone)) {
                        timeCount.start();
                        getCaptcha();
                    } else {
                        ToastUtils.show(this, R.string.phone_not_legal_text);
                    }
                } else {
                    ToastUtils.show(this, R.string.input_tel_text);
                }
                break;
            case R.id.activity_register_button:
                // All four inputs are trimmed and must be non-empty. The agreement checkbox must
                // then be ticked before the loading dialog is shown and register() is called.
                phone = phoneEditText.getText().toString().trim();
                password = passwordEditText.getText().toString().trim();
                code = phoneCaptchaEditText.getText().toString().trim();
                affirmPassword = affirmPasswordEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(affirmPassword) && !TextUtils.isEmpty(code)) {
                    if (checkbox.isChecked()) {
                        showDialog(this, getResources().getString(R.string.loading));
                        register();


                    } else {
                        ToastUtils.show(this, R.string.choose_register_agreement_text);
                    }

                } else {
                    ToastUtils.show(this, R.string.input_full_info_text);
                }
                break;
        }
    }

    private void register() {
        // Sends phone, code, password, affirmPassword, the saved "sysCode" preference and type, in
        // that order.
        YuShiApplication.getYuShiApplication().getApi().register(phone, code, password, affirmPassword, PrefTool.getString("sysCode"), type).enqueue(new Callback<BaseBean<Login>>() {
            @Override
            public void onResponse(Call<BaseBean<Login>> call, Response<BaseBean<Login>> response) {
                // The dialog is dismissed first on every response path, and in onFailure, so it
                // never stays up after the call ends.
                dismissDialog();
                // Only HTTP 200 with body code 0 counts as success. A non-zero code shows the
                // server's msg, and any other HTTP status shows network_fail_text.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        PrefTool.putString("token", response.body().getData().getToken());
                        String userInfo = new Gson().toJson(response.body().getData().getUserInfo());
                        PrefTool.putString("userInfo", userInfo);
                        PrefTool.putInt("role_type", response.body().getData().getUserInfo().getRole_type());
                        Intent intent;
                        // Parents keep the existing activity stack and only this screen finishes.
                        // Other roles clear all tracked activities before PerfectActivity starts.
                        if (PrefTool.getInt("role") == RoleEnum.PARENTS.getCode()) {
                            intent = new Intent(RegisterActivity.this, BindSysCodeActivity.class);
                        } else {
                            intent = new Intent(RegisterActivity.this, PerfectActivity.class);
                            BaseActivity.finishAllActivity();
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(RegisterActivity.this, R.string.network_fail_text);
                }

            }

            @Override
            public void onFailure(Call<BaseBean<Login>> call, Throwable throwable) {
                // A transport failure only closes the dialog and shows no message.
                dismissDialog();
            }
        });
    }

    /**
     * Sends the phone number stored in the phone field. A success is silent, and a body with a
     * non-zero code shows its msg. A null body or a failure is ignored, while the countdown keeps
     * running either way.
     */
    public void getCaptcha() {
        YuShiApplication.getYuShiApplication().getApi().getCaptcha(phone).enqueue(new Callback<BaseBean<Captcha>>() {
            @Override
            public void onResponse(Call<BaseBean<Captcha>> call, Response<BaseBean<Captcha>> response) {
                if (response.body() != null && response.body().getCode() != 0) {
                    ToastUtils.showToast(RegisterActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Captcha>> call, Throwable t) {

            }
        });
    }
}
