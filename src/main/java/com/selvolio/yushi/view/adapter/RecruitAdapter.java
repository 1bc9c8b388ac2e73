/*
 * Binds recruitment entries to rows that show a cover image, a title, an ended or in-progress
 * label and a fee. The list arrives through update, and each bind reads one entry by its position.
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

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.Recruit;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 招贤
 */
public class RecruitAdapter extends BaseAdapter<String, RecruitAdapter.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Starts empty, so getItemCount is 0 until update. update stores the caller's list by
     * reference.
     */
    private List<Recruit> list;

    public RecruitAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    public void update(List<Recruit> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecruitAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_recruit, viewGroup, false);
        return new RecruitAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(RecruitAdapter.ViewHolder holder, int position) {
        if (list != null && list.size() > 0) {
            GlideUtils.loadImageViewLoding(context, list.get(position).getPathUrl(), holder.imageView, R.drawable.img_news);
            holder.titleTextView.setText(list.get(position).getTitle());
            // State 0 shows "已结束" (ended). Every other value, including ones the code does not
            // otherwise expect, shows "进行中" (in progress).
            if (list.get(position).getState() == 0) {
                holder.scheduleTextView.setText("已结束");
            } else {
                holder.scheduleTextView.setText("进行中");
            }
            // An empty fee or the exact text "0" shows "免费" (free). Any other text is shown as it
            // is, so "0.00" appears literally.
            if (TextUtils.isEmpty(list.get(position).getFee()) || list.get(position).getFee().equals("0")) {
                holder.costTextView.setText("免费");
            } else {
                holder.costTextView.setText(list.get(position).getFee());
            }
        }
        // Each row carries its adapter position as a tag so a view can be mapped back to its
        // entry.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's image and three text views once per inflated item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView, scheduleTextView, costTextView;

        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_recruit_imageview);
            titleTextView = itemView.findViewById(R.id.item_recruit_title_textview);
            scheduleTextView = itemView.findViewById(R.id.item_recruit_schedule_textview);
            costTextView = itemView.findViewById(R.id.item_recruit_cost_textview);
        }
    }

}
