/*
 * Binds points-mall products: name, a price in points, the stock count and the product picture.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralListItem
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * @desc 积分适配器
 */
class IntegralContentAdapter(data:MutableList<IntegralListItem>?)
    :BaseQuickAdapter<IntegralListItem,BaseViewHolder>(R.layout.item_integral_content,data) {
    override fun convert(helper: BaseViewHolder, item: IntegralListItem) {

        helper.setText(R.id.content_view,item.productName)
        // integral is turned to text before "积分" is appended, so 500 becomes "500积分".
        helper.setText(R.id.item_price,item.integral.toString()+"积分")
        // stockNum is joined as-is, so 12 gives "存库12".
        helper.setText(R.id.item_number,"存库"+item.stockNum)

        ImageLoad.setImage(item.productPic,helper.getView(R.id.image_view))

    }
}
