/*
 * Shows mentality audio entries as tiles with an audio name and a rounded cover image, in the
 * item_more_mentality layout. The list comes in through the constructor and is kept by reference,
 * with no update method. Unlike the three-row cap in the other mentality adapter, the row count
 * here is the full list size.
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
import com.selvolio.yushi.bean.MentalityDetails;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.List;

public class MoreMentalityAdapter extends BaseAdapter<String, MoreMentalityAdapter.ViewHolder>{

    private Context context;
    private List<MentalityDetails> list;
    private LayoutInflater inflater;


    /**
     * The list is stored as given. getItemCount reads its size directly, with no null check.
     */
    public MoreMentalityAdapter(Context context, List<MentalityDetails> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_more_mentality,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        if(list != null && list.size()>0){
            holder.name.setText(list.get(position).getAudio_name());
            // The cover loads into the row's image view through GlideUtils.loadImageViewRound.
            // Both the name and the image are set only when the list is non-empty.
            GlideUtils.loadImageViewRound(context,list.get(position).getImg_url(),holder.imageView);
        }
        // Records the position on the row's root view so code holding only the view can find its
        // entry.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_mentality);
            imageView = itemView.findViewById(R.id.cover_image);
        }
    }

}
