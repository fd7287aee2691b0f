/*
 * Drives the goods orders screen through activating a product. Tab 4's single row starts a scan
 * for a result, and a canned scan answer is fed back. The activation form that opens is first
 * refused without a truck, then completed by picking an order in the order picker and a truck in
 * the truck picker. The OrderTest helpers tab, row, next, pickTruck and answerDialog carry each
 * step. At the end the seeded backend store is read to check the new activation row and the
 * order's count and status.
 */
package com.galtenix.hubuser.ui.order

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.backend.Rows
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderActivity
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityZxingActivity
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityZxingOrderActivity
import com.uuzuche.lib_zxing.activity.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ActivationTest : OrderTest() {

    /** A row's scan opens the activation form; order, store and truck are picked, then activated. */
    @Test
    fun scanFromAnOrderActivatesOneOfItsProducts() {
        val orders = start<CommodityOrderActivity>()
        val toActivate = orders.tab(4)
        settle { toActivate.count() == 1 }
        toActivate.row(0).click(R.id.text_tv)
        val scan = shadowOf(orders).nextStartedActivityForResult
        // The scan is started for a result with request code 103, and receiveResult below must
        // answer that same intent for the screen to take the scanned product.
        assertEquals(CaptureActivity::class.java.name to 103, scan.intent.component!!.className to scan.requestCode)
        shadowOf(orders).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("result_type", 1)
            .putExtra("result_string", """{"guaranteeDate":"2027-01-01","produceAddress":"上海工厂","produceNum":"B2401",
                "produceTime":"2024-01-01","productNum":"T0001","productParam":"225/45R17","productType":1,"remarks":"无"}"""))
        val form = next(CommodityZxingActivity::class.java)
        settle { form.text(R.id.input_content) == "望京汽修中心" }
        assertEquals("P202401020604 T0001 北京市朝阳区望京街10号",
            listOf(R.id.order_select, R.id.order_code, R.id.address_text).joinToString(" ") { form.text(it) })
        // Submitting before a truck is picked is refused with a toast, so the form's checks run
        // before anything reaches the store.
        form.click(R.id.one_btn)
        assertEquals("请选择绑定车辆", toast())

        form.click(R.id.order_select)
        next(CommodityZxingOrderActivity::class.java).run { click(R.id.return_view); assertTrue(isFinishing) }
        // The order field takes one click a second, so the second tap waits past that window after
        // the picker was closed.
        Thread.sleep(1100)
        form.click(R.id.order_select)
        val picker = next(CommodityZxingOrderActivity::class.java)
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.count() == 2 }
        assertEquals(listOf("未激活数据量：2", "未激活数据量：1"), list.texts(R.id.mode_number))
        list.row(0).performClick()
        settle { picker.isFinishing }
        form.pickTruck()
        assertEquals("解放", form.text(R.id.vehicle_view))
        Thread.sleep(1100)
        form.click(R.id.one_btn)
        // Only once the activation row exists are its truckId (301) and order 604's activeCount
        // (1) read, and the order's status is expected to be 4.
        settle { backend.store.table("activations").size == 1 }
        assertEquals("激活成功", form.answerDialog())
        assertEquals("301 1", Rows.str(backend.store.table("activations")[0], "truckId") + " "
                + Rows.str(order("productOrders", "604"), "activeCount"))
        assertEquals("4", status("productOrders", "604"))
        settle { form.isFinishing }
    }
}
