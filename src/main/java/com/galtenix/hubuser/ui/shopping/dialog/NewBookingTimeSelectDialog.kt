/*
 * Builds and shows a wheel DatePicker on the given context, setting its date mode and date labels
 * before it is shown.
 */
package com.galtenix.hubuser.ui.shopping.dialog

import android.app.Activity
import android.content.Context

import com.github.gzuliyujiang.wheelpicker.DatePicker

import java.text.SimpleDateFormat
import java.util.Calendar

class NewBookingTimeSelectDialog {

    private var format = SimpleDateFormat("yyyy-MM-dd HH")

    fun timePicker(context: Context, call: TimePickerCallBack?) {

        // The context must be an Activity; any other Context makes this cast fail with a
        // ClassCastException.
        DatePicker(context as Activity).apply {
            wheelLayout.setDateMode(0)

            wheelLayout.setDateLabel("年", "月", "日")

            wheelLayout.setDateLabel("","","")
        }.show()
    }

    private fun getEndTime(): Calendar {

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 1)
        return calendar
    }

    private fun setStartTime(): Calendar {
        val startTime = Calendar.getInstance()
        // A lenient Calendar carries the extra hours over; for example, 23 plus 2 gives 01 on the
        // next day.
        startTime[Calendar.HOUR_OF_DAY] = startTime[Calendar.HOUR_OF_DAY]+2
        return startTime
    }


    interface TimePickerCallBack {
        fun setTimeData(time: String)
    }

}
