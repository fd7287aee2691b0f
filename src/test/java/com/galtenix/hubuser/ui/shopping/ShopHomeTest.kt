/*
 * Drives the shopping home tab, the store list and a store's seckill, VIP and more screens through
 * Robolectric against the test backend, checking what each list shows and which screen each button
 * asks for. Screens are started with start or open, or with next, which builds the activity from
 * the intent the app fired; nextIntent skips any other activities started in between. The place
 * comes from fix, a simulated GPS fix, or from a ShoppingEvent or PoiEvent posted on the default
 * EventBus. When a test clicks one view twice, it calls pause between the clicks to wait out the
 * one-second window in which a repeat click is dropped.
 */
package com.galtenix.hubuser.ui.shopping

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.hubuser.ui.shopping.activity.BusinessDetailsActivity
import com.galtenix.hubuser.ui.shopping.activity.BusinessListActivity
import com.galtenix.hubuser.ui.shopping.activity.CommodityDetailsActivity
import com.galtenix.hubuser.ui.shopping.activity.IntegralActivity
import com.galtenix.hubuser.ui.shopping.activity.MoreActivity
import com.galtenix.hubuser.ui.shopping.activity.SecondActivity
import com.galtenix.hubuser.ui.shopping.activity.VipCommodityActivity
import com.galtenix.hubuser.ui.shopping.event.ShoppingEvent
import com.galtenix.hubuser.ui.shopping.fragment.BusinessServiceFragment
import com.galtenix.hubuser.ui.shopping.fragment.BusinessShopDetailsFragment
import com.galtenix.hubuser.ui.shopping.fragment.HomeShopBestFragment
import com.galtenix.hubuser.ui.shopping.fragment.HomeShopBusinessFragment
import com.galtenix.hubuser.ui.shopping.fragment.IntegralContentFragment
import com.galtenix.hubuser.ui.shopping.fragment.MoreContentFragment
import com.galtenix.hubuser.ui.shopping.fragment.ShoppingFragment
import com.galtenix.hubuser.ui.shopping.fragment.VipContentFragment
import com.galtenix.hubuser.ui.user.activity.MessageActivity
import com.galtenix.hubuser.utils.location.PoiEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Inherits ShopTest's login as user 1 and its helpers for reading screens and backend rows.
 */
class ShopHomeTest : ShopTest() {

    /**
     * At the first place the VIP, more and seckill buttons carry store 202, while the store row
     * under tab 1 carries 201. After a new place is posted, the VIP button carries 201, so the
     * store id the home screen passes on follows the place.
     */
    @Test
    fun homeLoadsForThePlaceAndOpensStores() {
        fix(39.92, 116.35)
        val main = start<MainActivity>()
        val shop = main.supportFragmentManager.fragments.filterIsInstance<ShoppingFragment>().first()
        val v = shop.requireView()
        // Waits for the home screen's service-type list to hold three types.
        settle { v.findViewById<RecyclerView>(R.id.top_recycler).count() == 3 }
        main.findViewById<CommonTabLayout>(R.id.common_tab).currentTab = 1
        // laidOut runs inside the wait so that the content shown by tab 1 is measured and laid
        // out; item_img is only found once that has happened.
        settle { main.laidOut(); v.findViewById<View>(R.id.item_img) != null }
        for ((button, screen) in listOf(R.id.vip_btn to VipCommodityActivity::class.java,
                R.id.more_btn to MoreActivity::class.java, R.id.second_btn to SecondActivity::class.java)) {
            v.findViewById<View>(button).performClick()
            assertEquals("202", nextIntent(screen).getStringExtra("str"))
        }
        // For these three only the target screen is checked; nextIntent waits until that activity
        // is asked for and fails if it never is.
        for ((button, screen) in listOf(R.id.integral_btn to IntegralActivity::class.java,
                R.id.search_btn to BusinessListActivity::class.java, R.id.msg_img_layout to MessageActivity::class.java)) {
            v.findViewById<View>(button).performClick()
            nextIntent(screen)
        }
        (v.findViewById<View>(R.id.item_img).parent as View).performClick()
        assertEquals("201", nextIntent(BusinessDetailsActivity::class.java).getStringExtra("str"))

        // row lays the list out first so that the third type's view holder exists. Choosing it
        // opens the store list already filtered to that type, with one store and the type name in
        // type_text.
        v.findViewById<RecyclerView>(R.id.top_recycler).row(2).performClick()
        val tyres = next(BusinessListActivity::class.java)
        val stores = tyres.findViewById<RecyclerView>(R.id.recycler_view)
        settle { stores.count() == 1 }
        assertEquals("西城轮胎快修", stores.row(0).text(R.id.item_username))
        assertEquals("轮胎服务", tyres.text(R.id.type_text))

        // The best-seller and nearby-store lists are child fragments of ShoppingFragment, not of
        // MainActivity, so they are looked up through its childFragmentManager.
        val best = shop.childFragmentManager.fragments.filterIsInstance<HomeShopBestFragment>().first()
        val hot = best.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { hot.count() == 5 }
        assertEquals("无骨雨刮器一对", hot.row(0).text(R.id.item_title))
        val near = shop.childFragmentManager.fragments.filterIsInstance<HomeShopBusinessFragment>().first()
        settle { near.requireView().findViewById<RecyclerView>(R.id.recycler_view).count() == 3 }

        // Removing the first service type and posting a new place makes the home screen load
        // again: the list drops from three types to two, and the VIP button then carries 201.
        backend.store.table("serviceTypes").removeAt(0)
        EventBus.getDefault().post(ShoppingEvent(place(39.99, 116.48)))
        settle { v.findViewById<RecyclerView>(R.id.top_recycler).count() == 2 }
        // vip_btn was already clicked above, so the test waits out the repeat-click window before
        // clicking it again.
        pause()
        v.findViewById<View>(R.id.vip_btn).performClick()
        assertEquals("201", nextIntent(VipCommodityActivity::class.java).getStringExtra("str"))
    }

