/*
 * Turns a list of Live items into rows showing a logo, course name, title, participant count, a
 * price label and a media-type icon, plus an optional divider. The list starts empty and is
 * replaced wholesale by update(), which redraws every row. The price label's text and colour come
 * from getBuyHistory(). The media icon comes from getIsVideo() and is drawn twice: once in the
 * type image view and once to the left of the price text.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.Live;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CareerAdapter extends BaseAdapter<String, CareerAdapter.ViewHolder> {

    private Context context;
    private List<Live> list;
    /**
     * Fixed at construction; decides for every row whether the divider is VISIBLE or GONE.
     */
    private boolean isLine;
    private LayoutInflater inflater;

    public CareerAdapter(Context context, boolean isLine) {
        this.context = context;
        this.list = new ArrayList<>();
        this.isLine = isLine;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up on the
     * next redraw.
     */
    public void update(List<Live> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_career, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        // Only the data fields sit inside this check; the divider and the tag below are set even
        // when the list is empty.
        if (list != null && list.size() > 0){
            GlideUtils.loadImageViewLoding(context, list.get(position).getLogo(), holder.imageView, R.drawable.img_default_news);
            holder.titleTextView.setText(list.get(position).getCourse_name());
            holder.contentTextView.setText(list.get(position).getTitle());
            // The count is followed by "人参与" ("people taking part"), so a count of 12 shows as
            // "12人参与".
            holder.numTextView.setText(list.get(position).getPage_viewcount() + "人参与");
            // A buy-history value of 0 shows "免费" (free) in green.
            if (list.get(position).getBuyHistory() == 0){
                holder.priceTextView.setTextColor(context.getResources().getColor(R.color.color_5fb655));
                holder.priceTextView.setText("免费");
            }else if (list.get(position).getBuyHistory() == 2){
                holder.priceTextView.setTextColor(context.getResources().getColor(R.color.color_f43530));
                holder.priceTextView.setText("¥"+list.get(position).getSource_price());
            }else {
                holder.priceTextView.setTextColor(context.getResources().getColor(R.color.color_f43530));
                holder.priceTextView.setText("已购买");
            }
            // A value of 1 selects the audio icon and 2 the video icon; any other value sets
            // neither view.
            if (list.get(position).getIsVideo() == 1){
                holder.typeImageView.setImageResource(R.drawable.img_audio);
                Drawable topDrawable = context.getResources().getDrawable(R.drawable.img_audio);
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to its minimum size first; without this the icon would have zero size.
                topDrawable.setBounds(0 , 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                // The drawable goes in the left slot, so the icon sits before the price text.
                holder.priceTextView.setCompoundDrawables(topDrawable,null,null,null);
            }else if (list.get(position).getIsVideo() == 2){
                holder.typeImageView.setImageResource(R.drawable.img_video);
                Drawable topDrawable = context.getResources().getDrawable(R.drawable.img_video);
                topDrawable.setBounds(0 , 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                holder.priceTextView.setCompoundDrawables(topDrawable,null,null,null);
            }
        }
        if (isLine){
            holder.line.setVisibility(View.VISIBLE);
        }else {
            holder.line.setVisibility(View.GONE);
        }
        // Stores the adapter position on the row view, so code holding only the view can recover
        // which item it shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding a recycled row does no
     * findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, typeImageView;
        TextView titleTextView, numTextView, priceTextView, contentTextView;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_career_imageview);
            titleTextView = itemView.findViewById(R.id.item_career_title_textview);
            numTextView = itemView.findViewById(R.id.item_career_num_textview);
            priceTextView = itemView.findViewById(R.id.item_career_price_textview);
            line = itemView.findViewById(R.id.item_career_line);
            typeImageView = itemView.findViewById(R.id.item_career_type_imageview);
            contentTextView = itemView.findViewById(R.id.item_career_content_textview);
        }
    }
}
