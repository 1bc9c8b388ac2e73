/*
 * Sign-in success dialog that can only be built through its nested Builder, because the
 * constructor is private. The Builder inflates the layout and finds the icon, title, message and
 * button up front, so its setters write straight into the views in any order. create then attaches
 * the button handler, sets the content view and the cancel rules, and returns the one dialog the
 * Builder owns.
 */
package com.selvolio.yushi.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.yushi.R;

/**
 * 签到成功弹窗
 */

public class SignInDialog extends Dialog {
	/**
	 * 签到成功弹窗
	 * @param context
	 * @param themeResId
	 */
	private SignInDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public static class Builder {
		private TextView mTitle;
		private TextView mMessage;
		private Button mButton;
		private ImageView mIcon;
		/**
		 * Each Builder owns one dialog, so calling create again returns the same instance.
		 */
		private SignInDialog mDialog;
		private View mLayout;
		private View.OnClickListener mButtonClickListener;

		public Builder(Context context) {
			mDialog = new SignInDialog(context, R.style.Theme_AppCompat_Dialog);
			mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.activity_dialog_signin, null, false);
			mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			mIcon = mLayout.findViewById(R.id.dialog_icon);
			mTitle = mLayout.findViewById(R.id.dialog_title);
			mMessage = mLayout.findViewById(R.id.dialog_message);
			mButton = mLayout.findViewById(R.id.dialog_button);
		}
		/**
		 * 设置标题
		 * @param title 标题
		 * @return
		 */
		public Builder setTitle(@NonNull String title) {
			mTitle.setText(title);
			// This forces the title to be visible whatever state the layout gives it.
			mTitle.setVisibility(View.VISIBLE);
			return this;
		}
		/**
		 * 显示信息
		 * @param message 信息
		 * @return
		 */
		public Builder setMessage(@NonNull String message) {
			mMessage.setText(message);
			return this;
		}
		/**
		 * 设置按钮
		 * @param text 文字
		 * @param listener 点击事件
		 * @return
		 */
		public Builder setButton(@NonNull String text,
								 View.OnClickListener listener) {
			mButton.setText(text);
			mButtonClickListener = listener;
			return this;

		}

		public SignInDialog create() {
			// The dialog is dismissed before the caller's listener runs, so the listener sees a
			// closed dialog. setButton must have supplied a listener before the button is tapped.
			mButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
					mButtonClickListener.onClick(v);
				}
			});
			mDialog.setContentView(mLayout);
			// The back key cancels the dialog, but touches outside it do not.
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
			return mDialog;
		}
	}
}
