/*
 * Renders a campus feed in which each CampusList row shows the author's avatar and name, an image
 * grid, and either an ad card linking to a web detail screen or a normal post with time, text,
 * likes, comments and a delete button. Likes, unlikes, comments, replies, comment deletion and
 * post deletion go to the server through the app's Retrofit API, using the stored token. On
 * success, most handlers edit the in-memory list and call notifyDataSetChanged. Post deletion
 * instead posts a "Campus" EventBus message so the feed can be reloaded elsewhere. Because
 * responses arrive later, each tap records its target in the shared fields index, childPosition
 * and toUserName, and the response handlers read whatever those fields hold when the response
 * arrives.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.CampusList;
import com.selvolio.yushi.bean.CommentList;
import com.selvolio.yushi.bean.CommentSuccess;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.PariseList;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.NewsDetailActivity;
import com.selvolio.yushi.view.widget.CommentPopupWindow;
import com.selvolio.yushi.view.widget.CommentsView;
import com.selvolio.yushi.view.widget.DeleteDialog;
import com.selvolio.yushi.view.widget.LikesView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampusAdapter extends BaseAdapter<String, CampusAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CampusList> list;
    /**
     * Holds the image adapter created by the latest bind that had images; every such bind makes a
     * new one.
     */
    private CampusImageAdapter adapter;
    /**
     * Reassigned on each bind to the bound row's image list.
     */
    private ArrayList<String> images;
    /**
     * The comment popup opened most recently; both the addComment success path and dismissPop
     * close this one only.
     */
    private CommentPopupWindow popupWindow;
    /**
     * The delete dialog opened most recently; the comment and post delete responses dismiss it on
     * success.
     */
    private DeleteDialog deleteDialog;
    /**
     * An empty placeholder until update supplies the logged-in user. Its id is compared with post
     * and comment authors to decide who may delete.
     */
    private UserInfoBean userInfo;
    /**
     * Row position of the latest like, comment or delete action; the response callbacks use it to
     * find the row to change.
     */
    private int index;
    private String commentId;
    /**
     * Name of the user being replied to, or empty for a top-level comment; it is copied into the
     * locally built comment on success.
     */
    private String toUserName;
    private String toUserId;
    /**
     * Position inside the row's comment list of the comment being deleted; it is set when the
     * delete dialog is confirmed.
     */
    private int childPosition;

    /**
     * Starts with an empty list, so the feed shows no rows until update is called.
     */
    public CampusAdapter(Context context) {
        this.context = context;
        userInfo = new UserInfoBean();
        list = new ArrayList<>();
        images = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row. Later action handlers
     * change this same list in place.
     */
    public void update(List<CampusList> list, UserInfoBean userInfo) {
        this.userInfo = userInfo;
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImageView;
        TextView nameTextView, timeTextView, contentTextView, praiseTextView, commentTextView, deleteTextView, seeDetailTextView;
        RecyclerView recyclerView;
        LikesView chooseLayout;
        CommentsView commentsView;
        LinearLayout bottomLayout, praiseLayout;
        View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            headImageView = itemView.findViewById(R.id.item_campus_head_imageview);
            nameTextView = itemView.findViewById(R.id.item_campus_name_textview);
            timeTextView = itemView.findViewById(R.id.item_campus_time_textivew);
            contentTextView = itemView.findViewById(R.id.item_campus_content_textview);
            praiseTextView = itemView.findViewById(R.id.item_campus_praise_textview);
            commentTextView = itemView.findViewById(R.id.item_campus_comment_textview);
            recyclerView = itemView.findViewById(R.id.item_campus_recyclerview);
            chooseLayout = itemView.findViewById(R.id.item_campus_praise_layout);
            commentsView = itemView.findViewById(R.id.item_campus_comments_view);
            deleteTextView = itemView.findViewById(R.id.item_campus_delete_textview);
            bottomLayout = itemView.findViewById(R.id.item_campus_praise_and_comment_layout);
            lineView = itemView.findViewById(R.id.item_campus_line);
            praiseLayout = itemView.findViewById(R.id.item_campus_praise_line_layout);
            // Sets a three-column grid once per holder; each bind only swaps the adapter.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            seeDetailTextView = itemView.findViewById(R.id.item_campus_see_detail_textview);

        }
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_campus, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        //头像
        GlideUtils.loadRoundBitmap(context, list.get(position).getIcon(), holder.headImageView);
        //名字
        if (!TextUtils.isEmpty(list.get(position).getNick_name())) {
            holder.nameTextView.setText(list.get(position).getNick_name());
        } else {
            holder.nameTextView.setText(list.get(position).getName());
        }
        images = list.get(position).getImage_list();
        //图片
        if (images != null && images.size() > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            adapter = new CampusImageAdapter(context, images);
            holder.recyclerView.setAdapter(adapter);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        // Ad rows, where getIs_ad is 1, hide all social controls and clear the time and content
        // text. They show only a detail link that opens NewsDetailActivity with the row's url
        // under "newsUrl".
        if (list.get(position).getIs_ad() == 1) {
            //广告
            holder.bottomLayout.setVisibility(View.GONE);
            holder.deleteTextView.setVisibility(View.GONE);
            holder.praiseTextView.setVisibility(View.GONE);
            holder.commentTextView.setVisibility(View.GONE);
            holder.seeDetailTextView.setVisibility(View.VISIBLE);
            holder.timeTextView.setText("");
            holder.contentTextView.setText("");
            holder.seeDetailTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewsDetailActivity.class);
                    intent.putExtra("newsUrl", list.get(position).getUrl());
                    context.startActivity(intent);
                }
            });
        } else {
            // A recycled holder may last have shown an ad, so the controls that the ad branch hid
            // are made visible again before the post-specific rules apply.
            holder.seeDetailTextView.setVisibility(View.GONE);
            holder.deleteTextView.setVisibility(View.VISIBLE);
            holder.praiseTextView.setVisibility(View.VISIBLE);
            holder.commentTextView.setVisibility(View.VISIBLE);
            //时间
            holder.timeTextView.setText(DateUtils.getInterval(list.get(position).getAdd_time()));
            //内容
            holder.contentTextView.setText(list.get(position).getTopic_context());
            //如果又点赞又评论才显示分割线
            if (list.get(position).getComment_list() != null && list.get(position).getComment_list().size() > 0 && list.get(position).getPariseList() != null && list.get(position).getPariseList().size() > 0) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
            //如果即没有点赞又没有评论就隐藏
            if ((list.get(position).getComment_list() == null || list.get(position).getComment_list().size() == 0) && (list.get(position).getPariseList() == null || list.get(position).getPariseList().size() == 0)) {
                holder.bottomLayout.setVisibility(View.GONE);
            } else {
                holder.bottomLayout.setVisibility(View.VISIBLE);
            }
            //点赞
            if (list.get(position).getPariseList() != null && list.get(position).getPariseList().size() > 0) {
                holder.chooseLayout.setList(list.get(position).getPariseList());
                holder.chooseLayout.notifyDataSetChanged();
                holder.praiseLayout.setVisibility(View.VISIBLE);
            } else {
                holder.praiseLayout.setVisibility(View.GONE);
            }
            //只有自己才能删除
            if (userInfo.getId().equals(list.get(position).getUser_id())) {
                // Reached when the logged-in user's id matches the post's author id; for anyone
                // else, the delete button shown earlier is hidden again.
                holder.deleteTextView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteTextView.setVisibility(View.GONE);
            }
            //评论
            if (list.get(position).getComment_list() != null && list.get(position).getComment_list().size() > 0) {
                // Gives the comments view the row's own list object, so later additions and
                // removals show up after notifyDataSetChanged.
                holder.commentsView.setList(list.get(position).getComment_list());
                holder.commentsView.notifyDataSetChanged();
                holder.commentsView.setVisibility(View.VISIBLE);
                //点击该子条目
                holder.commentsView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                    @Override
                    public void onItemClick(final int itemPosition, final CommentList bean) {
                        // Records the row and the tapped comment's author before branching,
                        // because the asynchronous handlers read these fields later.
                        index = position;
                        toUserName = bean.getUser_name();
                        // Tapping one's own comment offers to delete it; tapping anyone else's
                        // opens a reply popup whose target is that comment's author.
                        if (bean.getUser_id().equals(userInfo.getId())) {
                            deleteDialog = new DeleteDialog(context);
                            deleteDialog.show();
                            deleteDialog.setOnClickListener(new DeleteDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    // childPosition is set only when deletion is confirmed, just
                                    // before the request, so a cancelled dialog leaves it
                                    // unchanged.
                                    childPosition = itemPosition;
                                    deleteComtent(bean.getComment_id());
                                }
                            });
                        } else {
                            //回复他人的评论
                            popupWindow = new CommentPopupWindow(context);
                            // Anchors the popup to the bottom of the window that holds this row.
                            popupWindow.showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0);
                            popupWindow.setOnClick(new CommentPopupWindow.OnClickListener() {
                                @Override
                                public void sendComment() {
                                    // Reads the popup's text when send is pressed, not when the
                                    // popup opens.
                                    addComment(list.get(position).getTopic_id(), popupWindow.getContent(), bean.getUser_id());
                                }
                            });
                        }
                    }
                });
            } else {
                holder.commentsView.setVisibility(View.GONE);
            }
            // setCompoundDrawables draws using each drawable's current bounds, so bounds are set
            // to the minimum size first, or the icon would not appear at the intended size.
            if (list.get(position).getPraise_history() == 1) {
                //已赞
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.praiseTextView.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable praiseDrawable = context.getResources().getDrawable(R.drawable.icon_praise_normal);
                praiseDrawable.setBounds(0, 0, praiseDrawable.getMinimumWidth(), praiseDrawable.getMinimumHeight());
                holder.praiseTextView.setCompoundDrawables(praiseDrawable, null, null, null);
            }
            //点赞
            holder.praiseTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like button toggles on praise_history: a value of 1 sends a cancel
                    // request and any other value sends a like request.
                    index = position;
                    //判断是否点过赞
                    if (list.get(position).getPraise_history() == 1) {
                        //点过赞就取消
                        cancelPraise(list.get(position).getTopic_id());
                    } else {
                        addPraise(list.get(position).getTopic_id());
                    }
                }
            });
            //评论
            holder.commentTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A top-level comment clears toUserName so the new comment carries no reply
                    // target name.
                    index = position;
                    toUserName = "";
                    popupWindow = new CommentPopupWindow(context);
                    popupWindow.showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0);
                    popupWindow.setOnClick(new CommentPopupWindow.OnClickListener() {
                        @Override
                        public void sendComment() {
                            addComment(list.get(position).getTopic_id(), popupWindow.getContent(), toUserId);
                        }
                    });
                }
            });
            //删除
            holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming the dialog deletes the whole post; the row disappears only after
                    // the feed is refreshed through the event below.
                    deleteDialog = new DeleteDialog(context);
                    deleteDialog.show();
                    deleteDialog.setOnClickListener(new DeleteDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            deleteTopic(list.get(position).getTopic_id());
                        }
                    });
                }
            });
        }
        holder.itemView.setTag(position);
    }

    /**
     * 删除评论
     *
     * @param id
     */
    private void deleteComtent(String id) {
        // Deletes one comment by its id. On code 0 it closes the dialog, removes the comment at
        // the recorded index and childPosition from that row's list, and redraws. A response with
        // no body is ignored.
        YuShiApplication.getYuShiApplication().getApi().deleteComment(id, PrefTool.getString("token")).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A reply with no body is ignored.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    deleteDialog.dismiss();
                    // Finds the comment by the positions recorded at tap time, then removes that
                    // object from the row's list.
                    CommentList commentList = list.get(index).getComment_list().get(childPosition);
                    commentList.setComment_id(id);
                    list.get(index).getComment_list().remove(commentList);
                    notifyDataSetChanged();
                } else {
                    // For any non-zero code, the server's message is shown as a toast and the list
                    // is left unchanged.
                    ToastUtils.showToast(context, response.body().getMsg());
                }
            }

            // A network failure does nothing, so the dialog stays open and the comment stays
            // listed.
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }


    /**
     * 删除topic
     *
     * @param id
     */
    private void deleteTopic(int id) {
        // Unlike the other handlers, a successful post deletion does not edit the list. It
        // dismisses the dialog and asks for a reload through toRefresh.
        YuShiApplication.getYuShiApplication().getApi().deleteTopic(id, PrefTool.getString("token")).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    deleteDialog.dismiss();
                    // Removal from the feed waits on whatever handles the "Campus" event.
                    toRefresh();
                } else {
                    ToastUtils.showToast(context, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * 添加评论
     *
     * @param id
     * @param content
     * @param toUseId
     */
    private void addComment(int id, final String content, final String toUseId) {
        // On success, builds the new comment locally instead of reloading. It uses the logged-in
        // user's id and nickname, falling back to the plain name, plus the sent text, the target
        // user id, the comment id returned by the server and the recorded toUserName. It then
        // appends the comment to the row at index.
        YuShiApplication.getYuShiApplication().getApi().addComment(PrefTool.getString("token"), toUseId, content, id).enqueue(new Callback<BaseBean<CommentSuccess>>() {
            @Override
            public void onResponse(Call<BaseBean<CommentSuccess>> call, Response<BaseBean<CommentSuccess>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    popupWindow.dismiss();
                    CommentList commentList = new CommentList();
                    commentList.setUser_id(userInfo.getId());
                    if (!TextUtils.isEmpty(userInfo.getNick_name())) {
                        commentList.setUser_name(userInfo.getNick_name());
                    } else {
                        commentList.setUser_name(userInfo.getName());
                    }
                    commentList.setContent(content);
                    commentList.setTo_user_id(toUseId);
                    // The comment id comes from the response data, so a later delete of this
                    // comment sends the server's id.
                    commentList.setComment_id(response.body().getData().getComment_id());
                    commentList.setTo_user_name(toUserName);
                    list.get(index).getComment_list().add(commentList);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(context, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<CommentSuccess>> call, Throwable t) {

            }
        });
    }

    /**
     * 取消赞
     *
     * @param id
     */
    private void cancelPraise(int id) {
        // On success, clears the row's like flag and removes the logged-in user's entries from its
        // like list. For example, likes [A, me, B] become [A, B]. A non-zero code shows the server
        // message, and a network failure is silent.
        YuShiApplication.getYuShiApplication().getApi().cancelPraise(id, PrefTool.getString("token")).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    //如果是点过赞的话
                    if (list.get(index).getPraise_history() == 1) {
                        list.get(index).setPraise_history(0);

                        //先遍历出自己的赞，然后删除掉
                        for (int i = 0; i < list.get(index).getPariseList().size(); i++) {
                            PariseList pariseList = list.get(index).getPariseList().get(i);
                            if (pariseList.getUser_id().equals(userInfo.getId())) {
                                list.get(index).getPariseList().remove(pariseList);
                            }
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(context, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * 添加赞
     *
     * @param id
     */
    private void addPraise(int id) {
        // On success, sets the row's like flag to 1 and appends a like entry built from the
        // logged-in user's icon, name, nickname and id, so the like list updates without a reload.
        YuShiApplication.getYuShiApplication().getApi().addPraise(id, PrefTool.getString("token")).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    list.get(index).setPraise_history(1);
                    PariseList pariseList = new PariseList();
                    pariseList.setIcon(userInfo.getIcon());
                    pariseList.setName(userInfo.getName());
                    pariseList.setNick_name(userInfo.getNick_name());
                    pariseList.setUser_id(userInfo.getId());
                    list.get(index).getPariseList().add(pariseList);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(context, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * 刷新
     */
    private void toRefresh() {
        // Posts an EventBusMsgBean whose message is "Campus" on the default bus; any subscriber
        // handling that message is left to do the reload.
        EventBusMsgBean msgBean = new EventBusMsgBean();
        msgBean.setMessage("Campus");
        EventBus.getDefault().post(msgBean);
    }


    @Override
    public int getItemCount() {
        // The count follows the list currently held, which is empty before the first update.
        return list.size();
    }

    /**
     * 隐藏弹窗
     */
    public void dismissPop() {
        // Closes only the most recent popup, and does nothing when none was created or it is
        // already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
