/*
 * Lets the user enter one or more system codes, one per row, and submits them joined by commas.
 * Each row is an inflated item_edittext view added to codeRowsLayout and mirrored by a ViewBean in
 * viewBeanList. saveViewInstance creates that ViewBean and hooks the row's delete button to
 * onClick, and lastRowIndex tracks the newest row, so the layout, the list and that index must
 * change together. The stored "role" preference decides the path: parents send the codes to
 * bindCode and move on to PerfectActivity, while other roles pick a teacher type and go through
 * getSchoolInfo to RegisterActivity.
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
import com.selvolio.yushi.bean.ViewBean;
import com.selvolio.yushi.enumtool.CodeTypeEnum;
import com.selvolio.yushi.enumtool.RoleEnum;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 绑定系统码界面
 */

public class BindSysCodeActivity extends BaseActivity {

    @BindView(R.id.activity_bind_sys_code_school_textview)
    TextView schoolTextView;
    @BindView(R.id.activity_bind_sys_code_recyclerview)
    LinearLayout codeRowsLayout;
    @BindView(R.id.activity_bind_sys_code_add_textview)
    TextView addTextView;
    @BindView(R.id.activity_bind_sys_code_checkbox)
    CheckBox checkBox;
    @BindView(R.id.activity_bind_sys_code_button)
    Button button;
    @BindView(R.id.activity_bind_sys_code_add_layout)
    LinearLayout addLayout;
    @BindView(R.id.view_login_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.activity_bind_sys_code_jump_textview)
    TextView jumpTextView;

