/*
 * Feeds a ListView with course comments. Each row shows the author's avatar, name, relative time
 * and text, plus a nested reply list when one exists. Tapping the row's comment button, or a reply
 * written by another user, opens a CommentPopupWindow at the bottom of the screen. Sending from
 * that popup calls addComment, which posts to the server and, on code 0, appends a locally built
 * reply to the row recorded in index. The click handlers write index, toUserName and popupWindow,
 * and the network callback reads them later, so they always describe the popup opened most
 * recently.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.CommentList;
import com.selvolio.yushi.bean.CommentSuccess;
import com.selvolio.yushi.bean.CourseCommentList;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.widget.CommentPopupWindow;
import com.selvolio.yushi.view.widget.CommentsView;
import com.selvolio.yushi.view.widget.DeleteDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 课程页面评论列表适配器
 */

public class CourseCommentListAdapter extends BaseAdapter {
    private Context context;
    private List<CourseCommentList> list;
    private LayoutInflater inflater;
    private CommentPopupWindow popupWindow;
    private String commentId;
    private String toUserId;
    private String toUserName;
    private UserInfoBean userInfo;
    private DeleteDialog deleteDialog;
    /**
     * Position of the row whose popup was opened last. It is read when the server answers, not
     * when the popup opens, and addComment appends the new reply to this row.
     */
    private int index;
    private int childPosition;

