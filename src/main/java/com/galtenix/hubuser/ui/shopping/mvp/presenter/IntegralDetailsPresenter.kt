/*
 * Loads one integral product's details by id and renders its banner, content, price, points, name
 * and sales count. The response is kept in integralDetailsBean and read through getBean. That
 * field is null until the first success, and an error does not clear it. Failures are forwarded to
 * the view.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralDetailsInfo
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralDetailsBody
import com.galtenix.hubuser.ui.shopping.mvp.data.IntegralDetailsData
import com.galtenix.hubuser.ui.shopping.mvp.view.IntegralDetailsView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class IntegralDetailsPresenter(owner: LifecycleOwner, val view: IntegralDetailsView, val context: Context) : BasePresenter(owner, view, context),IntegralDetailsData.IntegralDetailsDataCall {

    private var integralDetailsBean:IntegralDetailsBean? = null

    /**
     * Returns null before the first success. After that it returns the last successful response,
     * even if a later request fails.
     */
    fun getBean() = integralDetailsBean

    private val integralDetailsBody = IntegralDetailsBody()
    private val integralDetailsData = IntegralDetailsData(this)

    fun getIntegralDetailsDataApi(id:String){
        integralDetailsBody.id = id
        integralDetailsData.logicRequest(integralDetailsBody)
    }

    /**
     * The bean is stored before the view is notified, so the view's handler can already read it
     * through getBean.
     */
    override fun onIntegralDetailsDataRequest(data: IntegralDetailsBean) {
        integralDetailsBean = data
        view.onIntegralDetailsDataRequest()
        setCommodityInfoView(data.data)
    }

    private fun setCommodityInfoView(data: IntegralDetailsInfo) {
        view.setCommodityBannerView(data.productPics)
        view.setCommodityInfoContentView(data.content)
        // For example, price "99" with integral 500 gives "原价￥99" and "500积分".
        view.setCommodityPriceIntegral("原价￥"+data.price,data.integral.toString() + "积分")
        // The sales count is shown with the "销量" prefix, e.g. 12 gives "销量12".
        view.setCommodityNameAndNumber(data.productName,"销量" + data.salesNum)
    }

    override fun onIntegralDetailsDataError() {
        view.onIntegralDetailsDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        integralDetailsData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }
}
