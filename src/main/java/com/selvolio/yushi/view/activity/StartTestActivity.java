/*
 * Sets the title bar to the interest-test text and opens InterestTestDetailActivity when the start
 * button is tapped; initData is empty.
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

/**
 * 开始测试
 *
 */

public class StartTestActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_start_test_title_textview)
    TextView topicTextView;
    @BindView(R.id.activity_start_test_content_textview)
    TextView contentTextView;
    @BindView(R.id.activity_start_test_button)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_test);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        titleTextView.setText(R.string.interest_test_text);
        setImageView(backImageView);
    }

    @OnClick(R.id.activity_start_test_button)
    public void onViewClicked() {
        // No extras are sent, and this screen isn't finished, so Back from the detail screen
        // returns here.
        Intent intent = new Intent(this, InterestTestDetailActivity.class);
        startActivity(intent);
    }
}
