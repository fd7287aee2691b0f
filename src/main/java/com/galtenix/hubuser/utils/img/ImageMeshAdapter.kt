/*
 * PagerAdapter that shows one zoomable PhotoView per URL and closes the hosting activity when a
 * photo is tapped. Each page is inflated on demand and added to the container. The inflated root
 * view is the key object the pager tracks.
 */
package com.galtenix.hubuser.utils.img

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.luck.picture.lib.photoview.OnPhotoTapListener
import com.luck.picture.lib.photoview.PhotoView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity

class ImageMeshAdapter(private val list: ArrayList<String>) : PagerAdapter(), OnPhotoTapListener {

    /**
     * Number of upcoming getItemPosition calls that still report POSITION_NONE after a data
     * change.
     */
    private var mChildCount = 0

    override fun notifyDataSetChanged() {
        mChildCount = count
        super.notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes ViewPager destroy and re-create that page. With 3 pages, the next 3
        // calls after notifyDataSetChanged force a rebuild, and then normal behaviour resumes.
        if (mChildCount > 0) {
            mChildCount--
            return POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val layoutView = LayoutInflater.from(view.context).inflate(R.layout.item_image_browse, view, false)
        val imageView = layoutView.findViewById<PhotoView>(R.id.item_image)
        ImageLoad.setImage(list[position], imageView)
        imageView.setOnPhotoTapListener(this)
        view.addView(layoutView)
        return layoutView
    }

    /**
     * The view's context is cast to BaseActivity; the cast throws if it is anything else.
     */
    override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
        (view.context as BaseActivity).finish()
    }


}
