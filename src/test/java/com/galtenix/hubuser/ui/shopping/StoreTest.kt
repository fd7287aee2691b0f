/*
 * Checks a store's and a product's detail screens against the test backend. For store 201 it
 * covers the seckill countdown and row, collecting and uncollecting, calling, the navigation
 * dialog, and the services, shop-details and VIP pager pages. For products it covers prices by
 * kind, comments and collecting. It also checks that removing a product or store from the backend
 * tables makes its screen finish. Collect counts are read straight from the collects table.
 */
package com.galtenix.hubuser.ui.shopping

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.activity.BusinessDetailsActivity
import com.galtenix.hubuser.ui.shopping.activity.CommodityCommentActivity
import com.galtenix.hubuser.ui.shopping.activity.CommodityDetailsActivity
import com.galtenix.hubuser.ui.shopping.activity.SecondActivity
import com.galtenix.hubuser.ui.shopping.activity.ServiceDetailsActivity
import com.galtenix.hubuser.ui.shopping.fragment.BusinessServiceFragment
import com.galtenix.hubuser.ui.shopping.fragment.BusinessShopDetailsFragment
import com.galtenix.hubuser.ui.shopping.fragment.VipContentFragment
import com.galtenix.hubuser.utils.location.NavigationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class StoreTest : ShopTest() {

    /**
     * A fix is set before store 201 opens; its seckill section is visible and shows a countdown
     * whose hour is 20 to 29.
     */
    @Test
    fun aStoreWithItsSeckillCollectAndTabs() {
        fix(39.99, 116.48)
        val a = open(BusinessDetailsActivity::class.java, "201")
        settle { a.text(R.id.name_view) == "望京汽修中心" }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.second_layout).visibility)
        settle { a.text(R.id.time_view).matches(Regex("2\\d:\\d\\d:\\d\\d")) }
        a.findViewById<RecyclerView>(R.id.recycler_view).row(0).performClick()
        assertEquals("201", nextIntent(SecondActivity::class.java).getStringExtra("str"))

        // Two clicks toggle the collect on and back off. The first wait targets 1 - collected and
        // the second the starting count, with pause between the clicks on the same button.
        val collected = collects("201", "1")
        a.click(R.id.collect_btn)
        settle { collects("201", "1") == 1 - collected }
        pause()
        a.click(R.id.collect_btn)
        settle { collects("201", "1") == collected }
        // CALL_PHONE is granted before phone_btn is clicked, and the started intent's data must be
        // the store's tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        a.click(R.id.phone_btn)
        settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data.toString() == "tel:01088880201" }
        a.click(R.id.navigation_btn)
        settle { a.supportFragmentManager.fragments.any { it is NavigationDialog } }

        // Laying the screen out makes the pager add its first page, the service list, as a
        // fragment of the activity.
        a.laidOut()
        val services = a.supportFragmentManager.fragments.filterIsInstance<BusinessServiceFragment>().first()
        val list = services.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.count() == 2 }
        list.row(0).performClick()
        assertEquals("701", nextIntent(ServiceDetailsActivity::class.java).getStringExtra("str"))

        val pager = a.findViewById<ViewPager>(R.id.view_pager)
        pager.currentItem = 1
        // Later pages are looked for among each fragment's child fragments. The screen is laid out
        // again on every wait so the pager adds the page for item 1.
        settle { a.laidOut(); a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .any { it is BusinessShopDetailsFragment } }
        val tyres = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BusinessShopDetailsFragment>().first()
        val products = tyres.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { products.count() == 1 }
        products.row(0).performClick()
        assertEquals("502", nextIntent(CommodityDetailsActivity::class.java).getStringExtra("str"))
        // Item 2 brings in the VIP page, awaited until its view exists.
        pager.currentItem = 2
        settle { a.laidOut(); a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .any { it is VipContentFragment && it.view != null } }
    }

    @Test
    fun aProductWithPricesCommentsAndCollect() {
        // Product 501 is a seckill item: the seckill and original prices show and the VIP price is
        // hidden. The header counts three comments while the detail list holds two; the comment
        // screen lists all three.
        val a = open(CommodityDetailsActivity::class.java, "501")
        settle { a.text(R.id.commodity_name) == "全合成机油 4L" }
        assertEquals("秒杀价￥299", a.text(R.id.retail_price))
        assertEquals("原价￥399", a.text(R.id.new_price))
        assertEquals(View.GONE, a.findViewById<View>(R.id.vip_price).visibility)
        assertEquals("商品评价(3)", a.text(R.id.comment_number))
        assertEquals(2, a.findViewById<RecyclerView>(R.id.recycler_view).count())
        assertEquals("望京汽修中心", a.text(R.id.user_name))
        assertTrue(a.text(R.id.rich_text).contains("全合成机油，适用于大多数车型。"))

        val collected = collects("501", "2")
        a.click(R.id.collect_btn)
        settle { collects("501", "2") == 1 - collected }
        pause()
        a.click(R.id.collect_btn)
        settle { collects("501", "2") == collected }

        a.click(R.id.more_btn)
        val comments = next(CommodityCommentActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        settle { comments.count() == 3 }
        assertEquals("机油不错，发动机安静多了", comments.row(0).text(R.id.content_view))
    }

    @Test
    fun pricesByKindAndRemovedProductOrStore() {
        // Product 502 shows its retail, VIP and trade-in prices together.
        val a = open(CommodityDetailsActivity::class.java, "502")
        settle { a.text(R.id.commodity_name).isNotEmpty() }
        assertEquals(listOf("零售价￥899", "VIP价￥829", "以旧换新价￥759"),
            listOf(a.text(R.id.retail_price), a.text(R.id.vip_price), a.text(R.id.new_price)))

        // Product 505 is removed from the table before its screen opens; the screen finishes and
        // shows the removed-product toast.
        backend.store.table("products").removeIf { it.get("id").asString == "505" }
        val gone = open(CommodityDetailsActivity::class.java, "505")
        settle { gone.isFinishing }
        assertEquals("该商品已被下架", toast())

        // Store 203 has no seckill section, and its state text starts with the resting label.
        val store = open(BusinessDetailsActivity::class.java, "203")
        settle { store.text(R.id.name_view) == "南苑洗车店" }
        assertEquals(View.GONE, store.findViewById<View>(R.id.second_layout).visibility)
        assertTrue(store.text(R.id.state_view).startsWith("休息中"))
        // After store 203 is removed, collect_btn finishes the screen and no collect is written
        // for it.
        backend.store.table("stores").removeIf { it.get("id").asString == "203" }
        store.click(R.id.collect_btn)
        settle { store.isFinishing }
        assertEquals(0, collects("203", "1"))
    }
}
