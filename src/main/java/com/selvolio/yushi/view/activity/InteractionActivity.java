/*
 * Shows the interaction menu as a list and routes taps. The first two items fetch the parent's
 * children from the server and then open MegaphoneActivity with that list and the tapped position
 * as its type. The third item opens TeacherActivity at once. The request sends the saved token and
 * shows a loading dialog that both callbacks dismiss, and a failure ends in a toast with no
 * navigation.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Child;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.InteractionAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 心语互动：传声筒、家长寄语先取孩子列表再进入，飞鸽传书直接进入。
 */
public class InteractionActivity extends BaseActivity {
    /**
     * Created in initView and used there to attach the click handler.
     */
    private InteractionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction);
        initView();
    }

    private void initView() {
        // The back image is handed to the base class rather than wired here.
        setImageView((ImageView) findViewById(R.id.view_title_bar_back_imageview));
        ((TextView) findViewById(R.id.view_title_bar_title_textview)).setText("心语互动");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_interaction_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InteractionAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps at positions past 2 do nothing.
                switch (position) {
                    case 0://传声筒
                    case 1://家长寄语
                        // The position also serves as the type, so item 0 opens with type 0 and
                        // item 1 with type 1.
                        getChildList(position);
                        break;
                    case 2://飞鸽传书
                        startActivity(new Intent(InteractionActivity.this, TeacherActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * 取孩子列表后打开 MegaphoneActivity，type 0 为传声筒，1 为家长寄语
     */
    private void getChildList(final int type) {
        // The dialog is shown before the request is queued, and each callback closes it first.
        showDialog(this, getString(R.string.loading));
        YuShiApplication.getYuShiApplication().getApi().getChildList(PrefTool.getString("token")).enqueue(new Callback<BaseBean<ArrayList<Child>>>() {
            @Override
            public void onResponse(Call<BaseBean<ArrayList<Child>>> call, Response<BaseBean<ArrayList<Child>>> response) {
                dismissDialog();
                // Two checks in turn: HTTP status 200 first, then the body's own code, where 0
                // means success.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        ArrayList<Child> list = response.body().getData();
                        Intent intent = new Intent(InteractionActivity.this, MegaphoneActivity.class);
                        Bundle bundle = new Bundle();
                        // A null list is replaced by an empty one, so MegaphoneActivity always
                        // receives a list.
                        bundle.putSerializable("childList", list == null ? new ArrayList<Child>() : list);
                        intent.putExtras(bundle);
                        // Type goes in as an int extra next to the serialized list in the bundle.
                        intent.putExtra("type", type);
                        startActivity(intent);
                    } else {
                        // A nonzero code shows the server's own message.
                        ToastUtils.showToast(InteractionActivity.this, response.body().getMsg());
                    }
                } else {
                    // Any status other than 200 gets the generic network-failure text.
                    ToastUtils.show(InteractionActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<ArrayList<Child>>> call, Throwable t) {
                dismissDialog();
                // A transport failure gets the same network-failure toast as a non-200 status.
                ToastUtils.show(InteractionActivity.this, R.string.network_fail_text);
            }
        });
    }
}
