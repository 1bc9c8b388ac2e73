/*
 * Lets the user type a question and submit it with the token stored in preferences. On a server
 * success code it broadcasts a refresh message through the default EventBus and closes. Empty
 * input is rejected with a toast before any request is made. HTTP or network failures show a toast
 * and keep the screen open.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PutQuestionActivity extends BaseActivity {

    /**
     * Set from the text box on each submit attempt and read only when the request is built.
     */
    String content;

    @BindView(R.id.bt_put_question)
    Button putbutton;
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.et_input_question)
    EditText et_input_question;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_put);
        // Nothing here sets the title, so the title bar shows whatever the layout gives it.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.view_title_bar_back_imageview, R.id.bt_put_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_back_imageview:
                finish();
                break;
            case R.id.bt_put_question:
                putQuestion();
                break;
        }
    }

    //提交问题
    private void putQuestion() {
        content = et_input_question.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showToast(this,"请输入您的问题");
        }else{
            YuShiApplication.getYuShiApplication().getApi()
                    .putQuestion(PrefTool.getString("token"), content)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (response.code() == 200) {
                                if (response.body().getCode() == 0) {
                                    // The refresh message is posted before finish, and only when
                                    // the body code is 0; any other code sends nothing and leaves
                                    // the screen open with no message.
                                    toRefresh();
                                    finish();
                                }
                            } else {
                                ToastUtils.showToast(PutQuestionActivity.this, "网络错误 提交失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            ToastUtils.showToast(PutQuestionActivity.this, "网络错误 提交失败");
                        }
                    });
        }
    }

    //提交成功后发送消息到 问题列表 刷新问题列表

    private void toRefresh() {
        EventBusMsgBean bean=new EventBusMsgBean();
        // The message text is the only field set on the bean before it is posted.
        bean.setMessage("QUESTION");
        EventBus.getDefault().post(bean);
        Log.e("消息","发送");
    }

}
