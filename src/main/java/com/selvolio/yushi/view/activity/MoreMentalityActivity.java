/*
 * Lists the MentalityDetails items passed in the "data" extra and, on a row tap, opens
 * MentalityPlayerActivity with the same list and the tapped position. The back button finishes the
 * screen. initView reads the extras, builds the adapter and then attaches the item listener;
 * initData only sets the title.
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
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.MentalityDetails;
import com.selvolio.yushi.view.adapter.MoreMentalityAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 心理课程
 */

public class MoreMentalityActivity extends BaseActivity {


    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.more_mentality_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView title;


    private MoreMentalityAdapter adapter;
    /**
     * Taken from the intent extras in initView; the same list feeds the adapter and is forwarded
     * on item click.
     */
    private List<MentalityDetails> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_mentality);
        ButterKnife.bind(this);
        // initView must come first: it creates the adapter that setItemListener attaches to.
        initView();
        initData();
    }

    private void initData() {
        title.setText("心理周播");
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // Reads the list the caller stored under the "data" key of the extras bundle.
        list = (List<MentalityDetails>) bundle.getSerializable("data");
        adapter = new MoreMentalityAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Has to follow adapter creation, since setItemListener calls into the adapter.
        setItemListener();

    }

    @OnClick(R.id.view_title_bar_back_imageview)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_back_imageview:
                finish();
                break;
        }
    }


    private void setItemListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MoreMentalityActivity.this, MentalityPlayerActivity.class);
                Bundle bundle = new Bundle();
                // The whole list plus the tapped position goes to the player, so it can start at
                // the chosen item; tapping the third row sends position 2.
                bundle.putSerializable("data", (Serializable) list);
                intent.putExtras(bundle);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }
}
