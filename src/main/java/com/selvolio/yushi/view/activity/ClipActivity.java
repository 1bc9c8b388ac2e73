/*
 * Shows an image in ClipImageLayout so the user can move and zoom it, then saves the clipped
 * bitmap to a file and returns that file's path. The source path arrives in the intent extra
 * "path". The result goes back under the same key with RESULT_OK, so a caller reads input and
 * output the same way. Clipping and saving run on a new thread after the confirm button is
 * pressed.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.headclip.ClipImageLayout;
import com.selvolio.yushi.headclip.ImageTools;

import java.io.File;

/**
 * 裁剪图片
 */

public class ClipActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;

    @BindView(R.id.activity_clip_image_layout)
    ClipImageLayout layout;

    /**
     * Source image path from the intent; the confirm handler uses its own local variable for the
     * output path.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initData();
    }

    private void initData() {
        titleTextView.setText(R.string.move_zoom_text);

        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.sure_text);
        // 将原图根据需要的的尺寸缩放
        path = getIntent().getStringExtra("path");

        // The file is checked before decoding, so a missing file and a failed decode both end with
        // the same toast and an empty layout.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            // Decodes the image with 200 by 200 passed as the target size; convertToBitmap can
            // return null, which is handled below.
            Bitmap bitmap = ImageTools.convertToBitmap(path, 200, 200);
            if (bitmap == null) {
                Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            } else {
                layout.setBitmap(bitmap);
            }

        } else {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.view_title_bar_back_imageview, R.id.view_title_bar_right_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_back_imageview:
                finish();
                break;
            case R.id.view_title_bar_right_textview:
                // 裁切后将图片的Bitmap保存成文件，并返回文件路径
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 裁剪后的图片
                        Bitmap bitmap = layout.clip();
                        // Each output file is named with the current milliseconds, so repeated
                        // crops write separate files instead of overwriting one.
                        String path = Environment.getExternalStorageDirectory() + "/ClipHeadPhoto/cache/" + System.currentTimeMillis() + ".png";
                        ImageTools.savePhotoToSDCard(bitmap, path);
                        Intent intent = new Intent();
                        intent.putExtra("path", path);
                        setResult(RESULT_OK, intent);
                        ClipActivity.this.finish();
                    }
                }).start();

                break;
        }
    }
}
