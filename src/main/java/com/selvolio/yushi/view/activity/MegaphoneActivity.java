/*
 * Shows the children passed in the "childList" extra and opens a per-child screen on a tap,
 * sending the child's user_id as "id". The "type" extra, which defaults to 0, selects the mode: 0
 * sets the megaphone title and background and opens MegaphonePassActivity, while any other value
 * sets the wishes title and background and opens WishesActivity. initView reads type and sets the
 * layout manager before initData builds the adapter from the same list that the tap handler
 * indexes. The prompt text depends on the stored role_type.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Child;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.view.adapter.MegaphoneChildAdapter;

import java.util.ArrayList;

/**
 * 传声筒子界面
 */

public class MegaphoneActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_megaphone_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_megaphone_layout)
    LinearLayout layout;
    @BindView(R.id.activity_megaphone_textview)
    TextView textView;

    /**
     * The same list instance is given to the adapter and read by the tap handler, so positions
     * line up.
     */
    private ArrayList<Child> list;
    private MegaphoneChildAdapter adapter;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_megaphone);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        list = (ArrayList<Child>) getIntent().getSerializableExtra("childList");

        adapter = new MegaphoneChildAdapter(this, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent;

                // Only the target screen differs between the two branches; both pass the child's
                // user_id under "id".
                if (type == 0) {
                    intent = new Intent(MegaphoneActivity.this, MegaphonePassActivity.class);
                    intent.putExtra("id", list.get(pos).getUser_id());
                } else {
                    intent = new Intent(MegaphoneActivity.this, WishesActivity.class);
                    intent.putExtra("id", list.get(pos).getUser_id());
                }
                startActivity(intent);
            }
        });
    }

    private void initView() {
        setImageView(backImageView);
        type = getIntent().getIntExtra("type", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (type == 0) {
            titleTextView.setText(R.string.megaphone_text);
            layout.setBackgroundResource(R.drawable.bg_megaphone_child);
        } else {
            titleTextView.setText(R.string.wishes_text);
            layout.setBackgroundResource(R.drawable.bg_wishes_child);
        }

        // The stored role_type is compared with TypeEnum.STUDENT's code; a match shows the first
        // prompt and every other role shows the second.
        if (PrefTool.getInt("role_type") == TypeEnum.STUDENT.getCode()) {
            textView.setText("开启和家长的互动时间吧");
        } else {
            textView.setText("开启和孩子的互动时间吧");
        }
    }


}
