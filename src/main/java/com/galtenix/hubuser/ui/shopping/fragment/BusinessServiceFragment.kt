/*
 * Service list for one business. initFragmentData passes the stored id to
 * BusinessServicePresenter, which gets this fragment as its view and hands back a ready
 * BusinessServiceAdapter through setAdapterView, alongside the show and dismiss loading callbacks.
 */
package com.galtenix.hubuser.ui.shopping.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.shopping.adapter.BusinessServiceAdapter
import com.galtenix.hubuser.ui.shopping.mvp.presenter.BusinessServicePresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessServiceView
import kotlinx.android.synthetic.main.fragment_business_service.*

class BusinessServiceFragment() : BaseFragment(),
    BusinessServiceView {

    // Construct through this overload: the no-argument constructor leaves no "id" argument, so the
    // first read of id would throw.
    constructor(id: String) : this() {
        arguments = Bundle().apply { putString("id", id) }
    }

    // Kept in the arguments, so that a fragment the system re-creates still has it.
    private val id by lazy { requireArguments().getString("id")!! }

    private val presenter by lazy {
        BusinessServicePresenter(this, this, mContext)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_business_service
    }

    override fun setFragmentListener() {
    }

    override fun setLayoutTitle() {
    }

    override fun initFragmentData() {
        presenter.getBusinessServiceData(id)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun setAdapterView(businessServiceAdapter: BusinessServiceAdapter) {

        // Both the vertical LinearLayoutManager and the adapter are set on every call, so a second
        // call simply replaces both.
        recycler_view.layoutManager= LinearLayoutManager(mContext)
        recycler_view.adapter = businessServiceAdapter

    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
