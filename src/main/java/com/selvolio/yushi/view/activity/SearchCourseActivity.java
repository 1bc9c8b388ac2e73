/*
 * Lets the user type a course name, search the server for matching courses, and open a tapped
 * result. onCreate binds the views, then runs initView, initData and setListener in that order,
 * because setListener attaches its listener to the adapter that initData creates. A tap on the
 * search text view calls onViewClicked, which reads the trimmed query and calls getData. The
 * getData callback replaces the list field and pushes it into the adapter. The item-click listener
 * later reads that same field to choose the detail screen and the course id.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Live;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.CareerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 课程搜索
 */

public class SearchCourseActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_search_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_search_title_bar_edittext)
    EditText edittext;
    @BindView(R.id.view_title_bar_search_textview)
    TextView searchTextView;
    @BindView(R.id.activity_search_course_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_search_course_no_data_textview)
    TextView noDataTextView;

    /**
     * Trimmed text of the latest search, set in onViewClicked and sent by getData as the query.
     */
    private String courseName;
    private CareerAdapter adapter;
    /**
     * Rows from the latest response. Item clicks index into this field, so it must hold the same
     * items the adapter shows.
     */
    private List<Live> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_course);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    private void initData() {
        list = new ArrayList<>();
        adapter = new CareerAdapter(this, true);
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        setImageView(backImageView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // A video type of 1 opens LiveDetailActivity and any other value opens
                // CareerDetailActivity. Both receive the course id under the key "id".
                if (list.get(position).getVideoType() == 1) {
                    intent = new Intent(SearchCourseActivity.this, LiveDetailActivity.class);
                } else {
                    intent = new Intent(SearchCourseActivity.this, CareerDetailActivity.class);
                }
                intent.putExtra("id", list.get(position).getCourse_id());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.view_title_bar_search_textview)
    public void onViewClicked() {
        courseName = edittext.getText().toString().trim();
        // An empty or whitespace-only query shows a hint toast and sends no request. Otherwise the
        // loading dialog is shown before the call, and the callback dismisses it.
        if (!TextUtils.isEmpty(courseName)) {
            showDialog(this, getString(R.string.loading));
            getData();
        } else {
            ToastUtils.show(this, R.string.input_search_content_text);
        }
    }

    /**
     * Sends the stored token and the query. Retrofit on Android runs enqueue callbacks on the main
     * thread, so the callback updates views directly.
     */
    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().searchCourse(PrefTool.getString("token")
                , courseName).enqueue(new Callback<BaseBean<List<Live>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Live>>> call, Response<BaseBean<List<Live>>> response) {
                // HTTP 200 with body code 0 counts as success. A non-zero code shows the server
                // message, and any other HTTP status shows the network failure text.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // Replacing the field, rather than filling the old list, keeps item clicks
                        // aligned with what adapter.update receives.
                        list = response.body().getData();
                        if (list != null && list.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTextView.setVisibility(View.GONE);
                            adapter.update(list);
                        } else {
                            // A null or empty result hides the list and shows the no-data label in
                            // its place.
                            recyclerView.setVisibility(View.GONE);
                            noDataTextView.setVisibility(View.VISIBLE);
                            noDataTextView.setText("没有搜索的内容");
                        }
                    } else {
                        ToastUtils.showToast(SearchCourseActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(SearchCourseActivity.this, R.string.network_fail_text);
                }
                // The dialog is dismissed after every onResponse branch. onFailure also dismisses
                // it, but only logs the error and shows no message.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<List<Live>>> call, Throwable throwable) {
                dismissDialog();
                Log.e("错误", throwable.toString());
            }
        });
    }
}
