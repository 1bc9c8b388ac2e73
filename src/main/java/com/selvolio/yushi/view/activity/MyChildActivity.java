/*
 * Lists either the user's classmates or children, chosen by the "page" extra: 1 loads getSameClass
 * with no add button, anything else loads getChildList and shows an add button. A loading dialog
 * shown in initData is dismissed in every callback of both requests. Tapping a row opens
 * MyChildDetailActivity with the mode and the tapped Child. The add button opens
 * BindSchoolActivity for a result, and a RESULT_OK answer reloads the child list.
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
import com.selvolio.yushi.bean.Child;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.MyChildAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 孩子和同学列表
 */

public class MyChildActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_my_child_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;

    private MyChildAdapter adapter;
    /**
     * Mode flag from the intent, default 0; 1 means classmates. It is forwarded to the detail
     * screen, which uses it to decide its own layout.
     */
    private int page;
    /**
     * Replaced wholesale by each successful response; the item click reads the tapped row from it.
     */
    private List<Child> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_child);
        ButterKnife.bind(this);
        // initView reads page before initData branches on it, and setListener needs the adapter
        // created in initData.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyChildActivity.this, MyChildDetailActivity.class);
                // The detail screen shows a private-letter button only when this value is 1.
                intent.putExtra("page", page);
                Bundle bundle = new Bundle();
                // The tapped Child travels as a Serializable extra under "childList", the key
                // MyChildDetailActivity reads.
                bundle.putSerializable("childList", list.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Dismissed in each onResponse and onFailure path of both requests.
        showDialog(this, getString(R.string.loading));
        list = new ArrayList<>();
        adapter = new MyChildAdapter(this);
        recyclerView.setAdapter(adapter);
        if (page == 1) {
            getSameClass();
        } else {
            getData();
        }
    }

    private void initView() {
        page = getIntent().getIntExtra("page", 0);
        if (page == 1) {
            rightTextView.setVisibility(View.GONE);
            titleTextView.setText(R.string.my_schoolmate_text);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(R.string.add_text);
            titleTextView.setText(R.string.my_child_text);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Child-list request; a successful but empty or null list leaves the adapter showing whatever
     * it already had.
     */
    private void getData() {

        YuShiApplication.getYuShiApplication().getApi().getChildList(PrefTool.getString("token")).enqueue(new Callback<BaseBean<ArrayList<Child>>>() {
            @Override
            public void onResponse(Call<BaseBean<ArrayList<Child>>> call, Response<BaseBean<ArrayList<Child>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // Replaces the whole list; there is no paging here.
                        list = response.body().getData();

                        if (list != null && list.size() > 0) {
                            adapter.update(list);
                        }
                    } else {
                        ToastUtils.showToast(MyChildActivity.this, response.body().getMsg());
                    }
                } else {
                    // Non-200 HTTP status gets the generic network-failure message; a server error
                    // code shows the server's own message.
                    ToastUtils.show(MyChildActivity.this, R.string.network_fail_text);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<ArrayList<Child>>> call, Throwable t) {
                // Transport failure only closes the dialog, with no message.
                dismissDialog();
            }
        });
    }

    /**
     * Same handling as getData, against the classmate endpoint.
     */
    private void getSameClass() {

        YuShiApplication.getYuShiApplication().getApi().getSameClass(PrefTool.getString("token")).enqueue(new Callback<BaseBean<List<Child>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Child>>> call, Response<BaseBean<List<Child>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        list = response.body().getData();

                        if (list != null && list.size() > 0) {
                            adapter.update(list);
                        }
                    } else {
                        ToastUtils.showToast(MyChildActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(MyChildActivity.this, R.string.network_fail_text);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<List<Child>>> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    @OnClick({R.id.view_title_bar_back_imageview, R.id.view_title_bar_right_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_back_imageview:
                finish();
                break;
            case R.id.view_title_bar_right_textview:
                // Reachable only in child mode, where the button is visible; BindSchoolActivity is
                // opened with its own page value 1.
                Intent intent = new Intent(this, BindSchoolActivity.class);
                intent.putExtra("page", 1);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }

    }

    /**
     * Matched in onActivityResult to recognise BindSchoolActivity's answer.
     */
    private static final int REQUEST_CODE = 1020;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE)) {
            // Only child mode reloads after binding; this reload does not show the loading dialog.
            if (page == 0) {
                getData();
            }
        }
    }
}
