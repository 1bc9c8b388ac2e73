/*
 * Shows a fixed list of three interaction entries. Each row takes a title, a description and an
 * icon from three parallel arrays at the same index. The row count comes from the titles array
 * alone.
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

public class InteractionAdapter extends BaseAdapter<String,InteractionAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Index i of texts, contents and img together describe one row. A new entry must be added to
     * all three arrays at the same position. If contents or img is shorter than texts, binding
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] texts={"传声筒","家长寄语","飞鸽传书"};
    private String[] contents={"快来看看筒里装了什么？\n父母和孩子一起听听对方的心声，一起看看默契度吧！"
                    ,"这里有家长关注孩子的目光，有成长过程中的点滴记录，每个月都有新的变化，一起见证成长的足迹！"
                    ,"与时校园的老师在这里，等你说说烦心的事，等你聊聊疑惑的问题，等你一起畅想未来，和知心老师一起成长。"};
    private int[] img= {R.drawable.img_megaphone,R.drawable.img_wishes,R.drawable.img_pigeon};
    public InteractionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_interaction,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(texts[position]);
        holder.contentTextView.setText(contents[position]);
        // img holds drawable resource ids, which are set directly on the image view with no
        // loading step.
        holder.imageView.setImageResource(img[position]);
        // Stores the row index as the view's tag so it can be read back from the row view.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView textView,contentTextView;
        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_interaction_title_textview);
            contentTextView = itemView.findViewById(R.id.item_interaction_content_textview);
            imageView = itemView.findViewById(R.id.item_interaction_imageview);
        }
    }
}
