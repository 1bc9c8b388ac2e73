/*
 * Shows the petrol station screen: a title bar with a search button, and a tab strip above a
 * ViewPager whose tabs come from a subject list fetched from the server. onCreate binds the views,
 * then initView shows the loading dialog and initData starts the request. On success the Retrofit
 * callback stores the list in texts, builds the tab navigator over it, and then attaches a pager
 * adapter made from the same list. The loading dialog is closed in both the success and the
 * failure path.
 */
package com.selvolio.yushi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.StationSubject;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.PetrolStationTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//加油站activity
public class PetrolStationActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_imageview)
    ImageView rightImageView;
    @BindView(R.id.activity_petrol_station_indicator)
    MagicIndicator indicator;
    @BindView(R.id.activity_petrol_station_viewpager)
    ViewPager viewPager;
    /**
     * Subject list read by the tab navigator and handed to the pager adapter; it starts empty in
     * initData and is replaced by the server's list on success.
     */
    private List<StationSubject> texts;
    private PetrolStationTabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_petrol_station);
        // Fills the @BindView fields and wires the search click; this must run before initView
        // touches those views.
        ButterKnife.bind(this);

        // initView runs first so the loading dialog is already showing when initData sends the
        // request.
        initView();
        initData();
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // texts takes whatever data the response holds, so a null list is counted as zero
                // tabs instead of crashing.
                return texts == null ? 0 : texts.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setTextSize(16);
                // The title at index i comes from texts.get(i), and tapping it selects pager page
                // i.
                colorTransitionPagerTitleView.setText(texts.get(index).getSubject_name());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed line width set below, not at the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.color_5fb655));
                indicator.setLineWidth(40);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // follows swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initData() {
        // An empty list keeps texts non-null until the response replaces it.
        texts = new ArrayList<>();
        getData();

    }

    private void initView() {
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.drawable.img_search);
        // The dialog stays up until getData's callback calls dismissDialog.
        showDialog(this, getString(R.string.loading));
        titleTextView.setText(R.string.petrol_station_text);
        setImageView(backImageView);
    }

    /**
     * Bound to the search icon made visible in initView; opens SearchActivity with the int extra
     * "page" set to 1.
     */
    @OnClick(R.id.view_title_bar_right_imageview)
    public void onViewClicked() {
        Intent intent = new Intent(PetrolStationActivity.this, SearchActivity.class);
        intent.putExtra("page", 1);
        startActivity(intent);
    }

    private void getData() {
        // Sends the saved token with the request; Retrofit on Android delivers these callbacks on
        // the main thread, so views can be updated inside them.
        YuShiApplication.getYuShiApplication().getApi()
                .getStationSubject(PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean<List<StationSubject>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<StationSubject>>> call, Response<BaseBean<List<StationSubject>>> response) {
                        // Success needs both HTTP 200 and a body code of 0; a non-zero body code
                        // toasts the server's message, and any other HTTP status toasts a generic
                        // network failure.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                PrefTool.getString("token");

                                // texts must be set before initViewPager, whose navigator adapter
                                // reads it for the tab count and titles.
                                texts = response.body().getData();
                                initViewPager();
                                pagerAdapter = new PetrolStationTabPagerAdapter(getSupportFragmentManager(), texts);
                                viewPager.setAdapter(pagerAdapter);
                            } else {
                                ToastUtils.showToast(PetrolStationActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(PetrolStationActivity.this, R.string.network_fail_text);
                        }
                        // Runs after every response, whatever its codes.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<List<StationSubject>>> call, Throwable t) {
                        // A network or parsing failure is only logged, with no toast, so the
                        // screen is left without tabs once the dialog closes.
                        Log.e("错误", t.toString());
                        dismissDialog();
                    }
                });
    }
}
