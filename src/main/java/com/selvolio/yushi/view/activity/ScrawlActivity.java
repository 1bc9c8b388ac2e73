/*
 * Shows a two-column grid of base maps for one pass and opens the pre-drawing screen for the
 * tapped item. onCreate binds the views, then initView reads the "type" and "id" extras and builds
 * the grid and adapter, initData starts the fetch, and setListener wires taps. That order matters
 * because setListener uses the adapter that initView creates. The fetched list replaces the list
 * field, and the tap handler indexes that field by position. Leaving by the title-bar back image
 * or by the system back button both end the screen with RESULT_OK.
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
import com.selvolio.yushi.bean.MandalaBaseMap;
import com.selvolio.yushi.bean.MandalaPassDetail;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.ScrawlAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Title: 魂绘/乱涂
 */
public class ScrawlActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;//返回键
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;//标题
    @BindView(R.id.activity_scrawl_textview)
    TextView textView;//导语
    @BindView(R.id.activity_scrawl_intro_textview)
    TextView introTextView;//导语
    @BindView(R.id.activity_scrawl_recyclerview)
    RecyclerView recyclerView;//列表

    private ScrawlAdapter adapter;
    /**
     * A value of 1 selects the scrawl_text title; any other value, including 0 when the extra is
     * missing, selects imagination_text. It is passed on unchanged to the next screen.
     */
    private int type;
    /**
     * Pass id sent with the token to getMandalaPassDetail; it is 0 when the extra is absent.
     */
    private int id;
    private GridLayoutManager gridLayoutManager;

    /**
     * Holds the same list last given to the adapter, so a tap's position maps to the item the user
     * saw.
     */
    private List<MandalaBaseMap> list;//数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrawl);
        addActivity(this);
        ButterKnife.bind(this);

        // initView must run before initData and setListener, because both rely on the adapter it
        // creates.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ScrawlActivity.this, ScrawlBeforeActivity.class);
                Bundle bundle = new Bundle();
                // The map is put in a Bundle as a Serializable so ScrawlBeforeActivity can read it
                // back with getSerializableExtra under the same key.
                bundle.putSerializable("mandalaBaseMap", list.get(position));
                intent.putExtras(bundle);
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The list starts empty until the response replaces it.
        list = new ArrayList<>();
        getData();
    }

    private void initView() {
        // Missing extras fall back to 0, which selects the imagination title and requests pass id
        // 0.
        type = getIntent().getIntExtra("type",0);
        id = getIntent().getIntExtra("id",0);

        if(type==1){//魂绘
            titleTextView.setText(R.string.scrawl_text);
        }else{//乱涂
            titleTextView.setText(R.string.imagination_text);
        }

        //recyclerview
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ScrawlAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void getData(){
        // The call is asynchronous: enqueue returns at once and the callback later fills the grid.
        YuShiApplication.getYuShiApplication().getApi().getMandalaPassDetail(PrefTool.getString("token"),id).enqueue(new Callback<BaseBean<MandalaPassDetail>>() {
            @Override
            public void onResponse(Call<BaseBean<MandalaPassDetail>> call, Response<BaseBean<MandalaPassDetail>> response) {
                // There are two levels of checks. HTTP 200 with app code 0 fills the grid, HTTP
                // 200 with another code shows the server's message, and any other HTTP status
                // shows network_fail_text.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        list = response.body().getData().getManDitu();
                        // A null or empty result leaves the adapter as it was, although the field
                        // has already been replaced.
                        if(list!=null&&list.size()>0){
                            adapter.update(list);
                        }
                    } else {
                        ToastUtils.showToast(ScrawlActivity.this, response.body().getMsg());
                    }
                }else {
                    ToastUtils.show(ScrawlActivity.this,R.string.network_fail_text);
                }
            }
            @Override
            public void onFailure(Call<BaseBean<MandalaPassDetail>> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.view_title_bar_back_imageview)
    public void onViewClicked() {
        // Both exits report RESULT_OK, so the caller gets the same result whichever way the user
        // leaves.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // finish is called directly after setting the result rather than through
        // super.onBackPressed.
        setResult(RESULT_OK);
        finish();
    }
}
