/*
 * This screen comes before drawing. It shows the chosen base map and asks for the current mood and
 * impression. From here the user can enlarge the image, open their works for this map, or go on to
 * ScrawlingActivity. initView reads the map and type from the intent, loads the image through
 * GlideUtils and records the image reference in a one-item list for LargerImageActivity. The start
 * button requires both answers after trimming and forwards the map and type, and the answers under
 * "beforeMood" and "beforeImpression", the keys ScrawlAfterActivity reads.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.bean.MandalaBaseMap;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.ToastUtils;

import java.util.ArrayList;

/**
 * @category 魂绘/乱涂前
 */
public class ScrawlBeforeActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;//返回键
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;//标题
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;//我的作品
    @BindView(R.id.activity_scrawl_before_think_textview)
    TextView thinkTextView;//试试从这些方面想想吧
    @BindView(R.id.activity_scrawl_before_intro_textview)
    TextView introTextView;//导语
    @BindView(R.id.activity_scrawl_before_imageview)
    ImageView imageView;//象限图
    @BindView(R.id.activity_scrawl_before_question1_edittext)
    EditText question1EditText;//当前情绪
    @BindView(R.id.activity_scrawl_before_question2_edittext)
    EditText question2EditText;//当前象限
    @BindView(R.id.activity_scrawl_before_button)
    Button button;//进入下一页

    private MandalaBaseMap mandalaBaseMap;
    private String mood;
    private String impression;
    private int type;
    /**
     * Holds only the map's image when a map was passed, and stays empty otherwise. It is the
     * "images" list sent to LargerImageActivity.
     */
    private ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrawl_before);
        addActivity(this);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        list = new ArrayList<>();
        setImageView(backImageView);
        // The right title-bar text is made visible here and labelled as the entry to the user's
        // works.
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("我的作品");
        mandalaBaseMap = (MandalaBaseMap) getIntent().getSerializableExtra("mandalaBaseMap");
        // A value of 1 selects the scrawl_text title; anything else, including the missing-extra
        // default of 0, selects imagination_text.
        type = getIntent().getIntExtra("type",0);

        if(type==1){//魂绘
            titleTextView.setText(R.string.scrawl_text);
        }else{//乱涂
            titleTextView.setText(R.string.imagination_text);
        }
        // Without a map, the image is not loaded and the enlarge list stays empty.
        if(mandalaBaseMap!=null){
            GlideUtils.loadImageView(this,mandalaBaseMap.getImg(),imageView);
            list.add(mandalaBaseMap.getImg());
        }
    }

    /**
     * 进入下一页
     * @param view
     */
    @OnClick({R.id.activity_scrawl_before_imageview, R.id.view_title_bar_right_textview, R.id.activity_scrawl_before_button})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.activity_scrawl_before_imageview://放大图图片
                Intent bIntent = new Intent(this, LargerImageActivity.class);
                // The one-item list is passed so the larger-image screen receives the image loaded
                // above.
                bIntent.putStringArrayListExtra("images", list);
                startActivity(bIntent);
                break;
            case R.id.view_title_bar_right_textview://我的作品
                intent = new Intent(this, MyProductionActivity.class);
                // The works screen is keyed by this map's id.
                intent.putExtra("id",mandalaBaseMap.getId());
                startActivity(intent);
                break;
            case R.id.activity_scrawl_before_button://开始涂绘
                mood = question1EditText.getText().toString().trim();
                impression = question2EditText.getText().toString().trim();
                // Both answers must be non-empty after trimming. For example, a mood of " calm "
                // passes as "calm", while an impression of "  " blocks navigation and shows a
                // toast.
                if (!TextUtils.isEmpty(mood)&&!TextUtils.isEmpty(impression) ){
                    intent = new Intent(this, ScrawlingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mandalaBaseMap", mandalaBaseMap);
                    intent.putExtras(bundle);
                    // The type is forwarded unchanged so later screens pick the same title.
                    intent.putExtra("type",type);
                    intent.putExtra("beforeMood",mood);
                    intent.putExtra("beforeImpression",impression);
                    startActivity(intent);
                }else{
                    ToastUtils.show(this,R.string.input_full_info_text);
                }
                break;
        }
    }
}
