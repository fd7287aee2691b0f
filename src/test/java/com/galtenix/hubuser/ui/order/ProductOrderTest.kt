/*
 * Exercises the goods orders screen and its details page against the seeded backend store. The
 * first test walks the tabs by status: it pays order 601 from the balance, first with a wrong
 * password and then the right one, confirms receipt of 603 and deletes 608, reading the store
 * after each step. The second test moves through the tab strip and checks that the first tab's
 * page is dropped yet keeps its list and reloads after a delete. The third recreates both order
 * screens, and the fourth opens each order's details and matches the visible buttons.
 */
package com.galtenix.hubuser.ui.order

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.galtenix.backend.Rows
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderActivity
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderDetailsActivity
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderOutActivity
import com.galtenix.hubuser.ui.order.commodity.fragment.CommodityOrderAll
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderActivity
import com.galtenix.hubuser.ui.order.service.fragment.ServiceOrderAll
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ProductOrderTest : OrderTest() {

    /** The eight tabs list by status; a row pays from the balance (a wrong password refused), confirms receipt, deletes. */
    @Test
    fun tabsListByStatusAndRowsPayConfirmAndDelete() {
        // Seeds the pay password and balance so the payment can be checked: 1000.00 less the
        // 899.00 paid leaves the 101.00 asserted below.
        user().addProperty("passWord", "123456")
        user().addProperty("balance", "1000.00")
        val orders = start<CommodityOrderActivity>()
        val all = orders.tab(0)
        settle { all.count() == 11 }
        assertEquals("下单时间：2024-01-05 10:00:00", all.row(0).text(R.id.text_time))
        val refunds = orders.tab(6)
        settle { refunds.count() == 4 }
        assertEquals(listOf("实付款￥：399.00", "实付款￥：899.00", "实付款￥：399.00", "实付款￥：399.00"),
            refunds.texts(R.id.text_now_price))

        val toPay = orders.tab(1)
        settle { toPay.count() == 1 }
        toPay.row(0).click(R.id.text_tv)
        // The wrong password must only bring the refusal toast, leaving order 601 at status 1.
        orders.payFromBalance("654321")
        settle { toast() == "支付密码错误" }
        assertEquals("1", status("productOrders", "601"))
        // The retry waits more than a second, as the pay controls take one click a second.
        Thread.sleep(1100)
        orders.payFromBalance("123456")
        settle { toPay.count() == 0 }
        assertEquals("2", status("productOrders", "601"))
        assertEquals("101.00", Rows.str(user(), "balance"))

        val toReceive = orders.tab(3)
        settle { toReceive.count() == 1 }
        toReceive.row(0).click(R.id.text_tv)
        settle { toReceive.count() == 0 }
        assertEquals("4", status("productOrders", "603"))

        val done = orders.tab(7)
        settle { done.count() == 1 }
        done.row(0).click(R.id.get_phone)
        assertEquals("确定是否取消或删除订单", orders.answerDialog())
        settle { done.count() == 0 }
        assertTrue(Rows.where(backend.store.table("productOrders")) { Rows.str(it, "id") == "608" }.isEmpty())
    }

    /** Through the tab strip to 已完成 and back: 全部 sets up once and still reloads on the delete made there. */
    @Test
    fun tabsComeBackThroughTheStripAndStillReloadOnEvents() {
        val orders = start<CommodityOrderActivity>()
        val all = orders.tab(0)
        settle { all.count() == 11 }
        // Going to tab 3 and then tab 7 lets the pager drop far pages, so by the next assertion
        // tab 0's fragment has no view.
        orders.tapTab(3)
        orders.tapTab(7)
        assertNull((orders.findViewById<ViewPager>(R.id.view_pager).adapter as TabPagerAdapter).getItem(0).view)
        val done = orders.tab(7)
        settle { done.count() == 1 }
        done.row(0).click(R.id.get_phone)
        orders.answerDialog()
        orders.tapTab(0)
        // Coming back through the strip must give the very same list instance as before the trip,
        // and that list must still drop from 11 to 10 records after the delete made on tab 7.
        assertSame(all, orders.tab(0))
        settle { all.count() == 10 }
    }

    /** Re-created by the system, the goods and the service orders screens bring back their pages, each with its list. */
    @Test
    fun orderPagesComeBackWhenTheSystemRecreatesTheScreen() {
        // Each screen is recreated after tab 0 was laid out; pageList can return null until the
        // page is back, hence the null-safe count inside the wait.
        val products = start<CommodityOrderActivity>().apply { tab(0) }.recreated()
        settle { products.pageList<CommodityOrderAll>()?.count() == 11 }
        val services = start<ServiceOrderActivity>().apply { tab(0) }.recreated()
        settle { services.pageList<ServiceOrderAll>()?.count() == 9 }
    }

    /** The details offer the actions of each status; the number is copied, the store called. */
    @Test
    fun detailsOfferTheActionsOfEachStatus() {
        // Each value is the title followed by the texts of the shown buttons in one_btn, two_btn,
        // three_btn order, with hidden buttons filtered out; so 606 and 609 show one button and
        // 610 shows three.
        val expected = mapOf(
            "601" to "待付款 立即支付 取消订单", "602" to "待发货 申请退款 拨打电话", "603" to "待收货 确认收货 拨打电话",
            "604" to "待激活 去激活 拨打电话", "605" to "待评价 去评价 拨打电话", "606" to "退款中 拨打电话",
            "607" to "拒单详情 拨打电话 删除订单", "608" to "已完成 拨打电话 删除订单", "609" to "退款成功 拨打电话",
            "610" to "退款失败 申请退款 撤销退款 联系客服")
        for ((id, shown) in expected) {
            val details = open(CommodityOrderDetailsActivity::class.java, id)
            settle { details.text(R.id.order_code).isNotEmpty() }
            val buttons = listOf(R.id.one_btn, R.id.two_btn, R.id.three_btn).filter { details.shown(it) }
            assertEquals(shown, (listOf(details.text(R.id.title_view)) + buttons.map { details.text(it) }).joinToString(" "))
        }
        // Order 611 is checked separately by its price, shipping company and tracking number
        // fields.
        val points = open(CommodityOrderDetailsActivity::class.java, "611")
        settle { points.text(R.id.order_code) == "P202312260611" }
        assertEquals("300积分 顺丰速运 SF1000000611", listOf(R.id.buy_price, R.id.kdgs_text, R.id.kddh_text).joinToString(" ") { points.text(it) })

        val details = open(CommodityOrderDetailsActivity::class.java, "602")
        settle { details.text(R.id.order_code) == "P202401040602" }
        details.click(R.id.cop_btn)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("P202401040602", clipboard.primaryClip!!.getItemAt(0).text.toString())
        details.click(R.id.two_btn)
        // The call button asks first, and confirming the dialog starts an ACTION_CALL to the same
        // number the dialog showed.
        assertEquals("联系电话：01088880201", details.answerDialog())
        val call = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CALL to "tel:01088880201", call.action to call.data.toString())

        // On 602, one_btn opens the refund page for the same order id, while the details content
        // stays visible.
        details.click(R.id.one_btn)
        assertEquals("602", next(CommodityOrderOutActivity::class.java).intent.getStringExtra("str"))
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.content_layout).visibility)
    }
}
