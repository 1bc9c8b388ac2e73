/*
 * Full-screen payment popup that shows a total, two payment-method check boxes and a pay button.
 * The constructor inflates the layout, configures the window through setPopu and routes the pay
 * button, both check boxes and the close icon to onClick. The callback hears each method choice
 * and each pay tap, but next is never told which box is checked, so the caller must track the
 * choice from alipayPay and wechatPay.
 */
package com.selvolio.yushi.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolio.yushi.R;

/**
 * 付款弹窗
 */
public class PaymentPopupWindow extends PopupWindow implements View.OnClickListener {
	private OnClick onClickListener;
	private Context context;
	private View view;
	private LinearLayout popLayout;
	private TextView payBtn, moneyTextView;
	private ImageView closeImageView;
	private CheckBox alipayCheckBox, wechatCheckBox;
	private int payType;
	private Activity activity;

	public PaymentPopupWindow(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.view_payment_popupwindow, null);
		closeImageView = view.findViewById(R.id.view_payment_close_imageview);
		payBtn = view.findViewById(R.id.view_payment_next_textview);
		moneyTextView = view.findViewById(R.id.view_payment_total_textview);
		alipayCheckBox = view.findViewById(R.id.view_payment_alipay_checkbox);
		wechatCheckBox = view.findViewById(R.id.view_payment_wechat_checkbox);
		popLayout = view.findViewById(R.id.view_payment_popupwindow_layout);
		setPopu();
		payBtn.setOnClickListener(this);//付款
		wechatCheckBox.setOnClickListener(this);//微信支付
		alipayCheckBox.setOnClickListener(this);//支付宝
		closeImageView.setOnClickListener(this);//关闭弹窗
		// This swallows taps on the full-screen root so they neither dismiss the window nor
		// trigger anything else.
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
		// The format matches InfoPopupWindow, so 99.9 shows as ¥99.9 and 5 as ¥5.0.
		moneyTextView.setText("合计 ¥" + amount);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_payment_next_textview://付款
				// The pay tap carries no payment method or amount, and the window stays open
				// afterwards.
				onClickListener.next();
				break;
			case R.id.view_payment_wechat_checkbox://微信支付
				// A CheckBox toggles itself before its click listener runs, so re-tapping the
				// checked box would uncheck it. Forcing both states afterwards keeps only the
				// tapped box checked. The callback fires before the states are set.
				onClickListener.wechatPay();
				alipayCheckBox.setChecked(false);
				wechatCheckBox.setChecked(true);
				break;
			case R.id.view_payment_alipay_checkbox://支付宝
				onClickListener.alipayPay();
				alipayCheckBox.setChecked(true);
				wechatCheckBox.setChecked(false);
				break;
			case R.id.view_payment_close_imageview://关闭弹窗
				dismiss();
				break;
		}
	}
	/**
	 * 回调接口
	 */
	public interface OnClick{
		void next();//支付
		void alipayPay();//支付宝
		void wechatPay();//微信支付
	}
	/**
	 * 点击事件回调监听
	 * @param onClickListener 回调接口
	 */
	public void setClickListener(OnClick onClickListener){
		this.onClickListener = onClickListener;
	}
}
