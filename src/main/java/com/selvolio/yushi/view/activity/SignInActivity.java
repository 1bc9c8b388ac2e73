/*
 * Shows the user's monthly sign-in record in a seven-column grid and lets the user sign in by
 * choosing a mood. onCreate binds the views, and initView reads the saved token and builds the
 * popup before initData starts the first request that sends it. getData fills the count, the state
 * of the sign button and the grid from the server's answer. A successful sign-in from the popup
 * calls getData again so the screen shows the new record. Retrofit runs these callbacks on
 * Android's main thread, so they touch views directly.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.utils.Log;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.SingnIn;
import com.selvolio.yushi.bean.SingnInList;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.SignInAdapter;
import com.selvolio.yushi.view.widget.MoodPopupWindow;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 签到
 *
 */

public class SignInActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_sign_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_sign_in_imageview)
    ImageView signImageView;
    @BindView(R.id.activity_sign_date_textview)
    TextView dateTextView;
    @BindView(R.id.activity_sign_num_textview)
    TextView numTextView;
    @BindView(R.id.activity_sign_in_rule_textview)
    TextView ruleTextView;

    /**
     * Replaced with the server's month list on each load, and the empty list set in initData never
     * reaches an adapter.
     */
    private List<SingnInList> list;
    private SignInAdapter adapter;
    private String token;
    private MoodPopupWindow popupWindow;
    /**
     * Taken from getThisMouthCount and passed to the adapter with the list.
     */
    private int dayCount;
    private SingnIn singnIn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // initView must run first, because it sets the token that getData sends.
        initView();
        initData();

    }

    private void initData() {
        list = new ArrayList<>();
        getData();
    }

    private void initView() {
        token = PrefTool.getString("token");
        popupWindow = new MoodPopupWindow(this);
        setImageView(backImageView);
        titleTextView.setText(R.string.sign_in_text);
        // Seven columns, so the grid wraps after every seven entries.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
    }


    /**
     * 请求数据
     */
    private void getData(){
        YuShiApplication.getYuShiApplication().getApi().getSingLog(token).enqueue(new Callback<BaseBean<SingnIn>>() {
            @Override
            public void onResponse(Call<BaseBean<SingnIn>> call, Response<BaseBean<SingnIn>> response) {
                // The HTTP status is checked first, then the server's own code in the body, where
                // 0 means success.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        Log.e("签到 ", "检查");
                        singnIn = response.body().getData();

                        numTextView.setText("" + singnIn.getMouthCount());
                        // A getSing_history of 0 leaves the sign image clickable. Any other value
                        // shows the signed image and disables it, so onViewClicked can't open the
                        // popup again.
                        if (singnIn.getSing_history() == 0) {
                            signImageView.setImageResource(R.drawable.img_unsign);
                            signImageView.setEnabled(true);
                        } else {
                            signImageView.setImageResource(R.drawable.img_sign);
                            signImageView.setEnabled(false);
                        }

                        list = singnIn.getThisMouthList();


                        // The date line comes from the first entry's add_time.
                        dateTextView.setText(DateUtils.changeFormat(list.get(0).getAdd_time()));
                        dayCount = singnIn.getThisMouthCount();

                        // A new adapter is built on each load instead of being updated, so a
                        // reload after signing in replaces the whole grid.
                        adapter = new SignInAdapter(SignInActivity.this, list, dayCount);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ToastUtils.showToast(SignInActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(SignInActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<SingnIn>> call, Throwable t) {

            }
        });
    }

    /**
     * Reached only while the sign image is enabled, that is, when getData saw no sign history.
     */
    @OnClick(R.id.activity_sign_in_imageview)
    public void onViewClicked() {
        // Anchors the popup to the window's root view.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
        // The listener is set again on every tap, replacing the last one. It sends the chosen mood
        // along with the token.
        popupWindow.setClickListener(new MoodPopupWindow.OnClick() {
            @Override
            public void sign(int mood) {
                YuShiApplication.getYuShiApplication().getApi().signIn(token, mood).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                // On success the popup closes and getData reloads, which redraws
                                // the button state from the server's answer.
                                popupWindow.dismiss();
                                getData();
                            } else {
                                ToastUtils.showToast(SignInActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(SignInActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {

                    }
                });
            }
        });
    }


}
