/*
 * Shows the data decoded from a scanned product code and lets the user fill in the rest of an
 * activation request before submitting it. The scanned ZxingJsonBean fills the read-only fields
 * and, when present, seeds the order, while the store name and address are loaded through the
 * presenter by shop id. Picking an order or a vehicle opens another screen whose result comes back
 * as an EventBus event, so the activity stays registered until onDestroy. On submit, every field
 * is copied from the views into presenter.body, which holds all request values until
 * activationDataApi sends them.
 */
package com.galtenix.hubuser.ui.order.commodity.activity

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.ClipboardUtils
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.order.commodity.event.CommodityZxingOrderEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.Store
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingJsonBean
import com.galtenix.hubuser.ui.order.commodity.mvp.presenter.CommodityZxingPresenter
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityZxingView
import com.galtenix.hubuser.ui.shopping.activity.VehicleSelectActivity
import com.galtenix.hubuser.ui.shopping.event.VehicleSelectEvent
import com.galtenix.hubuser.utils.other.To
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommodityZxingActivity : BaseActivity(), CommodityZxingView, To.RetryCallBack {

    /**
     * Created lazily on first use, with this activity passed as all three arguments.
     */
    private val presenter: CommodityZxingPresenter by lazy { CommodityZxingPresenter(this, this, this) }
    /**
     * The scan result must arrive as the "bean" extra; the cast of the serialized extra fails if
     * it is absent or of another type.
     */
    private val zxingJsonBean by lazy {
        intent.getSerializableExtra("bean")
                as ZxingJsonBean
    }

    override fun getActivityLayout(): Int
        = R.layout.activity_commodity_zxing

    override fun setActivityTitle() {
        val titleView = findViewById<TextView>(R.id.title_content)
        titleView.text = "激活"
        // Registered here so that order and vehicle picks made on the screens launched later reach
        // the subscriber methods below.
        EventBus.getDefault().register(this)
        val returnView = findViewById<ImageView>(R.id.return_view)
        returnView.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        setLayoutViewData()
        // With no shop id no store request is made, and the store name and address stay empty
        // until an order with a store is picked.
        zxingJsonBean.shopId?.let { presenter.getStoreInfoApi(it) }
    }

    //设置条形码扫码数据
    private fun setLayoutViewData() {
        val codeView = findViewById<TextView>(R.id.order_code)
        codeView.text = zxingJsonBean.productNum
        val timeView = findViewById<TextView>(R.id.cp_time_view)
        timeView.text = zxingJsonBean.produceTime
        val pcView = findViewById<TextView>(R.id.sc_pc_view)
        pcView.text = zxingJsonBean.produceNum
        val scAdds = findViewById<TextView>(R.id.sc_adds)
        scAdds.text = zxingJsonBean.produceAddress
        val csView = findViewById<TextView>(R.id.sc_cs_view)
        csView.text = zxingJsonBean.productParam
        val bxrqView = findViewById<TextView>(R.id.bx_rq_view)
        bxrqView.text = zxingJsonBean.guaranteeDate
        val bzView = findViewById<TextView>(R.id.bz_view)
        bzView.text = zxingJsonBean.remarks
        // A scan that already carries an order number seeds the order and its type into the
        // request; otherwise they remain unset until the order picker sends an event.
        zxingJsonBean.orderNumber?.let {
            val orderSelect = findViewById<TextView>(R.id.order_select)
            orderSelect.text = it
            presenter.body.orderNum = it
            presenter.body.orderType = zxingJsonBean.orderType
        }
    }

    override fun clickListener() {
        To.viewClick(findViewById<TextView>(R.id.one_btn)).subscribe { oneClick() }
        To.viewClick(findViewById<ImageView>(R.id.return_view)).subscribe { finish() }
        To.viewClick(findViewById<TextView>(R.id.vehicle_view)).subscribe { vehicleViewClick() }
        To.viewClick(findViewById<TextView>(R.id.order_select)).subscribe {
            orderSelectClick()
        }
        To.viewClick(findViewById<TextView>(R.id.cop_btn)).subscribe {
            val codeView = findViewById<TextView>(R.id.order_code)
            // Copies whatever the product number view currently shows, which setLayoutViewData
            // filled from the scan.
            ClipboardUtils.copyText(codeView.text)
        }
    }

    //订单选择
    private fun orderSelectClick() {
        To.intentA(CommodityZxingOrderActivity::class.java)
    }

    /**
     * Delivered on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCommodityZxingOrderEvent(event: CommodityZxingOrderEvent) {
        presenter.body.orderNum = event.orderNum
        presenter.body.orderType = event.orderType
        val orderSelectView = findViewById<TextView>(R.id.order_select)
        orderSelectView.text = event.orderNum
        // The new store id is written back into the bean so that a later retry reloads this store
        // rather than the one from the scan.
        zxingJsonBean.shopId = event.storeId
        presenter.getStoreInfoApi(event.storeId)
    }

    //车型选择
    private fun vehicleViewClick() {
        To.intentA(VehicleSelectActivity::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVehicleSelectEvent(event: VehicleSelectEvent) {
        // The request expects the truck id as text, so for example id 12 is sent as "12".
        presenter.body.truckId = event.vehicleInfo.id.toString()
        val vehicleView = findViewById<TextView>(R.id.vehicle_view)
        vehicleView.text = event.vehicleInfo.truckBrand
    }

    /**
     * Reads every value back from the views at submit time, so the store name and address filled
     * in by setStoreInfoDataView are sent as well. Order number, order type and truck id were set
     * earlier by the scan or the picker events.
     */
    private fun oneClick() {
        presenter.body.guaranteeDate = findViewById<TextView>(R.id.bx_rq_view).text.toString()
        presenter.body.produceAddress = findViewById<TextView>(R.id.sc_adds).text.toString()
        presenter.body.produceNum = findViewById<TextView>(R.id.sc_pc_view).text.toString()
        presenter.body.produceTime = findViewById<TextView>(R.id.cp_time_view).text.toString()
        presenter.body.productNum = findViewById<TextView>(R.id.order_code).text.toString()
        presenter.body.productParam = findViewById<TextView>(R.id.sc_cs_view).text.toString()
        presenter.body.remarks = findViewById<TextView>(R.id.bz_view).text.toString()
        presenter.body.storeName = findViewById<TextView>(R.id.input_content).text.toString()
        presenter.body.installAddress = findViewById<TextView>(R.id.address_text).text.toString()
        presenter.activationDataApi()
    }

    /**
     * Called when the store request succeeds, to show the content layout instead of the error
     * layout.
     */
    override fun onStoreInfoDataRequest() {
        val contentLayout = findViewById<NestedScrollView>(R.id.content_layout)
        val errorLayout = findViewById<RelativeLayout>(R.id.errorLayout)
        To.showApiSucceedLayout(contentLayout, errorLayout)
    }

    override fun setStoreInfoDataView(data: Store) {
        findViewById<TextView>(R.id.address_text).text = data.address
        findViewById<TextView>(R.id.input_content).text = data.storeName
    }

    override fun onStoreInfoDataError() {
        val contentLayout = findViewById<NestedScrollView>(R.id.content_layout)
        val errorLayout = findViewById<RelativeLayout>(R.id.errorLayout)
        // Passing this as the retry callback makes a retry tap come back to retryApiClick.
        To.showApiErrorLayout(contentLayout, errorLayout, this)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun retryApiClick() {
        // Uses the latest shop id, which a picked order may have replaced; nothing is requested
        // while it is null.
        zxingJsonBean.shopId?.let { presenter.getStoreInfoApi(it) }
    }

}
