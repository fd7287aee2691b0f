/*
 * Binds recommended product cards: name, picture, trade-in, VIP and retail prices, plus an
 * optional distance label and store name. Tapping the store name calls To.intentStr with the store
 * id as a string and BusinessDetailsActivity.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.activity.BusinessDetailsActivity
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestItem
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To

/**
 * @desc 更多内容适配器
 */
class MoreContentAdapter(data:MutableList<ShopBestItem>?)
    :BaseQuickAdapter<ShopBestItem,BaseViewHolder>(R.layout.item_more_shopping,data) {

    override fun convert(helper: BaseViewHolder, item: ShopBestItem) {

        //设置控件是否显示
        if (item.stance==null||item.stance.isBlank()){
            // A null or blank stance hides its label, and the same rule applies to storeName
            // below. Visibility is set in both branches, so recycled cards do not keep the
            // previous item's state.
            helper.setVisible(R.id.item_jl,false)
        }else{
            helper.setVisible(R.id.item_jl,true)
        }

        if (item.storeName==null||item.storeName.isBlank()){
            helper.setVisible(R.id.item_name,false)
        }else{
            helper.setVisible(R.id.item_name,true)
        }

        helper.setText(R.id.item_jl,item.stance)
        helper.setText(R.id.item_name,item.storeName)
        helper.setText(R.id.content_view,item.productName)
        // Prices are joined as plain text, so a changePrice of 199 gives "以旧换新￥199".
        helper.setText(R.id.item_msg,"以旧换新￥"+item.changePrice)
        helper.setText(R.id.item_vip,"VIP价￥"+item.vipPrice)
        helper.setText(R.id.item_price,"零售价￥"+item.retailPrice)

        ImageLoad.setImage(item.productPic,helper.getView(R.id.image_view))

        //店家点击
        helper.setOnClickListener(R.id.item_name) {
            // setOnClickListener replaces the view's earlier listener on each bind, so a tap sends
            // the store id of the item currently shown.
            To.intentStr(item.storeId.toString(),BusinessDetailsActivity::class.java)
        }

    }
}
