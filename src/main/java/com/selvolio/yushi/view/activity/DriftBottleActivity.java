/*
 * Shows a titled screen whose web view loads a remote page, passing the stored token as a query
 * parameter; onCreate inflates the layout, binds the views, then initView fills them.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.Utils;
import com.selvolio.yushi.view.widget.ProgressWebView;

public class DriftBottleActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;

    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;

    @BindView(R.id.activity_drift_bottle_webview)
    ProgressWebView webView;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drift_bottle);
        // Binding must come after setContentView, because the annotated fields are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.drift_bottle_text);

        // The token is appended unencoded on each creation.
        url = "https://app.learning.example/interest/renderBottle?token=" + PrefTool.getString("token");
        Utils.setWebView(webView, url, this);
    }
}
