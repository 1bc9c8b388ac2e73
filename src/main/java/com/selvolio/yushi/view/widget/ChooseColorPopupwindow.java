/*
 * Full-screen popup with a drawing-tool panel: a six-column grid of twelve colour swatches, eraser
 * and brush buttons, and a tool button that closes the popup. Swatch, eraser and brush taps are
 * forwarded to the OnClickListener set through setOnClick. A colour pick passes a colour resource
 * ID taken from colors, not a resolved colour value.
 */
package com.selvolio.yushi.view.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.view.adapter.ChooseColorAdapter;

public class ChooseColorPopupwindow extends PopupWindow {
    private Context context;
    private View view;
    private LinearLayout popLayout;
    private RecyclerView recyclerView;
    private TextView eraserTextView, brushTextView, toolTextView;
    private OnClickListener onClickListener;

    /**
     * Holds colour resource IDs, not ARGB values; the adapter gets the same array, so a grid
     * position indexes straight into it, and twelve entries fill two rows of six.
     */
    private int[] colors = {
            R.color.color_5fb655,
            R.color.color_fff858,
            R.color.color_307c22,
            R.color.color_ed3231,
            R.color.color_7be9e1,
            R.color.color_072de8,
            R.color.color_8686f4,
            R.color.color_7d82c8,
            R.color.color_337877,
            R.color.color_040203,
            R.color.color_853c0f,
            R.color.color_e53ff0
    };

    private ChooseColorAdapter adapter;


    public ChooseColorPopupwindow(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_draw_popupwindow, null);
        popLayout = view.findViewById(R.id.view_draw_popupwindow_layout);
        recyclerView = view.findViewById(R.id.activity_scrawling_recyclerview);
        eraserTextView = view.findViewById(R.id.view_draw_popupwindow_eraser_textview);
        brushTextView = view.findViewById(R.id.view_draw_popupwindow_brush_textview);
        toolTextView = view.findViewById(R.id.view_draw_popupwindow_tool_textview);
        // Six columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        adapter = new ChooseColorAdapter(context, colors);
        recyclerView.setAdapter(adapter);
        setPopu();
        // setOnClick must be called before any swatch, eraser or brush tap, since these handlers
        // call the listener directly.
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Example: position 3 sends R.color.color_ed3231. A listener that needs the actual
                // colour must resolve the ID through the context's resources.
                onClickListener.chooseColor(colors[position]);
            }
        });
        eraserTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.eraser();
            }
        });
        brushTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.brush();
            }
        });
        toolTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tool button only closes the popup; it sends nothing to the listener.
                dismiss();
            }
        });

    }

    private void setPopu() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty drawable gives PopupWindow the background it needs to react to outside touches
        // and the back key.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // Only the panel animates, not the full-screen root.
        popLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
    }

    public void setOnClick(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void eraser();

        void brush();

        void chooseColor(int color);
    }
}
