package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView's TimePickerView, written for this project: a dialog of number pickers for the fields the type shows that hands the chosen date to the listener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    public void show() {
        Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i] = new NumberPicker(context);
            int min = i == 0 ? builder.startYear : date.getMinimum(FIELDS[i]);
            int max = i == 0 ? builder.endYear : date.getMaximum(FIELDS[i]);
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            pickers[i].setMinValue(min + offset);
            pickers[i].setMaxValue(max + offset);
            pickers[i].setValue(Math.max(min, Math.min(max, date.get(FIELDS[i]))) + offset);
            if (builder.type[i]) {
                layout.addView(pickers[i]);
            }
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
                        int day = Math.min(pickers[2].getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
                        chosen.set(Calendar.DAY_OF_MONTH, day);
                        chosen.set(Calendar.HOUR_OF_DAY, pickers[3].getValue());
                        chosen.set(Calendar.MINUTE, pickers[4].getValue());
                        chosen.set(Calendar.SECOND, pickers[5].getValue());
                        builder.listener.onTimeSelect(chosen.getTime(), null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private int startYear = 1900;
        private int endYear = 2100;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        /**
         * Only the years of the two dates are kept, so months and days outside the range can still
         * be picked, while the library limits its wheels to the full dates.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) {
                startYear = startDate.get(Calendar.YEAR);
            }
            if (endDate != null) {
                endYear = endDate.get(Calendar.YEAR);
            }
            return this;
        }

        /**
         * The flag is ignored here; the library uses it to choose between one centred unit label
         * and a label on every row.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
