/*
 * Runs a countdown on a verification-code button: ticks every startTime (1000 ms) for endTimer
 * (60,000 ms), disabling the button and showing the seconds left, then re-enables it with its send
 * label.
 */
package com.galtenix.hubuser.ui.login.utils

import android.os.CountDownTimer
import android.widget.TextView

class CodeTime {
    private val startTime: Long = 1000
    private val endTimer: Long = 1000 * 60

    private var countDownTimer: CountDownTimer? = null

    /**
     * 验证码 计时
     */
    fun codeCountTimer(codeView: TextView) {
        countDownTimer = object : CountDownTimer(endTimer, startTime) {

            override fun onFinish() {
                codeView.isEnabled = true
                codeView.text = "发送验证码"
            }

            override fun onTick(millisUntilFinished: Long) {
                codeView.isEnabled = false
                // Integer division truncates, e.g. 45,300 ms left shows 45.
                codeView.text = "验证码倒计时（${(millisUntilFinished / startTime).toString()}）"
            }

        }.start()
    }

    fun onDestroy() {
        // Cancels only the timer from the latest codeCountTimer call.
        countDownTimer?.cancel()
    }
}
