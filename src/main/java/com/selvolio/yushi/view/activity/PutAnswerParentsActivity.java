/*
 * Lets the user edit and submit a reply to a parent's message. The message id and any existing
 * reply arrive as intent extras, and the reply is pre-filled into the text box. The submit button
 * sends the reply to the server through the app's shared API client. On a server success code the
 * activity returns the submitted text to its caller as a result and closes; on HTTP or network
 * failure it shows a toast and stays open.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.selvolio.yushi.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PutAnswerParentsActivity extends BaseActivity {

    @BindView(R.id.bt_put_answer_parent)
    Button putbutton;
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView title_text;
    @BindView(R.id.et_input_answer_parent)
    EditText et_input_question;

    /**
     * Holds the intent's existing reply until submit and then the typed text; toResult returns
     * whatever it holds at that point.
     */
    private String content;
    private String id;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_parent_put);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title_text.setText("回复家长寄语");
        // Either extra may be absent, leaving id or content null; a null content starts the text
        // box empty.
        id=getIntent().getStringExtra("id");
        content=getIntent().getStringExtra("response");
        et_input_question.setText(content);

    }


    @OnClick({R.id.view_title_bar_back_imageview, R.id.bt_put_answer_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_back_imageview:
                finish();
                break;
            case R.id.bt_put_answer_parent:
                putAnswer();
                break;
        }
    }

    /**
     * The caller receives result code 1 and the "response" extra, whose key matches the extra read
     * in initView.
     */
    private void toResult() {
        Intent intent = new Intent();
        intent.putExtra("response", content);
        setResult(1, intent);
        finish();
    }

    private void putAnswer() {
        content = et_input_question.getText().toString();
        // TextUtils.isEmpty rejects only a zero-length string, so a reply made only of spaces is
        // still submitted.
        if(TextUtils.isEmpty(content)){
            ToastUtils.showToast(this,"请输入你的回复");
        }else{
            YuShiApplication.getYuShiApplication().getApi()
                    .putResponse(id, content)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (response.code() == 200) {
                                // Only a body code of 0 closes the screen; any other code leaves
                                // it open with no message.
                                if (response.body().getCode() == 0) {
                                    toResult();
                                }
                            } else {
                                ToastUtils.showToast(PutAnswerParentsActivity.this, "网络错误 提交失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            ToastUtils.showToast(PutAnswerParentsActivity.this, "网络错误 提交失败");
                        }
                    });
        }
    }



}
