/*
 * Shows one row per subject with a score field and records each typed score into the subject
 * objects and into a map keyed by subject id. The constructor fills a per-position enabled map
 * from type. Each bind then uses that map to enable the field, fills in the stored fraction when
 * type is 0, and swaps in a fresh TextWatcher tied to that row's position. Callers read the
 * collected scores back through getUpdataFraction.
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
import com.selvolio.yushi.bean.Subject;
import com.selvolio.yushi.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class SubjectAdapter extends BaseAdapter<String,SubjectAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<Subject> list;
    private int type;

    /**
     * Returns the live map itself, so any change a caller makes to it is what the next bind uses
     * to enable or disable each field.
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    private HashMap<Integer, Boolean> isSelected;
    /**
     * Keyed by subject id; each valid score typed is put here, replacing the earlier one for that
     * subject, and emptying a field leaves its entry in place.
     */
    private HashMap<String, Float> updataFraction;

    public HashMap<String, Float> getUpdataFraction() {
        return updataFraction;
    }

    public SubjectAdapter(Context context, List<Subject> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        inflater = LayoutInflater.from(context);
        isSelected = new HashMap<>();
        updataFraction = new HashMap<>();
        initData();
    }

    /**
     * Marks every position enabled when type is 1 and disabled otherwise, so with three subjects
     * and type 1 the map is {0:true, 1:true, 2:true}; it is built from the list size at
     * construction only.
     */
    public void initData() {
        for (int i = 0; i < list.size(); i++) {
            if (type ==1){
                getIsSelected().put(i, true);
            } else {
                getIsSelected().put(i, false);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView subjectTextView;
        EditText subjectEditText;

        public ViewHolder(View itemView) {
            super(itemView);
            subjectTextView = itemView.findViewById(R.id.item_input_grade_subject_textview);
            subjectEditText = itemView.findViewById(R.id.item_input_grade_subject_edittext);
        }
    }

    @Override
    public SubjectAdapter.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_input_grade, parent, false);
        return new SubjectAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final SubjectAdapter.ViewHolder holder, final int position) {
        if(isSelected.get(position)){
            holder.subjectEditText.setEnabled(true);
        }else{
            holder.subjectEditText.setEnabled(false);
        }

        holder.subjectTextView.setText(list.get(position).getSubject());
        // Drop the watcher left over from a previous binding of this recycled view
        if (holder.subjectEditText.getTag() != null && holder.subjectEditText.getTag() instanceof TextWatcher) {
            holder.subjectEditText.removeTextChangedListener((TextWatcher) holder.subjectEditText.getTag());
        }
        // The stored fraction is written while no watcher is attached, so prefilling a field is
        // not saved back as a new score; the cursor is then placed at the end of that text.
        if (type ==0){
            holder.subjectEditText.setText(""+list.get(position).getFraction());
            holder.subjectEditText.setSelection(String.valueOf(list.get(position).getFraction()).length());
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Float.valueOf also accepts forms such as "1e2", which is read as 100 and passes
                // the limit check.
                if (!TextUtils.isEmpty(s.toString())) {
                    // Text that is not a number yet, such as a lone ".", is left until more is typed.
                    try {
                        Float.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Above 300 the field is cleared instead, and that clearing runs this watcher
                    // again with empty text, which sets the score to 0; typing 350 thus ends with
                    // an empty field and score 0.
                    if (Float.valueOf(s.toString())>300){
                        ToastUtils.showToast(context,"分数不能超过300分");
                        holder.subjectEditText.setText("");
                    }else {
                        list.get(position).setScore(Float.valueOf(s.toString()));
                        updataFraction.put(list.get(position).getSubject_id(),Float.valueOf(s.toString()));
                    }
                }else{
                    // Emptying the field zeroes the subject's score but does not remove its entry
                    // from updataFraction.
                    list.get(position).setScore(Float.valueOf(0));
                }
            }
        };

        holder.subjectEditText.addTextChangedListener(watcher);
        // The watcher is stored in the tag so the next bind of this recycled view can find and
        // remove it.
        holder.subjectEditText.setTag(watcher);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
