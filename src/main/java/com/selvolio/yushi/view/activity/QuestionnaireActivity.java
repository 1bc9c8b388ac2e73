/*
 * Shows a questionnaire page in a WebView: the page address comes from the "url" intent extra and
 * is handed to the project's Utils.setWebView. The title-bar arrow and the system back key both
 * step back through the page history before the screen closes.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.utils.Utils;

/**
 * 问卷调查：在网页里打开传入的 "url"。
 */
public class QuestionnaireActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_questionnaire_webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        // Binding must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        titleTextView.setText("问卷调查");
        Utils.setWebView(webView, getIntent().getStringExtra("url"), this);
    }

    @OnClick(R.id.view_title_bar_back_imageview)
    public void onViewClicked(View view) {
        // Routing the arrow through onBackPressed makes both back paths behave alike.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
