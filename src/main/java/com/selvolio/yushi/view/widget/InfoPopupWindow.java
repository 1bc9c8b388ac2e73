/*
 * Full-screen popup that collects a name and a phone number and shows an order total. The
 * constructor inflates the layout, finds its views, configures the window through setPopu and
 * routes the next, back and close views to onClick. A caller sets the total with setAmount and
 * registers an OnClick with setClickListener. A tap on next reads and trims both fields and hands
 * them to the callback, but the window stays open until the caller dismisses it.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolio.yushi.R;

/**
 * 写入个人信息弹窗
 */
public class InfoPopupWindow extends PopupWindow implements OnClickListener {
	private OnClick onClickListener;
	private Context context;
	private View view;
	private LinearLayout popLayout;
	private EditText nameEditText, phoneEditText;
	private TextView totalTextView, nextTextView;
	private ImageView backImageView, closeImageView;
	/**
	 * These hold the trimmed values from the most recent next tap, and each tap overwrites them.
	 */
	private String name, phone;

	public InfoPopupWindow(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.view_info_popupwindow, null);
		nameEditText = view.findViewById(R.id.view_info_popupwindow_name_edittext);
		phoneEditText = view.findViewById(R.id.view_info_popupwindow_phone_edittext);
		totalTextView = view.findViewById(R.id.view_info_popupwindow_total_textview);
		nextTextView = view.findViewById(R.id.view_info_popupwindow_next_textview);
		popLayout = view.findViewById(R.id.view_info_popupwindow_layout);
		backImageView = view.findViewById(R.id.view_info_popupwindow_back_imageview);
		closeImageView = view.findViewById(R.id.view_info_popupwindow_close_imageview);
		setPopu();
		nextTextView.setOnClickListener(this);//下一步
		backImageView.setOnClickListener(this);//返回
		closeImageView.setOnClickListener(this);//关闭弹窗
		// The root fills the screen, and this empty listener consumes taps on it so they neither
		// dismiss the window nor do anything else.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {}
		});
	}
	/**
	 * 设置弹窗
	 */
	private void setPopu(){
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
		// With setFocusable and setOutsideTouchable, a non-null background lets the platform
		// dismiss the popup on outside touches and the back key.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		popLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
	}
	/**
	 * 设置付款金额
	 * @param amount
	 */
	public void setAmount(double amount){
		// This is plain double concatenation with no rounding or fixed decimals, so 12.5 shows as
		// ¥12.5 and 10 as ¥10.0, and amounts of 10,000,000 or more appear in exponent form.
		totalTextView.setText("合计 ¥" + amount);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_info_popupwindow_next_textview://下一步
				name = nameEditText.getText().toString().trim();
				phone = phoneEditText.getText().toString().trim();
				// The phone is passed first to match next(phone, name), and an empty field arrives
				// as an empty string. setClickListener must have been called before this tap.
				onClickListener.next(phone, name);
				break;
			case R.id.view_info_popupwindow_back_imageview://返回
			// Back falls through to close, so both only dismiss the window.
			case R.id.view_info_popupwindow_close_imageview://关闭弹窗
				dismiss();
				break;
		}
	}
	/**
	 * 回调接口
	 */
	public interface OnClick{
		/**
		 * 下一步
		 * @param phone 用手机号
		 * @param name 真实姓名
		 */
		void next(String phone, String name);//下一步
	}
	/**
	 * 点击事件回调监听
	 * @param onClickListener 回调接口
	 */
	public void setClickListener(OnClick onClickListener){
		this.onClickListener = onClickListener;
	}
}
