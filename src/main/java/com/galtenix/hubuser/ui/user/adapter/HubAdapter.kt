/*
 * Binds a hub row with product name, remaining warranty days, picture and an exchange status, and
 * sends taps to a HubAdapterCall. setTypeData and setHubAdapterCall must both run before rows bind
 * or are tapped, because convert reads the lateinit type field and the click handlers read call.
 * The type value decides whether the status control shows at all. delStatus decides whether
 * tapping it forwards to onNewClick or only shows a tip.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.HubListItem
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To

/**
 * @program: hubuser
 * @description:轮毂列表
 *
 **/
class HubAdapter(data: List<HubListItem>?) : BaseQuickAdapter<HubListItem, BaseViewHolder>(R.layout.item_hub, data) {

    interface HubAdapterCall {
        fun onNewClick(item: HubListItem, position: Int)

        fun detailsClick(item: HubListItem, position: Int)
    }

    private lateinit var call: HubAdapterCall
    private lateinit var type: String

    fun setHubAdapterCall(call: HubAdapterCall) {
        this.call = call
    }

    override fun convert(helper: BaseViewHolder, item: HubListItem) {
        // Type 1 hides the status control; any other type shows it.
        if (type == "1") {
            helper.setVisible(R.id.del_status, false)
        } else {
            helper.setVisible(R.id.del_status, true)
        }
        // Only delStatus 0 counts as exchangeable. Each branch resets the text, color and
        // listener, so a recycled row never keeps the other state.
        if (item.delStatus == "0") {
            helper.setText(R.id.del_status_view, "可兑换")
            helper.setTextColor(R.id.del_status_view, Color.parseColor("#5F9CFF"))
            helper.setOnClickListener(R.id.del_status, View.OnClickListener {
                call.onNewClick(item, helper.position)
            })
        } else {
            helper.setText(R.id.del_status_view, "兑换中")
            helper.setTextColor(R.id.del_status_view, Color.parseColor("#FC562C"))
            helper.setOnClickListener(R.id.del_status, View.OnClickListener {
                To.Tips("该轮毂已在兑换中无法选择")
            })
        }
        helper.setText(R.id.name, item.productName)
        helper.setText(R.id.time, "剩余保修天数：${item.time}")
        //商品图
        ImageLoad.setImage(item.productPic, helper.getView(R.id.image_view))
        helper.setOnClickListener(R.id.tv_details, View.OnClickListener {
            call.detailsClick(item, helper.position)
        })
    }

    fun setTypeData(type: String) {
        this.type = type
    }
}
