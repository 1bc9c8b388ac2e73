/*
 * Loads teacher groups and shows them in a vertical RecyclerView through TeacherGroupAdapter. A
 * loading dialog opens in initView before the request starts and closes in every response or
 * failure path. The server returns a list of lists, and each non-null, non-empty inner list
 * becomes a Teacher labelled with the names entry at the same position. The back icon closes the
 * screen.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Teacher;
import com.selvolio.yushi.bean.TeacherList;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.TeacherGroupAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 作用：老师
 */

public class TeacherActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_teacher_recyclerview)
    RecyclerView recyclerView;
    private TeacherGroupAdapter adapter;
    /**
     * Created in initData before the request and filled only in the response callback.
     */
    private List<Teacher> list;
    private Teacher teacher;

    /**
     * Group labels picked by the position of the inner list in the response, so position i is
     * labelled names[i].
     */
    private String[] names = {"与时名师", "学校老师", "大学生志愿者"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    private void setListener() {
    }

    private void initData() {
        list = new ArrayList<>();
        getData();
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi()
                .getTeacherList(PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean<List<List<TeacherList>>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<List<TeacherList>>>> call, Response<BaseBean<List<List<TeacherList>>>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    // Null or empty inner lists are skipped, but their positions
                                    // still count, so [[a],[],[b]] gives two groups labelled
                                    // names[0] and names[2].
                                    if (response.body().getData().get(i) != null && response.body().getData().get(i).size() > 0) {
                                        teacher = new Teacher();
                                        teacher.setName(names[i]);
                                        teacher.setTeacherLists(response.body().getData().get(i));
                                        list.add(teacher);
                                    }
                                }
                                // The adapter is built once, after every group has been added.
                                adapter = new TeacherGroupAdapter(TeacherActivity.this, list);
                                recyclerView.setAdapter(adapter);
                            } else {
                                ToastUtils.showToast(TeacherActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(TeacherActivity.this, R.string.network_fail_text);
                        }
                        // Reached on every response branch, so the dialog closes whether or not
                        // data arrived.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<List<List<TeacherList>>>> call, Throwable t) {
                        // Only the dialog is closed here; no message is shown.
                        dismissDialog();
                    }
                });
    }

    private void initView() {
        // Shown before initData starts the request, so it covers the whole load.
        showDialog(this, getString(R.string.loading));
        titleTextView.setText(R.string.pigeon_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.view_title_bar_back_imageview)
    public void onViewClicked() {
        finish();
    }
}
