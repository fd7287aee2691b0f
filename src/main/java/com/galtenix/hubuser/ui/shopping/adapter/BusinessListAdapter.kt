/*
 * Binds merchant list rows: logo, name, address, distance, opening hours and a star rating. It
 * also sets a status badge whose colour and label depend on whether the store is serving.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.graphics.Color
import android.widget.RatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.mvp.bean.BusinessListItem
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * @desc 商家列表适配器
 */
class BusinessListAdapter(data:MutableList<BusinessListItem>?):
    BaseQuickAdapter<BusinessListItem, BaseViewHolder>(R.layout.item_business_list,data) {
    override fun convert(helper: BaseViewHolder, item: BusinessListItem) {

        val ratingBar = helper.getView<RatingBar>(R.id.item_rb)

        // One praise value fills both the star bar and the praise label further down.
        ratingBar.rating = item.praise.toFloat()

        // Only serviceStatus 0 counts as resting, with a grey badge and "休息中". Every other value,
        // for example 1 or 2, shows the yellow "营业中" badge. Both branches set the background,
        // colour and text, so a recycled row never keeps the other state.
        if (item.serviceStatus==0){
            helper.setBackgroundRes(R.id.item_state,R.drawable.shape_gradient_hi_35)
            helper.setTextColor(R.id.item_state,Color.parseColor("#999999"))
            helper.setText(R.id.item_state,"休息中")
        }else{
            helper.setBackgroundRes(R.id.item_state,R.drawable.shape_gradient_yellow_35)
            helper.setTextColor(R.id.item_state,Color.parseColor("#333333"))
            helper.setText(R.id.item_state,"营业中")
        }

        helper.setText(R.id.activity_view,item.address)
        helper.setText(R.id.item_username,item.storeName)
        helper.setText(R.id.distance_view,item.distance)
        helper.setText(R.id.item_praise,item.praise)
        helper.setText(R.id.time_text,"营业时间："+item.serviceTime)

        ImageLoad.setImage(item.storeLogo,helper.getView(R.id.image_view))

    }
}
