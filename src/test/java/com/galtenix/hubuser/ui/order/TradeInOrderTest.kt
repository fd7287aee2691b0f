/*
 * Tests the trade-in orders screen and its details page. The list test pays order 642 from a
 * 1000.00 balance, leaving 241.00, completes order 643 and deletes refused order 647. The details
 * tests check the old hub fields, cancel 642, and activate 644 by feeding a canned scan result to
 * the activation form. They also check that the call and delete buttons of finished and refused
 * orders act as their texts say.
 */
package com.galtenix.hubuser.ui.order

import android.app.Activity
import android.content.Intent
import android.view.View
import com.galtenix.backend.Rows
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityZxingActivity
import com.galtenix.hubuser.ui.order.old.activity.NewOrderActivity
import com.galtenix.hubuser.ui.order.old.activity.NewOrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TradeInOrderTest : OrderTest() {

    /** The eight tabs; a row pays from the balance, completes the service, deletes a refused order. */
    @Test
    fun tabsListByStatusAndRowsPayCompleteAndDelete() {
        user().addProperty("passWord", "123456")
        user().addProperty("balance", "1000.00")
        val orders = start<NewOrderActivity>()
        val all = orders.tab(0)
        settle { all.count() == 7 }
        val toPay = orders.tab(2)
        settle { toPay.count() == 1 }
        toPay.row(0).click(R.id.tv_payment)
        orders.payFromBalance("123456")
        settle { toPay.count() == 0 }
        assertEquals("3 241.00", status("changeOrders", "642") + " " + Rows.str(user(), "balance"))

        val toServe = orders.tab(3)
        // Two orders wait for service; the second row, order 643, is completed and moves to status
        // 4.
        settle { toServe.count() == 2 }
        toServe.row(1).click(R.id.tv_payment)
        settle { toServe.count() == 1 }
        assertEquals("4", status("changeOrders", "643"))

        val refused = orders.tab(5)
        settle { refused.count() == 1 }
        // On the refused tab the row's tv_payment deletes the order once the confirm dialog is
        // answered.
        refused.row(0).click(R.id.tv_payment)
        assertEquals("确定是否取消或删除订单", orders.answerDialog())
        settle { refused.count() == 0 }
        assertTrue(Rows.where(backend.store.table("changeOrders")) { Rows.str(it, "id") == "647" }.isEmpty())
    }

    /** The details show the old hub; an order to activate is activated by scan through the activation form. */
    @Test
    fun detailsShowTheOldHubAndActivateByScan() {
        val other = open(NewOrderDetailsActivity::class.java, "642")
        settle { other.text(R.id.title_view) == "待付款" }
        assertEquals("非本品牌轮毂 10kg", other.text(R.id.hubType) + " " + other.text(R.id.hubWeight))
        // The hub number row is gone for order 642, while order 644 below shows a hub number.
        assertEquals(View.GONE, other.findViewById<View>(R.id.hubNum_layout).visibility)
        assertEquals("去付款 拨打电话 取消订单", listOf(R.id.one_btn, R.id.two_btn, R.id.three_btn).joinToString(" ") { other.text(it) })
        other.click(R.id.three_btn)
        assertEquals("确定是否取消或删除订单", other.answerDialog())
        settle { other.isFinishing }
        assertTrue(Rows.where(backend.store.table("changeOrders")) { Rows.str(it, "id") == "642" }.isEmpty())

        val details = open(NewOrderDetailsActivity::class.java, "644")
        settle { details.text(R.id.title_view) == "待激活" }
        assertEquals("同品牌轮毂 HUB0004 9.5kg",
            listOf(R.id.hubType, R.id.hubNum, R.id.hubWeight).joinToString(" ") { details.text(it) })
        details.click(R.id.one_btn)
        // The details page starts the scan for a result, and the canned answer goes back to that
        // same intent so the page opens the activation form.
        val scan = shadowOf(details).nextStartedActivityForResult
        shadowOf(details).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("result_type", 1)
            .putExtra("result_string", """{"guaranteeDate":"2027-01-01","produceAddress":"上海工厂","produceNum":"B2402",
                "produceTime":"2024-01-01","productNum":"H0644","productParam":"18寸","productType":2,"remarks":""}"""))
        val form = next(CommodityZxingActivity::class.java)
        settle { form.text(R.id.input_content) == "望京汽修中心" }
        // The form comes already filled with the trade-in order's code, so only the truck is
        // picked here.
        assertEquals("C202401020644", form.text(R.id.order_select))
        form.pickTruck()
        form.click(R.id.one_btn)
        // Activation moves trade-in 644 to status 5, and the details page, still open, reloads to
        // its new title.
        settle { status("changeOrders", "644") == "5" }
        assertEquals("激活成功", form.answerDialog())
        settle { details.text(R.id.title_view) == "待评价" }
    }

    /** A finished or refused order's details: 拨打电话 calls the shop, 删除订单 deletes, as the buttons say. */
    @Test
    fun finishedAndRefusedDetailsCallAndDelete() {
        // Both the finished and the refused order put the call action on one_btn and the delete on
        // two_btn, and each order is deleted in turn.
        for ((id, title) in listOf("646" to "已完成", "647" to "拒单详情")) {
            val details = open(NewOrderDetailsActivity::class.java, id)
            settle { details.text(R.id.title_view) == title }
            assertEquals("拨打电话 删除订单", details.text(R.id.one_btn) + " " + details.text(R.id.two_btn))
            details.click(R.id.one_btn)
            assertTrue(details.answerDialog().startsWith("联系电话："))
            // Confirming the phone dialog starts an ACTION_CALL activity.
            assertEquals(Intent.ACTION_CALL, shadowOf(details.application).nextStartedActivity.action)
            details.click(R.id.two_btn)
            assertEquals("确定是否取消或删除订单", details.answerDialog())
            settle { Rows.where(backend.store.table("changeOrders")) { Rows.str(it, "id") == id }.isEmpty() }
        }
    }
}
