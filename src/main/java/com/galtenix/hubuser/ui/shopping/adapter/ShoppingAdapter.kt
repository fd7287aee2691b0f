/*
 * Fills one item_shopping row for each StoreProduct with its name and its trade-in, VIP and retail
 * prices. Each price comes after its label and the yuan sign, and the product picture is loaded
 * into the row.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.StoreProduct
import com.galtenix.hubuser.utils.img.ImageLoad

class ShoppingAdapter(data: MutableList<StoreProduct>?) :
    BaseQuickAdapter<StoreProduct, BaseViewHolder>(R.layout.item_shopping, data) {

    override fun convert(helper: BaseViewHolder, item: StoreProduct) {
        helper.setText(R.id.item_title, item.productName)
        helper.setText(R.id.item_jia, "以旧换新￥${item.changePrice}")
        helper.setText(R.id.vip_price, "VIP价￥${item.vipPrice}")
        helper.setText(R.id.tv_price, "零售价￥${item.retailPrice}")
        // The cast assumes that image_view in item_shopping is an ImageView.
        ImageLoad.setImage(item.productPic, helper.getView(R.id.image_view) as ImageView)
    }
}
