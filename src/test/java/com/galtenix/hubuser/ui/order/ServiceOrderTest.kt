/*
 * Tests the service orders screen and its details page against the seeded store. Tabs list orders
 * by status, a row waiting for payment pays from the balance, a serving row completes and a done
 * row is deleted. Each order's details page shows the buttons of its status.
 */
package com.galtenix.hubuser.ui.order

import com.galtenix.backend.Rows
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderActivity
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderDetailsActivity
import com.galtenix.hubuser.utils.pay.PayDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ServiceOrderTest : OrderTest() {

    /** The seven tabs; a row pays the deposit from the balance, completes the service, deletes. */
    @Test
    fun tabsListByStatusAndRowsPayCompleteAndDelete() {
        // Only the password is seeded here, so the 400.00 left after paying comes from the user's
        // seeded balance.
        user().addProperty("passWord", "123456")
        val orders = start<ServiceOrderActivity>()
        val all = orders.tab(0)
        settle { all.count() == 9 }
        val refunds = orders.tab(5)
        settle { refunds.count() == 4 }
        val toPay = orders.tab(1)
        settle { toPay.count() == 1 }
        assertEquals("服务类型：上门服务", toPay.row(0).text(R.id.tv_service_way))
        toPay.row(0).click(R.id.tv_pay)
        orders.payFromBalance("123456")
        settle { toPay.count() == 0 }
        assertEquals("2 400.00", status("serviceOrders", "621") + " " + Rows.str(user(), "balance"))
        // After paying, no pay dialog may remain among the screen's fragments.
        assertTrue(orders.supportFragmentManager.fragments.none { it is PayDialog })

        val serving = orders.tab(3)
        settle { serving.count() == 1 }
        // On tab 3 the row's tv_pay completes the service, moving order 623 to status 4 and out of
        // the list.
        serving.row(0).click(R.id.tv_pay)
        settle { serving.count() == 0 }
        assertEquals("4", status("serviceOrders", "623"))

        val done = orders.tab(6)
        settle { done.count() == 1 }
        done.row(0).click(R.id.tv_look)
        assertEquals("确定是否取消或删除订单", orders.answerDialog())
        settle { done.count() == 0 }
        assertTrue(Rows.where(backend.store.table("serviceOrders")) { Rows.str(it, "id") == "629" }.isEmpty())
    }

    /** The details offer the actions of each status. */
    @Test
    fun detailsOfferTheActionsOfEachStatus() {
        // Each value is the title and then the texts of the visible buttons in one_btn, two_btn,
        // three_btn order; 627 is the only order with three.
        val expected = mapOf(
            "621" to "待支付 立即支付 取消订单", "622" to "待服务 申请退款 拨打电话", "623" to "服务中 确认完成 拨打电话",
            "624" to "待评价 去评价 拨打电话", "625" to "已拒单 拨打电话 取消订单", "626" to "退款中 拨打电话",
            "627" to "退款失败 申请退款 撤销退款 拨打电话", "628" to "退款成功 拨打电话 删除订单",
            "629" to "已完成 拨打电话 删除订单")
        for ((id, shown) in expected) {
            val details = open(ServiceOrderDetailsActivity::class.java, id)
            settle { details.text(R.id.order_code).isNotEmpty() }
            val buttons = listOf(R.id.one_btn, R.id.two_btn, R.id.three_btn).filter { details.shown(it) }
            assertEquals(shown, (listOf(details.text(R.id.title_view)) + buttons.map { details.text(it) }).joinToString(" "))
        }
    }
}
