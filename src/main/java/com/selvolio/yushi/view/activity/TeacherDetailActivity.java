/*
 * Shows one teacher's details and lets the user open a dialogue with that teacher. The teacher
 * arrives as a serializable "teacher" extra. onCreate binds the views, then initView reads that
 * extra and sets up the title bar. initData then fills the avatar and text rows from the same
 * object. The button handler reads the object's id again, so a caller must always supply the extra
 * before starting this screen.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.bean.TeacherList;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.view.widget.CircleImageView;

/**
 * 老师详情界面
 */
public class TeacherDetailActivity extends BaseActivity {


    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.item_teacher_head_imageview)
    CircleImageView headImageView;
    @BindView(R.id.item_teacher_name_textview)
    TextView nameTextView;
    @BindView(R.id.item_teacher_intro_textview)
    TextView introTextView;
    @BindView(R.id.activity_teacher_detail_contact_textview)
    TextView contactTextView;
    @BindView(R.id.activity_teacher_detail_auth_textview)
    TextView authTextView;
    @BindView(R.id.activity_teacher_detail_case_textview)
    TextView caseTextView;
    @BindView(R.id.activity_teacher_detail_intro_textview)
    TextView detailIntroTextView;
    @BindView(R.id.activity_teacher_detail_button)
    Button button;


    /**
     * Set once in initView from the launching intent, then read by initData and onViewClicked. It
     * is null until initView runs.
     */
    private TeacherList teacherList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        // Until this call every @BindView field is null.
        ButterKnife.bind(this);
        // initView has to run before initData, because it assigns teacherList, which initData
        // dereferences on its first line.
        initView();
        initData();
    }


    private void initData() {
        // The avatar URL and the target view go to the shared Glide helper, which fills the
        // CircleImageView.
        GlideUtils.loadRoundBitmap(this, teacherList.getIcon(), headImageView);
        nameTextView.setText(teacherList.getName());
        introTextView.setText(teacherList.getDes());
        // Each detail row is a fixed label joined to the value by string concatenation, so a null
        // phone shows as the label followed by "null".
        contactTextView.setText("联系方式：" + teacherList.getPhone());
        authTextView.setText("认证情况：" + teacherList.getDes());
        detailIntroTextView.setText("人物介绍：" + teacherList.getContext());
    }

    private void initView() {
        // getSerializableExtra returns null when the caller put no "teacher" extra, so starting
        // this screen without it makes the later accesses throw.
        teacherList = (TeacherList) getIntent().getSerializableExtra("teacher");
        titleTextView.setText(R.string.teacher_yushi_text);
        setImageView(backImageView);
    }

    @OnClick(R.id.activity_teacher_detail_button)
    public void onViewClicked() {
        // Starts the dialogue screen with two extras: a fixed type of 1 and this teacher's id.
        Intent intent = new Intent(this, DialogueActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", teacherList.getId());
        startActivity(intent);
    }
}
