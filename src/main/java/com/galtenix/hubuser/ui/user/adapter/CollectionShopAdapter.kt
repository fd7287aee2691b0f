/*
 * Renders a saved-store row with a rating bar, name, address and picture, and passes taps on the
 * cancel button to a listener registered through setCollectionShopAdapterCall. That listener has
 * to be set before any tap, since the lateinit call field is read in the handler.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.view.View
import android.widget.RatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.CollectShopItem
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * @program: hubuser
 * @description:店铺收藏list
 **/
class CollectionShopAdapter(data: List<CollectShopItem>?) :
        BaseQuickAdapter<CollectShopItem, BaseViewHolder>(R.layout.item_collection, data) {
    interface CollectionShopAdapterCall {
        fun cancelClick(position: Int, item: CollectShopItem)
    }


    private lateinit var call: CollectionShopAdapterCall

    fun setCollectionShopAdapterCall(call: CollectionShopAdapterCall) {
        this.call = call
    }


    override fun convert(helper: BaseViewHolder, item: CollectShopItem) {
        // RatingBar takes a Float, so praise is converted before it is assigned.
        helper.getView<RatingBar>(R.id.rb).rating = item.praise.toFloat()
        helper.setText(R.id.tv_name, item.storeName)
        helper.setText(R.id.address, item.address)

        ImageLoad.setImage(item.storePic, helper.getView(R.id.image_view))
        //取消收藏
        helper.setOnClickListener(R.id.btn_edit, View.OnClickListener {
            // The position is taken from the holder at tap time.
            call.cancelClick(helper.position, item)
        })
    }
}
