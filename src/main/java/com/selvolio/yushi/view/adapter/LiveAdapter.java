/*
 * Lists live courses in a RecyclerView. update replaces the backing list and refreshes all rows.
 * Each bind fills in the course name, the title, the start time with a fixed live label, a price
 * label, and a cover image loaded through GlideUtils with a placeholder. The price label switches
 * both its text and its color between a free label and a currency amount.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.Live;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveAdapter extends BaseAdapter<String,LiveAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty so the count is 0 before update. After update it is the caller's list
     * reference, not a copy.
     */
    private List<Live> list;

    public LiveAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    public void update(List<Live> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_live,viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        if (list != null && list.size() > 0){
            holder.titleTextView.setText(list.get(position).getCourse_name());
            holder.contentTextView.setText(list.get(position).getTitle());
            // The start time is shown exactly as the bean returns it; no date formatting happens
            // here.
            holder.timeTextView.setText(list.get(position).getLive_begin_time() + "  直播");
            // The price is compared as the exact string "0.00", so only that text counts as free.
            // A price of "0" would show as "¥0". getSource_price must not return null, since
            // equals is called on it.
            if (list.get(position).getSource_price().equals("0.00")){
                holder.priceTextView.setTextColor(context.getResources().getColor(R.color.color_5fb655));
                holder.priceTextView.setText("免费");
            }else {
                holder.priceTextView.setTextColor(context.getResources().getColor(R.color.color_f43530));
                // The amount string is shown as received with the yuan sign in front; for example,
                // "19.90" displays as "¥19.90".
                holder.priceTextView.setText("¥" + list.get(position).getSource_price());
            }
            // The placeholder drawable appears while the logo loads.
            GlideUtils.loadImageViewLoding(context,list.get(position).getLogo(),holder.bgImageView,R.drawable.img_default_live);
        }
        // The position tag is set even when the list is empty.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout imageLayout;
        TextView titleTextView,contentTextView,priceTextView,timeTextView;
        ImageView bgImageView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageLayout = itemView.findViewById(R.id.item_live_img_layout);
            titleTextView = itemView.findViewById(R.id.item_live_title_textview);
            contentTextView = itemView.findViewById(R.id.item_live_content_textview);
            timeTextView = itemView.findViewById(R.id.item_live_time_textview);
            priceTextView = itemView.findViewById(R.id.item_live_price_textview);
            bgImageView = itemView.findViewById(R.id.item_live_bg_imageview);
        }
    }
}
