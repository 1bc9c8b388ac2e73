/*
 * Edits a list of codes, one text field per row, and writes each edit straight back into the
 * caller's SystemCode objects. Rows come from the constructor list and from addData. The delete
 * control on any row but the first removes that entry and redraws everything. Each bind detaches
 * the holder's previous watcher, fills the field from the stored code, then attaches a new watcher
 * bound to the current position.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.bean.SystemCode;
import com.selvolio.yushi.enumtool.RoleEnum;
import com.selvolio.yushi.utils.PrefTool;

import java.util.List;

public class SystemCodeAdapter extends BaseAdapter<String,SystemCodeAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<SystemCode> list;

    public SystemCodeAdapter(Context context, List<SystemCode> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Adds an empty row to the caller's list, so the caller reads the added rows and their codes.
     */
    public void addData(){
        list.add(new SystemCode());
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        EditText codeEditText;
        TextView deleteTextView;
        /**
         * The watcher currently attached to this holder's field, kept so the next bind can detach
         * it before adding its own.
         */
        TextWatcher textWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            codeEditText = itemView.findViewById(R.id.item_edittext);
            deleteTextView = itemView.findViewById(R.id.item_edittext_delete_textview);
        }

    }

    @Override
    public SystemCodeAdapter.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_edittext, parent, false);
        return new SystemCodeAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final SystemCodeAdapter.ViewHolder holder, final int position) {
        // Only the parents role gets the child-code hint; for other roles the hint is left
        // unchanged.
        if (PrefTool.getInt("role")==RoleEnum.PARENTS.getCode()){
            holder.codeEditText.setHint(R.string.input_child_code_text);
        }
        // The first row never shows a delete control, so deleting through the rows can never
        // remove the entry at position 0.
        if (position==0){
            holder.deleteTextView.setVisibility(View.GONE);
        }else{
            holder.deleteTextView.setVisibility(View.VISIBLE);
        }

        // The watcher from the previous bind is removed before a new one is added, so a recycled
        // field writes only to the position it is currently bound with.
        if (holder.textWatcher != null) {
            holder.codeEditText.removeTextChangedListener(holder.textWatcher);
        }
        // The stored code is set while no watcher is attached, so refilling the field does not
        // write the same value back.
        holder.codeEditText.setText(list.get(position).getCode());
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are trimmed before storing, so "  ab " is saved as "ab", and
                // a field holding only spaces saves an empty string.
                if (!TextUtils.isEmpty(holder.codeEditText.getText().toString().trim())){
                    list.get(position).setCode(holder.codeEditText.getText().toString().trim());
                }else{
                    list.get(position).setCode("");
                }
            }
        };
        holder.codeEditText.addTextChangedListener(holder.textWatcher);

        holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This removes the position captured at bind time; notifyDataSetChanged then
                // rebinds every row, so each delete control and watcher captures its new position.
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
