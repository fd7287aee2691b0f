/*
 * Binds flash-sale rows: title, struck-through retail price, flash-sale price, remaining stock and
 * picture. A CustomDigitalClock counts down to the item's endTime, and when it reports the end,
 * the listener sets endState to false on the bound SecondItem.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.graphics.Paint
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.SecondItem
import com.galtenix.hubuser.ui.shopping.utils.CustomDigitalClock
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * @desc 秒杀适配器
 */
class SecondAdapter(data:MutableList<SecondItem>?)
    :BaseQuickAdapter<SecondItem,BaseViewHolder>(R.layout.item_second,data) {

    override fun convert(helper: BaseViewHolder, item: SecondItem) {

        //倒计时
        val customDigitalClock = helper.getView<CustomDigitalClock>(R.id.item_time)
        // Assigning flags overwrites any earlier paint flags, leaving only strike-through and
        // anti-aliasing.
        helper.getView<TextView>(R.id.original_number).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG  //商品中划线

        //设置结束时间
        customDigitalClock.setEndTime(TimeUtils.string2Millis(item.endTime))

        helper.setText(R.id.item_title,item.productName)
        helper.setText(R.id.original_number,"￥"+item.retailPrice)
        helper.setText(R.id.present_number,"￥"+item.secKillPrice)
        // Stock is joined into the label, so a stockNum of 8 gives "剩余8件".
        helper.setText(R.id.item_number,"剩余"+item.stockNum+"件")

        ImageLoad.setImage(item.productPic,helper.getView(R.id.item_img))

        //时间结束监听
        customDigitalClock.setClockListener(object :
            CustomDigitalClock.ClockListener {
            override fun timeEnd() {
                // Only the data object changes here. The row is not rebound, so nothing on screen
                // reflects endState until it is bound again.
                item.endState=false
            }

            override fun remainFiveMinutes() {

            }
        })

    }
}
