/*
 * Custom view that inflates the add-circle tile layout and opens AddCircleActivity when its image
 * view is clicked. The click subscription is its only behaviour. The data hook stays empty because
 * the tile shows no fetched data.
 */
package com.galtenix.hubuser.ui.forum.mvp

import android.content.Context
import android.util.AttributeSet
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseLayout
import com.galtenix.hubuser.ui.forum.activity.AddCircleActivity
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.item_circle_top_add.view.*

class CircleAdd : BaseLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun initLayout() = R.layout.item_circle_top_add

    override fun initLayoutData() {

    }

    override fun clickListener() {
        To.viewClick(img_view).subscribe {
            To.intentA(AddCircleActivity::class.java)
        }
    }
}
