/*
 * Crops a cover image to a fixed 10:7 rectangle in ClipRectangleLayout and returns the cropped
 * file's path. The original path arrives in the extra "path". The clipped bitmap is saved under
 * ClipcoverPhoto/cache with a timestamp name, and the new path is returned with RESULT_OK under
 * the same key, which ChangeCoverActivity reads in its IMAGE_COMPLETE case. The clipped bitmap is
 * held in a field so recycle can free it after the result is set.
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
import com.selvolio.yushi.headclip.ClipRectangleLayout;
import com.selvolio.yushi.headclip.ImageTools;

import java.io.File;

/**
 * 封面裁剪
 */

public class ClipRectangleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;

    @BindView(R.id.activity_clip_rectangle_image_layout)
    ClipRectangleLayout layout;
    /**
     * Set by the save thread to the last clipped bitmap and released by recycle.
     */
    private Bitmap bitmap;

    private String path;//原图路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_rectangle);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initData();
    }

    private void initData() {
        titleTextView.setText(R.string.move_zoom_text);

        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.sure_text);
        path = getIntent().getStringExtra("path");

        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            layout.setHorizontalPadding(1);// 宽度
            // The proportion gives the crop frame's width-to-height ratio; for example, a frame
            // 700 pixels wide would be 490 high.
            layout.setProportion(10, 7);// 裁剪比例

            // The layout loads the image from the path itself, whereas ClipActivity decodes a
            // bitmap first.
            layout.setImageDrawable(path);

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
                        bitmap = layout.clip();
                        // Same folder ChangeCoverActivity creates for camera photos; the
                        // millisecond name keeps crops from overwriting each other or the
                        // original.
                        String path = Environment.getExternalStorageDirectory() + "/ClipcoverPhoto/cache/" + System.currentTimeMillis() + ".png";
                        ImageTools.savePhotoToSDCard(bitmap, path);
                        Intent intent = new Intent();
                        intent.putExtra("path", path);
                        setResult(RESULT_OK, intent);
                        ClipRectangleActivity.this.finish();
                        // Runs after the file is written and the result is set, so freeing the
                        // bitmap does not touch the saved image.
                        recycle();
                    }
                }).start();

                break;

        }
    }

    public void recycle() {

        // The null and isRecycled checks make a repeated call do nothing; System.gc only requests
        // a collection.
        if (bitmap != null && !bitmap.isRecycled()) {
            // 回收并且置为null
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
    }
}
