/*
 * Shows one ranking tab: a header with the user's own rank, avatar, name and value, and a list of
 * ranking entries below it. The int argument position picks the tab: it indexes the header entry
 * in the response's own list and chooses which of the day, week or month lists fills the adapter.
 * initData builds the adapter and starts the request, so it has to run before setListener, which
 * attaches the item click to that adapter. The network callback fills the header and the list, and
 * a tap on either one opens MyChildDetailActivity with the chosen entry.
 */
package com.selvolio.yushi.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.BaseFragment;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Announcement;
import com.selvolio.yushi.bean.AnnouncementList;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.MyChildDetailActivity;
import com.selvolio.yushi.view.adapter.AnnouncementAdapter;
import com.selvolio.yushi.view.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnouncementFragment extends BaseFragment {
    @BindView(R.id.fragment_announcement_num_textview)
    TextView numTextView;
    @BindView(R.id.fragment_announcement_head_imageview)
    CircleImageView headImageView;
    @BindView(R.id.activity_announcement_name_textview)
    TextView nameTextView;
    @BindView(R.id.fragment_announcement_value_textview)
    TextView valueTextView;
    @BindView(R.id.fragment_announcement_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_announcement_oneself_layout)
    RelativeLayout oneselfLayout;
    private AnnouncementAdapter adapter;
    /**
     * Tab index from the fragment arguments: 0 is day, 1 is week and 2 is month. It is also the
     * index read from the response's own list for the header.
     */
    private int position;
    private List<AnnouncementList> beanList;
    /**
     * Rows currently given to the adapter; item clicks read from it, so it must stay the same list
     * the adapter shows.
     */
    private List<AnnouncementList> list;
    Unbinder unbinder;
    /**
     * Last loaded response data, kept so the header tap can open the same entry the header shows.
     */
    private Announcement announcement;

    @Override
    protected void initView() {
        position = getArguments().getInt("position");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        beanList = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new AnnouncementAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The loading dialog is closed on every path of the callback: success, error code, HTTP
        // error or failure.
        showDialog(getString(R.string.loading));
        getData();
    }

    @Override
    protected void setListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), MyChildDetailActivity.class);
                intent.putExtra("page", 2);
                Bundle bundle = new Bundle();
                bundle.putSerializable("announcement", list.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getData() {
        // Results arrive asynchronously. The callback touches the views and getActivity(), so it
        // returns early when the view has already been unbound.
        YuShiApplication.getYuShiApplication().getApi().getAnnouncementList(PrefTool.getString("token")).enqueue(new Callback<BaseBean<Announcement>>() {
            @Override
            public void onResponse(Call<BaseBean<Announcement>> call, Response<BaseBean<Announcement>> response) {
                // numTextView becomes null when the bindings are cleared in onDestroyView, which
                // shows that the view is gone.
                if (numTextView == null || getActivity() == null) {
                    return;
                }
                // The body is read only on HTTP 200; a body code of 0 means success, and any other
                // code shows the server message.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        announcement = response.body().getData();
                        if (announcement.getOureList() != null && announcement.getOureList().size() > 0) {
                            // Appending an empty string turns the number into text, because
                            // setText with an int would look up a string resource id.
                            numTextView.setText(announcement.getOureList().get(position).getRank() + "");
                            GlideUtils.loadRoundBitmap(getActivity(), announcement.getOureList().get(position).getIcon(), headImageView);
                            // The nickname is used when it is set; otherwise the plain name is
                            // shown.
                            if (!TextUtils.isEmpty(announcement.getOureList().get(position).getNick_name())) {
                                nameTextView.setText(announcement.getOureList().get(position).getNick_name());
                            } else {
                                nameTextView.setText(announcement.getOureList().get(position).getName());
                            }
                            valueTextView.setText(announcement.getOureList().get(position).getValue() + "");
                        }
                        // A position outside 0 to 2 leaves list as it was, so the adapter gets
                        // either the empty list from initData or the previous rows.
                        switch (position) {
                            case 0:
                                list = response.body().getData().getDayList();
                                break;
                            case 1:
                                list = response.body().getData().getWeekList();
                                break;
                            case 2:
                                list = response.body().getData().getMonthList();
                                break;
                        }
                        // update receives the same list object that item clicks read, which keeps
                        // row indexes matched.
                        adapter.update(list);
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<Announcement>> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_announcement;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear every bound field.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which the network callback checks before touching
        // them.
        unbinder.unbind();
    }

    @OnClick(R.id.fragment_announcement_oneself_layout)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), MyChildDetailActivity.class);
        intent.putExtra("page", 2);
        Bundle bundle = new Bundle();
        // This opens the entry at position, the same one the header shows. It does nothing until
        // announcement is loaded with that entry.
        if (announcement == null || announcement.getOureList() == null || announcement.getOureList().size() <= position) {
            return;
        }
        bundle.putSerializable("announcement", announcement.getOureList().get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
