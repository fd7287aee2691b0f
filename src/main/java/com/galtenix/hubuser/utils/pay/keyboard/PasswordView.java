package com.galtenix.hubuser.utils.pay.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6-digit payment password entry: a row of six boxes filled from its own number pad. When the
 * sixth digit is typed, {@link OnPasswordInputFinish#inputFinish} gets the six digits.
 */
public class PasswordView extends LinearLayout {

    private static final int LENGTH = 6;

    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private final VirtualKeyboardView virtualKeyboardView;
    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(HORIZONTAL);
        boxRow.setBackgroundColor(0xFF999999);
        boxRow.setPadding(1, 1, 1, 1);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setBackgroundColor(0xFFFFFFFF);
            LayoutParams lp = new LayoutParams(0, dp(46), 1f);
            if (i > 0) {
                lp.leftMargin = 1;
            }
            boxRow.addView(box, lp);
            boxes[i] = box;
        }
        LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLp.setMargins(dp(20), dp(10), dp(20), dp(24));
        addView(boxRow, rowLp);

        virtualKeyboardView = new VirtualKeyboardView(context);
        virtualKeyboardView.setOnKeyClickListener(new VirtualKeyboardView.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                if (VirtualKeyboardView.KEY_DELETE.equals(key)) {
                    deleteDigit();
                } else {
                    addDigit(key);
                }
            }
        });
        addView(virtualKeyboardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addDigit(String digit) {
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        boxes[password.length() - 1].setText("●");
        if (password.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish(password.toString());
        }
    }

    private void deleteDigit() {
        if (password.length() == 0) {
            return;
        }
        boxes[password.length() - 1].setText("");
        password.deleteCharAt(password.length() - 1);
    }

    /** Called once six digits have been typed. */
    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return virtualKeyboardView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