    /** Re-created by the system, a store's, the more and the points screens bring back their pages, each with its list. */
    @Test
    fun pagesComeBackWhenTheSystemRecreatesTheScreen() {
        fix(39.99, 116.48)
        val store = open(BusinessDetailsActivity::class.java, "201")
        // Paging to item 1 makes the pager add the shop-details page. The wait lays the screen out
        // on each pass so the pages get their views.
        store.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        settle { store.laidOut(); store.pageList<BusinessShopDetailsFragment>() != null && store.pageList<VipContentFragment>() != null }
        val again = store.recreated()
        // After recreation the service, shop-details and VIP pages must hold 2, 1 and 1 rows, in
        // that order.
        settle { again.laidOut(); listOf(again.pageList<BusinessServiceFragment>(), again.pageList<BusinessShopDetailsFragment>(),
            again.pageList<VipContentFragment>()).map { it?.count() } == listOf(2, 1, 1) }
        val more = open(MoreActivity::class.java, "201")
        settle { more.laidOut(); more.pageList<MoreContentFragment>() != null }
        val moreAgain = more.recreated()
        settle { moreAgain.laidOut(); moreAgain.pageList<MoreContentFragment>()?.count() == 2 }
        // The points screen needs no store id, so it is started without the str extra.
        val points = start<IntegralActivity>()
        settle { points.laidOut(); points.pageList<IntegralContentFragment>() != null }
        val pointsAgain = points.recreated()
        settle { pointsAgain.laidOut(); pointsAgain.pageList<IntegralContentFragment>()?.count() == 2 }
    }

    /**
     * Opened with no extras, the store list shows all three stores. Picking the third entry of the
     * type popup leaves two stores and writes the choice into type_text.
     */
    @Test
    fun findAStoreByTypeSortAndKeyword() {
        val a = start<BusinessListActivity>()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        fun names(): List<String> = (0 until list.count()).map { list.row(it).text(R.id.item_username) }
        settle { list.count() == 3 }
        a.click(R.id.type_text)
        // The type list is read from the latest popup window the application has shown.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val types = popup.contentView.findViewById<RecyclerView>(R.id.recycler_view)
        types.row(2).performClick()
        settle { list.count() == 2 }
        assertEquals("洗车美容", a.text(R.id.type_text))
        // The place is posted before sorting. From 39.80, 116.39 the distance sort puts 南苑洗车店
        // first, and the score sort then reverses the two.
        EventBus.getDefault().post(PoiEvent(place(39.80, 116.39)))
        a.click(R.id.distance_btn)
        settle { names() == listOf("南苑洗车店", "望京汽修中心") }
        a.click(R.id.score_btn)
        settle { names() == listOf("望京汽修中心", "南苑洗车店") }
        // The keyword filter works on the two stores left after the type choice, keeping only the
        // one whose name contains the keyword.
        a.findViewById<android.widget.EditText>(R.id.input_content).setText("望京")
        a.click(R.id.search_view)
        settle { names() == listOf("望京汽修中心") }
    }

    /**
     * Store 201's seckill, VIP and more screens, each opened with the store id in the str extra.
     */
    @Test
    fun seckillVipAndMoreOfAStore() {
        val second = open(SecondActivity::class.java, "201")
        val list = second.findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.count() == 1 }
        val row = list.row(0)
        // The countdown is awaited until it reads as a time whose hour is 20 to 29. For example,
        // 23:59:58 matches but 9:59:59 does not.
        settle { row.text(R.id.item_time).matches(Regex("2\\d:\\d\\d:\\d\\d")) }
        assertEquals("￥299.0", row.text(R.id.present_number))
        row.performClick()
        // Tapping the seckill row asks for the details of product 501.
        assertEquals("501", nextIntent(CommodityDetailsActivity::class.java).getStringExtra("str"))

        val vip = open(VipCommodityActivity::class.java, "201")
        // Waits for the VIP page fragment, then lays the screen out so its list view exists before
        // reading it.
        settle { vip.supportFragmentManager.fragments.any { it is VipContentFragment } }
        vip.laidOut()
        val tyres = vip.supportFragmentManager.fragments.filterIsInstance<VipContentFragment>().first()
        val vipList = tyres.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { vipList.count() == 1 }
        assertEquals("VIP价￥829", vipList.row(0).text(R.id.vip_price))

        // A fix is set before the more screen, whose second row then shows a distance ending in m
        // in item_jl.
        fix(39.99, 116.48)
        val more = open(MoreActivity::class.java, "201")
        settle { more.supportFragmentManager.fragments.any { it is MoreContentFragment } }
        more.laidOut()
        val hot = more.supportFragmentManager.fragments.filterIsInstance<MoreContentFragment>().first()
        val hotList = hot.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { hotList.count() == 2 }
        assertEquals("普利司通轮胎 205/55R16", hotList.row(0).text(R.id.content_view))
        assertTrue(hotList.row(1).text(R.id.item_jl).endsWith("m"))
    }
}
