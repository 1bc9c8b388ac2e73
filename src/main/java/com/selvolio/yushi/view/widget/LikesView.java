/*
 * Shows everyone who liked an item as one line of names. setList swaps in the list, and
 * notifyDataSetChanged joins each entry's nickname, or its name when the nickname is empty, with
 * full-width commas and sets that as the text.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.bean.PariseList;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞人列表：把点赞的人名（有昵称用昵称）用逗号连成一行显示。
 */
public class LikesView extends TextView {
    private List<PariseList> list = new ArrayList<>();

    public LikesView(Context context) {
        this(context, null);
    }

    public LikesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(14);
        setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * Only stores the list; the text changes when notifyDataSetChanged is next called.
     */
    public void setList(List<PariseList> list) {
        this.list = list;
    }

    public void notifyDataSetChanged() {
        StringBuilder builder = new StringBuilder();
        for (PariseList parise : list) {
            // A comma goes only between entries, so an empty list gives empty text.
            if (builder.length() > 0) {
                builder.append("，");
            }
            builder.append(TextUtils.isEmpty(parise.getNick_name()) ? parise.getName() : parise.getNick_name());
        }
        setText(builder);
    }
}
