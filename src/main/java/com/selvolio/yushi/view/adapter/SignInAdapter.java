/*
 * Lays out a month's sign-in calendar as a flat list of cells: seven weekday headers, leading
 * blanks that align day 1, the month's entries and trailing blanks. The constructor pads the
 * caller's list in place so that list positions line up with grid cells, and it fixes the cell
 * count in mCountDay. Binding works out each day number from the position, currentWeek and
 * currentCountDay, then colours the cell by that entry's mood id.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.SingnInList;
import com.selvolio.yushi.enumtool.MoodLevelEnum;
import com.selvolio.yushi.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到
 */

public class SignInAdapter extends BaseAdapter<String, SignInAdapter.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * currentWeek is the value from Utils.getCurrentMonthStart() that shifts where day 1 lands.
     * currentCountDay is the highest day that gets a number.
     */
    private int currentWeek, currentCountDay;
    /**
     * Cell count returned by getItemCount. The constructor sets it to 49, or to the list size plus
     * 7 when currentWeek is 7.
     */
    private int mCountDay = 49;/* 一开始需要填充 7+6行*/

    private List<SingnInList> list;

    /**
     * Header labels for positions 0 to 6, in order, starting with "天".
     */
    private String[] week = new String[]{"天", "一", "二", "三", "四", "五", "六"};

    public SignInAdapter(Context context, List<SingnInList> list, int countDay) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        currentWeek = Utils.getCurrentMonthStart();
        // When currentWeek is 7, mCountDay is the original list size plus the 7 blanks added next,
        // so no trailing padding is needed. Otherwise the grid is a fixed 49 cells.
        if (currentWeek == 7) {
            mCountDay = list.size() + 7;
        } else {
            mCountDay = 49;
        }
        currentCountDay = countDay;
        List<SingnInList> beanList = new ArrayList<>();  /* 不足一行的最前面放空置item,占位符*/
        // Adds currentWeek % 7 + 7 blanks at the front. The first seven line up with the headers,
        // and the rest shift day 1. With currentWeek 3 that makes 10 blanks, so the first real
        // entry lands at position 10.
        for (int i = 0; i < currentWeek % 7 + 7; i++) {
            beanList.add(new SingnInList());
        }
        // The caller's list is modified in place, so the object passed in now holds the padding.
        list.addAll(0, beanList);   /*  最后面补齐  */
        List<SingnInList> endList = new ArrayList<>();
        // Pads the list up to mCountDay. If the padded list already reaches that count, the loop
        // adds nothing, and getItemCount still returns mCountDay, so entries past it are not
        // shown.
        for (int i = 0; i < mCountDay - list.size(); i++) {
            endList.add(new SingnInList());
        }
        list.addAll(list.size(), endList);
    }

    @Override
    public SignInAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_sign_in, viewGroup, false);
        return new SignInAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(SignInAdapter.ViewHolder holder, int position) {
        if (position <= 6) {
            holder.dayTextView.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.dayTextView.setText(week[position]);
        } else {
            // Day numbers are computed from position, and only days up to currentCountDay get a
            // number; other cells are left blank.
            holder.dayTextView.setText("");
            // With currentWeek 7, day 1 sits at position 7, since 7 - 6 = 1.
            if (currentWeek == 7 && position - 6 <= currentCountDay) {
                holder.dayTextView.setText(position - 6 + "");
            } else {
                // Otherwise positions below currentWeek + 7 stay blank. With currentWeek 3 and
                // currentCountDay 5, position 10 shows 10 - 3 - 6 = 1 and position 14 shows 5.
                // Position 15 would be 6, past the cap, so it stays blank.
                if (position - 7 >= currentWeek && position - currentWeek - 6 <= currentCountDay) {
                    holder.dayTextView.setText(position - currentWeek - 6 + "");
                }
            }
        }

        // The mood id chooses the background, and the four known moods get white text. Any other
        // id gets a transparent background and dark text. The header cells use the first seven
        // padding entries here.
        if (list.get(position).getMood_id() == MoodLevelEnum.HAPPY.getCode()) {
            holder.dayTextView.setBackgroundResource(R.drawable.shape_happy_bg);
            holder.dayTextView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        } else if (list.get(position).getMood_id() == MoodLevelEnum.ANGER.getCode()) {
            holder.dayTextView.setBackgroundResource(R.drawable.shape_anger_bg);
            holder.dayTextView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        } else if (list.get(position).getMood_id() == MoodLevelEnum.DISTRESSED.getCode()) {
            holder.dayTextView.setBackgroundResource(R.drawable.shape_distressed_bg);
            holder.dayTextView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        } else if (list.get(position).getMood_id() == MoodLevelEnum.CALM.getCode()) {
            holder.dayTextView.setBackgroundResource(R.drawable.shape_calm_bg);
            holder.dayTextView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        } else {
            holder.dayTextView.setBackgroundResource(R.drawable.shape_transparent);
            holder.dayTextView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mCountDay;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView dayTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            dayTextView = itemView.findViewById(R.id.item_sign_in_textview);
        }
    }

}
