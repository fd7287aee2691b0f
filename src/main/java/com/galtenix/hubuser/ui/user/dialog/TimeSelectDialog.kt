/*
 * Opens a year-month-day wheel picker, preselected from an optional date string, and returns the
 * chosen date to a callback as yyyy-MM-dd text. It is not a fragment, and each timePicker call
 * builds and shows a new picker on the given context.
 */
package com.galtenix.hubuser.ui.user.dialog

import android.content.Context
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.galtenix.hubuser.R
import java.text.SimpleDateFormat
import java.util.Calendar

class TimeSelectDialog {

    /**
     * The same pattern parses the input and formats the result, so text from setTimeData can be
     * passed back in as str.
     */
    private var format = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Starts at the current time and is shared across calls on one instance. When a later str is
     * null, the previously set date stays as the initial selection.
     */
    private val selectedDate = Calendar.getInstance()

    fun timePicker(str: String?, context: Context, call: TimePickerCallBack) {

        if (str != null) {
            setSelectedTime(str)
        }

        val build = TimePickerBuilder(
            context,
            OnTimeSelectListener { date, v ->//选中事件回调
                val format1 = format.format(date)
                call.setTimeData(format1)
            })
            .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(false)
            .setDate(selectedDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "")
            .setTitleColor(context.resources.getColor(R.color.colorAccent))
            .setSubmitColor(context.resources.getColor(R.color.colorAccent))
            .setCancelColor(context.resources.getColor(R.color.colorAccent))
            .setDividerColor(context.resources.getColor(R.color.colorAccent))
            .setTextColorCenter(context.resources.getColor(R.color.colorAccent))
            .isCenterLabel(false)
            .build()

        build.show()
    }

    private fun setSelectedTime(str: String?) {
        str?.let {
            // SimpleDateFormat.parse throws ParseException when the start of the text does not
            // match yyyy-MM-dd, so malformed input stops the picker from opening.
            val parse = format.parse(str)
            selectedDate.time = parse
        }
    }

    interface TimePickerCallBack {
        fun setTimeData(str: String)
    }

}
