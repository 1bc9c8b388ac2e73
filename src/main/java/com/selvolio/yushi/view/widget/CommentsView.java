/*
 * Renders a list of comments as one TextView row each inside a vertical LinearLayout, rebuilding
 * every row from the stored list when notifyDataSetChanged is called. Callers set the list and
 * listener, then call notifyDataSetChanged; setList alone changes nothing on screen.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.bean.CommentList;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表：每条一行“评论人 回复 被回复人：内容”，点击一行回调该条评论。
 */
public class CommentsView extends LinearLayout {
    /**
     * Starts empty, so calling notifyDataSetChanged before setList draws no rows.
     */
    private List<CommentList> list = new ArrayList<>();
    private onItemClickListener listener;

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<CommentList> list) {
        // Stores the caller's list itself; later changes to it appear after the next
        // notifyDataSetChanged.
        this.list = list;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        // Drops the old rows first, so each call rebuilds the whole list instead of appending.
        removeAllViews();
        int nameColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        // 3 dp in pixels, truncated: at density 2.75 it is 8 px.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            // Final copies, so each row's listener reports its own position and comment.
            final int position = i;
            final CommentList bean = list.get(i);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            appendName(builder, bean.getUser_name(), nameColor);
            // With no reply target the row reads "A：text"; otherwise it reads "A 回复 B：text", with
            // both names colored.
            if (!TextUtils.isEmpty(bean.getTo_user_name())) {
                builder.append(" 回复 ");
                appendName(builder, bean.getTo_user_name(), nameColor);
            }
            builder.append("：");
            if (bean.getContent() != null) {
                builder.append(bean.getContent());
            }
            TextView textView = new TextView(getContext());
            // 14 sp, the unit that the float overload of setTextSize uses.
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setPadding(0, padding, 0, padding);
            textView.setText(builder);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after the rows are built still
                    // receives clicks.
                    if (listener != null) {
                        listener.onItemClick(position, bean);
                    }
                }
            });
            addView(textView);
        }
    }

    private void appendName(SpannableStringBuilder builder, String name, int color) {
        int start = builder.length();
        // A null name is appended as an empty string.
        builder.append(name == null ? "" : name);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface onItemClickListener {
        void onItemClick(int position, CommentList bean);
    }
}
