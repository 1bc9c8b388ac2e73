/*
 * Shows MyProduction images as square cells sized from the screen width, so that three cells fit
 * across after 30 dp is taken off. Each bind resizes the cell layout and its image view, then
 * loads the item's img through GlideUtils. The update method replaces the list and redraws all
 * rows.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.MyProduction;
import com.selvolio.yushi.utils.FuncUtil;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MyProductionAdapter extends BaseAdapter<String, MyProductionAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MyProduction> list;

    public MyProductionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    public void update(List<MyProduction> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyProductionAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_my_production, viewGroup, false);
        return new MyProductionAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyProductionAdapter.ViewHolder viewHolder, int position) {
        // Sizes are recomputed on every bind from the current screen width rather than stored, so
        // a recycled cell always gets the same square size.
        ViewGroup.LayoutParams param = viewHolder.layout.getLayoutParams();
        int width = FuncUtil.getScreenWidth(context);
        // Cell side is a third of the screen width less 30 dp; for example on a 1080 px screen
        // where dp2Px(30) gives 90, (1080 - 90) / 3 = 330 px. Integer division drops any
        // remainder.
        param.width = (width - FuncUtil.dp2Px(30, context)) / 3;
        // Height copies width so the cell stays square.
        param.height = param.width;
        viewHolder.layout.setLayoutParams(param);

        ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
        // The image is 10 dp smaller than its cell and also square; with dp2Px(10) giving 30, 330
        // - 30 = 300 px.
        params.width = param.width - FuncUtil.dp2Px(10, context);
        params.height = params.width;
        viewHolder.imageView.setLayoutParams(params);

        // Loading comes after resizing so the image is drawn into a view that already has its
        // final size.
        GlideUtils.loadImageView(context, list.get(position).getImg(), viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_my_production_layout);
            imageView = itemView.findViewById(R.id.item_my_production_imageview);
        }
    }
}
