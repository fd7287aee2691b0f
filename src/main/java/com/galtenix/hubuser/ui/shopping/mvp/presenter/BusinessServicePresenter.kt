/*
 * Loads the services of one business by id and shows them in a clickable list.
 * getBusinessServiceData writes the id into the reused body and sends it through
 * BusinessServiceData. Its success callback fills the adapter and hands it to the view, and a
 * tapped row opens service details.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.ServiceDetailsActivity
import com.galtenix.hubuser.ui.shopping.adapter.BusinessServiceAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessServiceItem
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessServiceBody
import com.galtenix.hubuser.ui.shopping.mvp.data.BusinessServiceData
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessServiceView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BusinessServicePresenter(owner: LifecycleOwner, val view: BusinessServiceView, context: Context) : BasePresenter(owner, view, context), BusinessServiceData.BusinessServiceDataCall, BaseQuickAdapter.OnItemClickListener {

    /**
     * 网络Body初始化
     */
    private val businessServiceBody: BusinessServiceBody = BusinessServiceBody()
    /**
     * 网络类初始化
     */
    private val businessServiceData = BusinessServiceData(this)
    private val businessServiceAdapter = BusinessServiceAdapter(null)

    /**
     * 数据请求
     */
    fun getBusinessServiceData(id: String) {
        // The body is reused, so each call overwrites the previous id before the request goes out.
        businessServiceBody.id = id
        businessServiceData.logicRequest(businessServiceBody)
    }

    override fun onBusinessServiceDataRequest(data: BusinessServiceBean) {
        // Each successful response re-attaches the click listener, replaces the adapter's rows
        // with the new list, and passes the adapter to the view again.
        businessServiceAdapter.onItemClickListener = this
        businessServiceAdapter.setNewData(data.data)
        view.setAdapterView(businessServiceAdapter)
    }

    override fun onBusinessServiceError() {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes the rows are BusinessServiceItem. The tapped row's id goes as a string
        // to To.intentStr with the service details activity.
        To.intentStr((businessServiceAdapter.data[position] as BusinessServiceItem).id.toString(), ServiceDetailsActivity::class.java)
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        businessServiceData.disposable?.let { list.add(it) }
    }
}
