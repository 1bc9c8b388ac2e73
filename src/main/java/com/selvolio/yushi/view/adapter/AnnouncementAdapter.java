/*
 * Displays ranked announcement entries, one row each, with rank, round avatar, display name and
 * value. The adapter starts with an empty list, and update swaps in a whole new list and redraws
 * every row.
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
import com.selvolio.yushi.bean.AnnouncementList;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.view.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:公告
 */
public class AnnouncementAdapter extends BaseAdapter<String, AnnouncementAdapter.ViewHolder> {
    private List<AnnouncementList> list;
    private LayoutInflater inflater;
    private Context context;

    public AnnouncementAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList<>();
    }

    public void update(List<AnnouncementList> list){
        // The caller's list is kept by reference, so later changes to it appear on the next
        // redraw.
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_announcement,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        GlideUtils.loadRoundBitmap(context,list.get(position).getIcon(),holder.headImageView);
        // Prefers the nickname and falls back to the name when the nickname is null or empty.
        if(!TextUtils.isEmpty(list.get(position).getNick_name())){
            holder.nameTextView.setText(list.get(position).getNick_name());
        }else{
            holder.nameTextView.setText(list.get(position).getName());
        }
        // Concatenating with an empty string makes text from whatever the getter returns. setText
        // then always gets a CharSequence, never an int that it would read as a string resource
        // id.
        holder.valueTextView.setText(""+list.get(position).getValue());
        holder.numTextView.setText(""+list.get(position).getRank());
    }

    @Override
    public int getItemCount() {
        // Row count follows the current list, so it is 0 until the first update.
        return list.size();
    }

    /**
     * Looks up the four row views once per inflated row so binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView numTextView;
        CircleImageView headImageView;
        TextView nameTextView;
        TextView valueTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            numTextView = itemView.findViewById(R.id.item_announcement_num_textview);
            headImageView = itemView.findViewById(R.id.item_announcement_head_imageview);
            nameTextView = itemView.findViewById(R.id.item_announcement_name_textview);
            valueTextView =itemView.findViewById(R.id.item_announcement_value_textview);
        }
    }
}
