package com.galtenix.hubuser.utils.pay.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad: a top bar whose "收起" view is getLayoutBack(), then keys 1-9, (blank), 0 and delete.
 */
public class VirtualKeyboardView extends LinearLayout {

    /** Receives the pressed key: a digit, or {@link #KEY_DELETE}. */
    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }

    public static final String KEY_DELETE = "delete";

    private final TextView layoutBack;
    private OnKeyClickListener listener;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD8D8D8);

        layoutBack = new TextView(context);
        layoutBack.setText("收起");
        layoutBack.setTextColor(0xFF333333);
        layoutBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        layoutBack.setGravity(Gravity.CENTER);
        layoutBack.setBackgroundColor(0xFFF5F5F5);
        addView(layoutBack, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE};
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(0xFF333333);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEY_DELETE.equals(key) ? 16 : 22);
                keyView.setText(KEY_DELETE.equals(key) ? "删除" : key);
                if (key.isEmpty()) {
                    keyView.setBackgroundColor(0xFFD8D8D8);
                } else {
                    keyView.setBackgroundColor(Color.WHITE);
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onKeyClick(key);
                            }
                        }
                    });
                }
                LayoutParams lp = new LayoutParams(0, dp(52), 1f);
                lp.setMargins(1, 1, 1, 1);
                line.addView(keyView, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.listener = listener;
    }

    /** The "收起" bar; the popup closes itself when it is tapped. */
    public View getLayoutBack() {
        return layoutBack;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
