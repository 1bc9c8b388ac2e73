/*
 * Full-screen popup with take-photo, choose-from-album and cancel options, which reports the first
 * two through the OnClick callback. The constructor inflates the layout, configures the window
 * through setPopu and routes the three options to onClick. Only cancel dismisses the window, so
 * after takePhoto or chooseFromAlbum the caller must close it.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolio.yushi.R;

/**
 * 选取照片图片弹窗
 */
public class PhotoPopupWindow extends PopupWindow implements OnClickListener {
	private OnClick onClickListener;
	private Context context;
	private View view;
	private LinearLayout popLayout;
	private TextView popPhotographTextView, pikturesTextView, cancelTextView;

	public PhotoPopupWindow(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.view_bottom_popup, null);
		cancelTextView = view.findViewById(R.id.view_bottom_popup_cancel_textview);
		popPhotographTextView = view.findViewById(R.id.view_bottom_popup_photograph_textview);
		pikturesTextView = view.findViewById(R.id.view_bottom_popup_piktures_choose_textview);
		popLayout = view.findViewById(R.id.view_bottom_popup_layout);
		setPopu();
		cancelTextView.setOnClickListener(this);//取消
		popPhotographTextView.setOnClickListener(this);//拍照
		pikturesTextView.setOnClickListener(this);//相册
	}
	/**
	 * 设置弹窗
	 */
	private void setPopu(){
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
		// Combined with setFocusable and setOutsideTouchable, the non-null background lets the
		// back key and outside touches dismiss the popup.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		popLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_bottom_popup_photograph_textview://拍照
				// setClickListener must have been called first. The window stays open, so the
				// caller must dismiss it.
				onClickListener.takePhoto();
				break;
			case R.id.view_bottom_popup_piktures_choose_textview://相册
				onClickListener.chooseFromAlbum();
				break;
			case R.id.view_bottom_popup_cancel_textview://取消
				dismiss();
				break;
		}
	}
	/**
	 * 回调接口
	 */
	public interface OnClick{
		/**
		 * 相机拍摄
		 */
		void takePhoto();
		/**
		 * 选取相册
		 */
		void chooseFromAlbum();
	}
	/**
	 * 点击事件回调监听
	 * @param onClickListener 回调接口
	 */
	public void setClickListener(OnClick onClickListener){
		this.onClickListener = onClickListener;
	}
}
