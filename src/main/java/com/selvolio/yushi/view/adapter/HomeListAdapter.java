/*
 * Shows a list of Banner items in a RecyclerView. update swaps in a new list and triggers a full
 * refresh. Each bound row loads the banner image through GlideUtils with a placeholder and shows
 * the title, the read count with a fixed label appended, and a source label picked from the
 * banner's source code. The row count always equals the size of the current list, so binding only
 * runs for positions that exist in it.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.Banner;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter<String, HomeListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before the first update. update stores the
     * caller's list reference rather than a copy, so that list becomes the backing data.
     */
    private List<Banner> list;

    public HomeListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    public void update(List<Banner> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_home_list,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // For an empty list this guard leaves the holder's views untouched, but the position tag
        // below is still set.
        if (list != null && list.size() > 0){
            GlideUtils.loadImageViewLoding(context,list.get(position).getPathUrl(),holder.image,R.drawable.img_default_news);
            holder.contentTextView.setText(list.get(position).getTitle());
            holder.numTextView.setText(list.get(position).getReadCount() + "阅读数");
            // Source 1 gets the in-app news label. Every other value, including 2 and any unknown
            // code, gets the external-link label.
            if (list.get(position).getSource() == 1){
                holder.sourceTextView.setText("与时资讯");
            }else {
                holder.sourceTextView.setText("外网链接");
            }

        }
        // Stores the adapter position on the row view so it can be read back from the view later.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView contentTextView,numTextView,sourceTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_home_list_imageview);
            contentTextView = itemView.findViewById(R.id.item_home_list_content_textview);
            numTextView = itemView.findViewById(R.id.item_home_list_preview_textview);
            sourceTextView = itemView.findViewById(R.id.item_home_list_from_textview);
        }
    }
}
