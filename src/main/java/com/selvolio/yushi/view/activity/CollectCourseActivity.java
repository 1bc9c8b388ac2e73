/*
 * Lists the user's collected courses and lets the user clear the whole collection. initData shows
 * a loading dialog, creates the adapter and fetches the list with the stored token. The response
 * either fills the adapter and shows the clear button, or hides both and shows a no-data message.
 * Tapping an item opens the live or recorded detail screen according to the item's video type.
 * Clearing calls the server and, on success, runs initData again to reload.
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
import com.selvolio.yushi.bean.CourseList;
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
 * 收藏课程
 */

public class CollectCourseActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_history_course_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_history_no_data_textview)
    TextView noDataTextView;

    //列表
    private List<Live> list;
    //收藏课程适配器
    private CareerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_course);
        ButterKnife.bind(this);

        // initView sets the layout manager before initData attaches the adapter, and setListener
        // must come after initData because it uses the adapter created there.
        initView();

        initData();

        setListener();
    }

    private void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // Video type 1 opens the live detail screen, and any other value opens the
                // recorded detail screen. Both screens get the course id and the whole Live item
                // serialized under "live".
                if (list.get(position).getVideoType() == 1) {           // 直播
                    intent = new Intent(CollectCourseActivity.this, LiveDetailActivity.class);
                    intent.putExtra("id", list.get(position).getCourse_id());
                } else {                                                // 录播
                    intent = new Intent(CollectCourseActivity.this, CareerDetailActivity.class);
                    intent.putExtra("id", list.get(position).getCourse_id());
                }
                Bundle b = new Bundle();
                b.putSerializable("live", list.get(position));
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both callbacks of getHistoryData close this dialog.
        showDialog(this, getString(R.string.loading));

        // The list and adapter are created anew on every call, including the reload after
        // clearing.
        list = new ArrayList<>();
        adapter = new CareerAdapter(this, true);
        recyclerView.setAdapter(adapter);

        getHistoryData();
    }

    /**
     * 获取收藏课程
     */
    private void getHistoryData() {
        YuShiApplication.getYuShiApplication().getApi()
                .collectCourseList(PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean<CourseList>>() {
                    @Override
                    public void onResponse(Call<BaseBean<CourseList>> call, Response<BaseBean<CourseList>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                // The server's list replaces the local one before the check, so a
                                // null list takes the empty branch.
                                list = response.body().getData().getList();

                                if (null != list && list.size() > 0) {
                                    // The clear button is visible only when there are courses to
                                    // clear.
                                    rightTextView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noDataTextView.setVisibility(View.GONE);

                                    adapter.update(list);
                                } else {
                                    rightTextView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                    noDataTextView.setVisibility(View.VISIBLE);
                                    noDataTextView.setText(R.string.no_collect_course_text);
                                }
                            } else {
                                ToastUtils.showToast(CollectCourseActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(CollectCourseActivity.this, R.string.network_fail_text);
                        }
                        // Closes the loading dialog whatever the HTTP or body code was.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<CourseList>> call, Throwable t) {
                        dismissDialog();
                    }
                });
    }

    private void initView() {
        titleTextView.setText(R.string.colletc_course_text);
        rightTextView.setText(R.string.clean_collect_course_text);

        setImageView(backImageView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.view_title_bar_right_textview)
    public void onViewClicked() {
        cleanHistory();
    }

    /**
     * 清空收藏
     */
    private void cleanHistory() {
        // On code 0 the list is fetched again rather than emptied locally, so the screen shows
        // what the server now holds.
        YuShiApplication.getYuShiApplication().getApi()
                .cleanCollect(PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                initData();
                            } else {
                                ToastUtils.showToast(CollectCourseActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(CollectCourseActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {

                    }
                });
    }
}
