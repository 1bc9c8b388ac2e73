/*
 * Shows three image entries, each starting a different activity (MandalaActivity,
 * MeditationActivity, DriftBottleActivity) with no extras. The back image is set up through
 * BaseActivity.setImageView.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;

public class RelaxationActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_reaxation_draw_imageview)
    ImageView drawImageView;
    @BindView(R.id.activity_reaxation_meditation_imageview)
    ImageView meditationImageView;
    @BindView(R.id.activity_reaxation_bottle_imageview)
    ImageView bottleImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relaxation);
        // Views must be bound before initView() touches backImageView and titleTextView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setImageView(backImageView);
        titleTextView.setText(R.string.relaxation_text);
    }

    /**
     * A single handler serves all three images and dispatches on the clicked view's id.
     */
    @OnClick({R.id.activity_reaxation_draw_imageview, R.id.activity_reaxation_meditation_imageview, R.id.activity_reaxation_bottle_imageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_reaxation_draw_imageview:
                // The intent local declared in this case stays in scope for the later cases of the
                // same switch block, which assign it again.
                Intent intent = new Intent(this, MandalaActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_reaxation_meditation_imageview:
                intent = new Intent(this, MeditationActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_reaxation_bottle_imageview:
                intent = new Intent(this, DriftBottleActivity.class);
                startActivity(intent);
                break;
        }
    }
}
