/*
 * Shows a fixed home-page grid of six entries, each pairing an icon drawable with a label. No
 * outside data is used; the entries come from two parallel arrays matched by index.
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

/**
 * @Description 首页网格列表适配器
 */

public class HomeGridAdapter extends BaseAdapter<String, HomeGridAdapter.HomeGridViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * imges and texts are parallel: entry i of each forms one cell. getItemCount uses
     * imges.length, so texts must be at least as long, and a new cell needs an entry in both
     * arrays at the same index.
     */
    private int[] imges = {R.drawable.icon_interaction, R.drawable.icon_evaluation, R.drawable.icon_refuel, R.drawable.icon_relax, R.drawable.icon_interest, R.drawable.icon_teacher};
    private String[] texts = {"心语互动", "专业测评", "学业加油站", "放松区", "趣味岛", "与时名师"};

    public HomeGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HomeGridViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_grid, parent, false);
        return new HomeGridViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(HomeGridViewHolder holder, int position) {
        // Position 0, for example, shows icon_interaction labelled "心语互动".
        holder.image.setImageResource(imges[position]);
        holder.text.setText(texts[position]);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the icon array alone, giving six cells.
        return imges.length;
    }

    class HomeGridViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;

        public HomeGridViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_home_grid_imageview);
            text = itemView.findViewById(R.id.item_home_grid_textview);
        }
    }
}
