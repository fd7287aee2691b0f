/*
 * Tabbed screen that pairs eight NewOrderAll pages with eight titles and opens
 * CommodityZxingActivity from a decoded QR result. A ZxingIntentEvent received over EventBus
 * stores an order type, shop id and order number. When a scan result later comes back through
 * onActivityResult, its JSON is parsed into a ZxingJsonBean. The stored values overwrite the
 * bean's own fields before it is passed on. The event therefore has to arrive before the scan
 * returns, or those fields are sent as null. EventBus registration is tied to setActivityTitle and
 * undone in onDestroy.
 */
package com.galtenix.hubuser.ui.order.old.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityZxingActivity
import com.galtenix.hubuser.ui.order.commodity.event.ZxingIntentEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingJsonBean
import com.galtenix.hubuser.ui.order.old.fragment.NewOrderAll
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewOrderActivity: BaseActivity() {


    /**
     * Titles are matched to pagerAdapter pages by index, so this array and initAddDataView must
     * keep the same length and order.
     */
    private val titleList= arrayOf("全部","待审核","待付款","待服务","待激活","拒单","待评价","已完成")
    private val pagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }

    /**
     * These three fields stay null until a ZxingIntentEvent arrives, and each new event replaces
     * all three.
     */
    private var orderType:String?=null
    private var storeId:String?=null
    private var orderNumber:String?=null

    override fun getActivityLayout(): Int {
        return R.layout.activity_new_order
    }

    override fun setActivityTitle() {
        // Registers here and unregisters in onDestroy, so events are received only for the
        // activity's lifetime.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.title_content).text="以旧换新订单"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        initAddDataView()
        initSetTabDataView()
    }

    override fun clickListener() {
        // The safe call means no back listener is attached if viewClick returns null.
        To.viewClick(findViewById(R.id.return_view))?.subscribe {
            finish()
        }
    }

    private fun initAddDataView(){
        // Pages are not in numeric order: index 5 loads NewOrderAll("7"), index 6 loads "5" and
        // index 7 loads "6", matching the title at the same position.
        pagerAdapter.addFragment(NewOrderAll("0"))
        pagerAdapter.addFragment(NewOrderAll("1"))
        pagerAdapter.addFragment(NewOrderAll("2"))
        pagerAdapter.addFragment(NewOrderAll("3"))
        pagerAdapter.addFragment(NewOrderAll("4"))
        pagerAdapter.addFragment(NewOrderAll("7"))
        pagerAdapter.addFragment(NewOrderAll("5"))
        pagerAdapter.addFragment(NewOrderAll("6"))
    }

    private fun initSetTabDataView(){
        // The adapter is set before the tab layout is bound, so the tab layout sees the pages when
        // it builds its tabs.
        findViewById<ViewPager>(R.id.view_pager).adapter=pagerAdapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById(R.id.view_pager),titleList)
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab=0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getZxingIntentEvent(event: ZxingIntentEvent){
        orderType=event.orderType
        storeId=event.shopId
        orderNumber=event.orderNumber
    }

    /**
     * Every requestCode is handled alike, and only RESULT_OK with a non-null Intent reaches
     * captureResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //处理扫描结果
        if(resultCode== RESULT_OK) {
            if (data != null) {
                captureResult(data.extras)
            }
        }
    }

    /**
     * A null bundle, or a result_type other than 1 or 2, is dropped without any message.
     */
    private fun captureResult(bundle: Bundle?){
        if(bundle!=null) {
            // result_type: 1 = decoded, 2 = decoding failed
            if (bundle.getInt("result_type") == 1) {
                try {
                    // Any exception from parsing or from starting the next screen is caught here
                    // and shown as a toast, so a foreign QR code never crashes the activity.
                    intentCommodityZxingActivity(bundle)
                }catch (e:Exception){
                    Toast.makeText(context, "非本平台二维码", Toast.LENGTH_LONG).show()
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun intentCommodityZxingActivity(bundle: Bundle){
        val json=bundle.getString("result_string")
        // Malformed JSON makes Gson throw, and a missing result_string makes fromJson return null,
        // so the next line throws NullPointerException; both end in the caller's catch.
        val data=Gson().fromJson(json, ZxingJsonBean::class.java)
        // Values from the scanned JSON for these three fields are always replaced with the ones
        // stored from the last ZxingIntentEvent.
        data.shopId = storeId
        data.orderType = orderType
        data.orderNumber = orderNumber
        To.intentBean(data, CommodityZxingActivity::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
