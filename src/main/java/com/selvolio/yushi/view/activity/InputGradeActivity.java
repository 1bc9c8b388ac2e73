/*
 * Lets the user enter subject scores for one year and month. It loads the subjects with their
 * current scores, unlocks editing through the right title text, and saves the changed scores with
 * one request per subject. initView reads the year and month extras and disables the save button.
 * getData builds the adapter once the response arrives, the edit tap enables saving, and a save
 * reads the adapter's map of changed scores and sends each entry. pendingSaves counts the replies
 * still outstanding and saveFailed records any error, and the screen closes only when every
 * request succeeded.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Subject;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.SubjectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 输入成绩界面
 */
public class InputGradeActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_input_grade_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_input_grade_button)
    Button button;

    private int type;
    private List<Subject> list;
    private SubjectAdapter adapter;
    //key是id，value是分数
    private HashMap<String, Float> updataFraction;
    /**
     * Number of save requests still waiting for a reply. It is set to the map size before sending
     * and decreases once in every callback. For example, with 3 entries it starts at 3, drops to 1
     * after two replies, and reaches 0 on the last one.
     */
    private int pendingSaves;
    /**
     * Reset on each save tap; any error in the batch keeps the page open.
     */
    private boolean saveFailed;
    /**
     * id and fraction hold the entry being sent. saveGrade reads them while building the call, so
     * they must be set right before each call.
     */
    private String id;
    private String fraction;
    private String year;
    private String month;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_grade);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        showDialog(this, getString(R.string.loading));
        list = new ArrayList<>();
        getData();
    }

    private void initView() {
        year = getIntent().getStringExtra("year");
        // The month arrives as an int and is sent as text; a missing extra becomes "0".
        month = String.valueOf(getIntent().getIntExtra("month", 0));
        // Saving stays disabled until edit is tapped, and edit does nothing without an adapter, so
        // an adapter always exists when save runs.
        button.setEnabled(false);
        rightTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(R.string.input_grade_text);
        rightTextView.setText(R.string.edit_text);
        setImageView(backImageView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        updataFraction = new HashMap<>();
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getSubjectScore(year, month, PrefTool.getString("token"))
                .enqueue(new Callback<BaseBean<List<Subject>>>() {
                    @Override
                    public void onResponse(Call<BaseBean<List<Subject>>> call, Response<BaseBean<List<Subject>>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                list = response.body().getData();
                                // The adapter exists only after a successful load; until then the
                                // edit tap returns early.
                                adapter = new SubjectAdapter(InputGradeActivity.this, list, type);
                                recyclerView.setAdapter(adapter);
                            } else {
                                ToastUtils.showToast(InputGradeActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(InputGradeActivity.this, R.string.network_fail_text);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<List<Subject>>> call, Throwable t) {
                        dismissDialog();
                    }
                });
    }


    @OnClick({R.id.view_title_bar_right_textview, R.id.activity_input_grade_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_right_textview://编辑
                if (adapter == null) {
                    break;
                }
                button.setEnabled(true);
                // Puts true into the adapter's isSelected map for every row position from 0 to
                // size - 1, then redraws every row.
                for (int i = 0; i < list.size(); i++) {
                    adapter.getIsSelected().put(i, true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.activity_input_grade_button://保存
                // Takes the adapter's map of changed scores; an empty map sends nothing.
                updataFraction = adapter.getUpdataFraction();
                pendingSaves = updataFraction.size();
                saveFailed = false;
                for (Map.Entry<String, Float> entry : updataFraction.entrySet()) {
                    id = entry.getKey();
                    // String.valueOf on a Float always includes a decimal part, so 90 is sent as
                    // "90.0" and 85.5 as "85.5".
                    fraction = String.valueOf(entry.getValue());
                    // saveGrade enqueues its call at once, so each call carries this entry's id
                    // and score before the loop moves on.
                    saveGrade();
                }
                break;
        }
    }

    private void saveGrade() {
        YuShiApplication.getYuShiApplication().getApi().saveGrade(PrefTool.getString("token"), id, fraction, year, month)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // The count goes down before the status checks, so error replies also
                        // count toward the zero that ends the batch.
                        pendingSaves--;
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                // Each saved grade sets RESULT_OK so the record list reloads; the
                                // activity finishes only after every request has succeeded. An
                                // empty map sends nothing and the page stays open.
                                setResult(RESULT_OK);
                                if (pendingSaves == 0 && !saveFailed) {
                                    finish();
                                }
                            } else {
                                // An error reply marks the batch failed, so the page stays open
                                // even if later replies succeed.
                                saveFailed = true;
                                ToastUtils.showToast(InputGradeActivity.this, response.body().getMsg());
                            }
                        } else {
                            saveFailed = true;
                            ToastUtils.show(InputGradeActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // A transport failure also counts down and marks the batch failed, so the
                        // last reply can still tell whether to finish.
                        pendingSaves--;
                        saveFailed = true;
                        ToastUtils.show(InputGradeActivity.this, R.string.network_fail_text);
                    }
                });
    }
}
