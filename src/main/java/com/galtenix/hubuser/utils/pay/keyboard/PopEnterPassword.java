/*
 * Password entry popup that reports the finished password to a PopEnterCall. The constructor
 * inflates pop_enter_password and hooks PasswordView's finish-input event and the keyboard's back
 * control. It then sets full width, wrapped height, focus, the slide animation and a translucent
 * dark background.
 */
package com.galtenix.hubuser.utils.pay.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galtenix.hubuser.R;

public class PopEnterPassword  extends PopupWindow {

    private View mMenuView;
    private PasswordView pwdView;
    /**
     * Held as an Activity rather than a plain Context because the delayed callback needs
     * runOnUiThread.
     */
    private Activity mContext;
    private PopEnterCall call;

    public interface  PopEnterCall {
        void popEnterPassword(String text);
    }

    public PopEnterPassword(final Activity context,PopEnterCall call) {
        super(context);
        this.call=call;
        this.mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.pop_enter_password, null);

        pwdView = mMenuView.findViewById(R.id.pwd_view);
        // 输入完成后稍等片刻再关闭窗口并回调
        pwdView.setOnFinishInput(s -> new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mContext.runOnUiThread(() -> {
                dismiss();
                call.popEnterPassword(s);
            });
        }).start());



        // 取消按钮
        pwdView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(view -> dismiss());

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_add_ainm);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x66000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }
}
