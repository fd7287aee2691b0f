/*
 * Fragment for tab index 2: inflates fragment_seat and leaves its title, data and listener hooks
 * empty.
 */
package com.galtenix.hubuser.ui.main

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment

class SeatFragment : BaseFragment() {

    override fun layoutID(): Int {
        return R.layout.fragment_seat
    }

    override fun setLayoutTitle() {
    }

    override fun initFragmentData() {
    }

    override fun setFragmentListener() {
    }

}
