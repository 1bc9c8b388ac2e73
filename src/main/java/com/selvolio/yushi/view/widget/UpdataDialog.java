/*
 * Upgrade prompt dialog whose title, content and confirm text are set through setters that write
 * into its own layout. Both public constructors call initView, which inflates the layout, makes
 * the dialog non-cancelable, wires the cancel text to dismiss and wires the confirm text to the
 * caller's OnClickListener. The confirm tap does not dismiss the dialog, so the caller decides
 * whether to close it.
 */
package com.selvolio.yushi.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvolio.yushi.R;

/**
 * 升级弹窗
 */

public class UpdataDialog extends Dialog {
	private TextView cancelTextView, updataTextView, titleTextView, contentTextView;
	private View view;
	/**
	 * The nested OnClickListener declared below hides DialogInterface.OnClickListener inherited
	 * through Dialog, so this field has the no-argument type.
	 */
	private OnClickListener onClickListener;

	public UpdataDialog(@NonNull Context context) {
		super(context);
		initView(context);
	}

	public UpdataDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		initView(context);

	}

	protected UpdataDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	/**
	 * 查询关闭和升级文字
	 * @param context
	 */
	private void initView(Context context){
		view = LayoutInflater.from(context).inflate(R.layout.view_updata_dialog, null);
		cancelTextView = view.findViewById(R.id.view_updata_dialog_cancel_textview);
		updataTextView = view.findViewById(R.id.view_updata_dialog_delete_textview);
		contentTextView = view.findViewById(R.id.view_updata_dialog_content_textview);
		titleTextView = view.findViewById(R.id.view_updata_dialog_title_textview);
		this.setContentView(view);
		// The back key and outside touches do not close this dialog, so only the cancel text does.
		this.setCancelable(false);
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdataDialog.this.dismiss();
			}
		});
		updataTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// setOnClickListener must have been called before the confirm text is tapped.
				onClickListener.onClick();
			}
		});
	}
	public void setTitle(String title){
		titleTextView.setText(title);
	}
	@Override
	public void setTitle(int titleId){
		titleTextView.setText(titleId);
	}
	public void setContent(String content){
		contentTextView.setText(content);
	}
	/**
	 * The argument is a string resource id, not a number to display.
	 */
	public void setContent(int content){
		contentTextView.setText(content);
	}
	public void setButton(String text){
		updataTextView.setText(text);
	}
	public void setOnClickListener(OnClickListener onClickListener){
		this.onClickListener = onClickListener;
	}
	public interface OnClickListener{
		void onClick();

	}

}
