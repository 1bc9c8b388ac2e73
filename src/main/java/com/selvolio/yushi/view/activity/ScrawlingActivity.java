/*
 * Lets the user draw over a square base picture, then saves the result and moves on to
 * ScrawlAfterActivity. The "type" extra chooses the base: 1 loads the image of the passed
 * mandalaBaseMap and keeps the earlier mood and impression texts, and 2 shows a circle shape. A
 * TuyaView of the same square size is added to scrawlLayout as the drawing surface. The tool
 * button toggles a ChooseColorPopupwindow whose callbacks switch the TuyaView between colours,
 * eraser and the default black brush. "Next" captures scrawlLayout as a bitmap, writes it as a PNG
 * and forwards the received extras.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.bean.MandalaBaseMap;
import com.selvolio.yushi.utils.BitmapUtils;
import com.selvolio.yushi.utils.FuncUtil;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.view.widget.ChooseColorPopupwindow;
import com.selvolio.yushi.view.widget.TuyaView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 涂鸦页面
 */

public class ScrawlingActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_scrawling_intro_textview)
    TextView introTextView;
    @BindView(R.id.activity_scrawling_imageview)
    ImageView imageView;
    @BindView(R.id.activity_scrawling_layout)
    FrameLayout scrawlLayout;
    @BindView(R.id.activity_scrawling_draw_textview)
    TextView drawTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_scrawling_tool_textview)
    TextView toolTextView;
    /**
     * Created in initData, which runs after initView, so it exists before either button can be
     * clicked.
     */
    private ChooseColorPopupwindow popupwindow;
    private TuyaView tuyaView;
    /**
     * Holds the last capture of scrawlLayout, taken each time "next" is pressed.
     */
    private Bitmap bitmap;
    private MandalaBaseMap mandalaBaseMap;
    /**
     * Read from the intent only when type is 1; otherwise stays null and is forwarded as a null
     * extra.
     */
    private String mood;
    private String impression;
    /**
     * 1 or 2 picks the title and base image; any other value, including the default 0, leaves both
     * unset, but the drawing surface is still built.
     */
    private int type;
    private int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrawling);
        ButterKnife.bind(this);
        addActivity(this);
        // initView must run first: it reads the extras and builds tuyaView, which the popup
        // callbacks later drive.
        initView();
        initData();
    }

    private void initData() {
        popupwindow = new ChooseColorPopupwindow(this);
    }

    private void initView() {
        setImageView(backImageView);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("下一步");
        type = getIntent().getIntExtra("type", 0);
        // For type 1 this extra is required, because getImg is called on it below.
        mandalaBaseMap = (MandalaBaseMap) getIntent().getSerializableExtra("mandalaBaseMap");
        if (type == 1){
            titleTextView.setText(R.string.scrawl_text);
            mood = getIntent().getStringExtra("beforeMood");
            impression = getIntent().getStringExtra("beforeImpression");
            GlideUtils.loadImageView(this,mandalaBaseMap.getImg(),imageView);
        }else if (type == 2){
            titleTextView.setText(R.string.imagination_text);
            imageView.setImageResource(R.drawable.shape_circle);
        }
        // Makes the image a square 20dp narrower than the screen; if dp2Px(20) returns 60 on a
        // 1080px-wide screen, the result is 1020 by 1020.
        ViewGroup.LayoutParams param = imageView.getLayoutParams();
        int width = FuncUtil.getScreenWidth(this);
        param.width =  width - FuncUtil.dp2Px(20, this);
        param.height = param.width;
        imageView.setLayoutParams(param);

        // The drawing surface gets the same width and height as the image, so strokes cover the
        // same square.
        tuyaView = new TuyaView(this,param.width,param.height);
        scrawlLayout.addView(tuyaView);
        tuyaView.requestFocus();
        // Black is the starting brush until the user picks something else in the popup.
        tuyaView.brush(R.color.color_000000);
    }

    @OnClick({R.id.activity_scrawling_tool_textview, R.id.view_title_bar_right_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_scrawling_tool_textview:
                // The same button opens and closes the popup; it is shown anchored to the bottom
                // of the window.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                } else {
                    popupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                // The listener is set again on every tool click; each callback applies the choice
                // to tuyaView and then closes the popup.
                popupwindow.setOnClick(new ChooseColorPopupwindow.OnClickListener() {
                    @Override
                    public void chooseColor(int color) {
                        tuyaView.brush(color);
                        popupwindow.dismiss();
                    }

                    @Override
                    public void eraser() {
                        tuyaView.eraser();
                        popupwindow.dismiss();
                    }

                    @Override
                    public void brush() {
                        tuyaView.brush(R.color.color_000000);
                        popupwindow.dismiss();
                    }
                });
                break;
            case R.id.view_title_bar_right_textview:
                //下一步
                bitmap = BitmapUtils.getBitmap(scrawlLayout);
                // A failed save is only logged, and the next page still opens.
                try {
                    saveMyBitmap(bitmap,"scrawl");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Forwards the same extra keys this activity received, so the next page sees the
                // same type, base map and earlier texts.
                Intent intent = new Intent(this,ScrawlAfterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mandalaBaseMap",mandalaBaseMap);
                intent.putExtras(bundle);
                intent.putExtra("type",type);
                intent.putExtra("beforeMood",mood);
                intent.putExtra("beforeImpression",impression);
                startActivity(intent);
                break;
        }
    }

    /**
     * Writes bmp as a PNG named bitName under a fixed relative directory, creating the directory
     * first when needed. The same name always gives the same file, so each call replaces the
     * previous image. If the stream cannot be opened, nothing is written.
     */
    private void saveMyBitmap(Bitmap bmp, String bitName) throws IOException {
        File dirFile = new File("./sdcard/yushi/");
        if (!dirFile.exists())
            dirFile.mkdirs();
        File f = new File("./sdcard/yushi/" + bitName+ ".png");
        f.createNewFile();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // fOut is not null here, since a failed open returns above.
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Close is in its own try, so it is still attempted when flush has thrown.
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
