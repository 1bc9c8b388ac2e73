/*
 * Shows the user's course history, fetched with the stored token, and lets them open an entry or
 * clear the whole history. onCreate binds the views, sets up the title bar and list layout, then
 * initData shows a loading dialog, installs a fresh adapter and requests the history. The response
 * replaces list, and the click handler later reads that list by position, so the list and the
 * adapter must hold the same items in the same order. Clearing asks the server first and, on
 * success, reruns initData to reload.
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
 * 历史课程界面
 */
public class HistoryCourseActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_history_course_recyclerview)
    RecyclerView recyclerView;
    /**
     * Acts as the clear-history button; it is shown only when the loaded history has at least one
     * entry.
     */
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    /**
     * Shown in place of the list when the server returns no entries.
     */
    @BindView(R.id.activity_history_no_data_textview)
    TextView noDataTextView;

    /**
     * 类型
     */
    private int type;
    private CareerAdapter adapter;
    /**
     * Holds the items last loaded. It is empty until the response arrives, and the same list is
     * handed to the adapter, so click positions map straight onto it.
     */
    private List<Live> list;

    /**
     * ButterKnife.bind must run before initView because the view fields are null until bound.
     * initData must run before setListener because setListener calls a method on the adapter that
     * initData creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_course);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // A videoType of 1 opens the live detail page; any other value opens the career
                // detail page. Both receive the course id under "id".
                if (list.get(position).getVideoType() == 1) {
                    intent = new Intent(HistoryCourseActivity.this, LiveDetailActivity.class);
                    intent.putExtra("id", list.get(position).getCourse_id());
                } else {
                    intent = new Intent(HistoryCourseActivity.this, CareerDetailActivity.class);
                    intent.putExtra("id", list.get(position).getCourse_id());
                }
                Bundle bundle = new Bundle();
                // Live implements Serializable, so the item goes into the bundle as it is.
                bundle.putSerializable("live", list.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        showDialog(this, getString(R.string.loading));
        list = new ArrayList<>();
        // A new adapter is made on every call, so a reload after clearing starts from an empty
        // list until the response fills it.
        adapter = new CareerAdapter(this, true);
        recyclerView.setAdapter(adapter);
        getHistoryData();
    }

    private void getHistoryData() {
        YuShiApplication.getYuShiApplication().getApi().getCourseHistory(PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean<CourseList>>() {
                    @Override
                    public void onResponse(Call<BaseBean<CourseList>> call, Response<BaseBean<CourseList>> response) {
                        // Success needs both HTTP 200 and a body code of 0. Any other body code
                        // shows the server's message, and a non-200 status shows the network
                        // failure text. The dialog is dismissed on every path.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                list = response.body().getData().getList();
                                // A null or empty list hides both the list and the clear button
                                // and shows the no-data text instead.
                                if (list != null && list.size() > 0) {
                                    rightTextView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noDataTextView.setVisibility(View.GONE);
                                    adapter.update(list);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    noDataTextView.setVisibility(View.VISIBLE);
                                    rightTextView.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtils.showToast(HistoryCourseActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(HistoryCourseActivity.this, R.string.network_fail_text);
                        }
                        dismissDialog();
                    }


                    @Override
                    public void onFailure(Call<BaseBean<CourseList>> call, Throwable t) {
                        // A failed call only closes the dialog, with no message, so the views keep
                        // whatever state they had.
                        dismissDialog();
                    }
                });
    }

    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        titleTextView.setText(R.string.history_course_text);
        rightTextView.setText(R.string.clean_his_course_text);
        setImageView(backImageView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Tapping the right title text clears the history on the server.
     */
    @OnClick(R.id.view_title_bar_right_textview)
    public void onViewClicked() {
        cleanHistory();
    }

    private void cleanHistory() {
        YuShiApplication.getYuShiApplication().getApi().cleanHistory(PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                // On success initData runs again, showing the dialog and fetching
                                // anew. The expected empty result then switches the screen to the
                                // no-data state.
                                initData();
                            } else {
                                ToastUtils.showToast(HistoryCourseActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(HistoryCourseActivity.this, R.string.network_fail_text);
                        }
                    }

                    // A transport failure while clearing is silent, and the list stays as it was.
                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {

                    }
                });
    }
}
