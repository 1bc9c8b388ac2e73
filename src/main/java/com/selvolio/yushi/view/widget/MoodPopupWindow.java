/*
 * Full-screen popup offering four mood choices for signing in. Each choice maps to a MoodLevelEnum
 * code that is sent through the callback's sign method. The constructor inflates the layout,
 * configures the window through setPopu and routes the four choices to onClick, so
 * setClickListener must be called before any choice is tapped. Choosing a mood leaves the window
 * open, while a tap that reaches the root view closes it.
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
import com.selvolio.yushi.enumtool.MoodLevelEnum;

/**
 * 签到心情弹窗
 */
public class MoodPopupWindow extends PopupWindow implements OnClickListener {
	private OnClick onClickListener;
	private Context context;
	private View view;
	private LinearLayout popLayout;
	private TextView happyTextView, calmTextView, angerTextView, distressedTextView;

	public MoodPopupWindow(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.view_mood_popupwindow, null);
		happyTextView = view.findViewById(R.id.view_mood_popupwindow_happy_textview);
		calmTextView = view.findViewById(R.id.view_mood_popupwindow_calm_textview);
		angerTextView = view.findViewById(R.id.view_mood_popupwindow_anger_textview);
		distressedTextView = view.findViewById(R.id.view_mood_popupwindow_distressed_textview);
		popLayout = view.findViewById(R.id.view_mood_popupwindow_layout);
		setPopu();
		happyTextView.setOnClickListener(this);//高兴
		calmTextView.setOnClickListener(this);//平静
		angerTextView.setOnClickListener(this);//生气
		distressedTextView.setOnClickListener(this);//难受
		// Unlike the other popups in this package, a tap that reaches the root view here dismisses
		// the window instead of being swallowed.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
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
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_mood_popupwindow_happy_textview://高兴
				// Only the enum's code crosses the callback, so the receiver gets an int rather
				// than the enum, and the window stays open after any choice.
				onClickListener.sign(MoodLevelEnum.HAPPY.getCode());
				break;
			case R.id.view_mood_popupwindow_calm_textview://平静
				onClickListener.sign(MoodLevelEnum.CALM.getCode());
				break;
			case R.id.view_mood_popupwindow_anger_textview://生气
				onClickListener.sign(MoodLevelEnum.ANGER.getCode());
				break;
			case R.id.view_mood_popupwindow_distressed_textview://难受
				onClickListener.sign(MoodLevelEnum.DISTRESSED.getCode());
				break;
		}
	}
	/**
	 * 回调接口
	 */
	public interface OnClick{
		/**
		 * This receives the mood code of the tapped choice.
		 */
		void sign(int mood);//签到
	}
	/**
	 * 点击事件回调监听
	 * @param onClickListener 回调接口
	 */
	public void setClickListener(OnClick onClickListener){
		this.onClickListener = onClickListener;
	}
}
