/*
 * Runs a store details screen. It loads the store; fills the header, address and opening state;
 * shows a flash-sale product list with a countdown when products exist; and tracks whether the
 * user has favourited the store. The store id from getBusinessDetailsDataApi is copied into the
 * details, collect and cancel bodies, so every later request targets that store. collectClick
 * picks collect or cancel from the last loaded flag, and either success re-requests the details,
 * so the favourite state comes from the server rather than being flipped locally. delDataNoLayout
 * shows a removal notice and closes the hosting activity.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.util.Log
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.SecondActivity
import com.galtenix.hubuser.ui.shopping.adapter.BusinessDetailsSecondAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessDetailsInfo
import com.galtenix.hubuser.ui.shopping.mvp.bean.CancelStoreCollectBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.StoreCollectBean
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessDetailsBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CancelStoreCollectBody
import com.galtenix.hubuser.ui.shopping.mvp.body.StoreCollectBody
import com.galtenix.hubuser.ui.shopping.mvp.data.BusinessDetailsData
import com.galtenix.hubuser.ui.shopping.mvp.data.CancelStoreCollectData
import com.galtenix.hubuser.ui.shopping.mvp.data.StoreCollectData
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessDetailsView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

class BusinessDetailsPresenter(
    owner: LifecycleOwner,
    val view: BusinessDetailsView,
    val context: Context
) : BasePresenter(owner, view, context), BusinessDetailsData.BusinessDetailsDataCall,
    BaseQuickAdapter.OnItemClickListener, StoreCollectData.StoreCollectDataCall,
    CancelStoreCollectData.CancelStoreCollectDataCall {
    private val businessDetailsBody: BusinessDetailsBody = BusinessDetailsBody()
    private val businessDetailsData: BusinessDetailsData = BusinessDetailsData(this)
    /**
     * Collect flag from the latest details response, with "0" meaning not collected. It stays null
     * until the first response, and while it is null collectClick does nothing.
     */
    private var collect: String? = null
    private val storeCollectBody: StoreCollectBody = StoreCollectBody()
    private val storeCollectData: StoreCollectData = StoreCollectData(this)
    private val cancelStoreCollectBody: CancelStoreCollectBody = CancelStoreCollectBody()
    private val cancelStoreCollectData: CancelStoreCollectData = CancelStoreCollectData(this)
    /**
     * Created once with null data and reused, so each details reload replaces its list in place.
     */
    private val businessDetailsSecondAdapter: BusinessDetailsSecondAdapter =
        BusinessDetailsSecondAdapter(null)

    fun getBusinessDetailsDataApi(id: String) {
        businessDetailsBody.id = id
        storeCollectBody.collectId = id
        cancelStoreCollectBody.collectId = id
        businessDetailsData.logicRequest(businessDetailsBody)
    }

    override fun onBusinessDetailsDataRequest(data: BusinessDetailsBean) {
        // Logs the full response as JSON at error level on every success, including reloads after
        // a collect change.
        Log.e("打一下参数", Gson().toJson(data))
        view.onBusinessDetailsDataRequest()
        setInfoLayoutView(data.data)
        setUserCollectDataView(data.data)
        setBusinessDetailsSecondAdapter(data.data)
    }

    private fun setUserCollectDataView(data: BusinessDetailsInfo) {
        // Only the exact string "0" shows as not collected; any other value shows as collected.
        collect = data.collect
        //0是未收藏，1是收藏
        if (data.collect == "0") {
            view.setUserCollectStoreInfoView(false)
        } else {
            view.setUserCollectStoreInfoView(true)
        }
    }

    private fun setBusinessDetailsSecondAdapter(data: BusinessDetailsInfo) {
        // An empty product list hides the time layout and leaves the adapter unattached. Otherwise
        // the listener and items are set, the layout is shown, and secKillTime is converted to
        // milliseconds for the countdown.
        if (data.product.isNotEmpty()) {
            businessDetailsSecondAdapter.onItemClickListener = this
            businessDetailsSecondAdapter.setNewData(data.product)
            view.setTimeLayout(View.VISIBLE)
            view.setTimeDataView(TimeUtils.string2Millis(data.secKillTime))
            view.setBusinessDetailsSecondAdapter(businessDetailsSecondAdapter)
        } else {
            view.setTimeLayout(View.GONE)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every item opens SecondActivity with the store id; the tapped position is not used.
        To.intentStr(businessDetailsBody.id.toString(), SecondActivity::class.java)

    }

    private fun setInfoLayoutView(data: BusinessDetailsInfo) {
        setStoreStateAndTimeView(data)
        view.setStorePhoneView(data.storeInfo.phone)
        view.setStoreNameView(data.storeInfo.storeName)
        view.setStoreScoreNumberView(data.storeInfo.praise.toFloat())
        // For example, a monthOrderNum of 35 gives the label "月订单35".
        view.setOrderNumberView("月订单" + data.storeInfo.monthOrderNum)
        view.setBgAndImagePicView(
            data.storeInfo.storePic,
            data.storeInfo.storeLogo,
            data.storeInfo.storeVideo
        )
        view.setAddressView(
            data.storeInfo.address,
            data.storeInfo.distance,
            data.storeInfo.latitude,
            data.storeInfo.longitude
        )
    }

    private fun setStoreStateAndTimeView(data: BusinessDetailsInfo) {
        // Only serviceStatus 1 counts as open; any other value shows the resting label. The label
        // and serviceTime are joined by two tab characters.
        val state = if (data.storeInfo.serviceStatus == 1) "营业中" else "休息中"
        view.setStoreStateAndTimeView(state + "\t\t" + data.storeInfo.serviceTime)
    }


    override fun onBusinessDetailsDataError() {
        view.onBusinessDetailsDataError()
    }

    /**
     * When collect is "0" a collect request is sent; any other non-null value sends a cancel
     * request. The local flag is not changed here; it is updated by the details reload that
     * follows either success.
     */
    fun collectClick() {
        collect?.let {
            if (it == "0")
                storeCollectApi()
            else
                cancelStoreCollectApi()
        }
    }

    private fun cancelStoreCollectApi() {
        cancelStoreCollectData.logicRequest(cancelStoreCollectBody)
    }

    override fun onCancelStoreCollectDataRequest(data: CancelStoreCollectBean) {
        // Reloads the details, so the collect flag and the favourite view come from the server.
        businessDetailsData.logicRequest(businessDetailsBody)
    }

    override fun onCancelStoreCollectDataError() {

    }

    /**
     * context must be a BaseActivity; the cast throws otherwise.
     */
    override fun delDataNoLayout() {
        To.Tips("该服务已被商家下架")
        (context as BaseActivity).finish()

    }

    fun storeCollectApi() {
        storeCollectData.logicRequest(storeCollectBody)
    }

    override fun onStoreCollectDataRequest(data: StoreCollectBean) {
        // Same reload as after cancelling, for the same reason.
        businessDetailsData.logicRequest(businessDetailsBody)
    }

    override fun onStoreCollectDataError() {

    }

    /**
     * Adds the disposables that the three request objects currently hold, skipping any object that
     * has none.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        businessDetailsData.disposable?.let { list.add(it) }
        storeCollectData.disposable?.let { list.add(it) }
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
