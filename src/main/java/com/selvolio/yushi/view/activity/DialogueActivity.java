/*
 * Shows a paged message thread and sends new messages into it. The intent's type chooses the
 * title, the list endpoint and the send parameters: types 1 and 2 load through
 * getTeacherMessageList, and every other value loads through getMessageList, each filtered by the
 * intent's id. Paging mirrors the comment list: pageStart and isRefresh are set before loadData,
 * and the response clears or appends to list before handing it to the adapter. Sending goes
 * through onViewClicked, which fills content, friendId and sendType. sendMessage then posts them
 * and, on success, hides the keyboard, clears the input and calls refresh.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Dialogue;
import com.selvolio.yushi.bean.DialogueList;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.utils.Utils;
import com.selvolio.yushi.view.adapter.DialogueAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogueActivity extends BaseActivity {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;

    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;

    @BindView(R.id.activity_dialogue_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.activity_dialogue_refreshlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.view_comment_edittext)
    EditText commentEditText;

    @BindView(R.id.view_comment_send_textview)
    TextView sendTextView;

    @BindView(R.id.activity_dialogue_layout)
    RelativeLayout dialogueLayout;

    /**
     * 1, 2 or anything else (0 when the extra is absent). It selects the title in initView, the
     * endpoint in loadData and the recipient rule in onViewClicked.
     */
    private int type;
    /**
     * Sent as the list filter for every type, and also used as the recipient for types 1 and 2.
     */
    private String id;
    private DialogueAdapter adapter;
    private List<DialogueList> beanList;
    private List<DialogueList> list;
    /**
     * 1-based page number, reset by refresh, advanced by load-more and stepped back by
     * rollbackPage on failure.
     */
    private int pageStart = PAGE_NO;
    private static final int PAGE_NO = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Kept in a field so the list can be scrolled to its last item after loads.
     */
    private LinearLayoutManager manager;
    private boolean isRefresh;
    /**
     * Set just before sending: 1 for type 1 and the fallback case, 0 for type 2.
     */
    private int sendType;
    private String content;
    private String friendId;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogue);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            refresh();
        });

        refreshLayout.setOnLoadmoreListener((RefreshLayout refreshLayout) -> {
            isRefresh = false;
            pageStart += 1;
            loadData();
        });
    }

    private void initView() {
        // Input passes through the shared emoji filter before it can be sent.
        commentEditText.setFilters(new InputFilter[]{Utils.EMOJI_FILTER});

        Intent intent = getIntent();
        // A missing extra yields 0, which falls into the else branch: notification title,
        // getMessageList, and a recipient taken from the loaded messages.
        type = intent.getIntExtra("type", 0);
        id = intent.getStringExtra("id");
        if (type == 1) {
            titleTextView.setText(R.string.pigeon_text);
        } else if (type == 2) {
            titleTextView.setText("私信");
        } else {
            titleTextView.setText(R.string.notification_text);
        }
        setImageView(backImageView);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
    }

    private void initData() {
        pageStart = PAGE_NO;
        // Used after a successful send to hide the soft keyboard.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        beanList = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new DialogueAdapter(this);
        recyclerView.setAdapter(adapter);

        // The first page is appended to the empty list because isRefresh is still false.
        loadData();
    }

    private void getTeacherData() {
        YuShiApplication.getYuShiApplication().getApi().getTeacherMessageList(pageStart, PAGE_SIZE, PrefTool.getString("token"), id, 1)
                .enqueue(new Callback<BaseBean<Dialogue>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Dialogue>> call, Response<BaseBean<Dialogue>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                if (isRefresh) {
                                    list.clear();
                                    isRefresh = false;
                                }

                                // beanList holds only the page just received, and list accumulates
                                // every page.
                                beanList = response.body().getData().getList();
                                list.addAll(beanList);
                                adapter.update(list);
                                // Scrolls to the newest row after each successful load for types 1
                                // and 2.
                                manager.scrollToPosition(adapter.getItemCount() - 1);
                            } else {
                                rollbackPage();
                                ToastUtils.showToast(DialogueActivity.this, response.body().getMsg());
                            }
                        } else {
                            rollbackPage();
                            ToastUtils.show(DialogueActivity.this, R.string.network_fail_text);
                        }

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                    }

                    @Override
                    public void onFailure(Call<BaseBean<Dialogue>> call, Throwable throwable) {
                        rollbackPage();
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                    }
                });
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getMessageList(pageStart, PAGE_SIZE, PrefTool.getString("token"), id, 1)
                .enqueue(new Callback<BaseBean<Dialogue>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Dialogue>> call, Response<BaseBean<Dialogue>> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                if (isRefresh) {
                                    list.clear();
                                    isRefresh = false;
                                }

                                beanList = response.body().getData().getList();
                                list.addAll(beanList);
                                // Unlike getTeacherData, this path does not scroll after updating
                                // the list.
                                adapter.update(list);
                            } else {
                                rollbackPage();
                                ToastUtils.showToast(DialogueActivity.this, response.body().getMsg());
                            }
                        } else {
                            rollbackPage();
                            ToastUtils.show(DialogueActivity.this, R.string.network_fail_text);
                        }

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                    }

                    @Override
                    public void onFailure(Call<BaseBean<Dialogue>> call, Throwable throwable) {
                        rollbackPage();
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                    }
                });
    }

    @OnClick(R.id.view_comment_send_textview)
    public void onViewClicked() {
        // Trimmed, so input made only of whitespace counts as empty and triggers the toast below.
        content = commentEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            if (type == 1) {
                friendId = id;
                sendType = 1;
            } else if (type == 2) {
                friendId = id;
                sendType = 0;
            } else {
                // For other types the recipient comes from the first loaded message's
                // getRecive_id. If nothing has loaded yet, the tap does nothing and shows no
                // toast.
                if (list.isEmpty()) {
                    return;
                }
                friendId = list.get(0).getRecive_id();
                sendType = 1;
            }

            // sendMessage reads content, friendId and sendType from fields, so all three must be
            // set before this call.
            sendMessage();

        } else {
            ToastUtils.show(this, R.string.content_no_null_text);
        }
    }

    private void sendMessage() {
        YuShiApplication.getYuShiApplication().getApi().sendMessage(PrefTool.getString("token"), sendType,
                friendId, content).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // Hides the keyboard using the window token of the root layout.
                        imm.hideSoftInputFromWindow(dialogueLayout.getWindowToken(), 0);
                        commentEditText.setText("");
                        commentEditText.clearFocus();
                        // Reloads from page 1 so the thread includes the message just sent.
                        refresh();
                    } else {
                        ToastUtils.showToast(DialogueActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(DialogueActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * Shared by pull-to-refresh and a successful send. It resets paging so the next response
     * replaces list instead of appending to it.
     */
    private void refresh() {
        isRefresh = true;
        pageStart = PAGE_NO;
        loadData();
        // Runs right after the request is queued, so it uses the item count from before the
        // response. For types 1 and 2 the callback scrolls again once the new data arrives.
        manager.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Types 1 and 2 use the same endpoint, and every other type uses getMessageList.
     */
    private void loadData() {
        if (type == 1) {
            getTeacherData();
        } else if (type == 2) {
            getTeacherData();
        } else {
            getData();
        }
    }

    /**
     * Keeps pageStart at PAGE_NO or above. Example: a load-more to page 2 fails, so it returns to
     * 1.
     */
    private void rollbackPage() {
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
