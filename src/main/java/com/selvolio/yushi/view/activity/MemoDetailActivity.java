/*
 * Shows one memo for viewing, or starts a new one, and saves its text to the server. The "type"
 * intent extra picks the mode: initView reads it first and initData then uses it, so that order
 * must hold. In saved mode the memo comes from the "memo" extra, and the fields stay locked until
 * the title bar's edit text is tapped. The save button sends the trimmed text with the memo's id,
 * and the activity closes with RESULT_OK when the server answers code 0.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;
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
import com.selvolio.yushi.bean.MemoList;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemoDetailActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_memo_detail_edittext)
    EditText edittext;
    @BindView(R.id.activity_memo_detail_button)
    Button button;

    private MemoList memoList;
    private String content;
    /**
     * Set only from a saved memo; for a new memo it stays null when passed to saveMemo.
     */
    private String id;
    private int type;//1为已保存备忘录，其他为新建备忘录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        if (type == 1) {
            button.setEnabled(false);
            edittext.setEnabled(false);

            // The "memo" extra is read only in saved mode. Its content also places the cursor at
            // the end, so a 12-character memo puts the selection at 12.
            memoList = (MemoList) getIntent().getSerializableExtra("memo");
            edittext.setText(memoList.getContent());
            edittext.setSelection(memoList.getContent().length());
            id = memoList.getId();
            titleTextView.setText(DateUtils.changeFormat(memoList.getAdd_time()));//转换时间格式
        } else {
            button.setEnabled(true);
            edittext.setEnabled(true);
            titleTextView.setText(R.string.memo_text);
        }

    }

    private void initView() {
        type = this.getIntent().getIntExtra("type", 0);

        setImageView(backImageView);
        if (type == 1) {
            rightTextView.setVisibility(View.VISIBLE);
        } else {
            rightTextView.setVisibility(View.GONE);
        }
        // The label is set in both modes, but the view is shown only for a saved memo.
        rightTextView.setText(R.string.edit_text);
    }

    /**
     * 编辑与保存按钮点击事件
     */
    @OnClick({R.id.view_title_bar_right_textview,R.id.activity_memo_detail_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_right_textview://编辑按钮
                edittext.setEnabled(true);
                button.setEnabled(true);
                break;
            case R.id.activity_memo_detail_button://保存按钮
                // The text is trimmed before the empty check, so text made only of spaces counts
                // as empty and shows the fill-in prompt instead of saving.
                content = edittext.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    showDialog(this, getString(R.string.loading));
                    saveMemo();
                } else {
                    ToastUtils.show(this, R.string.input_full_info_text);
                }
                break;
        }
    }

    /**
     * 保存备忘录
     */
    private void saveMemo() {
        // Sends the stored token, the trimmed content and the id. The loading dialog shown by the
        // caller is dismissed on every outcome below.
        YuShiApplication.getYuShiApplication().getApi().saveMemo(PrefTool.getString("token"), content,id)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // An HTTP 200 only means the request reached the server. The body's own
                        // code decides success: 0 means saved, and anything else shows the
                        // server's message.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                setResult(RESULT_OK);
                                ToastUtils.showToast(MemoDetailActivity.this, "保存成功");
                                dismissDialog();
                                finish();
                            } else {
                                dismissDialog();
                                ToastUtils.showToast(MemoDetailActivity.this, response.body().getMsg());
                            }
                        } else {
                            dismissDialog();
                            ToastUtils.show(MemoDetailActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable throwable) {
                        // A failed call only closes the dialog; no message is shown and the
                        // activity stays open with the text as typed.
                        dismissDialog();
                    }
                });
    }
}
