/*
 * Shows one interest-test question screen. onCreate inflates the layout and binds the title bar,
 * topic, four answer buttons and explanation views, sets the title, then registers the activity as
 * the radio group's listener. Picking any answer reveals the explanation layout through
 * onCheckedChanged.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;

/**
 * The activity implements RadioGroup.OnCheckedChangeListener itself, so setListener can pass this
 * to the radio group.
 */
public class InterestTestDetailActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_interest_test_detail_topic_textview)
    TextView topicTextView;
    @BindView(R.id.activity_interest_test_detail_answer_a_radiobutton)
    RadioButton ARadioButton;
    @BindView(R.id.activity_interest_test_detail_answer_b_radiobutton)
    RadioButton BRadioButton;
    @BindView(R.id.activity_interest_test_detail_answer_c_radiobutton)
    RadioButton CRadioButton;
    @BindView(R.id.activity_interest_test_detail_answer_d_radiobutton)
    RadioButton DRadioButton;
    @BindView(R.id.activity_interest_test_detail_choose_textview)
    TextView chooseTextView;
    @BindView(R.id.activity_interest_test_detail_parse_textview)
    TextView parseTextView;
    @BindView(R.id.activity_interest_test_detail_parse_layout)
    LinearLayout parseLayout;
    @BindView(R.id.activity_interest_test_detail_radiogroup)
    RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_test_detail);
        // Binding must come before initView and setListener, because both read fields that stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
        initDta();
        setListener();
    }

    private void setListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void initDta() {

    }

    private void initView() {
        titleTextView.setText(R.string.interest_test_text);
        setImageView(backImageView);
    }

    /**
     * The radio group calls this each time the checked button changes. Every call sets the
     * explanation layout visible whichever id is checked, so it stays shown from the first answer
     * on.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        parseLayout.setVisibility(View.VISIBLE);
        switch (checkedId) {

        }
    }
}
