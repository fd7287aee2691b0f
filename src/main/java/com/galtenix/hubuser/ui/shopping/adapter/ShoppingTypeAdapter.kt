/*
 * Fills one item_shopping_type row for each TypeService with the service name, and loads the
 * service picture into the row's image view.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.TypeService
import com.galtenix.hubuser.utils.img.ImageLoad

class ShoppingTypeAdapter(data: MutableList<TypeService>?) :
    BaseQuickAdapter<TypeService, BaseViewHolder>(R.layout.item_shopping_type, data) {

    override fun convert(helper: BaseViewHolder, item: TypeService) {
        helper.setText(R.id.item_title,item.serviceName)
        // The getView result is cast, so image_view must be an ImageView in item_shopping_type.
        ImageLoad.setImage(item.servicePic,helper.getView(R.id.image_view) as ImageView)

    }
}
