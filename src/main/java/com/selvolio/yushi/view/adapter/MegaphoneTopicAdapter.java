/*
 * Shows megaphone topics as numbered questions with answer boxes, writing typed text back into
 * each MegaphoneTopic through setAnswer. Whether the boxes are editable is decided once at
 * construction from the first topic's answer.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.MegaphoneTopic;

import java.util.List;

/**
 * 传声筒题目：每行一道题和答案输入框，输入写回题目的 answer；已答过的一组只读。
 */
public class MegaphoneTopicAdapter extends BaseAdapter<String, MegaphoneTopicAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MegaphoneTopic> list;
    private boolean answered;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView questionTextView;
        EditText answerEditText;

        public ViewHolder(View itemView) {
            super(itemView);
            questionTextView = itemView.findViewById(R.id.item_megaphone_topic_question_textview);
            answerEditText = itemView.findViewById(R.id.item_megaphone_topic_answer_edittext);
            // The watcher is added once per holder, not per bind, so it looks up the item the
            // holder currently shows instead of capturing a position.
            answerEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = getAdapterPosition();
                    // NO_POSITION occurs while the holder is not tied to an adapter position, and
                    // the text is then dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        list.get(position).setAnswer(s.toString().trim());
                    }
                }
            });
        }
    }

    public MegaphoneTopicAdapter(Context context, List<MegaphoneTopic> list) {
        this.context = context;
        this.list = list;
        // A non-empty answer on the first topic marks the whole set answered; an empty list counts
        // as unanswered, and typing never changes this flag later.
        answered = list.size() > 0 && !TextUtils.isEmpty(list.get(0).getAnswer());
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_megaphone_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // Position 0 shows as "1、" followed by the question.
        holder.questionTextView.setText((position + 1) + "、" + list.get(position).getQuestion());
        // Setting the text fires the watcher too, so a bound item's answer can be rewritten in
        // trimmed form.
        holder.answerEditText.setText(list.get(position).getAnswer());
        holder.answerEditText.setEnabled(!answered);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
