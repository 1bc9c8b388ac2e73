/*
 * Loads a list of productions for the id passed in the Intent, shows them in a three-column grid,
 * and opens a detail screen when one is tapped. onCreate binds views, then initView reads the id
 * and sets up the grid and adapter. initData shows a loading dialog and starts the request, and
 * setListener attaches the item click handler last. The request runs through Retrofit's enqueue;
 * its callback replaces the list field, switches between the grid and the empty-state text, and
 * closes the dialog. The click handler reads the tapped item from that same list field.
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

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.MyProduction;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.MyProductionAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyProductionActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_my_production_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_my_production_no_data_textview)
    TextView noDataTextView;

    private MyProductionAdapter adapter;

    /**
     * Starts empty and is replaced wholesale by the server's data, which may be null.
     */
    private List<MyProduction> list;

    /**
     * Taken from the Intent extra "id" and sent with the saved token to fetch the productions.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_production);
        ButterKnife.bind(this);
        initView();
        initData();
        // setListener must run after initView, since it uses the adapter created there.
        setListener();
    }

    private void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyProductionActivity.this, MyProductionDetailActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes into list, which is replaced by the server's data.
                // MyProduction implements Serializable, so the item goes into the bundle as it is.
                bundle.putSerializable("production", list.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        showDialog(this, getString(R.string.loading));
        list = new ArrayList<>();
        getData();
    }

    private void initView() {
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // request as it is.
        id = getIntent().getStringExtra("id");
        setImageView(backImageView);
        titleTextView.setText(R.string.my_production_text);
        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MyProductionAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getMyProduction(id, PrefTool.getString("token"))
                .enqueue(new retrofit2.Callback<BaseBean<List<MyProduction>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<MyProduction>>> call, Response<BaseBean<List<MyProduction>>> response) {
                        // Any HTTP status other than 200 goes to the network-failure toast; a 200
                        // still needs the body's own code checked.
                        if (response.code() == 200) {
                            // A body code of 0 means success; any other code shows the message the
                            // server put in the body.
                            if (response.body().getCode() == 0) {
                                dismissDialog();
                                list = response.body().getData();
                                // A null or empty list hides the grid and shows the no-data text,
                                // and the adapter keeps whatever it held before.
                                if (null != list && list.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noDataTextView.setVisibility(View.GONE);
                                    adapter.update(list);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    noDataTextView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                dismissDialog();
                                ToastUtils.showToast(MyProductionActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(MyProductionActivity.this, R.string.network_fail_text);
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<List<MyProduction>>> call, Throwable throwable) {
                        dismissDialog();
                    }
                });
    }
}
