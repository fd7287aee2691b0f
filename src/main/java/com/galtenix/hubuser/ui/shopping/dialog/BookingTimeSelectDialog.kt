/*
 * Shows a wheel picker for year, month, day, hour and minute, limited to the span from one minute
 * after now to one year ahead. The chosen time goes to a TimePickerCallBack as a yyyy-MM-dd HH:mm
 * string. Each timePicker call builds and shows a new picker. A choice earlier than the current
 * moment shows a tip, and the callback is not called.
 */
package com.galtenix.hubuser.ui.shopping.dialog

import android.content.Context
import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.galtenix.hubuser.R
import com.galtenix.hubuser.utils.other.To

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BookingTimeSelectDialog {

    private var format = SimpleDateFormat("yyyy-MM-dd HH:mm")

    fun timePicker(context: Context, call: TimePickerCallBack) {

        val pvTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {

                val nowDate = TimeUtils.getNowDate()

                // The range is fixed when the picker is built, so time that passes while the
                // picker is open can put an in-range choice in the past. This check catches that
                // case.
                if (nowDate.after(date)) {
                    To.Tips("选中时间不能小于当前时间")
                } else {
                    val selectStTime = format.format(date)
                    call.setTimeData(selectStTime)
                }
            }
        })
            .setOutSideCancelable(false)
            .isCyclic(false)
            .setDate(setStartTime())
            .setRangDate(setStartTime(), getEndTime())
            .setDate(setStartTime())
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel("年", "月", "日", "时", "分", "")
            .setItemVisibleCount(4)
            .setTitleBgColor(context.resources.getColor(R.color.white))
            .setTitleColor(context.resources.getColor(R.color.colorAccent))
            .setSubmitColor(context.resources.getColor(R.color.colorAccent))
            .setCancelColor(context.resources.getColor(R.color.colorAccent))
            .setDividerColor(context.resources.getColor(R.color.colorAccent))
            .setTextColorCenter(context.resources.getColor(R.color.colorAccent))
            .isCenterLabel(false).build()
        pvTime.show()
    }

    private fun getEndTime(): Calendar {

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 1)
        return calendar
    }

    private fun setStartTime(): Calendar {
        val startTime = Calendar.getInstance()
        startTime[Calendar.HOUR_OF_DAY] = startTime[Calendar.HOUR_OF_DAY]
        // Calendar is lenient by default, so minute 59 plus one rolls over; for example, 10:59
        // becomes 11:00.
        startTime[Calendar.MINUTE] = startTime[Calendar.MINUTE] + 1
        return startTime
    }


    interface TimePickerCallBack {
        fun setTimeData(time: String)
    }

}
