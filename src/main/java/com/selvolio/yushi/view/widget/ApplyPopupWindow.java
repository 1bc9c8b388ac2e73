/*
 * Full-screen popup whose bottom panel shows an item name, a total, quantity minus and plus
 * controls and a next button. It only displays values and forwards taps: close dismisses the
 * popup, while minus, plus and next go to the OnClick listener set through setClickListener. The
 * minus and plus callbacks receive the quantity and total views, so the listener updates them
 * itself.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolio.yushi.R;

public class ApplyPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View view;
    private ImageView closeImageView;
    private TextView nameTextView,
            totalTextView,
            nextTextView,
            addTextView,
            minusTextView,
            numTextView;
    private LinearLayout popLayout;
    /**
     * Must be set before the first tap on minus, plus or next, because onClick calls it directly.
     */
    private OnClick onClickListener;

    public ApplyPopupWindow(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_apply_popupwindow, null);
        closeImageView =  view.findViewById(R.id.view_apply_popupwindow_close_imageview);
        nameTextView =  view.findViewById(R.id.view_apply_popupwindow_name_textview);
        totalTextView =  view.findViewById(R.id.view_apply_popupwindow_total_textview);
        nextTextView =  view.findViewById(R.id.view_apply_popupwindow_next_textview);
        addTextView =  view.findViewById(R.id.view_apply_popupwindow_add_textview);
        minusTextView =  view.findViewById(R.id.view_apply_popupwindow_minus_textview);
        numTextView =  view.findViewById(R.id.view_apply_popupwindow_num_textview);
        popLayout =  view.findViewById(R.id.view_bottom_popup_layout);
        setPopu();
        closeImageView.setOnClickListener(this);
        addTextView.setOnClickListener(this);
        minusTextView.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
        // Setting a listener makes the root clickable, so taps on it are consumed and do nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void setPopu() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow relies on a background drawable to handle outside touches and the back key;
        // an empty BitmapDrawable supplies one without drawing anything.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // Applied to the bottom panel only, so the full-screen root itself does not animate.
        popLayout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.activity_translate_in));
    }

    public void setName(String name){
        nameTextView.setText(name);
    }

    public void setAmount(double amount){
        // The double is appended as is: 12.5 shows "合计 ¥12.5", and 12 shows "合计 ¥12.0".
        totalTextView.setText("合计 ¥"+amount);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_apply_popupwindow_close_imageview:
                this.dismiss();
                break;
            case R.id.view_apply_popupwindow_minus_textview:
                // Both views are handed over so the listener can change the count and recompute
                // the total in one place.
                onClickListener.minusNum(numTextView,totalTextView);
                break;
            case R.id.view_apply_popupwindow_add_textview:
                onClickListener.addNum(numTextView,totalTextView);
                break;
            case R.id.view_apply_popupwindow_next_textview:
                onClickListener.next();
                break;
        }
    }

    public void setClickListener(OnClick clickListener){
        this.onClickListener=clickListener;
    }

    public interface OnClick{
        void minusNum(View numView, View totalView);
        void addNum(View numView, View totalView);
        void next();
    }
}
