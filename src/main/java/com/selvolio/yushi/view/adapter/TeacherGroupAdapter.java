/*
 * Lists teacher groups, each row showing the group name above a nested list of that group's
 * teachers. Every bind makes a new TeacherAdapter over the group's teacher list and gives it a
 * click listener that opens the detail screen for the tapped teacher. The adapter field keeps only
 * the one from the latest bind, while the click handler looks the teacher up again through list
 * and the captured positions.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.Teacher;
import com.selvolio.yushi.bean.TeacherList;
import com.selvolio.yushi.view.activity.TeacherDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TeacherGroupAdapter extends BaseAdapter<String,TeacherGroupAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<Teacher> list;
    private List<TeacherList> teacherLists;
    private TeacherAdapter adapter;

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTextView;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.item_teacher_group_name_textview);
            recyclerView = itemView.findViewById(R.id.item_teacher_group_recyclerview);
            // Each nested list gets its layout manager once in the holder, so rebinding only swaps
            // the adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

    }

    public TeacherGroupAdapter(Context context, List<Teacher> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        teacherLists = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_teacher_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {

        // When the list is null or empty the row is left unfilled and gets no nested adapter, but
        // it still receives its position tag.
        if (list!=null && list.size()>0){
            holder.nameTextView.setText(list.get(position).getName());
            adapter = new TeacherAdapter(context,list.get(position).getTeacherLists());
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int child_position) {
                    Intent intent = new Intent(context, TeacherDetailActivity.class);
                    Bundle b = new Bundle();
                    // The teacher is passed as a Serializable extra under "teacher"; the screen is
                    // started with a plain startActivity, so no result comes back to this adapter.
                    b.putSerializable("teacher",list.get(position).getTeacherLists().get(child_position));
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            });
        }

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
