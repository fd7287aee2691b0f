/*
 * Fills one item_shop_best row for each ShopBestItem with its stance, store name, product name,
 * three labelled prices and product picture. It also makes the store name clickable so that it
 * opens BusinessDetailsActivity for that store.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.activity.BusinessDetailsActivity
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestItem
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To

class ShopBestAdapter(data: MutableList<ShopBestItem>?) :
    BaseQuickAdapter<ShopBestItem, BaseViewHolder>(R.layout.item_shop_best, data) {

    override fun convert(helper: BaseViewHolder, item: ShopBestItem) {
        helper.setText(R.id.item_jl, item.stance)
        helper.setText(R.id.item_name, item.storeName)
        helper.setText(R.id.item_title, item.productName)
        helper.setText(R.id.item_jia, "以旧换新￥${item.changePrice}")
        helper.setText(R.id.vip_price, "VIP价￥${item.vipPrice}")
        helper.setText(R.id.tv_price, "零售价￥${item.retailPrice}")
        ImageLoad.setImage(item.productPic, helper.getView(R.id.image_view) as ImageView)
        // The listener is set again on every bind, so a recycled row opens the store of the item
        // it shows now. The store id is passed to To.intentStr as a string.
        helper.setOnClickListener(R.id.item_name) {
            To.intentStr(item.storeId.toString(),BusinessDetailsActivity::class.java)
        }
    }
}
