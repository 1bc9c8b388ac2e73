/*
 * Shows one production passed in from the list screen: up to four answers and an image. initView
 * reads the MyProduction from the Intent extra "production", and initData then fills the views
 * from it, so the two must run in that order after binding. Each answer row is shown only if its
 * text is non-empty and hidden otherwise. The image is loaded through GlideUtils only when its
 * address is non-empty.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.bean.MyProduction;
import com.selvolio.yushi.utils.GlideUtils;

public class MyProductionDetailActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_my_production_detatil_imageview)
    ImageView imageView;
    @BindView(R.id.activity_my_production_detail_question1_textview)
    TextView question1TextView;
    @BindView(R.id.activity_my_production_detail_question2_textview)
    TextView question2TextView;
    @BindView(R.id.activity_my_production_detail_question3_textview)
    TextView question3TextView;
    @BindView(R.id.activity_my_production_detail_question4_textview)
    TextView question4TextView;
    @BindView(R.id.activity_my_production_detail_question1_layout)
    LinearLayout question1Layout;
    @BindView(R.id.activity_my_production_detail_question2_layout)
    LinearLayout question2Layout;
    @BindView(R.id.activity_my_production_detail_question3_layout)
    LinearLayout question3Layout;
    @BindView(R.id.activity_my_production_detail_question4_layout)
    LinearLayout question4Layout;

    private MyProduction myProduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_production_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // With no extra, every row keeps its layout default and no image is loaded.
        if (null != myProduction) {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the row; for
            // example, answers "a", "", null and "b" leave only rows 1 and 4 visible.
            if (!TextUtils.isEmpty(myProduction.getAnswer1())) {
                question1TextView.setText(myProduction.getAnswer1());
            } else {
                // Hides the whole row layout, not only the text view.
                question1Layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(myProduction.getAnswer2())) {
                question2TextView.setText(myProduction.getAnswer2());
            } else {
                question2Layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(myProduction.getAnswer3())) {
                question3TextView.setText(myProduction.getAnswer3());
            } else {
                question3Layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(myProduction.getAnswer4())) {
                question4TextView.setText(myProduction.getAnswer4());
            } else {
                question4Layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(myProduction.getImg())) {
                GlideUtils.loadImageView(this, myProduction.getImg(), imageView);
            }
        }
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.my_production_text);
        // The key must match the one MyProductionActivity puts; if the extra is missing this
        // yields null and initData skips all filling.
        myProduction = (MyProduction) getIntent().getSerializableExtra("production");
    }
}
