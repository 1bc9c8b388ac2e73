/*
 * Shows a fixed list of five test name labels, one per row, built when the adapter is constructed.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppraisalAdapter extends BaseAdapter<String, AppraisalAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    public List<String> listString;
    /**
     * Each label's "\n" splits it over two lines in its row. The array is public and can be
     * changed from outside.
     */
    public String texts[] = {"艾森克人格测验\n(15岁以上)","艾森克人格测验\n(15岁以下)","霍兰德职业\n兴趣测验","多元智能测验","MBTI\n职业性格测验"};
    public AppraisalAdapter(Context context){
        this.listString = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The labels are copied into listString in array order. Rows bind from listString, so
        // later changes to texts do not show, while changes to the public listString do.
        listString.add(texts[0]);
        listString.add(texts[1]);
        listString.add(texts[2]);
        listString.add(texts[3]);
        listString.add(texts[4]);
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_appraisal,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // Position maps straight to the label's index, 0 to 4 for the starting list.
        holder.textView.setText(listString.get(position));
    }

    @Override
    public int getItemCount() {
        return listString.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_appraisal_textview);
        }
    }
}
