/*
 * Shows a list of Value rows, each with its content, a star rating bar, the rating as text and an
 * optional explanation, and writes rating changes back into the same Value objects. A map from row
 * position to Boolean, filled from type when the adapter is built, decides whether each row's
 * rating bar takes clicks: type 1 makes every row clickable, and any other type makes none
 * clickable. The row count comes from the list, so the map must hold an entry for every list
 * position.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.Value;
import com.selvolio.yushi.view.widget.RatingBar;

import java.util.HashMap;
import java.util.List;

public class WishesGradeAdapter extends BaseAdapter<String, WishesGradeAdapter.ViewHolder> {
    private List<Value> list;
    private Context context;
    private LayoutInflater inflater;
    private int type;
    private HashMap<Integer, Boolean> isSelected;//存放每个类型是否被选中

    /**
     * The caller's list is stored as given, so rating edits land in the caller's own Value
     * objects.
     */
    public WishesGradeAdapter(Context context, List<Value> list, int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.type = type;
        isSelected = new HashMap<Integer, Boolean>();
        initData();
    }

    /**
     * Writes one entry per current list index, so running it again after the list grows adds keys
     * for the new rows; for example, three rows with type 1 give {0=true, 1=true, 2=true}.
     */
    public void initData() {
        for (int i = 0; i < list.size(); i++) {
            if (type == 1) {
                getIsSelected().put(i, true);
            } else {
                getIsSelected().put(i, false);
            }
        }
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wishes_grade, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        // Unboxing the map value needs a key for this position; a map set through setIsSelected
        // that lacks it stops the bind with a NullPointerException.
        if (isSelected.get(position)) {
            holder.ratingBar.setClickable(true);
        } else {
            holder.ratingBar.setClickable(false);
        }
        holder.levelTextView.setText(list.get(position).getContent());
        holder.ratingBar.setStar(list.get(position).getValue());
        holder.gradeTextView.setText(list.get(position).getValue() + "\u5206");
        // With an empty explanation the text is cleared, so a recycled holder does not keep the
        // previous row's text.
        if (!TextUtils.isEmpty(list.get(position).getExplain()))
            holder.introTextView.setText(list.get(position).getExplain());
        else
            holder.introTextView.setText("");
        // A new listener replaces the old one on every bind, so a recycled holder writes to the
        // row it now shows, which is captured by position.
        holder.ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                holder.gradeTextView.setText(ratingCount + "\u5206");
                // The float rating is cut to an int, so 3.5 is stored as 3.
                list.get(position).setValue((int) ratingCount);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView levelTextView;
        TextView gradeTextView;
        TextView introTextView;
        RatingBar ratingBar;

        public ViewHolder(View itemView) {
            super(itemView);
            levelTextView = itemView.findViewById(R.id.activity_wishes_detail_level_textview);
            ratingBar = itemView.findViewById(R.id.activity_wishes_detail_ratingbar);
            gradeTextView = itemView.findViewById(R.id.activity_wishes_detail_grade_textview);
            introTextView = itemView.findViewById(R.id.activity_wishes_detail_intro_textview);
        }
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Only swaps the map; rows already on screen keep their clickable state until they are bound
     * again.
     */
    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.isSelected = isSelected;
    }
}
