/*
 * Collects one or more system codes, one per RecyclerView row, and submits them joined by commas
 * once the agreement box is ticked. The stored "role" decides two things: in initView it hides the
 * teacher-type picker for parents, and at submit it sends parents to bindCode and everyone else to
 * getSchoolInfo. The rows live in list, which this activity shares with SystemCodeAdapter and
 * reads each row's code from. The teacher type picked here is carried forward to RegisterActivity
 * together with the fetched SchoolInfo.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.ParentsType;
import com.selvolio.yushi.bean.SchoolInfo;
import com.selvolio.yushi.bean.SystemCode;
import com.selvolio.yushi.enumtool.CodeTypeEnum;
import com.selvolio.yushi.enumtool.RoleEnum;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.SystemCodeAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherSysCodeActivity extends BaseActivity {


    @BindView(R.id.activity_teacher_sys_code_school_textview)
    TextView schoolTextView;
    @BindView(R.id.activity_teacher_sys_code_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.activity_teacher_sys_code_add_textview)
    TextView addTextView;
    @BindView(R.id.activity_teacher_sys_code_checkbox)
    CheckBox checkBox;
    @BindView(R.id.activity_teacher_sys_code_button)
    Button button;


    /**
     * The three picker choices. A choice's index equals the options1 value the picker reports.
     */
    private List<ParentsType> teachers;
    /**
     * Starts with one empty row and is shared with the adapter, so rows added through
     * adapter.addData appear here too.
     */
    private List<SystemCode> list;
    private SystemCodeAdapter adapter;
    /**
     * The comma-joined codes built on each submit, which bindCode and getSchoolInfo send to the
     * server.
     */
    private String buffer = "";
    /**
     * The teacher type forwarded to RegisterActivity. It defaults to the first picker option and
     * changes when the user picks another.
     */
    private int type;

    /**
     * CHILD for parents, SCHOOL otherwise; sent as the bind type in bindCode.
     */
    private int bindType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_sys_code);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The role is read from preferences, so it must have been stored before this screen opens.
        if (PrefTool.getInt("role") == RoleEnum.PARENTS.getCode()) {
            schoolTextView.setVisibility(View.GONE);
            bindType = CodeTypeEnum.CHILD.getCode();
        } else {
            schoolTextView.setVisibility(View.VISIBLE);
            bindType = CodeTypeEnum.SCHOOL.getCode();
        }
    }

    private void initData() {
        teachers = new ArrayList<>();
        teachers.add(new ParentsType("与时老师", TypeEnum.TEACHER_YUSHI.getCode()));
        teachers.add(new ParentsType("学校老师", TypeEnum.TEACHER_SCHOOL.getCode()));
        teachers.add(new ParentsType("大学生志愿者", TypeEnum.TEACHER_VOLUNTEER.getCode()));
        list = new ArrayList<>();
        // Seeding one empty row gives the user a first input, and it keeps list.get(list.size() -
        // 1) in the add case from failing on an empty list.
        list.add(new SystemCode());
        adapter = new SystemCodeAdapter(this, list);
        recyclerview.setAdapter(adapter);
        // Shows the first choice's label so the text view matches the default type set below.
        schoolTextView.setText(teachers.get(0).getParents());
        //默认老师类型
        type = teachers.get(0).getType();
    }

    @OnClick({R.id.activity_teacher_sys_code_school_textview, R.id.activity_teacher_sys_code_add_textview, R.id.activity_teacher_sys_code_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_teacher_sys_code_school_textview:
                // The picker callback reads teachers by the selected index and updates both the
                // label and type together.
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                        new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                String tx = teachers.get(options1).getParents();
                                schoolTextView.setText(tx);
                                type = teachers.get(options1).getType();
                            }
                        }).build();
                pvOptions.setPicker(teachers);
                pvOptions.show();
                break;
            case R.id.activity_teacher_sys_code_add_textview:
                // A new row is added only when the last row already has a code. For example, rows
                // ["A1", ""] show the toast and add nothing.
                if (!TextUtils.isEmpty(list.get(list.size() - 1).getCode())) {
                    adapter.addData();
                } else {
                    ToastUtils.show(this, R.string.input_sys_code_text);
                }
                break;
            case R.id.activity_teacher_sys_code_button:
                // Reset on every submit so a repeated tap does not append to the previous result.
                buffer = "";
                // Trace: rows ["A1", "B2"] give "A1," after i = 0 and then "A1,B2", since only the
                // last row has no trailing comma. Rows ["A1", ""] give "A1," and are then cleared
                // at i = 1.
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.isEmpty(list.get(i).getCode())) {
                        buffer = "";
                        break;
                    }
                    if (i == list.size() - 1) {
                        buffer += list.get(i).getCode();
                    } else {
                        buffer += list.get(i).getCode() + ",";
                    }
                }
                // This catches any blank row, since the loop clears the buffer when a row has no
                // code.
                if (!TextUtils.isEmpty(buffer)) {
                    // Codes are sent only after the agreement box is ticked; otherwise a toast
                    // asks for it.
                    if (checkBox.isChecked()) {
                        // Checked again here rather than cached, so it follows the current stored
                        // role.
                        if (PrefTool.getInt("role") == RoleEnum.PARENTS.getCode()){
                            bindCode();
                        }else {
                            getSchoolInfo();
                        }
                    } else {
                        ToastUtils.show(this, R.string.choose_register_agreement_text);
                    }
                } else {
                    ToastUtils.show(this, R.string.input_sys_code_text);
                }
                break;
        }
    }

    private void bindCode() {
        // Retrofit's enqueue runs the request off the main thread and delivers the callbacks on
        // Android's main thread, so the toasts and startActivity calls run on the UI thread.
        YuShiApplication.getYuShiApplication()
                .getApi()
                .bindCode(buffer, bindType, PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // A missing body (non-success HTTP status) shows a generic network failure
                        // toast.
                        if (response.body() == null) {
                            ToastUtils.show(TeacherSysCodeActivity.this, R.string.network_fail_text);
                            return;
                        }
                        // A body code of 0 is treated as success and opens PerfectActivity while
                        // this screen stays on the stack. Any other code shows the server's
                        // message.
                        if (response.body().getCode() == 0){
                            Intent intent = new Intent(TeacherSysCodeActivity.this,PerfectActivity.class);
                            startActivity(intent);
                        }else {
                            ToastUtils.showToast(TeacherSysCodeActivity.this,response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable throwable) {

                    }
                });
    }

    private void getSchoolInfo() {
        YuShiApplication.getYuShiApplication()
                .getApi()
                .getSchoolInfo(buffer)
                .enqueue(new Callback<BaseBean<SchoolInfo>>() {
                    @Override
                    public void onResponse(Call<BaseBean<SchoolInfo>> call, Response<BaseBean<SchoolInfo>> response) {
                        // This path checks the HTTP status rather than a null body. Any status
                        // other than 200 shows the network failure toast.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                // The joined codes are stored as "sysCode", and the chosen type
                                // and returned SchoolInfo go to RegisterActivity. finish() then
                                // removes this screen, so Back does not return to it.
                                PrefTool.putString("sysCode", buffer);
                                Intent intent = new Intent(TeacherSysCodeActivity.this, RegisterActivity.class);
                                intent.putExtra("type", type);
                                Bundle b = new Bundle();
                                b.putSerializable("studentInfo", response.body().getData());
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();
                            }else {
                                ToastUtils.showToast(TeacherSysCodeActivity.this,response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(TeacherSysCodeActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<SchoolInfo>> call, Throwable throwable) {

                    }
                });
    }
}
