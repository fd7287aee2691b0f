/*
 * Shows a swipe-refreshable list of Record items for one typeId. The typeId travels in the
 * fragment arguments, and initFragmentData passes it to RealContentPresenter. The RealContentView
 * callbacks attach the swipe helper and RealContentAdapter and show or hide loading. Unlike the
 * other forum fragments, it does not register with EventBus.
 */
package com.galtenix.hubuser.ui.forum.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.forum.adapter.RealContentAdapter
import com.galtenix.hubuser.ui.forum.mvp.bean.Record
import com.galtenix.hubuser.ui.forum.mvp.presnter.RealContentPresenter
import com.galtenix.hubuser.ui.forum.mvp.view.RealContentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

class RealContentFragment() : BaseFragment(), RealContentView {

    /**
     * Callers must use this constructor; with only the no-argument one, reading typeId throws.
     */
    constructor(typeId: String) : this() {
        arguments = Bundle().apply { putString("typeId", typeId) }
    }

    // Kept in the arguments, so that a fragment the system re-creates still has it.
    private val typeId by lazy { requireArguments().getString("typeId")!! }

    //逻辑操作类调用
    private val presenter by lazy {

        RealContentPresenter(
            this,
            this,
            context = mContext
        )
    }

    override fun layoutID(): Int {
        return R.layout.fragment_real_content
    }

    override fun setLayoutTitle() {

    }

    override fun initFragmentData() {
        // This is the first read of the lazy typeId, so missing arguments fail at this call.
        presenter.getRealContentApi(typeId)
    }

    override fun setFragmentListener() {

    }

    override fun initAdapterSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<Record>,
        realContentAdapter: RealContentAdapter
    ) {
        // The swipe helper wraps swipe_refreshLayout, and the vertical LinearLayoutManager is set
        // before the adapter.
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.swipe_refreshLayout))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = realContentAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

}
