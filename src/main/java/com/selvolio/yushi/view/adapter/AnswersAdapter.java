/*
 * Lists answers with each author's avatar, nickname, content and time, and lets the current user
 * delete their own answers. update replaces both the list and the user info that decides which
 * rows show a delete button. Tapping delete opens a DeleteDialog, and confirming it calls
 * deleteAnswer. On code 0 that closes the dialog and posts an "ANSWER" event on the default
 * EventBus so a subscriber can reload. Any other code toasts the server's message. The adapter
 * never removes the row itself; the list changes only through update.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.AnswerData;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.widget.DeleteDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnswersAdapter extends BaseAdapter<String, AnswersAdapter.ViewHolder> {
    private List<AnswerData> list;
    private DeleteDialog deleteDialog;
    private UserInfoBean userInfo;
    private Context context;
    private LayoutInflater inflater;

    public AnswersAdapter(Context context){
        this.context = context;
        // An empty placeholder so onBindDataViewHolder has an object to call getId on before the
        // first update.
        this.userInfo =new UserInfoBean();
        this.list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list and user info are replaced together, because the delete button's visibility
     * compares each answer's author with this user.
     */
    public void update(List<AnswerData> list, UserInfoBean userInfo){
        this.userInfo = userInfo;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_answers,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, final int position) {
        // Empty fields clear the old text and image, so a recycled row shows nothing from an
        // earlier answer.
        if (!TextUtils.isEmpty(list.get(position).getContent())){
            holder.contentTextView.setText(list.get(position).getContent());
        } else {
            holder.contentTextView.setText("");
        }
        // The delete button shows only when the answer's author id equals the current user's id.
        // Otherwise it is set to GONE, which also hides it on a recycled row that showed it
        // before.
        if(list.get(position).getFrom_user_id().equals(userInfo.getId())){
            holder.deleteTextView.setVisibility(View.VISIBLE);
        }else{
            holder.deleteTextView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(list.get(position).getCreate_time())){
            holder.timeTextView.setText(list.get(position).getCreate_time());
        } else {
            holder.timeTextView.setText("");
        }
        if(!TextUtils.isEmpty(list.get(position).getNick_name())){
            holder.nameTextView.setText(list.get(position).getNick_name());
        } else {
            holder.nameTextView.setText("");
        }
        if(!TextUtils.isEmpty(list.get(position).getIcon())){
            GlideUtils.loadRoundBitmap(context,list.get(position).getIcon(),holder.headImageView);
        } else {
            // Clearing also cancels any avatar load still pending for the row this view showed
            // earlier.
            Glide.clear(holder.headImageView);
        }
        // Each bind sets a fresh listener, replacing the one a recycled view had, and the listener
        // captures the position it was bound at.
        holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made for each tap and kept in the field so the deleteAnswer
                // callback can dismiss it; the field holds only the latest dialog.
                deleteDialog = new DeleteDialog(context);
                deleteDialog.show();
                deleteDialog.setOnClickListener(new DeleteDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        deleteAnswer(list.get(position).getId());
                    }
                });
            }
        });
    }

    /**
     * 删除回复
     */
    private void deleteAnswer(int id) {
        YuShiApplication.getYuShiApplication().getApi().deleteAnswer(id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A null body, as with a non-2xx HTTP status, returns quietly and leaves the
                // dialog open.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    deleteDialog.dismiss();
                    // The row stays on screen until a subscriber reacts to the event and passes a
                    // new list to update.
                    toRefresh();
                } else {
                    ToastUtils.showToast(context, response.body().getMsg());
                }
            }

            // Network failures are ignored; the dialog stays open and nothing is shown.
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

     class ViewHolder extends RecyclerView.ViewHolder{
        ImageView headImageView;
        TextView contentTextView;
        TextView timeTextView;
        TextView deleteTextView;
        TextView nameTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            headImageView = itemView.findViewById(R.id.item_answer_head_imageview);
            nameTextView = itemView.findViewById(R.id.item_answer_name_textview);
            contentTextView = itemView.findViewById(R.id.item_answer_content_textview);
            timeTextView = itemView.findViewById(R.id.item_answer_time_textivew);
            deleteTextView = itemView.findViewById(R.id.item_answer_delete_textview);
        }
    }

    /**
     * 通知刷新
     */
    private void toRefresh() {
        EventBusMsgBean msgBean = new EventBusMsgBean();
        // "ANSWER" is the message text a subscriber must match to know that answers changed.
        msgBean.setMessage("ANSWER");
        EventBus.getDefault().post(msgBean);
    }
}
