/*
 * Fills one item_vip_shopping row for each StoreProduct with only the product name, the VIP price
 * after its label and the yuan sign, and the product picture.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.StoreProduct
import com.galtenix.hubuser.utils.img.ImageLoad

class VipContentAdapter(data: MutableList<StoreProduct>?) :
    BaseQuickAdapter<StoreProduct, BaseViewHolder>(R.layout.item_vip_shopping, data) {

    override fun convert(helper: BaseViewHolder, item: StoreProduct) {
        helper.setText(R.id.item_title, item.productName)
        helper.setText(R.id.vip_price, "VIP价￥${item.vipPrice}")
        ImageLoad.setImage(
            item.productPic, helper.getView(R.id.image_view) as ImageView
        )
    }
}
