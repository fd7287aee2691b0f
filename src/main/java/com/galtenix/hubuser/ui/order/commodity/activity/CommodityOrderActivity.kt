/*
 * Lists commodity orders in eight tabs, each a CommodityOrderAll fragment built with an order-type
 * string. It also turns a QR scan result into a visit to CommodityZxingActivity. Shop id, order
 * type and order number arrive earlier through a ZxingIntentEvent, delivered on the main thread,
 * and are kept in fields. When a scan returns RESULT_OK, the scanned JSON is parsed into a
 * ZxingJsonBean, those stored values are copied onto it, and it is passed on. The subscriber is
 * registered during title setup and unregistered in onDestroy.
 */
package com.galtenix.hubuser.ui.order.commodity.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.google.gson.Gson
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.order.commodity.event.ZxingIntentEvent
import com.galtenix.hubuser.ui.order.commodity.fragment.CommodityOrderAll
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingJsonBean
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_commodity_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @content 商品订单页面处理
 */
class CommodityOrderActivity : BaseActivity() {

    private var orderType: String? = null //订单类型
    /**
     * Titles pair by position with the fragments added in initAddDataView, so both lists must keep
     * the same count and order.
     */
    private val titleList =
        arrayOf("全部", "待付款", "待发货", "待收货", "待激活", "待评价", "退款", "已完成")
    private val pagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }

    private var storeId: String? = null //商铺id
    private var orderNumber: String? = null //订单号

    override fun getActivityLayout(): Int = R.layout.activity_commodity_order

    override fun setActivityTitle() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this)
        title_content!!.text = "商品订单"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        initAddDataView()
        initSetTabDataView()
    }

    override fun clickListener() {
        //点击返回按钮
        To.viewClick(return_view).subscribe { finish() }
    }

    /**
     * @describe 添加fragment数据
     */
    private fun initAddDataView() {
        // Type strings run "0" to "6" and then "8", matched by position to titleList, so the "已完成"
        // tab gets "8".
        pagerAdapter.addFragment(CommodityOrderAll("0"))
        pagerAdapter.addFragment(CommodityOrderAll("1"))
        pagerAdapter.addFragment(CommodityOrderAll("2"))
        pagerAdapter.addFragment(CommodityOrderAll("3"))
        pagerAdapter.addFragment(CommodityOrderAll("4"))
        pagerAdapter.addFragment(CommodityOrderAll("5"))
        pagerAdapter.addFragment(CommodityOrderAll("6"))
        pagerAdapter.addFragment(CommodityOrderAll("8"))
    }

    /**
     * @describe 扫描二维码回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan or a result without data is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) captureResult(data.extras)
    }

    /**
     * @describe 处理返回扫描结果
     */
    private fun captureResult(bundle: Bundle?) {
        bundle?.let {
            // A result_type of 1 means a decoded code and 2 a failed decode; any other value, or a
            // null bundle, does nothing. Any exception while parsing or opening the next screen is
            // reported as a code from another platform. Content that is not JSON matching
            // ZxingJsonBean is one example.
            if (it.getInt("result_type") == 1) {
                try {
                    intentCommodityZxingActivity(it)
                } catch (e: Exception) {
                    Toast.makeText(context, "非本平台二维码", Toast.LENGTH_LONG).show()
                }
            } else if (it.getInt("result_type") == 2) {
                Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * @describe 订阅Eventbus获取传递的值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getZxingIntentEvent(event: ZxingIntentEvent) {
        // Each event replaces the values from the one before. If none arrived before a scan, these
        // stay null and are passed on as null.
        storeId = event.shopId
        orderType = event.orderType
        orderNumber = event.orderNumber
    }

    /**
     * @param bundle 扫一扫返回的Bundle数据
     * @describe 解析二维码数据并跳转页面
     */
    private fun intentCommodityZxingActivity(bundle: Bundle) {
        val dataStr = bundle.getString("result_string") //解析二维码内容
        val json = Gson().fromJson(dataStr, ZxingJsonBean::class.java) //解析二维码Json
        //从之前获取的Event中添加参数
        json.shopId = storeId
        json.orderType = orderType
        json.orderNumber = orderNumber
        To.intentBean(
            json as Serializable,
            CommodityZxingActivity::class.java
        )
    }

    /**
     * @describe 设置TalLayout数据
     */
    private fun initSetTabDataView() {
        view_pager.adapter = pagerAdapter
        tab_layout.setViewPager(view_pager, titleList)
        // Starts on the "全部" tab.
        tab_layout.currentTab = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
