/*
 * Grid adapter for picking up to imageNumber images, where an item with add set to true is a
 * placeholder tile showing a fixed image instead of a photo. After new data, a removal or an
 * explicit refresh, setImageNumberData drops the placeholder when the list is full or appends one
 * when it is short, then redraws. Delete taps report the item and its position to the
 * ImageMultiCall.
 */
package com.galtenix.hubuser.utils.img

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.galtenix.hubuser.R

class ImageMultiAdapter(data: MutableList<ImageSelectItem>?, private var call: ImageMultiCall)
    : BaseQuickAdapter<ImageSelectItem, BaseViewHolder>(R.layout.item_image_multi, data) {

    private var imageNumber = 5

    fun setImageNumber(imageNumber: Int) {
        this.imageNumber = imageNumber
    }

    /**
     * Views are recycled, so the delete icon's visibility and the scale type are set in both
     * branches.
     */
    override fun convert(holder: BaseViewHolder, item: ImageSelectItem) {
        val view = holder.getView<RoundedImageView>(R.id.item_img)
        holder.getView<ImageView>(R.id.item_delete_view).setOnClickListener {
            call.deleteImageClick(item, holder.position)
        }
        if (item.add) {
            holder.setVisible(R.id.item_delete_view, false)
            view.scaleType = ImageView.ScaleType.CENTER_INSIDE
            view.setImageResource(R.mipmap.ic_img_multi)
        } else {
            holder.setVisible(R.id.item_delete_view, true)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoad.setImage(item.imageString, view)
        }
    }

    fun removeItem(position: Int) {
        remove(position)
        newNotifyDataSetChanged()
    }

    fun newNotifyDataSetChanged() {
        setImageNumberData()
        notifyDataSetChanged()
    }


    /**
     * 更新选择图片
     */
    override fun setNewData(data: MutableList<ImageSelectItem>?) {
        super.setNewData(data)
        setImageNumberData()
    }

    private fun setImageNumberData() {
        // The size includes any placeholder already present. With imageNumber 5, five photos lose
        // the placeholder, while three photos without one gain it and become four items.
        if (data.size >= imageNumber) {
            setMeetImageNumber()
        } else {
            setNotImageNumber()
        }
        notifyDataSetChanged()
    }

    private fun setMeetImageNumber() {
        data.removeAll { it.add }
    }

    // 未达到数量且没有添加项时，在末尾追加一个添加项
    private fun setNotImageNumber() {
        if (!data.any { it.add }) {
            data.add(data.size, ImageSelectItem(true))
        }
    }


    interface ImageMultiCall {
        fun deleteImageClick(item: ImageSelectItem, position: Int)
    }


}