    /**
     * Position of the newest row in both codeRowsLayout and viewBeanList. 0 stands for the single
     * row added by initView, so with three rows it is 2.
     */
    private int lastRowIndex = 0;
    private View childView;
    /**
     * One entry per row, in the same order as the children of codeRowsLayout, so one index names
     * the same row in both.
     */
    private List<ViewBean> viewBeanList;
    /**
     * Options for the teacher-type picker, filled by initData.
     */
    private List<ParentsType> teachers;
    /**
     * Teacher type of the current picker choice, passed to RegisterActivity as the "type" extra.
     * initData sets it to the first option, so it has a value even if the picker is never opened.
     */
    private int type;
    //绑定码类型：家长绑定孩子的系统码，其他角色绑定学校系统码
    private int bindType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initView and initData, since both read the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_sys_code);
        ButterKnife.bind(this);
        addActivity(this);
        initView();

        initData();
    }

    /**
     * Puts the first code row in place and sets up the screen for the stored role.
     */
    private void initView() {
        setImageView(backImageView);
        viewBeanList = new ArrayList<ViewBean>();
        childView = getLayoutInflater().inflate(R.layout.item_edittext, null);
        codeRowsLayout.addView(childView, lastRowIndex);
        saveViewInstance(childView);
        // Hiding the first delete button keeps the list from being emptied; the add check reads
        // viewBeanList.get(lastRowIndex) and would throw on an empty list.
        viewBeanList.get(0).getDeleteTextView().setVisibility(View.GONE);

        // Parents bind a child's code, so the teacher-type picker is hidden and the skip link is
        // shown. Every other role binds a school code and sees the picker instead.
        if(PrefTool.getInt("role") == RoleEnum.PARENTS.getCode()){
            schoolTextView.setVisibility(View.GONE);
            bindType = CodeTypeEnum.CHILD.getCode();

            jumpTextView.setVisibility(View.VISIBLE);
        }else{
            schoolTextView.setVisibility(View.VISIBLE);
            bindType = CodeTypeEnum.SCHOOL.getCode();

            jumpTextView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        teachers = new ArrayList<ParentsType>();
        teachers.add(new ParentsType("与时老师", TypeEnum.TEACHER_YUSHI.getCode()));
        teachers.add(new ParentsType("学校老师", TypeEnum.TEACHER_SCHOOL.getCode()));
        teachers.add(new ParentsType("大学生志愿者", TypeEnum.TEACHER_VOLUNTEER.getCode()));
        schoolTextView.setText(teachers.get(0).getParents());
        type = teachers.get(0).getType();
    }

    @OnClick({R.id.activity_bind_sys_code_school_textview, R.id.activity_bind_sys_code_add_layout,
            R.id.activity_bind_sys_code_button, R.id.activity_bind_sys_code_jump_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_bind_sys_code_jump_textview:
                // Skipping leaves the codes unsent and goes straight to PerfectActivity.
                Intent intent = new Intent(this, PerfectActivity.class);
                startActivity(intent);
                finishAllActivity();
                break;
            case R.id.activity_bind_sys_code_school_textview:
                // options1 is the index of the chosen entry in teachers, the same list handed to
                // setPicker below. Picking the second entry therefore shows its label and sets
                // type to TEACHER_SCHOOL's code.
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                        new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                String tx = teachers.get(options1).getParents();
                                schoolTextView.setText(tx);
                                type = teachers.get(options1).getType();
                            }
                        }
                ).build();
                pvOptions.setPicker(teachers);
                pvOptions.show();
                break;

            case R.id.activity_bind_sys_code_add_layout:
                // A new row is added only once the newest row holds text after trimming. With rows
                // "A1" and a blank last row, the tap shows a toast and adds nothing.
                if (!TextUtils.isEmpty(viewBeanList.get(lastRowIndex).getEditText().getText().toString().trim())) {
                    // Incremented first so the new row goes in at the end of the layout and
                    // saveViewInstance gives it the new index as its id.
                    lastRowIndex++;
                    childView = getLayoutInflater().inflate(R.layout.item_edittext, null);
                    codeRowsLayout.addView(childView, lastRowIndex);
                    saveViewInstance(childView);
                } else {
                    ToastUtils.show(this, R.string.input_sys_code_text);
                }
                break;

            case R.id.activity_bind_sys_code_button:
                // Joins every row with commas, with no comma after the last: rows "A1", "B2" give
                // "A1,B2". Any blank row empties code and stops the loop.
                StringBuffer buffer = new StringBuffer();
                String code = "";
                for (int i = 0; i < viewBeanList.size(); i++) {
                    ViewBean viewBean = viewBeanList.get(i);
                    if (TextUtils.isEmpty(viewBean.getEditText().getText().toString().trim())) {
                        code = "";
                        break;
                    }
                    if (i == viewBeanList.size() - 1) {
                        buffer.append(viewBean.getEditText().getText().toString().trim());
                    } else {
                        buffer.append(viewBean.getEditText().getText().toString().trim()).append(",");
                    }
                    code = buffer.toString();
                }
                // code is empty when any row is blank.
                if (!TextUtils.isEmpty(code)) {
                    // Parents bind the joined codes straight away; other roles look the code up as
                    // a school first.
                    if (PrefTool.getInt("role") == RoleEnum.PARENTS.getCode()) {
                        bindCode(code);
                    } else {
                        getSchoolInfo(code);
                    }
                } else {
                    ToastUtils.show(this, R.string.input_sys_code_text);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.item_edittext_delete_textview:
                if (codeRowsLayout.getChildCount() > 0) {
                    // Finds the tapped row by comparing each stored delete button to the clicked
                    // view by reference. The last row is the fallback index.
                    int index = viewBeanList.size() - 1;
                    for (int i = 0; i < viewBeanList.size(); i++) {
                        if (viewBeanList.get(i).getDeleteTextView() == view) {
                            index = i;
                            break;
                        }
                    }
                    // The view and its ViewBean are removed at the same index, so the layout and
                    // the list stay aligned. For rows 0, 1 and 2, deleting row 1 leaves two rows
                    // and lowers lastRowIndex from 2 to 1, which again names the last row.
                    codeRowsLayout.removeViewAt(index);
                    lastRowIndex --;
                    //存储数据的集合里也要把对应的条目移除
                    if(viewBeanList.size() > 0){
                        viewBeanList.remove(index);
                    }
                }
                break;
        }
    }

    /**
     * Sends the comma-joined codes with bindType and the stored token. Only an HTTP 200 whose body
     * code is 0 opens PerfectActivity and calls finishAllActivity. Another body code shows the
     * server's message, and any other HTTP status shows the network-failure text.
     */
    private void bindCode(String code) {
        Call<BaseBean> call = YuShiApplication.getYuShiApplication().getApi().bindCode(code, bindType,
                PrefTool.getString("token"));
        call.enqueue(new retrofit2.Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.code() == 200){
                    if(response.body().getCode() == 0){
                        Intent intent = new Intent(BindSysCodeActivity.this,
                                PerfectActivity.class);
                        startActivity(intent);
                        finishAllActivity();
                    }else{
                        ToastUtils.showToast(BindSysCodeActivity.this, response.body().getMsg());
                    }
                }else {
                    ToastUtils.show(BindSysCodeActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * code is final so the callback can store it. On an HTTP 200 with body code 0, the code is
     * saved as the "sysCode" preference, and RegisterActivity opens with the chosen teacher type
     * and the returned SchoolInfo under "studentInfo". This activity stays open, so going back
     * returns to the code rows.
     */
    private void getSchoolInfo(final String code) {
        Call<BaseBean<SchoolInfo>> call = YuShiApplication.getYuShiApplication().getApi().getSchoolInfo(code);
        call.enqueue(new retrofit2.Callback<BaseBean<SchoolInfo>>() {
            @Override
            public void onResponse(Call<BaseBean<SchoolInfo>> call, Response<BaseBean<SchoolInfo>> response) {
                if (response.code() == 200){
                    if(response.body().getCode() == 0){
                        PrefTool.putString("sysCode", code);
                        Intent intent = new Intent(BindSysCodeActivity.this,
                                RegisterActivity.class);
                        intent.putExtra("type", type);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("studentInfo", response.body().getData());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        ToastUtils.showToast(BindSysCodeActivity.this, response.body().getMsg());
                    }
                }else {
                    ToastUtils.show(BindSysCodeActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<SchoolInfo>> call, Throwable throwable) { }
        });
    }

    /**
     * Must run after the row is added and lastRowIndex is set, since the row's id is taken from
     * lastRowIndex and the row is appended to the end of viewBeanList.
     */
    private void saveViewInstance(View inflatView) {
        ViewBean viewBean = new ViewBean();
        viewBean.setId(lastRowIndex);
        EditText codeEditText = inflatView.findViewById(R.id.item_edittext);
        TextView deleteTextView = inflatView.findViewById(R.id
                .item_edittext_delete_textview);
        // Delete clicks go to this activity's onClick, which drops the row whose button was tapped.
        deleteTextView.setOnClickListener(this);
        viewBean.setEditText(codeEditText);
        viewBean.setDeleteTextView(deleteTextView);
        viewBeanList.add(viewBean);
        // Only parents get a different hint; other roles keep the layout's own hint.
        if(PrefTool.getInt("role") == RoleEnum.PARENTS.getCode()){
            codeEditText.setHint("输入孩子系统码");
        }
    }
}
