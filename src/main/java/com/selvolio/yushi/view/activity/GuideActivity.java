/*
 * Shows launch guide pages in a ViewPager and fetches the page list from the banner endpoint once,
 * from onCreate. The server list replaces the starting pages only when the HTTP status is 200 and
 * the body code is 0. On any other outcome the pager keeps what it showed at creation.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Read;
import com.selvolio.yushi.enumtool.BusinessTypeEnum;
import com.selvolio.yushi.view.adapter.GuideAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.activity_guide_viewpager)
    ViewPager viewpager;
    private GuideAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Pages set here use the default adapter until getPage replaces it with the server list.
        adapter = new GuideAdapter(this);
        viewpager.setAdapter(adapter);
        getPage();
    }

    private void getPage() {
        // Asks the banner endpoint using the code of BusinessTypeEnum.LAUNCH.
        YuShiApplication.getYuShiApplication().getApi().getBanner(BusinessTypeEnum.LAUNCH.getCode()).enqueue(new Callback<BaseBean<Read>>() {
            @Override
            public void onResponse(Call<BaseBean<Read>> call, Response<BaseBean<Read>> response) {
                // As on the other screens, the HTTP code is checked before reading the body.
                if (response.code() == 200 && response.body().getCode() == 0) {
                    adapter = new GuideAdapter(GuideActivity.this, response.body().getData().getList());
                    // Set again because a new adapter instance replaces the old one instead of
                    // being updated in place.
                    viewpager.setAdapter(adapter);
                }
            }

            // No handling here: on failure the pager keeps the adapter it was given in onCreate.
            @Override
            public void onFailure(Call<BaseBean<Read>> call, Throwable t) {

            }
        });
    }
}
