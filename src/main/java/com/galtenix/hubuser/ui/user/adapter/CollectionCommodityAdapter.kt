/*
 * Renders a saved-product row with the name, three price lines, the sales count and the picture,
 * and passes taps on its cancel button to a listener. The owner must register that listener
 * through setCollectionCommodityAdapterCall before any row can be tapped, because the lateinit
 * call field is read inside the click handler.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.CollectUserCommodityItem
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * @program: hubuser
 * @description:商品收藏list
 **/
class CollectionCommodityAdapter(data: List<CollectUserCommodityItem>?) :
        BaseQuickAdapter<CollectUserCommodityItem, BaseViewHolder>(R.layout.item_collection_commodity, data) {
    interface CollectionCommodityAdapterCall {
        fun cancelClick(position: Int, item: CollectUserCommodityItem)
    }


    private lateinit var call: CollectionCommodityAdapterCall

    fun setCollectionCommodityAdapterCall(call: CollectionCommodityAdapterCall) {
        this.call = call
    }


    override fun convert(helper: BaseViewHolder, item: CollectUserCommodityItem) {
        helper.setText(R.id.name, item.productName)
        //VIP价格
        helper.setText(R.id.vip_price, "VIP价￥${item.vipPrice}")
        //零售价
        helper.setText(R.id.old_money, "零售价￥${item.price}")
        //以旧换新
        helper.setText(R.id.new_money, "以旧换新￥${item.changePrice}")
        //销量
        helper.setText(R.id.new_number, "销量${item.salesNum}")


        ImageLoad.setImage(item.productPic, helper.getView(R.id.image_view))
        //取消收藏
        helper.setOnClickListener(R.id.btn_edit, View.OnClickListener {
            // helper.position is read when the tap happens, so the index is the row's current
            // place; it is passed along with the item bound at the time.
            call.cancelClick(helper.position, item)
        })
    }
}
