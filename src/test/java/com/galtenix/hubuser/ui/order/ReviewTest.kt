/*
 * Tests that reviews of goods, trade-in and service orders are checked and stored. The fill helper
 * sets the stars, the text and one picture, then submits, and the comments helper reads an order's
 * stored reviews from a comments table. Each test waits until a review for the order shows up in
 * the store. It then answers the success dialog and checks the stored stars, the reviewed item and
 * the order's new status.
 */
package com.galtenix.hubuser.ui.order

import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.backend.Rows
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityEvaluateOrderActivity
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderActivity
import com.galtenix.hubuser.ui.order.old.activity.NewOrderDetailsActivity
import com.galtenix.hubuser.ui.order.service.activity.ServiceEvaluateOrderActivity
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class ReviewTest : OrderTest() {

    /**
     * rating is the id of the page's rating bar, since the goods and service review pages use
     * different ones.
     */
    private fun FragmentActivity.fill(rating: Int, stars: Int, text: String) {
        findViewById<RatingBar>(rating).rating = stars.toFloat()
        findViewById<EditText>(R.id.input_content).setText(text)
        findViewById<RecyclerView>(R.id.recycler_view).pickPicture()
        click(R.id.one_btn)
    }

    private fun comments(table: String, orderId: String) =
        Rows.where(backend.store.table(table)) { Rows.str(it, "orderId") == orderId }

    /** A product order's review needs a text and a picture; it is stored and the order is done. */
    @Test
    fun productReviewIsCheckedAndStored() {
        val orders = start<CommodityOrderActivity>()
        // Tab 5 of the goods orders holds order 605, the one order waiting for a review.
        val toReview = orders.tab(5)
        settle { toReview.count() == 1 }
        toReview.row(0).click(R.id.text_tv)
        val review = next(CommodityEvaluateOrderActivity::class.java)
        assertEquals("米其林轮胎 225/45R17 实付款￥899.00", review.text(R.id.name_view) + " " + review.text(R.id.buy_price))
        review.click(R.id.one_btn)
        assertEquals("请输入评论内容", toast())
        review.findViewById<EditText>(R.id.input_content).setText("安装很快")
        // Each submit click waits more than a second after the one before, since the button takes
        // one click a second.
        Thread.sleep(1100)
        review.click(R.id.one_btn)
        assertEquals("请上传评价图片", toast())
        Thread.sleep(1100)
        review.fill(R.id.rating_bar, 4, "安装很快")
        settle { comments("productComments", "605").isNotEmpty() }
        assertEquals("提交评价成功", review.answerDialog())
        // Four stars are stored as praise 4 against product 502, and the order moves to status 8.
        assertEquals("4 502 8", Rows.str(comments("productComments", "605")[0], "praise") + " "
                + Rows.str(comments("productComments", "605")[0], "productId") + " " + status("productOrders", "605"))
        settle { toReview.count() == 0 }
    }

    /** The order's kind picks the call: a trade-in review goes to its order, a service one to the service's. */
    @Test
    fun tradeInAndServiceReviewsGoToTheirOrders() {
        val tradeIn = open(NewOrderDetailsActivity::class.java, "645")
        settle { tradeIn.text(R.id.title_view) == "待评价" }
        tradeIn.click(R.id.one_btn)
        // The trade-in review reuses the goods review page, but the comment is stored under order
        // 645, moving changeOrders 645 to status 6 while its details page reloads its title.
        next(CommodityEvaluateOrderActivity::class.java).fill(R.id.rating_bar, 5, "旧换新划算")
        settle { comments("productComments", "645").isNotEmpty() }
        assertEquals("502 6", Rows.str(comments("productComments", "645")[0], "productId") + " " + status("changeOrders", "645"))
        settle { tradeIn.text(R.id.title_view) == "已完成" }

        val orders = start<ServiceOrderActivity>()
        val toReview = orders.tab(4)
        settle { toReview.count() == 1 }
        toReview.row(0).click(R.id.tv_pay)
        val review = next(ServiceEvaluateOrderActivity::class.java)
        assertEquals("轮胎更换 服务类型：预约到店", review.text(R.id.name_view) + " " + review.text(R.id.mode_view))
        review.fill(R.id.rating_not_bar, 3, "师傅专业")
        settle { comments("serviceComments", "624").isNotEmpty() }
        // The service review is stored against service 703 with 3 stars, and order 624 moves to
        // status 9.
        assertEquals("703 3 9", Rows.str(comments("serviceComments", "624")[0], "serviceId") + " "
                + Rows.str(comments("serviceComments", "624")[0], "praise") + " " + status("serviceOrders", "624"))
        settle { toReview.count() == 0 }
    }
}
