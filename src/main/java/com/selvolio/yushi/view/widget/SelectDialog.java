/*
 * A bottom-anchored dialog listing the given strings. The list is built in onCreate, so it shows
 * names as they are when the dialog is first shown. A tap on a row hands the row's details to the
 * listener and then closes the dialog; cancel or a touch outside only closes it.
 */
package com.selvolio.yushi.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolio.yushi.R;

import java.util.List;

/**
 * 底部选择对话框：列出 names，点一项回调后关闭，取消直接关闭。
 */
public class SelectDialog extends Dialog {
    private Activity activity;
    private SelectDialogListener listener;
    private List<String> names;

    /**
     * theme is passed straight to Dialog; listener is called for every row tap.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.view_select_dialog, null);
        setContentView(view);
        ListView listView = view.findViewById(R.id.view_select_dialog_listview);
        TextView cancelTextView = view.findViewById(R.id.view_select_dialog_cancel_textview);
        // Each row uses item_select_dialog with the string placed in its TextView; positions match
        // the indices of names.
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.item_select_dialog, R.id.item_select_dialog_textview, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs first, so it gets the position before the dialog goes away.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Window settings come after setContentView: pinned to the bottom edge, full width and as
        // tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
