/*
 * Backs the grid of picked images on a posting screen. The adapter keeps its own copy of the
 * images, shows each path through GlideUtils, and adds one add cell while fewer than maxImgCount
 * are picked. Taps on either kind of cell go to a single listener, with IMAGE_ITEM_ADD as the
 * position for the add cell.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页已选图片的九宫格；不满 maxImgCount 张时最后一格是添加格，点击回调的位置为 -1。
 */
public class ImagePickerAdapter extends BaseAdapter<ImageItem, ImagePickerAdapter.ViewHolder> {
    public static final int IMAGE_ITEM_ADD = -1;
    private Context context;
    private LayoutInflater inflater;
    private List<ImageItem> images;
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView addTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image_picker_imageview);
            addTextView = itemView.findViewById(R.id.item_image_picker_add_textview);
        }
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        inflater = LayoutInflater.from(context);
        setImages(data);
    }

    /**
     * Copies the given list, so later edits by the caller do not change the grid until setImages
     * is called again; a null list throws from the ArrayList constructor.
     */
    public void setImages(List<ImageItem> data) {
        images = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Returns a copy, so callers cannot change the adapter's list through it.
     */
    public List<ImageItem> getImages() {
        return new ArrayList<>(images);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_image_picker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        final int clickPosition;
        // Holders are recycled between image and add roles, so both views' visibility is set on
        // every bind.
        if (position < images.size()) {
            clickPosition = position;
            holder.addTextView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(context, images.get(position).path, holder.imageView);
        } else {
            clickPosition = IMAGE_ITEM_ADD;
            holder.imageView.setVisibility(View.GONE);
            holder.addTextView.setVisibility(View.VISIBLE);
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        };
        holder.imageView.setOnClickListener(onClickListener);
        holder.addTextView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 9, three images give four cells, the fourth being the add cell; nine
        // images give nine cells and no add cell.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
