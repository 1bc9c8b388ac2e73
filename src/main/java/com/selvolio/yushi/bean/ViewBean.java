/*
 * Links one row's EditText with its delete TextView and an int id. The id can only be set, never
 * read back. Both views are held as strong references, so they stay reachable for as long as this
 * object is.
 */
package com.selvolio.yushi.bean;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 动态添加的系统码输入行
 */
public class ViewBean {
    private int id;
    private EditText editText;
    private TextView deleteTextView;

    public void setId(int id) {
        this.id = id;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public TextView getDeleteTextView() {
        return deleteTextView;
    }

    public void setDeleteTextView(TextView deleteTextView) {
        this.deleteTextView = deleteTextView;
    }
}
