/*
 * Screen for one mandala level, in imagination or scrawl mode depending on the "type" extra. It
 * loads the level detail for the "id" extra and lets the user start drawing or open their
 * productions. onCreate reads the extras in initView, then getData fetches the level. The response
 * fills manGuanqia and mandalaBaseMap, which the click handler passes on, so those actions depend
 * on the load having finished. Leaving through the title bar back button or the system back key
 * both set RESULT_OK before finishing.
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
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.ManGuanqia;
import com.selvolio.yushi.bean.MandalaBaseMap;
import com.selvolio.yushi.bean.MandalaPassDetail;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 想象与涂鸦界面
 */
public class ImaginationActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_imagination_name_textview)
    TextView nameTextView;
    @BindView(R.id.activity_imagination_imageview)
    ImageView imageView;
    @BindView(R.id.activity_imagination_button)
    Button button;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;

    /**
     * 曼陀罗基础地图
     */
    private MandalaBaseMap mandalaBaseMap;
    /**
     * 曼陀罗关卡
     */
    private ManGuanqia manGuanqia;

    /**
     * 类型
     */
    private int type;
    /**
     * The level id taken from the intent, defaulting to 0. It is sent with the token to fetch the
     * level detail.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagination);
        ButterKnife.bind(this);
        addActivity(this);
        initView();
        initData();
    }

    private void initData() {
        getData();
    }

    private void initView() {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.my_production_text);
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        // A type of 1 selects the scrawl title and any other value the imagination title. The same
        // value is forwarded to ScrawlingActivity.
        if (type == 1) {
            titleTextView.setText(R.string.scrawl_text);
        } else {
            titleTextView.setText(R.string.imagination_text);
        }
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getMandalaPassDetail(PrefTool.getString("token"), id)
                .enqueue(new Callback<BaseBean<MandalaPassDetail>>() {
                    @Override
                    public void onResponse(Call<BaseBean<MandalaPassDetail>> call, Response<BaseBean<MandalaPassDetail>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                manGuanqia = response.body().getData().getManGuanqia();
                                // The base map is always the first entry of the returned map list.
                                mandalaBaseMap = response.body().getData().getManDitu().get(0);
                                // The name is shown only when a level object came back, but the
                                // text itself comes from the base map.
                                if (manGuanqia != null) {
                                    nameTextView.setText(mandalaBaseMap.getText());
                                }
                            } else {
                                ToastUtils.showToast(ImaginationActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(ImaginationActivity.this, R.string.network_fail_text);
                        }
                    }

                    // Failure is silent, and both loaded fields stay null.
                    @Override
                    public void onFailure(Call<BaseBean<MandalaPassDetail>> call, Throwable t) {

                    }
                });
    }


    @OnClick({R.id.activity_imagination_button, R.id.view_title_bar_back_imageview, R.id.view_title_bar_right_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_imagination_button:
                // Passes the mode and the loaded base map on to the drawing screen; the map
                // travels as a Serializable extra.
                Intent intent = new Intent(this, ScrawlingActivity.class);
                intent.putExtra("type", type);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mandalaBaseMap", mandalaBaseMap);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.view_title_bar_back_imageview:
                // Returns RESULT_OK on this exit, as onBackPressed does, instead of the platform's
                // default canceled result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.view_title_bar_right_textview:
                Intent productionIntent = new Intent(this, MyProductionActivity.class);
                // mandalaBaseMap is null until the data loads, so the tap does nothing before then.
                if (mandalaBaseMap == null) {
                    break;
                }
                // The productions screen is keyed by the base map's id, not by the level id this
                // screen was opened with.
                productionIntent.putExtra("id", mandalaBaseMap.getId());
                startActivity(productionIntent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
