/*
 * Builds a centered loading dialog with a text label. createDialog makes a fresh dialog on every
 * call and stores it in a static field, so that field refers to the most recently created one.
 */
package com.selvolio.yushi.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvolio.yushi.R;

/**
 * 加载进度条弹窗
 */

public class LoadProgressDialog extends Dialog {
	private static LoadProgressDialog loadProgressDialog = null;

	public LoadProgressDialog(Context context, int theme) {
		super(context, theme);
	}
	/**
	 * 创建弹窗
	 * @param context
	 * @param str 文字
	 * @return
	 */
	public static LoadProgressDialog createDialog(Context context, String str){
		// The style resource supplies the theme, and the static field is replaced here rather than
		// reused.
		loadProgressDialog = new LoadProgressDialog(context, R.style.load_progressdialog);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_load_progress_dialog, null ,true);
		TextView textView = view.findViewById(R.id.view_load_progress_dialog_textview);
		textView.setText(str);
		loadProgressDialog.setContentView(view);
		// This centers the window by editing its layout attributes after the content view is set.
		loadProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return loadProgressDialog;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (loadProgressDialog == null){

		}
	}

}
