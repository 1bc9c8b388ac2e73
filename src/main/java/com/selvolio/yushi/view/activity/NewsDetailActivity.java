/*
 * Shows a web page passed in the starting intent under a title from the same intent, and for a
 * page value of 1 adds a share button backed by a ShareContent built from that address and title.
 * The back key and the title-bar back image both step back through the web history first. They
 * finish the activity with RESULT_OK only when there is nothing left to go back to.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.bean.ShareContent;
import com.selvolio.yushi.utils.ShareUtils;
import com.selvolio.yushi.utils.Utils;
import com.selvolio.yushi.view.widget.ProgressWebView;

/**
 * 类名：推荐阅读详情  ，商家信息详情
 */
public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_news_detail_webview)
    ProgressWebView webView;
    @BindView(R.id.view_title_bar_right_imageview)
    ImageView rightImageView;

    /**
     * Read from the "page" extra with a default of 0; only 1 enables sharing, and NewsActivity
     * passes 1 for its list items.
     */
    private int page;//页面，区分是推荐阅读  还是商家信息
    private String url;//链接
    private String title;//标题
    /**
     * Stays null unless page is 1.
     */
    private ShareContent shareContent;//分享类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        page = getIntent().getIntExtra("page", 0);
        url = getIntent().getStringExtra("newsUrl");
        title = getIntent().getStringExtra("title");

        titleTextView.setText(title);
        Utils.setWebView(webView, url, this);

        if (page == 1) {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(R.drawable.btn_share);
            shareContent = new ShareContent();
            shareContent.setUrl(url);
            shareContent.setTitle(title);
            // The share carries no image, only the address, the title and a fixed text from
            // resources.
            shareContent.setImgUrl(null);
            shareContent.setContent(getString(R.string.share_content_text));
        }
    }

    @OnClick({R.id.view_title_bar_back_imageview,R.id.view_title_bar_right_imageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_back_imageview://返回
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // Reports RESULT_OK to any caller that started this screen for a result.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.view_title_bar_right_imageview://分享
                // A new ShareUtils is created on each click with the current shareContent.
                new ShareUtils(this, shareContent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-bar back image: go back through the web history first, then
        // finish with RESULT_OK.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
