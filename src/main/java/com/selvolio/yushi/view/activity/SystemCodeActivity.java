/*
 * Takes a code from the user, requires the agreement checkbox, and stores the code under "sysCode"
 * in preferences. It then looks up student info with that code. On a valid reply it opens
 * RegisterActivity with the info and closes this screen. The click handler checks for an empty
 * code first and then for the unchecked box, each with its own toast, and only sends the request
 * when both checks pass.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.StudentInfo;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemCodeActivity extends BaseActivity {

    @BindView(R.id.activity_system_code_edittext)
    EditText codeEditText;
    @BindView(R.id.activity_system_code_button)
    Button button;
    @BindView(R.id.activity_system_code_checkbox)
    CheckBox checkbox;
    @BindView(R.id.view_login_title_bar_back_imageview)
    ImageView backImageView;
    /**
     * Trimmed input captured on click and sent by getInfo.
     */
    private String code;
    /**
     * Last student info returned by the lookup, forwarded to registration.
     */
    private StudentInfo studentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_code);
        addActivity(this);
        ButterKnife.bind(this);
        setImageView(backImageView);
    }

    @OnClick(R.id.activity_system_code_button)
    public void onViewClicked() {
        code = codeEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(code)) {
            if (checkbox.isChecked()) {
                // Stored before the lookup, so the code is kept even when the lookup fails.
                PrefTool.putString("sysCode", code);
                getInfo();
            } else {
                ToastUtils.show(this, R.string.choose_register_agreement_text);
            }
        } else {
            ToastUtils.show(this, R.string.system_code_no_null_text);
        }
    }

    /**
     * An HTTP 200 with body code 0 and non-null data moves on. Null data leaves the screen as it
     * is, with no message. Other body codes show the server message, and other statuses or a
     * failed call show the network-failure text.
     */
    private void getInfo() {
        YuShiApplication.getYuShiApplication().getApi()
                .getStudentInfo(code)
                .enqueue(new Callback<BaseBean<StudentInfo>>() {
                    @Override
                    public void onResponse(Call<BaseBean<StudentInfo>> call, Response<BaseBean<StudentInfo>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                studentInfo = response.body().getData();
                                if (null != studentInfo) {
                                    Intent intent = new Intent(SystemCodeActivity.this,RegisterActivity.class);
                                    // RegisterActivity must read this Serializable under the key
                                    // "studentInfo".
                                    Bundle b = new Bundle();
                                    b.putSerializable("studentInfo",studentInfo);
                                    intent.putExtras(b);
                                    startActivity(intent);
                                    // Closing here means pressing back on the registration screen
                                    // does not return to code entry.
                                    finish();
                                }
                            } else {
                                ToastUtils.showToast(SystemCodeActivity.this,response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(SystemCodeActivity.this,R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<StudentInfo>> call, Throwable t) {
                        ToastUtils.show(SystemCodeActivity.this,R.string.network_fail_text);
                    }
                });
    }
}
