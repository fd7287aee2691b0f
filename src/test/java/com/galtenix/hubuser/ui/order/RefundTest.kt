/*
 * Tests the refund pages for a goods order and a service order, both filled through the same two
 * helpers. The reason helper picks an entry in the reasons dialog, and the submit helper clicks
 * the submit button and returns the latest toast. The goods test submits after each missing field
 * to read the toast that names it, then checks the stored refund and that the details page opened
 * earlier reloads. Both tests end by revoking a refused refund from its details page.
 */
package com.galtenix.hubuser.ui.order

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.backend.Rows
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderDetailsActivity
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderOutActivity
import com.galtenix.hubuser.ui.order.commodity.dialog.CommodityOrderOutDialog
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderDetailsActivity
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderOutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RefundTest : OrderTest() {

    /** Picks reason i of the refund reasons dialog. */
    private fun FragmentActivity.reason(i: Int) {
        click(R.id.out_type_layout)
        // The dialog is a fragment whose view appears after the click, so the wait must see that
        // view before its rows are read.
        settle { supportFragmentManager.fragments.any { it is CommodityOrderOutDialog && it.view != null } }
        val dialog = supportFragmentManager.fragments.filterIsInstance<CommodityOrderOutDialog>().last().requireView()
        dialog.findViewById<RecyclerView>(R.id.recycler_view).row(i).performClick()
        dialog.click(R.id.one_btn)
    }

    /** Submits (a click a second after the last one, as the button takes one click a second). */
    private fun FragmentActivity.submit(): String? {
        // The sleep comes before the click, so every submit, the first included, lands more than a
        // second after the click before it.
        Thread.sleep(1100)
        click(R.id.one_btn)
        return toast()
    }

    /** A product refund shows the rule, needs a reason, a text and a picture, and reloads the details. */
    @Test
    fun productRefundIsCheckedSentAndRevoked() {
        // The details page is opened first and left open, so the end of the test can see it reload
        // to the refund title without reopening it.
        val details = open(CommodityOrderDetailsActivity::class.java, "602")
        settle { details.text(R.id.title_view) == "待发货" }
        val out = open(CommodityOrderOutActivity::class.java, "602")
        settle { out.text(R.id.out_price) == "￥399.00" }
        assertEquals("全合成机油 4L", out.text(R.id.name_view))
        assertTrue(out.text(R.id.rich_text).contains("退款规则"))
        assertEquals("请选择退款理由", out.submit())
        out.reason(1)
        assertEquals("不想要了", out.text(R.id.out_type_content))
        assertEquals("请输入退款原因", out.submit())
        out.findViewById<EditText>(R.id.input_content).setText("买错型号了")
        assertEquals("请上传照片", out.submit())
        out.findViewById<RecyclerView>(R.id.recycler_view).pickPicture()
        out.submit()
        settle { status("productOrders", "602") == "6" }
        assertEquals("提交成功", out.answerDialog())
        assertTrue(out.isFinishing)
        val refunded = order("productOrders", "602")
        // The typed reason and the picked entry (index 1, stored as refundId 2) must both reach
        // the store.
        assertEquals("买错型号了 2", Rows.str(refunded, "refundReason") + " " + Rows.str(refunded, "refundId"))
        // The uploaded picture is stored as a link under the backend's file URL.
        assertTrue(refunded.getAsJsonArray("refundPics")[0].asString.startsWith(backend.fileUrl()))
        settle { details.text(R.id.title_view) == "退款中" }

        val refused = open(CommodityOrderDetailsActivity::class.java, "610")
        settle { refused.text(R.id.title_view) == "退款失败" }
        // On order 610, two_btn revokes the refund and takes the order back to status 2, and the
        // page reloads to match.
        refused.click(R.id.two_btn)
        settle { refused.text(R.id.title_view) == "待发货" }
        assertEquals("2", status("productOrders", "610"))
    }

    /** A service's deposit is refunded the same way from its own page; a refused refund is revoked. */
    @Test
    fun serviceRefundIsSentAndRevoked() {
        val out = open(ServiceOrderOutActivity::class.java, "622")
        settle { out.text(R.id.out_price) == "￥100.00" }
        assertEquals("服务类型：上门服务", out.text(R.id.mode_view))
        out.reason(0)
        out.findViewById<EditText>(R.id.input_content).setText("时间冲突")
        out.findViewById<RecyclerView>(R.id.recycler_view).pickPicture()
        out.submit()
        settle { status("serviceOrders", "622") == "6" }
        assertEquals("提交成功", out.answerDialog())
        assertEquals(1, order("serviceOrders", "622").getAsJsonArray("refundPic").size())

        val refused = open(ServiceOrderDetailsActivity::class.java, "627")
        settle { refused.text(R.id.title_view) == "退款失败" }
        refused.click(R.id.two_btn)
        settle { refused.text(R.id.title_view) == "待服务" }
        assertEquals("2", status("serviceOrders", "627"))
    }
}
