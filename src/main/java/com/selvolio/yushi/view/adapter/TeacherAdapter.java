/*
 * Shows teachers one per row with a round avatar, a display name and a description, taken from the
 * list it was given. The display name is the nick name when there is one, else the real name.
 * Clicks go through the listener a caller sets with setOnItemClick, as the group adapter does.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.TeacherList;
import com.selvolio.yushi.utils.GlideUtils;

import java.util.List;

public class TeacherAdapter extends BaseAdapter<String,TeacherAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<TeacherList> list;

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView headImageView;
        TextView nameTextView;
        TextView introTextView;
        TextView priceTextView;
        TextView numTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            headImageView = itemView.findViewById(R.id.item_teacher_head_imageview);
            nameTextView = itemView.findViewById(R.id.item_teacher_name_textview);
            introTextView = itemView.findViewById(R.id.item_teacher_intro_textview);
            priceTextView = itemView.findViewById(R.id.item_teacher_price_textview);
            numTextView = itemView.findViewById(R.id.item_teacher_num_textview);
        }

    }

    /**
     * The list is used as given and rows index into it, so changes to it show only after a notify
     * call on this adapter.
     */
    public TeacherAdapter(Context context, List<TeacherList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_teacher, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        // Avatar loading is handed to GlideUtils with the entry's icon value and the image view to
        // fill.
        GlideUtils.loadRoundBitmap(context,list.get(position).getIcon(),holder.headImageView);
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
        // name field.
        if (!TextUtils.isEmpty(list.get(position).getNick_name())){
            holder.nameTextView.setText(list.get(position).getNick_name());
        }else{
            holder.nameTextView.setText(list.get(position).getName());
        }
        holder.introTextView.setText(list.get(position).getDes());

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
