/*
 * Gives BaseFragment the circle details layout and leaves its title, data and listener hooks
 * empty.
 */
package com.galtenix.hubuser.ui.forum.fragment

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment

class CircleDetailsFragment: BaseFragment() {
    override fun layoutID(): Int {
        return R.layout.fragment_circle_details
    }

    override fun setLayoutTitle() {

    }

    override fun initFragmentData() {

    }

    override fun setFragmentListener() {

    }
}
