/*
 * Shows the message overview: a system-message row, a friend-message row, each with an unread
 * badge, and a list of notices, all reloaded from the server whenever the screen returns to the
 * foreground. onCreate binds views first, then initView picks the request type from the stored
 * role, initData creates the empty list and the adapter, and setListener attaches the list tap
 * handler. setListener depends on the adapter that initData has already created. onResume shows a
 * loading dialog and calls getData, whose callback fills the rows and stores the payload in
 * message, which the row click handler reads later.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Message;
import com.selvolio.yushi.bean.MessageList;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息列表界面
 */

public class MessageActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_message_icon_imageview)
    ImageView iconImageView;
    @BindView(R.id.activity_message_system_title_textview)
    TextView systemTitleTextView;
    @BindView(R.id.activity_message_system_content_textview)
    TextView systemContentTextView;
    @BindView(R.id.activity_message_system_time_textview)
    TextView systemTimeTextView;
    @BindView(R.id.activity_message_system_layout)
    RelativeLayout messageSystemLayout;
    @BindView(R.id.activity_message_comment_icon_imageview)
    ImageView commentIconImageView;
    @BindView(R.id.activity_message_comment_title_textview)
    TextView commentTitleTextView;
    @BindView(R.id.activity_message_comment_content_textview)
    TextView commentContentTextView;
    @BindView(R.id.activity_message_comment_time_textview)
    TextView commentTimeTextView;
    @BindView(R.id.activity_message_comment_layout)
    RelativeLayout commentLayout;
    @BindView(R.id.activity_message_other_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_message_system_num_textview)
    TextView systemNumTextView;
    @BindView(R.id.activity_message_comment_num_textview)
    TextView commentNumTextView;
    private MessageAdapter adapter;
    /**
     * Notice rows currently given to the adapter; the tap handler indexes this same list. It is
     * replaced only by a non-empty server list, so an empty response leaves the earlier items in
     * place.
     */
    private List<MessageList> list;
    /**
     * Request type sent with the contact-list call: 0 when the stored role equals the student
     * code, otherwise 1.
     */
    private int type;
    /**
     * Payload of the last successful response, or null until one arrives with data; onViewClicked
     * reads the row ids from it.
     */
    private Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding has to happen before initView and initData, because both of them use bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    /**
     * 监听事件
     */
    private void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MessageActivity.this, DialogueActivity.class);
                // The position maps directly into list; for example, tapping the third row sends
                // list.get(2).getId() as the "id" extra.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        list = new ArrayList<>();
        adapter = new MessageAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The token is read from preferences on every call, and type must already be set by
        // initView.
        YuShiApplication.getYuShiApplication()
                .getApi()
                .getNoticeContactList(PrefTool.getString("token"), type)
                .enqueue(new Callback<BaseBean<Message>>() {
            @Override
            public void onResponse(Call<BaseBean<Message>> call, Response<BaseBean<Message>> response) {
                // Only HTTP 200 gets as far as the body's own code. Code 0 means success; any
                // other code shows the server's msg, and a non-200 status shows a generic network
                // message.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        message = response.body().getData();
                        if (message != null) {
                            if (message.getSystemMessage() != null) {
                                messageSystemLayout.setVisibility(View.VISIBLE);
                                systemContentTextView.setText(message.getSystemMessage().getShow_text());
                                systemTimeTextView.setText(message.getSystemMessage().getAdd_time());
                                // A zero count hides the badge; a count of 5, for example, shows
                                // the text "5".
                                if (message.getSystemMessage().getMessage_count() == 0) {
                                    systemNumTextView.setVisibility(View.GONE);
                                } else {
                                    systemNumTextView.setVisibility(View.VISIBLE);
                                    systemNumTextView.setText(message.getSystemMessage().getMessage_count() + "");
                                }
                            } else {
                                messageSystemLayout.setVisibility(View.GONE);
                            }

                            if (message.getFriendMessage() != null) {
                                commentLayout.setVisibility(View.VISIBLE);
                                commentContentTextView.setText(message.getFriendMessage().getShow_text());
                                commentTimeTextView.setText(message.getFriendMessage().getAdd_time());
                                if (message.getFriendMessage().getMessage_count() == 0) {
                                    commentNumTextView.setVisibility(View.GONE);
                                } else {
                                    commentNumTextView.setVisibility(View.VISIBLE);
                                    commentNumTextView.setText(message.getFriendMessage().getMessage_count() + "");
                                }
                            } else {
                                commentLayout.setVisibility(View.GONE);
                            }
                            // A null or empty notice list hides the recycler, and the adapter
                            // keeps whatever it showed before.
                            if (message.getNoticeList() != null && message.getNoticeList().size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                list = message.getNoticeList();
                                adapter.update(list);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            // With no data, both summary rows are hidden, but the recycler's
                            // visibility is left as it was.
                            messageSystemLayout.setVisibility(View.GONE);
                            commentLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showToast(MessageActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(MessageActivity.this, R.string.network_fail_text);
                }
                // Every onResponse path dismisses the dialog, and so does onFailure, which pairs
                // with the showDialog call in onResume. onFailure shows no message and leaves the
                // views as they were.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<Message>> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        titleTextView.setText(R.string.message_text);
        setImageView(backImageView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (PrefTool.getInt("role_type") == TypeEnum.STUDENT.getCode()) {
            type = 0;
        } else {
            type = 1;
        }
    }

    /**
     * Sends the row's id and a type code to MessageDetailActivity: 2 for the system row and 3 for
     * the friend row. The id is read from message, so the clicked row's section must already have
     * been loaded.
     */
    @OnClick({R.id.activity_message_system_layout, R.id.activity_message_comment_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
        switch (view.getId()) {
            case R.id.activity_message_system_layout:
                intent.putExtra("id", message.getSystemMessage().getId());
                intent.putExtra("type", 2);
                break;
            case R.id.activity_message_comment_layout:
                intent.putExtra("id", message.getFriendMessage().getId());
                intent.putExtra("type", 3);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    /**
     * Reloading on every resume updates the counts and notices after the user returns from a
     * detail or dialogue screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showDialog(this, getString(R.string.loading));
        getData();
    }
}
