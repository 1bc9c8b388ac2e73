/*
 * Shows mentality audio entries as cards with a presenter name, an audio name and a rounded cover,
 * in the item_mentality layout. The list comes in through the constructor and is kept by
 * reference. There is no update method, so the caller changes that list and notifies the adapter
 * itself. Whatever the list holds, the row count stays at three or fewer.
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
import com.selvolio.yushi.bean.MentalityDetails;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.view.widget.XCRoundRectImageView;

import java.util.List;

public class MentalityAdapter extends BaseAdapter<String, MentalityAdapter.ViewHolder>{

    private Context context;
    private List<MentalityDetails> list;
    private LayoutInflater inflater;


    /**
     * The list may be null. getItemCount then reports 0 rows, so no bind takes place.
     */
    public MentalityAdapter(Context context, List<MentalityDetails> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mentality,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // The guard skips binding only for a null or empty list. The item count never exceeds
        // the list size, so every bound position lies within the list.
        if(list !=null && list.size() > 0){
            holder.name.setText(list.get(position).getPresenter_name());
            holder.content.setText(list.get(position).getAudio_name());
            // The cover goes into an XCRoundRectImageView through GlideUtils.loadImageViewRound.
            // This is a different loader from the loadRoundBitmap call the meditation rows use.
            GlideUtils.loadImageViewRound(context,list.get(position).getImg_url(),holder.imageView);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The count is the list size capped at 3, so at most three rows ever show.
        return list == null ? 0 : Math.min(list.size(), 3);
    }


    /**
     * Declared after the adapter methods. As an inner class it holds references to the three views
     * of one card, looked up once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView content,name;
        XCRoundRectImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.mentality_content);
            name = itemView.findViewById(R.id.tv_name_mentality);
            imageView = itemView.findViewById(R.id.view_mentality_week_imageview);
        }
    }

}
