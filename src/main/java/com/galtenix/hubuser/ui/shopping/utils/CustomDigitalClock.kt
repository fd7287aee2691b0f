package com.galtenix.hubuser.ui.shopping.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.TextView

/**
 * Countdown text: shows the time left until setEndTime's moment (ms) as HH:mm:ss, ticking once a
 * second. Reports the last five minutes once and the end once; onDestroy stops the ticking.
 */
class CustomDigitalClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    private val tickHandler = Handler(Looper.getMainLooper())
    private var endTime: Long = 0
    private var clockListener: ClockListener? = null
    private var fiveMinutesNotified = false
    private var ended = false

    private val ticker = object : Runnable {
        override fun run() {
            if (updateTime()) tickHandler.postDelayed(this, 1000)
        }
    }

    /**结束时间（毫秒）*/
    fun setEndTime(endTime: Long) {
        this.endTime = endTime
        fiveMinutesNotified = false
        ended = false
        tickHandler.removeCallbacks(ticker)
        // First tick is posted, so a listener set right after this call still hears the end.
        tickHandler.post(ticker)
    }

    fun setClockListener(clockListener: ClockListener) {
        this.clockListener = clockListener
    }

    /**
     * Updates the text; returns false once the end time is reached.
     */
    private fun updateTime(): Boolean {
        val remain = endTime - System.currentTimeMillis()
        if (remain <= 0) {
            text = "00:00:00"
            if (!ended) {
                ended = true
                clockListener?.timeEnd()
            }
            return false
        }
        if (remain <= FIVE_MINUTES && !fiveMinutesNotified) {
            fiveMinutesNotified = true
            clockListener?.remainFiveMinutes()
        }
        val totalSeconds = remain / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (endTime > 0 && !ended) {
            tickHandler.removeCallbacks(ticker)
            tickHandler.post(ticker)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tickHandler.removeCallbacks(ticker)
    }

    fun onDestroy() {
        tickHandler.removeCallbacks(ticker)
        clockListener = null
    }

    interface ClockListener {
        fun timeEnd()

        fun remainFiveMinutes()
    }

    companion object {
        private const val FIVE_MINUTES = 5 * 60 * 1000L
    }
}
