/*
 * Supplies banner pages whose items are image strings: createView inflates the page layout and
 * keeps its ImageView, and UpdateUI loads each item's string into that ImageView through
 * ImageLoad.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bigkoo.convenientbanner.holder.Holder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.utils.img.ImageLoad

class ServiceCommentBannerAdapter : Holder<String> {

    private lateinit var contentView: View

    private lateinit var imageView: ImageView

    override fun createView(context: Context?): View {
        contentView = LayoutInflater.from(context).inflate(R.layout.item_shopping_banner, null)
        imageView = contentView.findViewById(R.id.item_img)
        return contentView
    }

    override fun UpdateUI(context: Context, position: Int, data: String) {
        // This relies on createView having run first for this holder, because imageView is
        // lateinit and unset until then.
        ImageLoad.setImage(data, imageView)
    }

}
