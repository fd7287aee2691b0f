/*
 * Binds a merchant's service entries. Each row shows the service name, its description and its
 * picture, with no click handling here.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessServiceItem
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * @desc 商家详情服务适配器
 */
class BusinessServiceAdapter(data:MutableList<BusinessServiceItem>?)
    :BaseQuickAdapter<BusinessServiceItem,BaseViewHolder>(R.layout.item_business_service,data) {

    override fun convert(helper: BaseViewHolder, item: BusinessServiceItem) {

        helper.setText(R.id.item_title,item.serviceName)
        helper.setText(R.id.item_content,item.serviceContent)

        // ImageLoad fills the row's image view on every bind, so a recycled row gets the new
        // picture.
        ImageLoad.setImage(item.servicePic,helper.getView(R.id.image_view))

    }
}
