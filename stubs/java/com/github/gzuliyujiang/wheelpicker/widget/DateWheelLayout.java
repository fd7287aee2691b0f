// Replacement of AndroidPicker WheelPicker (not served by any registry): only the members this app calls, written from its callers.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Year, month and day wheels (NumberPickers), each followed by its label. The range runs from today
 * to ten years on; the day wheel follows the chosen year and month.
 * Date modes: 0 year-month-day, 1 year-month, 2 month-day, -1 no wheels.
 */
public class DateWheelLayout extends LinearLayout {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        end.add(Calendar.YEAR, 10);
        yearWheel = addWheel(context);
        yearLabel = addLabel(context, "年");
        monthWheel = addWheel(context);
        monthLabel = addLabel(context, "月");
        dayWheel = addWheel(context);
        dayLabel = addLabel(context, "日");
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
            }
        };
        yearWheel.setOnValueChangedListener(listener);
        monthWheel.setOnValueChangedListener(listener);
        dayWheel.setOnValueChangedListener(listener);
        refresh(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH));
    }

    public void setDateMode(int dateMode) {
        boolean year = dateMode == 0 || dateMode == 1;
        boolean month = dateMode == 0 || dateMode == 1 || dateMode == 2;
        boolean day = dateMode == 0 || dateMode == 2;
        yearWheel.setVisibility(year ? VISIBLE : GONE);
        yearLabel.setVisibility(year ? VISIBLE : GONE);
        monthWheel.setVisibility(month ? VISIBLE : GONE);
        monthLabel.setVisibility(month ? VISIBLE : GONE);
        dayWheel.setVisibility(day ? VISIBLE : GONE);
        dayLabel.setVisibility(day ? VISIBLE : GONE);
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    /**
     * Each wheel here is an Android NumberPicker, whereas the library's DateWheelLayout uses its
     * own wheel view widgets.
     */
    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private TextView addLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(0xFF333333);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return label;
    }

    /** Sets the wheels to the given date, each clamped into the range left by the wheels before it. */
    private void refresh(int year, int month, int day) {
        int startYear = start.get(Calendar.YEAR);
        int endYear = end.get(Calendar.YEAR);
        year = Math.max(startYear, Math.min(endYear, year));
        int minMonth = year == startYear ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == endYear ? end.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(minMonth, Math.min(maxMonth, month));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int minDay = year == startYear && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == endYear && month == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(minDay, Math.min(maxDay, day));
        setRange(yearWheel, startYear, endYear, year);
        setRange(monthWheel, minMonth, maxMonth, month);
        setRange(dayWheel, minDay, maxDay, day);
    }

    private static void setRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(false);
    }
}
