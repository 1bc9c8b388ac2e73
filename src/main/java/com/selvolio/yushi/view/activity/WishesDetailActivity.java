/*
 * Shows one month's wish, or a blank form for a new one, and submits the text with per-item grades
 * to the server. The integer extra wishesType picks the mode: 1 means a new wish for the date
 * extra, and any other value shows the serialized WishesList extra read-only until the title-bar
 * edit text is tapped. initView must run before initData, because initData depends on the extras
 * that initView reads. The logged-in role decides whether the parent editing area or the student
 * reply area is visible. A successful submit sets RESULT_OK and finishes, which makes
 * WishesActivity reload its list.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Value;
import com.selvolio.yushi.bean.WishesList;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.WishesGradeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 心愿详情
 *
 */
public class WishesDetailActivity extends BaseActivity{
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_wishes_detail_edittext)
    EditText editText;
    @BindView(R.id.activity_wishes_detail_button)
    Button button;
    @BindView(R.id.activity_wishes_detail_parents_layout)
    LinearLayout parentsLayout;
    @BindView(R.id.activity_wishes_detail_student_content_textview)
    TextView contentTextView;
    @BindView(R.id.activity_answer_detail_student_content_textview)
    TextView answerTextView;
    @BindView(R.id.activity_wishes_detail_student_layout)
    LinearLayout studentLayout;
    @BindView(R.id.activity_wishes_detail_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_wishes_detail_limit_textview)
    TextView limitTextView;
    /**
     * Set to 1 for a new wish and anything else for an existing one; it defaults to 0 when the
     * extra is absent.
     */
    private int type;
    /**
     * date is the month sent with a submission. For a new wish it is the caller's yyyy-MM string;
     * for an existing one it is derived from the title.
     */
    private String title,date,value,content,child_id;
    private WishesList wishesList;
    private WishesGradeAdapter adapter;
    private List<Value> list;
    private LinearLayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishes_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        list=new ArrayList<>();
        adapter=new WishesGradeAdapter(this,list,type);
        // For a new wish the list stays empty and no adapter is attached, so no grade rows show
        // and getArray later produces an empty JSON array.
        if(type!=1){
            list=wishesList.getValue();
            adapter=new WishesGradeAdapter(this,list,type);
            recyclerView.setAdapter(adapter);
            if(!TextUtils.isEmpty(wishesList.getContext())){
                editText.setText(wishesList.getContext());
                // Puts the cursor after the existing text so that further typing adds to the end.
                editText.setSelection(wishesList.getContext().length());
            }
            if(!TextUtils.isEmpty(wishesList.getContext())){
                contentTextView.setText(wishesList.getContext());
            }
            // The character-limit hint stays hidden while viewing and reappears once edit mode is
            // switched on.
            limitTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        type=getIntent().getIntExtra("wishesType",0);
        child_id=getIntent().getStringExtra("id");
        if(type==1){
            editText.setEnabled(true);
            date=getIntent().getStringExtra("date");
            title= DateUtils.changeFormat(date);
            button.setEnabled(true);
        }else{
            editText.setEnabled(false);
            // wishesList is set only in this branch, so it stays null for a new wish; the null
            // check below and the reply-click condition both depend on that.
            wishesList= (WishesList) getIntent().getSerializableExtra("wishes");
            title=getIntent().getStringExtra("title");
            date= DateUtils.timeFormat(title);
            button.setEnabled(false);
        }
        // Students get the read-only view with the reply area and no edit controls; every other
        // role gets the editing layout.
        if(PrefTool.getInt("role_type")==TypeEnum.STUDENT.getCode()){
            parentsLayout.setVisibility(View.GONE);
            studentLayout.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }else{
            rightTextView.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            parentsLayout.setVisibility(View.VISIBLE);
            studentLayout.setVisibility(View.GONE);
        }
        // 新写寄语时没有已有内容
        if(wishesList!=null){
            answerTextView.setText(wishesList.getStudent_content());
        }
        setImageView(backImageView);
        titleTextView.setText(title);
        rightTextView.setText(R.string.edit_text);
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Turning off nested scrolling makes the list pass scroll gestures to its parent instead
        // of scrolling separately.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }


    @OnClick({R.id.view_title_bar_right_textview, R.id.activity_wishes_detail_button, R.id.activity_answer_detail_student_content_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_right_textview:
                // Marks every row position as selected in the adapter's map and redraws the list,
                // then unlocks the text field and the submit button so an existing wish can be
                // edited.
                for(int i=0;i<list.size();i++){
                    adapter.getIsSelected().put(i,true);
                }
                adapter.notifyDataSetChanged();
                editText.setEnabled(true);
                button.setEnabled(true);
                limitTextView.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_wishes_detail_button:
                // Whitespace is trimmed first, so text made only of spaces counts as empty and
                // shows the fill-in prompt instead of being sent.
                content=editText.getText().toString().trim();
                if(!TextUtils.isEmpty(content)){
                    showDialog(this,getString(R.string.loading));
                    addParentSay();
                }else{
                    ToastUtils.show(this,R.string.input_full_info_text);
                }
                break;
            case R.id.activity_answer_detail_student_content_textview:
                // Only a student viewing an existing wish whose id parses to a non-zero number can
                // open the reply screen; a new wish has no wishesList, so it never qualifies.
                if(PrefTool.getInt("role_type")==TypeEnum.STUDENT.getCode()&&wishesList!=null&&Integer.parseInt(wishesList.getId())!=0){
                    Intent intent=new Intent(this,PutAnswerParentsActivity.class);
                    intent.putExtra("id",wishesList.getId());
                    intent.putExtra("response",wishesList.getStudent_content());
                    startActivityForResult(intent,0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply screen reports a saved reply with result code 1 and returns the text under
        // "response", which replaces the reply shown here.
        if(requestCode==0&&resultCode==1){
            //点击回复
            answerTextView.setText(data.getStringExtra("response"));
        }
    }

    /**
     * 发布心愿
     */
    private void addParentSay() {
        // Sends the token, the grades as a JSON string, the trimmed text, the month and the child
        // id. The dialog opened by the button click is closed on every outcome.
        YuShiApplication.getYuShiApplication().getApi().addParentSay(PrefTool.getString("token"), getArray(), content, date, child_id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if(response.code() == 200) {
                    if(response.body().getCode() == 0) {
                        //返回并且刷新界面
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        ToastUtils.showToast(WishesDetailActivity.this,response.body().getMsg());
                    }
                }else{
                    ToastUtils.show(WishesDetailActivity.this,R.string.network_fail_text);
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
     * 返回数组
     */
    private String getArray(){
        try {
            // Builds one object per grade row with its value and content keys, in list order; for
            // example, two rows give a two-element array. The resulting string is also stored in
            // the value field and returned.
            JSONArray array=new JSONArray();
            for(int i=0;i<list.size();i++){
                JSONObject object=new JSONObject();
                object.put("value",list.get(i).getValue());
                object.put("content", list.get(i).getContent());
                array.put(object);
            }
            value=array.toString();
           Log.e("value",value);
        }catch (Exception e){
            Log.e("错误",e.toString());
        }
        return value;
    }
}
