/*
 * Supplies one page of the ConvenientBanner carousel. createView inflates the page layout once and
 * keeps its image view in a field, then UpdateUI loads each Banner's picture into that view, so
 * createView must run before UpdateUI.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bigkoo.convenientbanner.holder.Holder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.Banner
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * @desc 商城轮播图
 */
class BannerAdapter:Holder<Banner>  {

    private lateinit var contentView:View
    private lateinit var imageView:ImageView

    override fun createView(context: Context?): View {
        // A null parent means the layout root's own layout_ attributes are not applied when
        // inflating.
        contentView = LayoutInflater.from(context).inflate(R.layout.item_shopping_banner, null)
        imageView = contentView.findViewById(R.id.item_img)
        return contentView
    }

    override fun UpdateUI(context: Context, position: Int, data: Banner) {
        ImageLoad.setImage(data.pic,imageView)
    }
}
