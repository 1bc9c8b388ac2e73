/*
 * Renders course comments, each with an avatar, a display name, a relative time, the text and a
 * nested list of replies. Tapping a row's comment button, or a reply written by someone other than
 * the current user, opens a CommentPopupWindow. Sending from that window posts the reply through
 * addCourseComment. On success the reply is built locally from the current user and appended to
 * the tapped row's reply list, with no reload. The row index, the target name and the popup are
 * kept in fields set at tap time and read later by the network callback, so a reply always lands
 * on the row tapped most recently.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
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

public class CourseCommentAdapter extends BaseAdapter<String, CourseCommentAdapter.ViewHolder>{

    private List<CourseCommentList> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty bean, so the ownership check on reply taps has an object to compare
     * against before update() supplies the real user.
     */
    private UserInfoBean userInfo;
    private CommentPopupWindow popupWindow;
    /**
     * index is the position of the row tapped last; addComment's success callback appends the new
     * reply to this row.
     */
    private int index, childPosition;
    /**
     * toUserName is set on every tap and copied into the locally built reply as its target name.
     */
    private String toUserId, toUserName, commentId;
    private DeleteDialog deleteDialog;

    public CourseCommentAdapter(Context context) {
        this.context = context;
        this.userInfo = new UserInfoBean();
        this.list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the comments and the current user together, because the user decides which replies
     * can be answered and whose name goes on new replies.
     */
    public void update(List<CourseCommentList> list, UserInfoBean userInfo){
        this.userInfo = userInfo;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_course_comment, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        GlideUtils.loadRoundBitmap(context, list.get(position).getIcon(), holder.headImageView);
        // The nick name is preferred, falling back to the account name when the nick name is null
        // or empty.
        if (!TextUtils.isEmpty(list.get(position).getNick_name())){
            holder.nameTextView.setText(list.get(position).getNick_name());
        }else {
            holder.nameTextView.setText(list.get(position).getName());
        }
        holder.timeTextView.setText(DateUtils.getInterval(list.get(position).getAdd_time()));
        holder.contentTextView.setText(list.get(position).getContent());
        // The bottom section is hidden when the reply list is null or empty, and shown otherwise.
        if (list.get(position).getReplyList() == null || list.get(position).getReplyList().size() == 0){
            holder.bottomLayout.setVisibility(View.GONE);
        }else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getReplyList() != null && list.get(position).getReplyList().size() > 0){
            // A recycled CommentsView still holds the previous row's replies, so the new list is
            // set and the view is told to redraw it.
            holder.commentsView.setList(list.get(position).getReplyList());
            holder.commentsView.notifyDataSetChanged();
            holder.commentsView.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind and captures this row's position and holder,
            // so taps always act on the row currently shown.
            holder.commentsView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                @Override
                public void onItemClick(int itemPosition, final CommentList bean) {
                    index = position;
                    toUserName = bean.getUser_name();
                    // Tapping one of your own replies does nothing; only other users' replies open
                    // the popup.
                    if (!bean.getUser_id().equals(userInfo.getId())){
                        popupWindow = new CommentPopupWindow(context);
                        popupWindow.showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0);
                        popupWindow.setOnClick(new CommentPopupWindow.OnClickListener() {
                            @Override
                            public void sendComment() {
                                // The reply is addressed to the tapped reply's author but filed
                                // under the parent comment's other_id and comment_id.
                                addComment(popupWindow.getContent(), bean.getUser_id(), list.get(position).getOther_id(), list.get(position).getComment_id());
                            }
                        });
                    }
                }
            });
        }else {
            holder.commentsView.setVisibility(View.GONE);
        }
        // The row's comment button replies to the top-level comment rather than to a specific
        // reply author.
        holder.commentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = position;
                // An empty target name means the locally added reply shows no "reply to" name.
                toUserName = "";
                popupWindow = new CommentPopupWindow(context);
                popupWindow.showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0);
                popupWindow.setOnClick(new CommentPopupWindow.OnClickListener() {
                    @Override
                    public void sendComment() {
                        addComment(popupWindow.getContent(), toUserId, list.get(position).getOther_id(), list.get(position).getComment_id());
                    }
                });
            }
        });
        holder.itemView.setTag(position);
    }


    //删除朋友圈
    private void deleteTopic(int topicId){
        YuShiApplication.getYuShiApplication().getApi().deleteTopic(topicId, PrefTool.getString("token")).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A code of 0 closes the delete dialog and broadcasts a refresh; any other code
                // shows the server's message.
                if (response.body().getCode() == 0){
                    deleteDialog.dismiss();
                    toRefresh();
                }else {
                    ToastUtils.showToast(context, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    //评论
    private void addComment(final String content, final String toUserId, String otherId, String commentId){
        // Sends the stored token, the target user, the text, the other id, the fixed value 1 and
        // the parent comment id, and handles the result asynchronously.
        YuShiApplication.getYuShiApplication().getApi().addCourseComment(PrefTool.getString("token"), toUserId, content, otherId, 1, commentId).enqueue(new Callback<BaseBean<CommentSuccess>>() {
            @Override
            public void onResponse(Call<BaseBean<CommentSuccess>> call, Response<BaseBean<CommentSuccess>> response) {
                // Success needs both a parsed body and a code of 0.
                if (response.body() != null && response.body().getCode() == 0){
                    popupWindow.dismiss();
                    // The reply is built locally from the current user and the comment_id returned
                    // by the server, with the nick name again preferred over the account name.
                    CommentList bean = new CommentList();
                    bean.setUser_id(userInfo.getId());
                    if (!TextUtils.isEmpty(userInfo.getNick_name())){
                        bean.setUser_name(userInfo.getNick_name());
                    }else {
                        bean.setUser_name(userInfo.getName());
                    }
                    bean.setContent(content);
                    bean.setTo_user_id(toUserId);
                    bean.setComment_id(response.body().getData().getComment_id());
                    bean.setTo_user_name(toUserName);
                    // A row with no reply list yet gets an empty one before the reply is added.
                    if (list.get(index).getReplyList() == null){
                        list.get(index).setReplyList(new ArrayList<CommentList>());
                    }
                    // Goes to the row in index, not necessarily the row that created this request:
                    // tap row 3 and send, and list.get(3) receives the reply.
                    list.get(index).getReplyList().add(bean);
                    // A full redraw makes the row's reply list and bottom section visible now that
                    // the list is non-empty.
                    notifyDataSetChanged();
                }else {
                    // A body with a nonzero code shows the server's message; a missing body shows
                    // the generic network-failure string.
                    if (response.body() != null) {
                        ToastUtils.showToast(context, response.body().getMsg());
                    } else {
                        ToastUtils.show(context, R.string.network_fail_text);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<CommentSuccess>> call, Throwable t) {

            }
        });
    }

    /**
     * Posts an EventBusMsgBean carrying "Campus" on the default EventBus, so subscribers listening
     * for that message can reload.
     */
    private void toRefresh(){
        EventBusMsgBean msgBean = new EventBusMsgBean();
        msgBean.setMessage("Campus");
        EventBus.getDefault().post(msgBean);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView headImageView;
        TextView nameTextView, timeTextView, contentTextView, commentTextView, deleteTextView;
        CommentsView commentsView;
        LinearLayout bottomLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            headImageView = itemView.findViewById(R.id.item_campus_head_imageview);
            nameTextView = itemView.findViewById(R.id.item_campus_name_textview);
            timeTextView = itemView.findViewById(R.id.item_campus_time_textivew);
            contentTextView = itemView.findViewById(R.id.item_campus_content_textview);
            commentTextView = itemView.findViewById(R.id.item_campus_comment_textview);
            commentsView = itemView.findViewById(R.id.item_campus_comments_view);
            deleteTextView = itemView.findViewById(R.id.item_campus_delete_textview);
            bottomLayout = itemView.findViewById(R.id.item_campus_praise_and_comment_layout);
        }
    }

    /**
     * Closes the popup only if one has been created and is still showing, so it can be called at
     * any time.
     */
    public void dismissPop(){
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
}
