/*
 * Shows one question passed in through the Intent, its list of answers, and an input box for
 * posting a new answer. Loading is chained: initData fetches the current user's info, and only
 * after that succeeds does it fetch the answers, so the adapter receives the list and the user
 * together. A successful post reruns initData to refresh everything. Through EventBus, the back
 * arrow posts a QUESTION message so a question list elsewhere can refresh, and an incoming ANSWER
 * message reruns initData; registration happens in initView and is undone in onDestroy.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.selvolio.yushi.bean.AnswerData;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.QuestionsList;
import com.selvolio.yushi.bean.UserInfo;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.AnswersAdapter;
import com.selvolio.yushi.view.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnswerQuestionActivity extends BaseActivity {


    @BindView(R.id.rc_answer_list)
    RecyclerView recyclerView;

    @BindView(R.id.item_question_head_imageview)
    CircleImageView headImage;
    @BindView(R.id.item_question_name_textview)
    TextView questionName;
    @BindView(R.id.item_question_content_textview)
    TextView questionContent;
    @BindView(R.id.item_question_time_textivew)
    TextView questionTime;
    @BindView(R.id.item_number_textview)
    TextView questionNumber;
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.bt_put_answer)
    Button putAnswer;
    @BindView(R.id.et_input_answer)
    EditText inputAnswer;

    private LinearLayoutManager layoutManager;
    private AnswersAdapter adapter;
    private List<AnswerData> answerData;
    /**
     * The question shown on this screen, read from the "questionsData" extra; its id picks the
     * answers to load and, together with its user id, is sent with each new answer.
     */
    private QuestionsList questionsData;
    /**
     * The current user's info; getUserInfo replaces it before getAnswer runs, and it goes to the
     * adapter with each answer list.
     */
    private UserInfoBean userInfo;
    /**
     * Text of the answer being posted; putAnswer fills it and the click handler clears it.
     */
    private String content;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The registration in initView can fail silently, so unregister runs only when EventBus
        // actually holds this subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void initView() {
        try {
            // EventBus throws if a subscriber registers twice; that exception is swallowed here,
            // which is why onDestroy checks isRegistered first.
            EventBus.getDefault().register(this);
        }catch (Exception e){
        }
        answerData = new ArrayList<>();
        adapter = new AnswersAdapter(this);
        userInfo = new UserInfoBean();
        questionsData = new QuestionsList();
        layoutManager = new LinearLayoutManager(this);

        // The starting Intent must carry a QuestionsList under "questionsData"; this value
        // replaces the empty instance created above and is read immediately afterwards.
        questionsData = (QuestionsList) this.getIntent().getSerializableExtra("questionsData");
        questionContent.setText(questionsData.getContent());
        questionName.setText(questionsData.getNick_name());
        questionTime.setText(questionsData.getCreate_time());
        GlideUtils.loadRoundBitmap(this, questionsData.getIcon(), headImage);
    }

    private void initData() {
        // This starts the asynchronous user-then-answers chain, so the layout and adapter setup
        // below runs before any data arrives.
        getUserInfo();
        layoutManager.setStackFromEnd(true);
        // Reverse layout flips the on-screen order relative to the adapter's order, and
        // stack-from-end decides which edge the items anchor to; the two flags act together.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取用户自己的信息
     */
    private void getUserInfo() {
        YuShiApplication.getYuShiApplication().getApi().getUserInfo(PrefTool.getString("token")).enqueue(new Callback<BaseBean<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseBean<UserInfo>> call, Response<BaseBean<UserInfo>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode()==0) {
                        userInfo = response.body().getData().getUserInfo();
                        // Answers are fetched only after the user info has arrived, so
                        // adapter.update never gets a list without the matching user.
                        getAnswer();
                    }else {
                        ToastUtils.showToast(AnswerQuestionActivity.this,response.body().getMsg());
                    }

                }else {
                    ToastUtils.show(AnswerQuestionActivity.this,R.string.network_fail_text);
                }
            }

            // A failed request shows nothing, and the answer list is not fetched.
            @Override
            public void onFailure(Call<BaseBean<UserInfo>> call, Throwable t) {

            }
        });
    }

    /**
     *
     * 获取回答列表
     */
    private void getAnswer() {
        YuShiApplication.getYuShiApplication().getApi().getAnswer(questionsData.getId()).enqueue(new Callback<BaseBean<List<AnswerData>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<AnswerData>>> call, Response<BaseBean<List<AnswerData>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode()==0) {
                        answerData = response.body().getData();
                        adapter.update(answerData,userInfo);
                        // The counter shows the size of the list the server returned; for example,
                        // three answers show "3".
                        questionNumber.setText(String.valueOf(answerData.size()));
                    }else {
                        ToastUtils.showToast(AnswerQuestionActivity.this,response.body().getMsg());
                    }
                }else {
                    ToastUtils.show(AnswerQuestionActivity.this,R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<AnswerData>>> call, Throwable t) {

            }
        });
    }


    @OnClick({R.id.view_title_bar_back_imageview,
            R.id.bt_put_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_back_imageview:
                // The refresh message is posted before finish so that whatever shows the question
                // list can reload its counts.
                toRefresh();
                finish();
                break;
            case R.id.bt_put_answer:
                // putAnswer reads the box synchronously before it enqueues the request, so
                // clearing the box right afterwards does not affect the text that gets sent.
                putAnswer();
                //清空编辑框
                content = null;
                inputAnswer.setText(content);

                break;
            default:
                break;
        }
    }

    /**
     * 提交回答
     */
    private void putAnswer() {

        content = inputAnswer.getText().toString();

        // Empty input only shows a toast, and no request is made.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请输入您的问题");
        }else {
            // The request sends the stored login token, the question owner's user id, the question
            // id and the typed text.
            YuShiApplication.getYuShiApplication().getApi().putAnswer(PrefTool.getString("token"),questionsData.getUser_id(),questionsData.getId(),content).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (response.code() == 200) {
                        if (response.body().getCode()==0) {
                            // A successful post reruns the whole chain, fetching the user again
                            // and then the answers, so the new answer and the updated count
                            // appear.
                            initData();
                        }else {
                            ToastUtils.showToast(AnswerQuestionActivity.this,response.body().getMsg());
                        }
                    }else {
                        ToastUtils.showToast(AnswerQuestionActivity.this,"网络错误 提交失败");
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    ToastUtils.showToast(AnswerQuestionActivity.this,"网络错误 提交失败");
                }
            });
        }

    }


    private void toRefresh(){
        //通知问题列表刷新
        EventBusMsgBean msgBean = new EventBusMsgBean();
        // The "QUESTION" string is the key a subscriber has to match; this activity's own handler
        // ignores it.
        msgBean.setMessage("QUESTION");
        EventBus.getDefault().post(msgBean);
    }

    //用于接收消息的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msgBean) {
        String type = msgBean.getMessage();
        // Only "ANSWER" messages trigger a reload. ThreadMode.MAIN delivers them on the main
        // thread, so initData can touch views.
        if ("ANSWER".equals(type)) {
            Log.e("消息", "收到");
            //刷新回答列表
            initData();
        }
    }


}
