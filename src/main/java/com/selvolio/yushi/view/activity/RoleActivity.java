/*
 * Lets the user pick a role and saves the choice under the "role" preference as soon as a row is
 * tapped. RegisterActivity later reads that preference. The role field mirrors the preference, and
 * the next button routes on its numeric value. The student role is preset on creation, so next
 * works without any tap.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.enumtool.RoleEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

public class RoleActivity extends BaseActivity {
    @BindView(R.id.activity_role_select_student_imageview)
    ImageView selectStudentImageView;
    @BindView(R.id.activity_role_select_parents_imageview)
    ImageView selectParentsImageView;
    @BindView(R.id.activity_role_select_teacher_imageview)
    ImageView selectTeacherImageView;
    @BindView(R.id.activity_role_student_layout)
    LinearLayout studentLayout;
    @BindView(R.id.activity_role_parents_layout)
    LinearLayout parentsLayout;
    @BindView(R.id.activity_role_teacher_layout)
    LinearLayout teacherLayout;
    @BindView(R.id.activity_role_next_textview)
    Button nextButton;
    @BindView(R.id.view_login_title_bar_back_imageview)
    ImageView backImageView;
    /**
     * Reused for whichever activity the next button starts.
     */
    private Intent intent;
    /**
     * Always set together with the "role" preference, so the two stay equal while this screen is
     * open.
     */
    private int role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role);
        addActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setImageView(backImageView);
        // Writes the default to preferences as well as the field, so a later screen reading "role"
        // sees the student code even if no row is tapped.
        PrefTool.putInt("role", RoleEnum.STUDENT.getCode());
        role = RoleEnum.STUDENT.getCode();
    }

    @OnClick({R.id.activity_role_student_layout, R.id.activity_role_teacher_layout, R.id.activity_role_parents_layout, R.id.activity_role_next_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_role_student_layout:
                // Each row tap stores its role in both places and makes only its own check image
                // visible.
                PrefTool.putInt("role", RoleEnum.STUDENT.getCode());
                role = RoleEnum.STUDENT.getCode();
                selectStudentImageView.setVisibility(View.VISIBLE);
                selectParentsImageView.setVisibility(View.GONE);
                selectTeacherImageView.setVisibility(View.GONE);
                break;
            case R.id.activity_role_teacher_layout:
                PrefTool.putInt("role", RoleEnum.TEACHER.getCode());
                role = RoleEnum.TEACHER.getCode();
                selectStudentImageView.setVisibility(View.GONE);
                selectParentsImageView.setVisibility(View.GONE);
                selectTeacherImageView.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_role_parents_layout:
                PrefTool.putInt("role", RoleEnum.PARENTS.getCode());
                role = RoleEnum.PARENTS.getCode();
                selectStudentImageView.setVisibility(View.GONE);
                selectParentsImageView.setVisibility(View.VISIBLE);
                selectTeacherImageView.setVisibility(View.GONE);
                break;
            case R.id.activity_role_next_textview:
                // Switches on literal codes, and which role each number matches depends on
                // RoleEnum's codes. 0 shows choose_role_text, 1 opens SystemCodeActivity, 2
                // RegisterActivity and 3 BindSysCodeActivity. Any other value does nothing.
                switch (role) {
                    case 0:
                        ToastUtils.show(this, R.string.choose_role_text);
                        break;
                    case 1:
                        intent = new Intent(this, SystemCodeActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(this, RegisterActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        // This screen is not finished here, so back from the started activity
                        // returns to the role choice.
                        intent = new Intent(this, BindSysCodeActivity.class);
                        startActivity(intent);
                        break;
                    default:
                }
                break;
        }
    }
}
