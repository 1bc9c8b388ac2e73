/*
 * Lists courses grouped by subject, each row showing the subject name and a nested vertical list
 * of that course's Live items through a CareerAdapter. Tapping a nested item opens
 * CareerDetailActivity with that Live item in the intent extras under the key live. The update
 * method replaces the course list and redraws every row.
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
import com.selvolio.yushi.bean.Course;
import com.selvolio.yushi.bean.Live;
import com.selvolio.yushi.view.activity.CareerDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OtherCourseAdapter extends BaseAdapter<String, OtherCourseAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<Course> list;
    /**
     * Hold only the nested adapter and Live list of the row bound last; each bind overwrites both.
     */
    private CareerAdapter adapter;
    private List<Live> liveList;

    public OtherCourseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        liveList = new ArrayList<>();
    }

    public void update(List<Course> courseList) {
        this.list = courseList;
        notifyDataSetChanged();
    }

    @Override
    public OtherCourseAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_other_lesson, viewGroup, false);
        return new OtherCourseAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(OtherCourseAdapter.ViewHolder viewHolder, final int position) {
        if (list != null && list.size() > 0) {
            viewHolder.subiectTextView.setText(list.get(position).getSubject().getName());
            // Each bind gives the nested RecyclerView a new layout manager and a new
            // CareerAdapter, so no nested state carries over from the row the holder showed
            // before.
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            liveList = list.get(position).getCourseList().getList();
            adapter = new CareerAdapter(context, false);
            viewHolder.recyclerView.setAdapter(adapter);
            adapter.update(liveList);
        }
        // The listener goes on the adapter just made for this row; the outer position is captured
        // here and the nested click supplies childPosition.
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                // The Live is looked up again from list at tap time using both positions; for
                // example course 1, child 2 sends the third Live of the second course.
                Intent intent = new Intent(context, CareerDetailActivity.class);
                //用Bundle携带数据
                Bundle b = new Bundle();
                // Live implements Serializable, so the item goes into the bundle as it is.
                b.putSerializable("live", list.get(position).getCourseList().getList().get(childPosition));
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });

        // Stores the row position on the item view so code holding only the view can find the
        // course.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView subiectTextView;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            subiectTextView = itemView.findViewById(R.id.item_oteher_lesson_textview);
            recyclerView = itemView.findViewById(R.id.item_other_lesson_recyclerview);
        }
    }
}
