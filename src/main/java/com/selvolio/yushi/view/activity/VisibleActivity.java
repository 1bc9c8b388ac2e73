/*
 * Lets the user choose who can see an item and returns the choice as the "whoCan" string extra
 * when "complete" is tapped. whoCan is kept current by onCheckedChanged. Public and private set a
 * single WhoVisibleEnum code, while the partial option builds the string from the three
 * checkboxes, and isPart decides whether box changes count. Users whose stored role_type is
 * father, mother or other never see the partial option. The back arrow finishes without setting a
 * result, so the caller gets the default RESULT_CANCELED.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.enumtool.WhoVisibleEnum;
import com.selvolio.yushi.utils.PrefTool;

public class VisibleActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_visible_public_radiobutton)
    RadioButton publicRadioButton;
    @BindView(R.id.activity_visible_private_radiobutton)
    RadioButton privateRadioButton;
    @BindView(R.id.activity_visible_line)
    View line;
    @BindView(R.id.activity_visible_part_radiobutton)
    RadioButton partRadioButton;
    @BindView(R.id.activity_visible_teacher_checkbox)
    CheckBox teacherCheckBox;
    @BindView(R.id.activity_visible_parents_checkbox)
    CheckBox parentsCheckBox;
    @BindView(R.id.activity_visible_class_checkbox)
    CheckBox classCheckBox;
    @BindView(R.id.activity_visible_part_layout)
    LinearLayout partLayout;


    /**
     * One WhoVisibleEnum code, or several codes concatenated in partial mode. It is empty while
     * partial is chosen and no box is ticked.
     */
    private String whoCan;

    /**
     * True only while the partial radio button is checked. It gates the checkbox branch of
     * onCheckedChanged.
     */
    private boolean isPart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visible);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.complete_text);
        // 默认所有人都可见
        whoCan = WhoVisibleEnum.ALL.getCode();
        //家长身份隐藏部分可见选项
        if (PrefTool.getInt("role_type") == TypeEnum.FATHER.getCode()
                || PrefTool.getInt("role_type") == TypeEnum.MOTHER.getCode()
                || PrefTool.getInt("role_type") == TypeEnum.OTHER.getCode()) {
            // Hiding both the divider and the radio button leaves these roles with only public and
            // private.
            line.setVisibility(View.GONE);
            partRadioButton.setVisibility(View.GONE);

        }
        // setOnCheckedChangeListener does not fire for the current state, so the default ALL stays
        // until the user changes a control.
        partRadioButton.setOnCheckedChangeListener(this);
        publicRadioButton.setOnCheckedChangeListener(this);
        privateRadioButton.setOnCheckedChangeListener(this);
        teacherCheckBox.setOnCheckedChangeListener(this);
        parentsCheckBox.setOnCheckedChangeListener(this);
        classCheckBox.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.view_title_bar_back_imageview, R.id.view_title_bar_right_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_back_imageview:
                finish();
                break;
            case R.id.view_title_bar_right_textview:
                Intent data = new Intent();
                data.putExtra("whoCan", whoCan);
                // Only this path sets a result, and it returns whatever whoCan holds at the moment
                // of the tap, including an empty string.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.activity_visible_public_radiobutton:
                // The false event for a button being unchecked is ignored, so whoCan changes only
                // when a button becomes checked.
                if (isChecked) {
                    whoCan = WhoVisibleEnum.ALL.getCode();
                }
                break;
            case R.id.activity_visible_private_radiobutton:
                if (isChecked) {
                    whoCan = WhoVisibleEnum.ONLY.getCode();
                }
                break;
            case R.id.activity_visible_part_radiobutton:
                //选择部分可见
                if (isChecked) {
                    partLayout.setVisibility(View.VISIBLE);
                    isPart = true;
                    // whoCan starts empty here and fills in as boxes are ticked.
                    whoCan = "";
                } else {
                    partLayout.setVisibility(View.GONE);
                    // isPart is cleared before the boxes are unchecked, so the box callbacks those
                    // setChecked calls trigger skip the rebuild. whoCan then keeps the code set by
                    // public or private.
                    isPart = false;
                    classCheckBox.setChecked(false);
                    parentsCheckBox.setChecked(false);
                    teacherCheckBox.setChecked(false);
                }
                break;

            case R.id.activity_visible_class_checkbox:
            case R.id.activity_visible_parents_checkbox:
            case R.id.activity_visible_teacher_checkbox:
                // The order is always student, parents, teacher, whatever order the boxes were
                // ticked in. Ticking teacher and then class gives the STUDENT code followed by the
                // TEACHER code, and unticking every box gives an empty string.
                if (isPart){
                    // whoCan is rebuilt from the boxes checked right now, one code per checked box.
                    whoCan = (classCheckBox.isChecked() ? WhoVisibleEnum.STUDENT.getCode() : "")
                            + (parentsCheckBox.isChecked() ? WhoVisibleEnum.PARENTS.getCode() : "")
                            + (teacherCheckBox.isChecked() ? WhoVisibleEnum.TEACHER.getCode() : "");
                }
                break;
        }
    }
}
