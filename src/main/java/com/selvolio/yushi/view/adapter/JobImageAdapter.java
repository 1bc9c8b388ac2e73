package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.view.activity.LargerImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业与日志的图片九宫格，点一张打开大图浏览。
 */
public class JobImageAdapter extends BaseAdapter<String, JobImageAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_job_image_imageview);
        }
    }

    public JobImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_job_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, final int position) {
        GlideUtils.loadImageView(context, list.get(position), holder.imageView, R.drawable.img_default_news);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LargerImageActivity.class);
                intent.putStringArrayListExtra("images", new ArrayList<>(list));
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
