/*
 * Binds each built-in filter to a row that shows its name and a circular thumbnail decoded from
 * the filter's asset file.
 */
package com.galtenix.qiniuyun.up

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter
import com.galtenix.qiniuyun.R
import java.io.InputStream

/**
 * Filter Adapter
 */
class FilterAdapter(data: List<PLBuiltinFilter>?) : BaseQuickAdapter<PLBuiltinFilter, BaseViewHolder>(R.layout.item_filter,data) {

    override fun convert(holder: BaseViewHolder, item: PLBuiltinFilter) {
        holder.setText(R.id.filter_name,item.name)
        // The asset is opened and decoded on every bind. use closes the stream even if decoding
        // throws, and a missing asset path makes open throw IOException.
        val ims: InputStream = mContext.assets.open(item.assetFilePath)
        val bitmap = ims.use { BitmapFactory.decodeStream(it) }
        val roundDrawable: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.resources, bitmap)
        roundDrawable.isCircular = true
        holder.getView<ImageView>(R.id.filter_image).setImageDrawable(roundDrawable)
    }

}
