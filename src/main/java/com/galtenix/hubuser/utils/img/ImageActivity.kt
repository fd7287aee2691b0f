/*
 * Full-screen viewer that pages through the image URLs of a MeshCompileImage passed in the intent,
 * starting at its stored position. ImageMeshAdapter supplies the pages. This activity listens for
 * page changes to keep the index label in sync. The save button loads the current page's image as
 * a bitmap through Glide and writes it to the photo album as JPEG.
 */
package com.galtenix.hubuser.utils.img

import android.content.Context
import android.graphics.Bitmap
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_image.*

class ImageActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    override fun getActivityLayout(): Int {
        return R.layout.activity_image
    }

    // Read on first use, once the intent is available; a missing extra or one of another type
    // makes the cast throw.
    private val compileImage by lazy { intent.getSerializableExtra("compileImage") as MeshCompileImage }

    override fun setActivityTitle() {
        ScreenUtils.setFullScreen(this)
    }

    override fun initActivityData() {
        val adapter = ImageMeshAdapter(compileImage.imageList)
        imagePager.adapter = adapter
        imagePager.currentItem = compileImage.position
        // The label shows a 1-based index, so position 0 in a list of 4 images reads 1/4.
        textIndex.text = StringBuffer().append(compileImage.position + 1).append("/").append(compileImage.imageList.size)
    }

    override fun clickListener() {
        imagePager.setOnPageChangeListener(this)
        To.viewClick(refuse_btn).subscribe {
            finish()
        }
        save_image.setOnClickListener {
            // currentItem indexes the same list the adapter was built from, so it picks the URL of
            // the page on screen.
            saveImgToLocal(this, compileImage.imageList[imagePager.currentItem])
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        textIndex.text = StringBuffer().append(position + 1).append("/").append(compileImage.imageList.size)
    }


    private fun saveImgToLocal(context: Context, url: String) {
        Glide.with(context).load(url).asBitmap().into(object : SimpleTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
                if (ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG) != null) {
                    To.Tips("保存图片成功")
                } else {
                    To.Tips("保存图片失败")
                }
            }
        })
    }
}
