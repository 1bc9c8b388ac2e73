/*
 * Shows a screen with a title bar and one button: the button opens MandalaTypeActivity, and the
 * title bar's right text opens MyProductionActivity. onCreate binds the views with ButterKnife,
 * then initView sets the title and makes the right text visible.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;

public class MandalaActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;

    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;

    @BindView(R.id.activity_mandala_button)
    Button button;

    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandala);
        ButterKnife.bind(this);
        // initView must come after ButterKnife.bind, because it uses the bound views.
        initView();
    }

    private void initView() {
        titleTextView.setText(R.string.mandala_text);
        setImageView(backImageView);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.my_production_text);
    }

    @OnClick({R.id.activity_mandala_button, R.id.view_title_bar_right_textview})
    public void onViewClicked(View view) {
        // Both clickable views share this handler and are told apart by id; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.activity_mandala_button:
                Intent intent = new Intent(this, MandalaTypeActivity.class);
                startActivity(intent);
                break;

            case R.id.view_title_bar_right_textview:
                Intent mIntent = new Intent(this, MyProductionActivity.class);
                startActivity(mIntent);
                break;
        }
    }
}
