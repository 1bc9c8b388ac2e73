/*
 * Loads the questions of one megaphone item for a child, shows them in a vertical list, and
 * submits every answer to the server as one JSON string. initView opens a loading dialog, and
 * initData reads the sound id and child id and starts the load, whose callbacks close that dialog.
 * The get-out button is hidden when the first question already has an answer. Pressing it sends
 * answers only when every question has one. A successful send returns RESULT_OK to the caller and
 * finishes.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.selvolio.yushi.bean.MegaphoneTopic;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.MegaphoneTopicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MegaphoneTopicActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_megaphone_topic_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_megaphone_topic_get_out_button)
    Button getOutButton;
    @BindView(R.id.activity_megaphone_topic_remind_someone_button)
    Button remindButton;
    /**
     * A new adapter is built on each successful non-empty load rather than updated in place.
     */
    private MegaphoneTopicAdapter adapter;
    /**
     * Shared by the load callback, the get-out check and getArray; it starts empty, so until a
     * load succeeds the unanswered check finds nothing and getArray builds an empty array.
     */
    private List<MegaphoneTopic> list;
    /**
     * token is read once in initData and used for the submit; the load reads it again from
     * PrefTool.
     */
    private String child_id, token;
    /**
     * Sound id from the "sound_id" extra, or 0 when that extra is missing.
     */
    private int id;
    /**
     * Holds the last JSON built by getArray, which returns this field; if building throws, the
     * earlier value, or null, is sent.
     */
    private String answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_megaphone_topic);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        id = getIntent().getIntExtra("sound_id", 0);
        child_id = getIntent().getStringExtra("id");
        token = PrefTool.getString("token");
        list = new ArrayList<>();
        getData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Shown before initData starts the request, and closed by the getData callbacks.
        showDialog(this, getString(R.string.loading));
        setImageView(backImageView);
        titleTextView.setText(R.string.megaphone_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The child id fills both child arguments of the request.
        Call<BaseBean<List<MegaphoneTopic>>> call = YuShiApplication.getYuShiApplication()
                .getApi().getMegaphoneDetail(PrefTool.getString("token"), id,
                        child_id, child_id);
        call.enqueue(new Callback<BaseBean<List<MegaphoneTopic>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<MegaphoneTopic>>> call,
                                   Response<BaseBean<List<MegaphoneTopic>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        List<MegaphoneTopic> data = response.body().getData();
                        list = data != null ? data : new ArrayList<MegaphoneTopic>();
                        // An empty or null list leaves the adapter unset and the old list field
                        // replaced by what came back, or by an empty list when nothing came back.
                        if (list != null && list.size() > 0) {
                            // Only the first question decides the button: an answer of "A" hides
                            // it, while null or "" shows it.
                            if (!TextUtils.isEmpty(list.get(0).getAnswer())) {
                                getOutButton.setVisibility(View.GONE);
                            } else {
                                getOutButton.setVisibility(View.VISIBLE);
                            }
                            adapter = new MegaphoneTopicAdapter(MegaphoneTopicActivity.this,
                                    list);
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        ToastUtils.showToast(MegaphoneTopicActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(MegaphoneTopicActivity.this, R.string
                            .network_fail_text);
                }
                // Reached on every onResponse path, so the dialog opened in initView closes
                // whatever the result.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<List<MegaphoneTopic>>> call, Throwable
                    t) {
                dismissDialog();
            }
        });
    }

    @OnClick({R.id.activity_megaphone_topic_get_out_button, R.id.activity_megaphone_topic_remind_someone_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_megaphone_topic_get_out_button:
                // Stops at the first null or empty answer without sending anything; with answers
                // "A", "", "C" the toast appears at index 1.
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.isEmpty(list.get(i).getAnswer())) {
                        ToastUtils.showToast(this, "您还有未完成的题目");
                        return;
                    }
                }
                // This dialog is shown only when a submit really starts, and the addAnswer
                // callbacks close it.
                showDialog(this, getString(R.string.loading));
                addAnswer();
                break;
        }
    }

    /**
     * 传送答案
     */
    private void addAnswer() {
        // getArray runs synchronously here, so the payload reflects the list's answers at the
        // moment of the click.
        Call<BaseBean> call = YuShiApplication.getYuShiApplication()
                .getApi()
                .addSoundAnswer(token, id, getArray(), child_id, child_id);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call,
                                   Response<BaseBean> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // The result is set before finish so that MegaphonePassActivity sees
                        // RESULT_OK and reloads its grid.
                        setResult(RESULT_OK);
                        ToastUtils.showToast(MegaphoneTopicActivity.this, "您已传送成功");
                        finish();
                    } else {
                        ToastUtils.showToast(MegaphoneTopicActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(MegaphoneTopicActivity.this, R.string
                            .network_fail_text);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                dismissDialog();
            }
        });
    }


    /**
     * 拼接答案
     *
     * @return 拼接的答案
     */
    private String getArray() {
        // Builds one object per question in list order, e.g. two questions give
        // [{"question":…,"answer":…},{"question":…,"answer":…}], and stores the string in answer
        // before returning it.
        JSONArray array;
        try {
            array = new JSONArray();
            JSONObject object;
            for (int i = 0; i < list.size(); i++) {
                object = new JSONObject();
                object.put("question", list.get(i).getQuestion());
                object.put("answer", list.get(i).getAnswer());
                array.put(object);
            }
            answer = array.toString();
            Log.e("parameter_score", answer);
        } catch (Exception e) {
            Log.e("错误", e.toString());
        }
        return answer;
    }
}
