/*
 * Numbers the course catalog entries from 1 and shows each with its catalog name; the selected
 * entry gets a different text colour from the rest. updataAdapter replaces the list and the
 * selection together, while setPosition moves only the selection. Both redraw every row, so the
 * old highlight is cleared whenever a new one is drawn.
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
import com.selvolio.yushi.bean.CourseCatalogList;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists course catalog entries and highlights the one whose index equals selectedPosition.
 */
public class CourseCatalogAdapter extends BaseAdapter<String, CourseCatalogAdapter.ViewHolder> {

    private List<CourseCatalogList> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first entry is highlighted until a caller sets another index; an index
     * outside 0..size-1 highlights nothing.
     */
    private int selectedPosition;

    public CourseCatalogAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Takes the selection and the list in one call, so the highlight is never drawn against a list
     * it was not meant for.
     */
    public void updataAdapter(int selectedPosition, List<CourseCatalogList> list) {
        this.list = list;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();

    }

    /**
     * A full redraw is needed because both the newly selected row and the previously selected row
     * must change colour.
     */
    public void setPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_course_catalog, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        // Labels are one-based: position 0 with catalog name "Intro" shows "第1课: Intro" ("Lesson
        // 1: Intro").
        holder.courseCatalog.setText("第" + (position + 1) + "课: " + list.get(position).getCatalogName());
        // The selected row uses color_76df6a; every other row is reset to color_333333, so
        // recycled views never keep a stale highlight.
        if (position == selectedPosition) {
            holder.courseCatalog.setTextColor(context.getResources().getColor(R.color.color_76df6a));
        } else {
            holder.courseCatalog.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView courseCatalog;

        public ViewHolder(View itemView) {
            super(itemView);
            courseCatalog = itemView.findViewById(R.id.tv_course_catalog);
        }
    }
}