    /**
     * Starts with an empty list and a blank UserInfoBean, so getCount returns 0 until update
     * supplies real data.
     */
    public CourseCommentListAdapter(Context context) {
        this.context = context;
        userInfo = new UserInfoBean();
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object itself rather than a copy, and redraws every row. The list
     * must not be null, because getCount calls size on it.
     */
    public void update(List<CourseCommentList> list, UserInfoBean userInfo) {
        this.userInfo = userInfo;
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * On code 0 this closes deleteDialog and broadcasts a refresh through toRefresh; any other
     * code shows the server's message as a toast. Network failures are ignored.
     */
    private void deleteTopic(int id) {
        YuShiApplication.getYuShiApplication().getApi().deleteTopic(id, PrefTool.getString("token")).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body().getCode() == 0) {
                    deleteDialog.dismiss();
                    toRefresh();
                } else {
                    ToastUtils.showToast(context, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * otherId and parentId come from the tapped row's other_id and comment_id. A null response
     * body is ignored. A failed call does nothing, so the popup stays open with its text.
     */
    private void addComment(final String content, final String toUserId, String otherId, String parentId) {
        YuShiApplication.getYuShiApplication().getApi().addCourseComment(PrefTool.getString("token"), toUserId, content, otherId, 1, parentId).enqueue(new Callback<BaseBean<CommentSuccess>>() {
            @Override
            public void onResponse(Call<BaseBean<CommentSuccess>> call, Response<BaseBean<CommentSuccess>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    popupWindow.dismiss();
                    // The reply is built locally from the current user's data and the server's new
                    // comment_id, so the row shows it without reloading the whole list.
                    CommentList comment = new CommentList();
                    comment.setUser_id(userInfo.getId());
                    // The display name falls back to the real name, e.g. an empty nick name with
                    // name "Li" gives user name "Li".
                    if (!TextUtils.isEmpty(userInfo.getNick_name())) {
                        comment.setUser_name(userInfo.getNick_name());
                    } else {
                        comment.setUser_name(userInfo.getName());
                    }
                    comment.setContent(content);
                    comment.setTo_user_id(toUserId);
                    comment.setComment_id(response.body().getData().getComment_id());
                    // toUserName is empty when the popup came from the row's comment button, and
                    // is the reply author's name when it came from tapping a reply.
                    comment.setTo_user_name(toUserName);
                    // A row with no reply list yet gets an empty one before the reply is added.
                    if (list.get(index).getReplyList() == null) {
                        list.get(index).setReplyList(new ArrayList<CommentList>());
                    }
                    list.get(index).getReplyList().add(comment);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(context, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<CommentSuccess>> call, Throwable throwable) {

            }
        });
    }

    /**
     * Posts an EventBusMsgBean carrying "Campus" on the default EventBus, so any subscriber that
     * reacts to that message can reload its data.
     */
    private void toRefresh() {
        EventBusMsgBean msgBean = new EventBusMsgBean();
        msgBean.setMessage("Campus");
        EventBus.getDefault().post(msgBean);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when update reorders or
        // replaces the list.
        return position;
    }

    /**
     * Reuses convertView through the ViewHolder stored in its tag. Every binding and listener is
     * set again on each call, because a recycled row still carries the previous position's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course_comment, parent, false);
            holder = new ViewHolder();
            holder.headImageView = convertView.findViewById(R.id.item_campus_head_imageview);
            holder.nameTextView = convertView.findViewById(R.id.item_campus_name_textview);
            holder.timeTextView = convertView.findViewById(R.id.item_campus_time_textivew);
            holder.contentTextView = convertView.findViewById(R.id.item_campus_content_textview);
            holder.commentTextView = convertView.findViewById(R.id.item_campus_comment_textview);
            holder.commentsView = convertView.findViewById(R.id.item_campus_comments_view);
            holder.deleteTextView = convertView.findViewById(R.id.item_campus_delete_textview);
            holder.bottomLayout = convertView.findViewById(R.id.item_campus_praise_and_comment_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GlideUtils.loadRoundBitmap(context, list.get(position).getIcon(), holder.headImageView);
        if (!TextUtils.isEmpty(list.get(position).getNick_name())) {
            holder.nameTextView.setText(list.get(position).getNick_name());
        } else {
            holder.nameTextView.setText(list.get(position).getName());
        }
        holder.timeTextView.setText(DateUtils.getInterval(list.get(position).getAdd_time()));
        holder.contentTextView.setText(list.get(position).getContent());
        // Both a null reply list and an empty one hide the reply area; for example, a row with
        // zero replies shows neither bottomLayout nor commentsView.
        if (list.get(position).getReplyList() == null || list.get(position).getReplyList().size() == 0) {
            holder.bottomLayout.setVisibility(View.GONE);
        } else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getReplyList() != null && list.get(position).getReplyList().size() > 0) {
            holder.commentsView.setList(list.get(position).getReplyList());
            holder.commentsView.notifyDataSetChanged();
            holder.commentsView.setVisibility(View.VISIBLE);
            // Anonymous listeners can only capture effectively final locals, so the row view is
            // copied before being used as the popup anchor.
            final View finalConvertView = convertView;
            holder.commentsView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                @Override
                public void onItemClick(int itemPosition, final CommentList bean) {
                    index = position;
                    toUserName = bean.getUser_name();
                    // Tapping a reply the current user wrote opens no popup. The reply's user id
                    // must not be null, since equals is called on it.
                    if (!bean.getUser_id().equals(userInfo.getId())) {
                        popupWindow = new CommentPopupWindow(context);
                        popupWindow.showAtLocation(finalConvertView, Gravity.BOTTOM, 0, 0);
                        popupWindow.setOnClick(new CommentPopupWindow.OnClickListener() {
                            @Override
                            public void sendComment() {
                                // A reply to a reply targets that reply's author but keeps the
                                // top-level comment's comment_id as parent, so every reply stays
                                // in one flat list under the row.
                                addComment(popupWindow.getContent(), bean.getUser_id(), list.get(position).getOther_id(), list.get(position).getComment_id());
                            }
                        });
                    }
                }
            });
        } else {
            holder.commentsView.setVisibility(View.GONE);
        }
        final View finalConvertView1 = convertView;
        holder.commentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = position;
                // An empty toUserName marks the new reply as addressed to the top-level comment
                // rather than to a reply author.
                toUserName = "";
                popupWindow = new CommentPopupWindow(context);
                popupWindow.showAtLocation(finalConvertView1, Gravity.BOTTOM, 0, 0);
                popupWindow.setOnClick(new CommentPopupWindow.OnClickListener() {
                    @Override
                    public void sendComment() {
                        addComment(popupWindow.getContent(), toUserId, list.get(position).getOther_id(), list.get(position).getComment_id());
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Lets the host close the popup; it does nothing when no popup was ever created or it is
     * already closed.
     */
    public void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Holds the row's child views, found once when the row is inflated, so that rebinding skips
     * findViewById.
     */
    class ViewHolder {
        ImageView headImageView;
        TextView nameTextView;
        TextView timeTextView;
        TextView contentTextView;
        TextView commentTextView;
        CommentsView commentsView;
        TextView deleteTextView;
        LinearLayout bottomLayout;
    }
}
