/*
 * Shows flash-sale products inside the merchant details. Each row has an image and two prices,
 * with the retail price struck through next to the flash-sale price.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.Product
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * @desc 商家详情内-秒杀
 */
class BusinessDetailsSecondAdapter(data:MutableList<Product>?)
    :BaseQuickAdapter<Product,BaseViewHolder>(R.layout.item_business_details_second,data) {

    override fun convert(helper: BaseViewHolder, item: Product) {

        // Assigning flags replaces the paint's existing flags, so only strike-through and
        // anti-aliasing remain on this price text.
        helper.getView<TextView>(R.id.present).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG  //商品中划线

        helper.setText(R.id.original,"￥"+item.secKillPrice)
        helper.setText(R.id.present,"￥"+item.retailPrice)

        ImageLoad.setImage(item.productPic,helper.getView(R.id.image_view))

    }
}
