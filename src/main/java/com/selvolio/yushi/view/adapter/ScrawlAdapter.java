/*
 * Shows a grid of mandala base images, each in a square cell sized from the screen width. The list
 * comes from update, and each bind loads one image url into its cell.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.MandalaBaseMap;
import com.selvolio.yushi.utils.FuncUtil;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ScrawlAdapter extends BaseAdapter<String, ScrawlAdapter.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Starts empty. update replaces it with the caller's list by reference.
     */
    private List<MandalaBaseMap> list;


    public ScrawlAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    public void update(List<MandalaBaseMap> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public ScrawlAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_mandala_scrawl, viewGroup, false);
        return new ScrawlAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ScrawlAdapter.ViewHolder holder, int position) {
        // The cell is resized on every bind to half of the screen width minus 25dp, with the
        // height equal to the width. On a 1080px screen where 25dp is 75px, (1080 - 75) / 2 gives
        // a 502px square, because integer division drops the half pixel.
        ViewGroup.LayoutParams param = holder.imageView.getLayoutParams();
        int width = FuncUtil.getScreenWidth(context);
        param.width = (width - FuncUtil.dp2Px(25f, context)) / 2;
        param.height = param.width;
        holder.imageView.setLayoutParams(param);
        GlideUtils.loadImageView(context, list.get(position).getImg(), holder.imageView);
        // Tags the row with its position so a view can be mapped back to its image entry.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_mandala_scrawl_imageview);
        }
    }

}
