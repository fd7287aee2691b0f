/*
 * Loads a service's detail by id and spreads it over the view: banner, store header, address,
 * service content, comments and the store's open state. The same serviceDetailsBody is reused for
 * the first load and for the reload that follows every successful collect or cancel, so the screen
 * takes the collect flag from the latest response. Collecting is a toggle driven by collect:
 * collectClick sends a collect request when it is "0" and a cancel request otherwise, and each
 * success also posts CollectEvent on the default EventBus. Three data objects report back through
 * this presenter's callback overrides.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentAdapter
import com.galtenix.hubuser.ui.shopping.empty.ServiceCommentEmpty
import com.galtenix.hubuser.ui.shopping.event.CollectEvent
import com.galtenix.hubuser.ui.shopping.mvp.bean.CancelStoreCollectBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceCommentItem
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceDetailsInfo
import com.galtenix.hubuser.ui.shopping.mvp.bean.StoreCollectBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.StoreInfo
import com.galtenix.hubuser.ui.shopping.mvp.body.CancelStoreCollectBody
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceDetailsBody
import com.galtenix.hubuser.ui.shopping.mvp.body.StoreCollectBody
import com.galtenix.hubuser.ui.shopping.mvp.data.CancelStoreCollectData
import com.galtenix.hubuser.ui.shopping.mvp.data.CancelStoreCollectData.CancelStoreCollectDataCall
import com.galtenix.hubuser.ui.shopping.mvp.data.ServiceDetailsData
import com.galtenix.hubuser.ui.shopping.mvp.data.ServiceDetailsData.ServiceDetailsDataCall
import com.galtenix.hubuser.ui.shopping.mvp.data.StoreCollectData
import com.galtenix.hubuser.ui.shopping.mvp.data.StoreCollectData.StoreCollectDataCall
import com.galtenix.hubuser.ui.shopping.mvp.view.ServiceDetailsView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class ServiceDetailsPresenter(
    owner: LifecycleOwner,
    val view: ServiceDetailsView, val context: Context
) : BasePresenter(owner, view, context),
    ServiceDetailsDataCall, StoreCollectDataCall, CancelStoreCollectDataCall {

    // "0" means the user has not collected this store yet
    private var collect: String? = null
    private val serviceDetailsBody: ServiceDetailsBody = ServiceDetailsBody()
    private val serviceDetailsData: ServiceDetailsData = ServiceDetailsData(this)
    /**
     * Both collect bodies get their collectId from the store id in each details response, so they
     * are only filled after the first load.
     */
    private val storeCollectBody: StoreCollectBody = StoreCollectBody()
    private val storeCollectData: StoreCollectData = StoreCollectData(this)
    private val cancelStoreCollectBody: CancelStoreCollectBody = CancelStoreCollectBody()
    private val cancelStoreCollectData: CancelStoreCollectData = CancelStoreCollectData(this)
    /**
     * Created once and handed to the view on each details call; reloads replace its data, not the
     * adapter.
     */
    private val serviceCommentAdapter: ServiceCommentAdapter = ServiceCommentAdapter(null)

    /**
     * The adapter is given to the view right after the request starts, before any comments have
     * loaded.
     */
    fun getServiceDetailsDataApi(id: String) {
        serviceDetailsBody.id = id
        serviceDetailsData.logicRequest(serviceDetailsBody)
        view.setServiceCommentAdapter(serviceCommentAdapter)
    }

    override fun onServiceDetailsDataRequest(data: ServiceDetailsBean) {
        view.onServiceDetailsDataRequest()
        // collect must be set before setBusinessDetailsInfoDataView runs, because that method
        // reads it; if this line came later, the first response would see null and show the store
        // as collected.
        collect = data.data.collect
        setServiceDetailsInfoDataView(data.data)
        setServiceCommentInfoDataView(data.data.comment)
        setBusinessDetailsInfoDataView(data.data.storeInfo)
        // Both the service id and the store status are passed to the view as strings.
        view.setServiceIdView(data.data.storeService.id.toString(), data.data.storeInfo.serviceStatus.toString())
    }

    private fun setServiceCommentInfoDataView(comment: List<ServiceCommentItem>) {
        serviceCommentAdapter.setNewData(comment)
        serviceCommentAdapter.setEmptyView(ServiceCommentEmpty(context))
    }

    private fun setBusinessDetailsInfoDataView(storeInfo: StoreInfo) {
        storeCollectBody.collectId = storeInfo.storeId
        cancelStoreCollectBody.collectId = storeInfo.storeId
        // serviceStatus 1 gives 营业中, any other value gives 休息中.
        val stoneState: String = if (storeInfo.serviceStatus == 1) "营业中" else "休息中"
        view.setStoreNameAndLogoView(storeInfo.storeName, storeInfo.storeLogo)
        view.setStoreScoreNumberView(storeInfo.praise.toFloat())
        // Any value other than "0", null included, shows the store as collected.
        if (collect == "0") {
            view.setUserCollectStoreInfoView(false)
        } else {
            view.setUserCollectStoreInfoView(true)
        }
        // The label and the hours are joined by two tab characters, e.g. status 1 with hours
        // 9:00-18:00 gives 营业中, two tabs, then 9:00-18:00.
        view.setStoreStateAndTimeView(storeInfo.serviceStatus.toString(), "$stoneState\t\t${storeInfo.serviceTime}")
    }

    private fun setServiceDetailsInfoDataView(data: ServiceDetailsInfo) {
        view.setServiceDetailsBannerView(data.banner)
        view.setServiceNameAndOrderView(data.storeInfo.storeName, "月订单${data.storeInfo.monthOrderNum}")
        view.setAddressView(
            data.storeInfo.address,
            "距离您${data.storeInfo.distance}",
            data.storeInfo.latitude,
            data.storeInfo.longitude
        )
        view.setServiceContentAndTypePrice(
            data.storeService.serviceContent,
            data.storeService.serviceMatter,
            data.storeService.priceExplain
        )
    }

    override fun onServiceDetailsDataError() {
        view.onServiceDetailsDataError()
    }

    fun collectClick() {
        // While collect is null, before the first details response, a tap does nothing.
        collect?.let {
            if (it == "0") {
                storeCollectApi()
            } else {
                cancelStoreCollectApi()
            }
        }
    }

    private fun cancelStoreCollectApi() {
        cancelStoreCollectData.logicRequest(cancelStoreCollectBody)
    }

    override fun onCancelStoreCollectDataRequest(data: CancelStoreCollectBean) {
        // Other screens are told through EventBus, then the details are requested again so that
        // collect and the shown collected state come from the server instead of being flipped
        // locally.
        EventBus.getDefault().post(CollectEvent())
        serviceDetailsData.logicRequest(serviceDetailsBody)
    }

    override fun delDataNoLayout() {
        // context must be a BaseActivity here, otherwise the cast on the next line throws
        // ClassCastException.
        To.Tips("该服务已被商家下架")
        (context as BaseActivity).finish()
    }

    /**
     * A failed cancel leaves collect and the view as they were.
     */
    override fun onCancelStoreCollectDataError() {

    }

    /**
     * Sends the collectId set from the last details response, so it needs at least one successful
     * details load first.
     */
    fun storeCollectApi() {
        storeCollectData.logicRequest(storeCollectBody)
    }

    override fun onStoreCollectDataRequest(data: StoreCollectBean) {
        EventBus.getDefault().post(CollectEvent())
        serviceDetailsData.logicRequest(serviceDetailsBody)
    }

    override fun onStoreCollectDataError() {

    }

    /**
     * Each of the three data objects adds its subscription only when it is non-null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        storeCollectData.disposable?.let { list.add(it) }
        serviceDetailsData.disposable?.let { list.add(it) }
        cancelStoreCollectData.disposable?.let { list.add(it) }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun presenterDestroy() {
    }
}
