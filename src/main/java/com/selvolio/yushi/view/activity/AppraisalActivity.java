/*
 * Shows the assessment center as a vertical list whose first five rows open fixed assessments,
 * while any rows after them come from a server request and open a web page. onCreate binds the
 * views, and initView then installs the adapter and click handler before starting the fetch. The
 * fetch appends names to the adapter's listString and ids to listId in step, so the click handler
 * can turn a list position into an id by subtracting five.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.selvolio.yushi.bean.Question2;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.view.adapter.AppraisalAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 测评中心页面
 */
public class AppraisalActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;

    @BindView(R.id.activity_appraisal_recyclerview)
    RecyclerView recyclerView;

    private AppraisalAdapter adapter;
    /**
     * Ids of the fetched assessments, in the same order as their names in adapter.listString, so
     * index i here belongs to list position i + 5.
     */
    private List<String> listId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraisal);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleTextView.setText(R.string.appraisal_text);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppraisalAdapter(AppraisalActivity.this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: position 6 reads listId.get(1), the second fetched item, while position
                // 2 opens the intro screen with type 3.
                if (position > 4) {
                    // 前5项为固定测评，之后的条目来自接口
                    Intent intent = new Intent(AppraisalActivity.this, NewsDetailActivity.class);
                    // The stored token and the row's id go into the page URL as query parameters,
                    // and the row's own name becomes the page title.
                    intent.putExtra("newsUrl", "https://assessment.host.example/#/publicIntroduction?"
                            + "id=" + listId.get(position - 5)
                            + "&token=" + PrefTool.getString("token"));
                    intent.putExtra("title", adapter.listString.get(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AppraisalActivity.this, AppraisalIntroducerActivity.class);
                    // Type is one-based, so positions 0 through 4 map to types 1 through 5.
                    intent.putExtra("type", position + 1);
                    startActivity(intent);
                }
            }
        });
        // Runs after the adapter and listener are set up, so rows appended by the response are
        // shown and clickable.
        getQuestion();
    }

    private void getQuestion() {
        YuShiApplication.getYuShiApplication().getApi()
                .getQuestion(PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean<List<Question2>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<Question2>>> call, Response<BaseBean<List<Question2>>> response) {
                        // Name and id are added in the same pass, which keeps the two lists
                        // aligned, and the adapter is refreshed once after the loop.
                        for(int i = 0;i<response.body().getData().size();i++){
                            adapter.listString.add(response.body().getData().get(i).getName());
                            listId.add(response.body().getData().get(i).getId());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Failures are ignored, so the list keeps only the rows it already had.
                    @Override
                    public void onFailure(Call<BaseBean<List<Question2>>> call, Throwable throwable) {
                    }
                });
    }

    @OnClick(R.id.view_title_bar_back_imageview)
    public void onViewClicked() {
        finish();
    }
}
