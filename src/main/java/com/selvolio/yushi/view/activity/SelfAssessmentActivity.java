/*
 * Shows one self-assessment for the date passed in the intent and lets the user submit answers.
 * initView reads the "date" extra and shows it as the title. initData then stores the token and
 * loads the questions for that date through getData. The response decides whether the submit
 * button is visible and builds a SelfAssessmentAdapter over the returned list. Tapping the button
 * runs saveEvaluateAnswer, which serialises that same list with getArray and closes the screen on
 * success.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.selvolio.yushi.bean.SelfAssessment;
import com.selvolio.yushi.bean.SelfAssessmentList;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.SelfAssessmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 进行测评
 */

public class SelfAssessmentActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_self_assessment_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_self_assessment_button)
    Button button;

    /**
     * Date from the "date" extra. It is the title and is also sent with both server calls.
     */
    private String date;
    /**
     * Questions loaded for this date. getArray reads the answers from these same objects when
     * submitting.
     */
    private List<SelfAssessmentList> list;
    private SelfAssessmentAdapter adapter;
    private String token;
    /**
     * Publish flag from the server. A value of 1 hides the submit button and any other value shows
     * it; the flag is also passed to the adapter.
     */
    private int isPublish;
    /**
     * JSON text last built by getArray.
     */
    private String answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_assessment);
        ButterKnife.bind(this);
        // initView must run before initData, because getData sends the date that initView reads
        // from the intent.
        initView();
        initData();
    }

    private void initData() {
        showDialog(this, getString(R.string.loading));
        token = PrefTool.getString("token");
        list = new ArrayList<>();
        getData();
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getEvaluateAnswer(token, date)
                .enqueue(new Callback<BaseBean<SelfAssessment>>() {
                    @Override
                    public void onResponse(Call<BaseBean<SelfAssessment>> call
                            , Response<BaseBean<SelfAssessment>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                isPublish = response.body().getData().getIsPublish();
                                // Button visibility is set before the list check, so it applies
                                // even when no questions come back.
                                if (isPublish == 1) {
                                    button.setVisibility(View.GONE);
                                }else {
                                    button.setVisibility(View.VISIBLE);
                                }
                                list = response.body().getData().getList();
                                // The adapter is created only when at least one question arrives;
                                // otherwise the recycler view gets no adapter.
                                if (list != null && list.size() > 0) {
                                    adapter = new SelfAssessmentAdapter(SelfAssessmentActivity.this,list,isPublish);
                                    recyclerView.setAdapter(adapter);
                                }
                            } else {
                                ToastUtils.showToast(SelfAssessmentActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(SelfAssessmentActivity.this, R.string.network_fail_text);
                        }
                        // The dialog is dismissed on every onResponse branch and also in
                        // onFailure.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<SelfAssessment>> call, Throwable throwable) {
                        dismissDialog();
                    }
                });
    }


    private void initView() {
        date = getIntent().getStringExtra("date");
        setImageView(backImageView);
        titleTextView.setText(date);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.activity_self_assessment_button)
    public void onViewClicked() {
        //提交答案
        saveEvaluateAnswer();
    }

    /**
     * Sends the token, the JSON from getArray and the date. Body code 0 toasts success and
     * finishes the screen; any other code toasts a failure; a non-200 status shows the network
     * text. No loading dialog is shown for this request.
     */
    private void saveEvaluateAnswer() {
        YuShiApplication.getYuShiApplication().getApi().saveEvaluateAnswer(token, getArray(), date)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                ToastUtils.showToast(SelfAssessmentActivity.this, "提交成功");
                                finish();
                            }else {
                                ToastUtils.showToast(SelfAssessmentActivity.this, "提交失败");
                            }
                        } else {
                            ToastUtils.show(SelfAssessmentActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable throwable) {
                        ToastUtils.showToast(SelfAssessmentActivity.this, "提交失败");
                    }
                });
    }

    /**
     * Builds a JSON array with one object per question, holding its answer and content, in list
     * order. For two questions it yields [{"answer":…,"content":…},{"answer":…,"content":…}]. Any
     * exception is logged, and the previous value of answer is returned instead, which is null if
     * nothing was built before.
     */
    private String getArray() {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("answer",list.get(i).getAnswer());
                object.put("content",list.get(i).getContent());
                array.put(object);
            }
            answer = array.toString();
            Log.e("value",answer);
        } catch (Exception e) {
            Log.e("错误",e.toString());
        }
        return answer;
    }
}
