/*
 * This is the last drawing step. It shows the saved drawing, collects two written answers and
 * uploads them, the earlier mood and impression and the drawing file as one multipart request.
 * initView reads the base map, the type and the two earlier answers from the intent, and initData
 * decodes the image file for display. The completion button checks both fields, shows a loading
 * dialog and calls addManZuoPin, which uploads the same scrawl.png file that getBitmap displays.
 * On success BaseActivity.finishAllActivity is called; every other reply dismisses the dialog and
 * leaves the screen open.
 */
package com.selvolio.yushi.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.MandalaBaseMap;
import com.selvolio.yushi.bean.Production;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @category 魂绘/乱涂后
 */
public class ScrawlAfterActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;//返回键
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;//标题
    @BindView(R.id.activity_scrawl_after_write_textview)
    TextView writeTextView;//自己填
    @BindView(R.id.activity_scrawl_after_intro_textview)
    TextView introTextView;//top导语
    @BindView(R.id.activity_scrawl_after_imageview)
    ImageView imageView;//绘制图
    @BindView(R.id.activity_scrawl_after_question1_edittext)
    EditText question1EditText;//问题1回答
    @BindView(R.id.activity_scrawl_after_question2_edittext)
    EditText question2EditText;//问题2回答
    @BindView(R.id.activity_scrawl_after_button)
    Button button;//完成
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;//完成

    private int type;
    private MandalaBaseMap mandalaBaseMap;
    /**
     * The request parts are kept as fields. When mood or impression is empty, answer1Body or
     * answer2Body keeps any earlier value, which is null on the first upload.
     */
    private RequestBody fileBody;
    private RequestBody answer1Body;
    private RequestBody answer2Body;
    private RequestBody answer3Body;
    private RequestBody answer4Body;
    private RequestBody tokenBody;
    private RequestBody dIdBody;

    private String name;//别名
    private String think;//想法
    /**
     * Read from the "beforeMood" extra, and null if the intent lacks it.
     */
    private String mood;
    private String impression;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrawl_after);

        ButterKnife.bind(this);
        addActivity(this);
        initView();
        initData();
    }

    private void initData() {
       // getBitmap returns null when the file is missing or unreadable, and then the image view is
       // left showing nothing.
       imageView.setImageBitmap(getBitmap("scrawl"));
    }

    private void initView() {
        setImageView(backImageView);
        // The map's id is needed later for the dIdBody part of the upload.
        mandalaBaseMap = (MandalaBaseMap) getIntent().getSerializableExtra("mandalaBaseMap");
        type = getIntent().getIntExtra("type",0);
        mood = getIntent().getStringExtra("beforeMood");
        impression = getIntent().getStringExtra("beforeImpression");

        if(type==1){//魂绘
            titleTextView.setText(R.string.scrawl_text);
        }else{//乱涂
            titleTextView.setText(R.string.imagination_text);
        }
    }

    /**
     * 完成
     * @param view
     */
    @OnClick({R.id.activity_scrawl_after_button, R.id.view_title_bar_right_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_scrawl_after_button://完成
                // Both answers are trimmed, so text of only spaces counts as empty. For example, "
                // " becomes "" and triggers the input_full_info_text toast instead of an upload.
                name = question1EditText.getText().toString().trim();
                think = question2EditText.getText().toString().trim();
                if (!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(think) ){
                    // The dialog opens before the request is sent, and every callback path closes
                    // it.
                    showDialog(this, getString(R.string.loading));

                    addManZuoPin();
                }else{
                    ToastUtils.show(this,R.string.input_full_info_text);
                }
                break;
        }
    }

    private void addManZuoPin() {
        // This is the same path getBitmap reads. The upload sends whatever scrawl.png holds at
        // this moment.
        File file = new File("./sdcard/yushi/scrawl.png");
        fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        if(!TextUtils.isEmpty(mood)){//回答1
            answer1Body = RequestBody.create(MediaType.parse("multipart/form-data"), mood);
        }
        if(!TextUtils.isEmpty(impression)){//回答2
            answer2Body = RequestBody.create(MediaType.parse("multipart/form-data"), impression);
        }
        // name and think are non-empty here, because onViewClicked only calls addManZuoPin after
        // checking them.
        answer3Body = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        answer4Body = RequestBody.create(MediaType.parse("multipart/form-data"), think);
        tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), PrefTool.getString("token"));
        // The map id is sent as decimal text; an id of 12 becomes the part "12".
        dIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mandalaBaseMap.getId()));

        // The parts are passed in the order of the addManZuoPin parameters: file, four answers,
        // token, then the map id.
        YuShiApplication.getYuShiApplication().getApi().addManZuoPin(fileBody,answer1Body,answer2Body,answer3Body,answer4Body,tokenBody,dIdBody).enqueue(new Callback<BaseBean<Production>>() {
            @Override
            public void onResponse(Call<BaseBean<Production>> call, Response<BaseBean<Production>> response) {
                if (response.code() == 200) {
                    // Only HTTP 200 with app code 0 counts as saved; any other code shows the
                    // server's message.
                    if (response.body().getCode() == 0) {
                        dismissDialog();
                        ToastUtils.showToast(ScrawlAfterActivity.this,"保存成功");
                        // The "保存成功" toast is shown before finishAllActivity runs.
                        BaseActivity.finishAllActivity();

                    } else {
                        ToastUtils.showToast(ScrawlAfterActivity.this, response.body().getMsg());
                        dismissDialog();
                    }
                }else {
                    dismissDialog();
                    ToastUtils.show(ScrawlAfterActivity.this,R.string.network_fail_text);
                }
            }
            @Override
            public void onFailure(Call<BaseBean<Production>> call, Throwable t) {
                dismissDialog();
            }
        });

    }

    /**
     * Builds the file from "./sdcard/yushi/" plus bitName plus ".png". It decodes the file only if
     * it exists and returns null otherwise. Any exception is swallowed and also yields null.
     */
    private Bitmap getBitmap(String bitName) {
        Bitmap bitmap = null;
        try {
            File avaterFile = new File("./sdcard/yushi/",bitName+".png");

            if (avaterFile.exists()) {

                //根据保存的路径解码图片
                bitmap = BitmapFactory.decodeFile("./sdcard/yushi/"+bitName+".png");
            }
        } catch (Exception e) {

        }
        return bitmap;
    }
}
