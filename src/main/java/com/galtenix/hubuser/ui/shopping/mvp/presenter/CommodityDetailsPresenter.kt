/*
 * Loads one commodity's details and fills the view with prices, sales, banner, comments and store
 * info, and lets the user add or remove it as a favorite. getCommodityDetailsDataApi writes the
 * same id into the details, collect and cancel-collect bodies, so it must run before collectClick.
 * The collect flag and storeId are set only by a details response, so collectClick and shopClick
 * do nothing before the first one arrives. A successful collect or cancel does not flip the flag
 * locally; it re-requests the details, and the new response redraws the favorite icon.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.BusinessDetailsActivity
import com.galtenix.hubuser.ui.shopping.adapter.BusinessCommentAdapter
import com.galtenix.hubuser.ui.shopping.empty.ServiceCommentEmpty
import com.galtenix.hubuser.ui.shopping.mvp.bean.CancelCollectCommodityBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CollectCommodityBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.StoreInfo
import com.galtenix.hubuser.ui.shopping.mvp.body.CancelCollectCommodityBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CollectCommodityBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityDetailsBody
import com.galtenix.hubuser.ui.shopping.mvp.data.CancelCollectCommodityData
import com.galtenix.hubuser.ui.shopping.mvp.data.CollectCommodityData
import com.galtenix.hubuser.ui.shopping.mvp.data.CommodityDetailsData
import com.galtenix.hubuser.ui.shopping.mvp.view.CommodityDetailsView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CommodityDetailsPresenter(owner: LifecycleOwner, val view: CommodityDetailsView,
                                val context: Context) : BasePresenter(owner, view, context),
    CommodityDetailsData.CommodityDetailsDataCall,BaseQuickAdapter.OnItemClickListener,
    CollectCommodityData.CollectCommodityDataCall,CancelCollectCommodityData.CancelCollectCommodityDataCall{

    /**
     * Created with no data; the list is filled by setNewData on each details response.
     */
    private val businessCommentAdapter = BusinessCommentAdapter(null)

    // 收藏
    private val collectCommodityBody = CollectCommodityBody()
    private val collectCommodityData = CollectCommodityData(this)
    // 取消收藏
    private val cancelCollectCommodityBody = CancelCollectCommodityBody()
    private val cancelCollectCommodityData = CancelCollectCommodityData(this)

    // 商品详细数据
    private val commodityDetailsBody = CommodityDetailsBody()
    private val commodityDetailsData = CommodityDetailsData(this)

    private var collect : String? = null
    private var storeId: String? = null

     /**
      * The bodies are kept and reused, so the refresh after a collect or cancel asks for the same
      * id without it being passed again.
      */
     fun getCommodityDetailsDataApi(id:String){
        commodityDetailsBody.id = id
         collectCommodityBody.collectId = id
         cancelCollectCommodityBody.collectId = id
        commodityDetailsData.logicRequest(commodityDetailsBody)
    }

    override fun presenterDestroy() {
    }

    /**
     * Order matters: setCommodityDetailsInfo stores collect before setBusinessDetailsInfoDataView
     * reads it for the favorite icon. Reversed, the icon would show the previous response's flag,
     * and on the first load a null flag would count as collected, because null is not "0".
     */
    override fun onCommodityDetailsDataRequest(data: CommodityDetailsBean) {
         view.onCommodityDetailsDataRequest()
        setCommodityDetailsInfo(data)
        setCommodityDetailsComment(data)
        setBusinessDetailsInfoDataView(data.data.storeInfo)
    }

    private fun setCommodityDetailsComment(data: CommodityDetailsBean) {
        // The comment title is sent only for a non-empty list, e.g. contentNum 12 gives
        // "商品评价(12)"; for an empty list the view keeps whatever title it had.
        if (data.data.productCommend.isNotEmpty()){
            val commentStr = "商品评价("+data.data.contentNum+")"
            view.setCommodityDetailsCommentView(commentStr)
        }
        // This runs on every details response, including each refresh after a collect or cancel,
        // so the listener, the adapter binding and the empty view are set again each time.
        businessCommentAdapter.onItemClickListener = this
        view.initBusinessCommentAdapter(businessCommentAdapter)
        businessCommentAdapter.setNewData(data.data.productCommend)
        businessCommentAdapter.emptyView = ServiceCommentEmpty(context)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    private fun setCommodityDetailsInfo(data: CommodityDetailsBean) {
        // Kept as a string and later compared with "0" by setBusinessDetailsInfoDataView and
        // collectClick.
        collect = data.data.collect.toString()
        // secKill "0" shows retail, VIP and trade-in prices; any other value shows the flash-sale
        // price with the retail price as the original price.
        if (data.data.productInfo.secKill == "0") {
            view.setCommodityPriceView(
                "零售价￥"+ data.data.productInfo.retailPrice,
                "VIP价￥"+ data.data.productInfo.vipPrice,
                "以旧换新价￥"+ data.data.productInfo.changePrice
            )
        }else{
            view.setSecKillPriceView(
                "秒杀价￥" + data.data.productInfo.secKillPrice,
                "原价￥" + data.data.productInfo.retailPrice
            )
        }
        view.setMonthNumberAndCommodityName(
            "销量："+ data.data.productInfo.salesNum.toString(),
            data.data.productInfo.productName)
        view.setCommodityDetailsInfoImg(data.data.productInfo.remarks)
        view.setCommodityDetailsBanner(data.data.banner)
    }

    private fun setBusinessDetailsInfoDataView(storeInfo: StoreInfo) {
        storeId = storeInfo.storeId
        // serviceStatus 1 gives 营业中 and any other value gives 休息中; the label and the service time
        // are joined by two tabs.
        val state = if (storeInfo.serviceStatus == 1){"营业中"}else{"休息中"}
         view.setStoreNameAndLogoView(storeInfo.storeName,storeInfo.storeLogo)
        view.setStoreScoreNumberView(storeInfo.praise.toFloat())
        view.setStoreAddsView(storeInfo.address)
        view.setStoreStateAndTimeView(storeInfo.serviceStatus.toString(),"$state\t\t${storeInfo.serviceTime}")
        // "0" shows the commodity as not collected, and any other value shows it as collected.
        if (collect == "0"){
            view.setUserCollectCommodityView(false)
        }else{
            view.setUserCollectCommodityView(true)
        }
    }

    override fun onCommodityDetailsDataError() {
        view.onCommodityDetailsDataError()
    }

    /**
     * Shows a tip and closes the screen; the context must be a BaseActivity, or the cast throws.
     */
    override fun delDataNoLayout() {
        To.Tips("该商品已被下架")
        (context as BaseActivity).finish()
    }

    fun shopClick(){
        if (storeId != null){
            To.intentStr(storeId!!, BusinessDetailsActivity::class.java)
        }
    }

    /**
     * A null flag means no details response has arrived yet, so the click is ignored.
     */
    fun collectClick(){
        if (collect != null){
            // 0 -》收藏商品 其他 -》取消收藏
            if (collect == "0"){
                collectCommodity()
            }else{
                cancelCommodityCollectApi()
            }
        }
    }


    // 收藏商品
    private fun collectCommodity(){
        collectCommodityData.logicRequest(collectCommodityBody)
    }

    /**
     * Re-requests the details so the collect flag and icon come from the server.
     */
    override fun onCollectCommodityDataRequest(data: CollectCommodityBean) {
        commodityDetailsData.logicRequest(commodityDetailsBody)
    }

    override fun onCollectCommodityDataError() {
    }

     // 取消收藏
    private fun cancelCommodityCollectApi(){
        cancelCollectCommodityData.logicRequest(cancelCollectCommodityBody)
    }
    /**
     * Same refresh as after collecting, so the icon goes back to not collected.
     */
    override fun onCancelCollectCommodityDataRequest(data: CancelCollectCommodityBean) {
        commodityDetailsData.logicRequest(commodityDetailsBody)
    }

    override fun onCancelCollectCommodityDataError() {
    }

    /**
     * Only requests that have started have a disposable, so null ones are skipped.
     */
    override fun addDisposableList(disposableList: ArrayList<Disposable>) {
        if (collectCommodityData.disposable != null){
            disposableList.add(collectCommodityData.disposable!!)
        }

        if (commodityDetailsData.disposable != null){
            disposableList.add(commodityDetailsData.disposable!!)
        }

        if (cancelCollectCommodityData.disposable != null){
            disposableList.add(cancelCollectCommodityData.disposable!!)
        }
    }

    override fun showDialog() { view.showLoadingDialog() }

    override fun dismissDialog() { view.dismissLoadingDialog() }

}
