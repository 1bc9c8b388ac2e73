/*
 * Shows a four-column grid of mandala passes fetched from the server for the current mode, and
 * opens either ScrawlActivity or ImaginationActivity for a tapped item. onCreate binds the views,
 * builds the adapter, reads the stored token, sets type to 1 and requests the list, then registers
 * the tap handler. The type field is shared by every path: the switch flips it between 1 and 2 and
 * refetches, while both item taps and unlock forward it as the "type" extra. Items with
 * pass_history 0 go through unlock first; a RESULT_OK return carrying REQUEST_CODE reloads the
 * grid.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.MandalaPass;
import com.selvolio.yushi.bean.MandalaPassDetail;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.MandalaPassAdapter;
import com.selvolio.yushi.view.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 曼陀罗选择涂鸦还是放空
 */

public class MandalaTypeActivity extends BaseActivity {

    /**
     * Request code for screens opened after a successful unlock; onActivityResult refetches only
     * when both this code and RESULT_OK come back.
     */
    private static final int REQUEST_CODE = 10030;

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_mandala_type_switchbutton)
    SwitchButton switchButton;
    @BindView(R.id.activity_mandala_type_recyclerview)
    RecyclerView recyclerView;

    private String token;
    private List<MandalaPass> list;
    private MandalaPassAdapter adapter;
    /**
     * Mode sent to getMandalaPass and forwarded as the "type" extra; initData sets it to 1 and
     * onViewClicked moves it between 1 and 2.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandala_type);
        ButterKnife.bind(this);
        // initView must run before setListener, because the adapter that setListener registers on
        // is created there and would otherwise still be null.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // An item with pass_history 0 is first sent through unlock, which opens a screen
                // only if the detail request succeeds. Any other value opens the screen at once,
                // chosen by the item's own type (1 gives ScrawlActivity, anything else gives
                // ImaginationActivity), and without a result request, so returning from it does
                // not reload.
                if (list.get(pos).getPass_history() == 0) {
                    unlock(list.get(pos).getId());
                } else {
                    if (list.get(pos).getType() == 1) {
                        Intent intent = new Intent(MandalaTypeActivity.this, ScrawlActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("id", list.get(pos).getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MandalaTypeActivity.this, ImaginationActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("id", list.get(pos).getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initData() {
        token = PrefTool.getString("token");
        list = new ArrayList<>();
        type = 1;
        getData();
    }

    private void initView() {
        titleTextView.setText(R.string.mandala_text);
        setImageView(backImageView);
        // Four items per row, so 10 passes fill rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new MandalaPassAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        // Each call asks for the list of the current type with the token read once in initData;
        // Retrofit on Android delivers the callback on the main thread, so it may touch the
        // adapter directly.
        Call<BaseBean<List<MandalaPass>>> call = YuShiApplication.getYuShiApplication().getApi().getMandalaPass(token, type);
        call.enqueue(new Callback<BaseBean<List<MandalaPass>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<MandalaPass>>> call, Response<BaseBean<List<MandalaPass>>> response) {
                // A non-200 HTTP status shows the generic network-failure toast, while a 200 whose
                // body code is not 0 shows the server's own message.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // The field is replaced by a non-empty server list, so item taps index into the
                        // same list the adapter last showed; an empty or null result leaves the
                        // old rows on screen.
                        List<MandalaPass> data = response.body().getData();
                        if (data != null && data.size() > 0) {
                            list = data;
                            adapter.update(list);
                        }
                    } else {
                        ToastUtils.showToast(MandalaTypeActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(MandalaTypeActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<MandalaPass>>> call, Throwable t) {
                // Any transport failure is shown as the throwable's toString text.
                ToastUtils.showToast(MandalaTypeActivity.this, t.toString());
            }
        });
    }

    private void unlock(final int id) {
        // id is final so the callback can put it into the extras once the detail request returns.
        Call<BaseBean<MandalaPassDetail>> call = YuShiApplication.getYuShiApplication().getApi().getMandalaPassDetail(token, id);
        call.enqueue(new Callback<BaseBean<MandalaPassDetail>>() {
            @Override
            public void onResponse(Call<BaseBean<MandalaPassDetail>> call, Response<BaseBean<MandalaPassDetail>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // Unlike a direct tap, the target screen here is picked by the
                        // activity-wide type field, not by the item's type.
                        if (type == 1) {
                            Intent intent = new Intent(MandalaTypeActivity.this, ScrawlActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("id", id);
                            // Started for a result so that a RESULT_OK return reaches
                            // onActivityResult and the grid is refetched with the new pass state.
                            startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            Intent intent = new Intent(MandalaTypeActivity.this, ImaginationActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("id", id);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    } else {
                        ToastUtils.showToast(MandalaTypeActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(MandalaTypeActivity.this, R.string.network_fail_text);
                }
            }

            // A failed detail request shows nothing and opens no screen.
            @Override
            public void onFailure(Call<BaseBean<MandalaPassDetail>> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.activity_mandala_type_switchbutton)
    public void onViewClicked() {
        // Flips the switch and sets type to match its new state: closing gives 2, opening gives 1.
        // The list is then refetched for that type.
        if (switchButton.isSwitchOpen()) {
            type = 2;
            switchButton.closeSwitch();
        } else {
            type = 1;
            switchButton.openSwitch();
        }
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from any other request code, or without RESULT_OK, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                getData();
            }
        }
    }
}
