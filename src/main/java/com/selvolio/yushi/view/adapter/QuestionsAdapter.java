/*
 * Shows a list of questions, each with its author, avatar, time, text and answer count, and lets
 * the signed-in user open or delete questions. The screen supplies the question list and the user
 * through update. Each bind compares the question's user id with that user to decide whether the
 * delete action shows. Tapping the text starts AnswerQuestionActivity with the question attached.
 * The delete action opens a DeleteDialog whose confirmation calls deleteQuestion, and a successful
 * delete closes that dialog and posts a "QUESTION" message on the default EventBus.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.utils.Log;
import com.bumptech.glide.Glide;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.Questions;
import com.selvolio.yushi.bean.QuestionsList;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.AnswerQuestionActivity;
import com.selvolio.yushi.view.widget.DeleteDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 问题
 */
public class QuestionsAdapter extends BaseAdapter<String, QuestionsAdapter.ViewHolder> {

    /**
     * Rows to show. Starts empty, so getItemCount returns 0 until update supplies data.
     */
    private List<Questions> list;

    private Context context;

    private LayoutInflater inflater;

    /**
     * The most recently opened delete dialog. deleteQuestion dismisses whichever dialog is stored
     * here when the server reports success.
     */
    private DeleteDialog deleteDialog;

    /**
     * Holds the question last tapped and is reused as the payload sent to AnswerQuestionActivity.
     */
    private QuestionsList questionsData;

    /**
     * Signed-in user whose id decides which rows offer delete. It is a blank bean until update
     * replaces it.
     */
    private UserInfoBean userInfo;

    public QuestionsAdapter(Context context) {
        this.context = context;
        userInfo = new UserInfoBean();
        list = new ArrayList<>();
        questionsData = new QuestionsList();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and the user together and redraws every row. The list is stored by
     * reference, so later changes the caller makes to it show up on the next bind.
     */
    public void update(List<Questions> list, UserInfoBean userInfo) {
        this.userInfo = userInfo;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public QuestionsAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_questions, viewGroup, false);
        return new QuestionsAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(QuestionsAdapter.ViewHolder holder, final int position) {
        // Empty fields clear the recycled view's previous text, so a reused row does not show
        // another question's content, time or name.
        if (!TextUtils.isEmpty(list.get(position).getQuestion().getContent())) {
            holder.contentTextView.setText(list.get(position).getQuestion().getContent());
        } else {
            holder.contentTextView.setText("");
        }
        holder.contentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question is read from the current list at tap time and serialised into the
                // extras under "questionsData", so the receiving activity reads it by that key.
                questionsData = list.get(position).getQuestion();
                Intent intent = new Intent(context, AnswerQuestionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("questionsData", questionsData);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // Delete shows only on the signed-in user's own questions. The else branch hides it again
        // on a recycled row that showed it before.
        if (list.get(position).getQuestion().getUser_id().equals(userInfo.getId())) {
            holder.deleteTextView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(list.get(position).getQuestion().getCreate_time())) {
            holder.timeTextView.setText(list.get(position).getQuestion().getCreate_time());
        } else {
            holder.timeTextView.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getQuestion().getNick_name())) {
            holder.nameTextView.setText(list.get(position).getQuestion().getNick_name());
        } else {
            holder.nameTextView.setText("");
        }
        // Clearing Glide when the icon is empty stops a reused row from keeping the previous
        // author's avatar.
        if (!TextUtils.isEmpty(list.get(position).getQuestion().getIcon())) {
            GlideUtils.loadRoundBitmap(context, list.get(position).getQuestion().getIcon(), holder.headImageView);
        } else {
            Glide.clear(holder.headImageView);
        }
        // Shows how many answers the question has; a question with three answers shows "3".
        holder.numberTextView.setText(String.valueOf(list.get(position).getAnswers().size()));
        holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap and kept in the field so the network
                // callback can dismiss it.
                deleteDialog = new DeleteDialog(context);
                deleteDialog.show();
                deleteDialog.setOnClickListener(new DeleteDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Uses the position captured when this row was bound. Listeners are set
                        // again on every bind, so each row deletes its own question.
                        deleteQuestion(list.get(position).getQuestion().getId());
                        Log.e("问题id", "" + list.get(position).getQuestion().getId());
                    }
                });
            }
        });
    }


    /**
     * 删除问题
     *
     * @param questionId
     */
    private void deleteQuestion(int questionId) {
        // Runs asynchronously through the application's Retrofit API, and the callback decides
        // whether the dialog closes.
        YuShiApplication.getYuShiApplication().getApi().deleteQuestion(questionId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A response without a body returns without closing the dialog or showing a
                // message.
                if (response.body() == null) {
                    return;
                }
                // Code 0 closes the dialog and sends the refresh message. Any other code keeps the
                // dialog open and shows the server's message as a toast.
                if (response.body().getCode() == 0) {
                    deleteDialog.dismiss();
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

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once per inflated item, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView contentTextView, nameTextView, timeTextView, numberTextView, commentTextView, deleteTextView;

        ImageView headImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            headImageView = itemView.findViewById(R.id.item_question_head_imageview);
            nameTextView = itemView.findViewById(R.id.item_question_name_textview);
            contentTextView = itemView.findViewById(R.id.item_question_content_textview);
            timeTextView = itemView.findViewById(R.id.item_question_time_textivew);
            numberTextView = itemView.findViewById(R.id.item_question_number_textview);
            commentTextView = itemView.findViewById(R.id.item_question_comment_textview);
            deleteTextView = itemView.findViewById(R.id.item_question_delete_textview);
        }
    }

    /**
     * The adapter never removes the deleted row itself. This "QUESTION" message is the only signal
     * it sends that the deletion happened.
     */
    private void toRefresh() {
        EventBusMsgBean msgBean = new EventBusMsgBean();
        msgBean.setMessage("QUESTION");
        EventBus.getDefault().post(msgBean);
    }

}
