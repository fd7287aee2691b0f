/*
 * Places orders from the shop screens against the test backend. For each order it checks the total
 * the screen shows, the order row written to the backend tables, and the change to user 1's
 * balance or points. Before each test, payer gives the user a pay password and the truck a
 * picture. Balance payments go through payFromBalance, which picks the PayDialog's balance option
 * and then types the password on the pad; points payments type the password straight away. A new
 * order's id is read from the str extra of the intent for its details screen and then looked up
 * with row.
 */
package com.galtenix.hubuser.ui.shopping

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.backend.Rows.str
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderDetailsActivity
import com.galtenix.hubuser.ui.order.old.activity.NewOrderDetailsActivity
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderDetailsActivity
import com.galtenix.hubuser.ui.shopping.activity.BookingActivity
import com.galtenix.hubuser.ui.shopping.activity.DoorServiceActivity
import com.galtenix.hubuser.ui.shopping.activity.InputOrderActivity
import com.galtenix.hubuser.ui.shopping.activity.IntegralActivity
import com.galtenix.hubuser.ui.shopping.activity.IntegralDetailsActivity
import com.galtenix.hubuser.ui.shopping.activity.IntegralOrderActivity
import com.galtenix.hubuser.ui.shopping.activity.NewInputOrderActivity
import com.galtenix.hubuser.ui.shopping.activity.ServiceCommentActivity
import com.galtenix.hubuser.ui.shopping.activity.ServiceDetailsActivity
import com.galtenix.hubuser.ui.shopping.fragment.IntegralContentFragment
import com.galtenix.hubuser.ui.user.activity.AddressActivity
import com.galtenix.hubuser.ui.user.activity.HubActivity
import com.galtenix.hubuser.ui.user.activity.PayPassActivity
import com.galtenix.hubuser.utils.location.PoiEvent
import com.google.gson.JsonArray
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** Orders placed from the shop screens; user 1 (balance 500.00, 1000 points) pays with password 123456. */
class ShopOrderTest : ShopTest() {

    /**
     * Runs before every test in this class, after the superclass's login, and writes straight into
     * the backend's users and trucks rows.
     */
    @Before
    fun payer() {
        // The password that typePassword and payFromBalance type in these tests.
        row("users", "1").addProperty("passWord", "123456")
        row("trucks", "301").add("truckPics", JsonArray().apply { add("truck.jpg") }) // a truck has a picture (AddVehicleData asks one)
    }

    /**
     * Looks the user's row up again on each call, so it is read after a payment has run.
     */
    private fun user(key: String) = str(row("users", "1"), key)

    /** Picks the user's first address in AddressActivity (opened by the screen's address button). */
    private fun pickAddress() {
        // next builds AddressActivity from the intent the order screen fired; the first address is
        // picked once the list holds any.
        val list = next(AddressActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.count() > 0 }
        list.row(0).performClick()
    }

    /**
     * Product 504 costs 49.0 for one, and one add_number click makes two, 98.0. Paying from the
     * balance writes an order with buyNum 2 and totalPrice 98.00, and leaves 500.00 - 98.00 =
     * 402.00.
     */
    @Test
    fun buyAProductAndPayFromTheBalance() {
        val a = open(InputOrderActivity::class.java, "504")
        settle { a.text(R.id.name_view) == "无骨雨刮器一对" }
        assertEquals("合计￥：49.0", a.text(R.id.deposit_text))
        a.click(R.id.add_number)
        assertEquals("合计￥：98.0", a.text(R.id.deposit_text))
        a.click(R.id.pay_btn)
        a.payFromBalance("123456")
        // The details screen's str extra is the new order's id; the !! fails the test if it is
        // absent.
        val order = row("productOrders", nextIntent(CommodityOrderDetailsActivity::class.java).getStringExtra("str")!!)
        assertEquals(listOf("2", "2", "98.00", "到店安装"),
            listOf(str(order, "orderStatus"), str(order, "buyNum"), str(order, "totalPrice"), str(order, "buyType")))
        assertEquals("402.00", user("balance"))
    }

    /**
     * With retailPrice 19.9, two add_number clicks make a count of three. As a plain double, 19.9
     * * 3 is 59.699999999999996, so the expected 59.7 checks that the total is shown as a money
     * amount.
     */
    @Test
    fun aTotalIsTheMoneyAmount() {
        row("products", "503").addProperty("retailPrice", "19.9")
        val a = open(InputOrderActivity::class.java, "503")
        settle { a.text(R.id.name_view) == "普利司通轮胎 205/55R16" }
        a.click(R.id.add_number)
        a.click(R.id.add_number)
        assertEquals("合计￥：59.7", a.text(R.id.deposit_text))
    }

    @Test
    fun productOrderByKindDeliveryAndStock() {
        // The user is made a VIP before product 505 opens; the screen then shows 459.0, the price
        // the order later stores.
        row("users", "1").addProperty("vip", 1)
        val a = open(InputOrderActivity::class.java, "505")
        settle { a.text(R.id.name_view) == "行车记录仪" }
        assertEquals("合计￥：459.0", a.text(R.id.deposit_text))
        // The second radio button switches to delivery and shows the address in title_text. The
        // order later stores goHome 1 and the address with more detail appended.
        a.findViewById<RadioGroup>(R.id.group_layout).getChildAt(1).performClick()
        assertEquals("北京市北京市朝阳区望京SOHO", a.text(R.id.title_text))
        // Eight clicks take the count from one to nine, and paying then shows the stock toast. One
        // reduce click brings it to eight, which is accepted.
        repeat(8) { a.click(R.id.add_number) }
        a.click(R.id.pay_btn)
        settle { toast() == "库存不足" }
        a.click(R.id.reduce_number)
        // pay_btn was just clicked, so the repeat-click window is waited out before clicking it
        // again.
        pause()
        a.click(R.id.pay_btn)
        // No details intent is read here: the test waits until an order for product 505 appears,
        // then takes the table's last row.
        settle { backend.store.table("productOrders").any { str(it, "productId") == "505" } }
        val order = backend.store.table("productOrders").last()
        assertEquals(listOf("8", "459.00", "1", "北京市北京市朝阳区望京SOHOT1座1201"),
            listOf(str(order, "buyNum"), str(order, "price"), str(order, "goHome"), str(order, "address")))
    }

    @Test
    fun tradeInAnOldHubWithPhotos() {
        // Trade-in order for product 502. After offline_btn, select_layout opens HubActivity,
        // where the first hub is chosen through its del_status view.
        val a = open(NewInputOrderActivity::class.java, "502")
        settle { a.text(R.id.name_view) == "米其林轮胎 225/45R17" }
        a.click(R.id.offline_btn)
        a.click(R.id.select_layout)
        // The fix is set before HubActivity is built from the intent.
        fix(39.99, 116.48)
        val hubs = next(HubActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        settle { hubs.count() > 0 }
        hubs.row(0).findViewById<View>(R.id.del_status).performClick()
        // Choosing the hub fills select_text_name back on the order screen.
        settle { a.text(R.id.select_text_name) == "锻造轮毂 18寸" }
        a.findViewById<EditText>(R.id.input_weight).setText("9.5")
        // pickPicture taps the grid's first cell and hands a three-byte temp file to the picture
        // selector's result listener, so the order gets one entry in hubPics.
        a.findViewById<RecyclerView>(R.id.recycler_view).pickPicture()
        a.click(R.id.pay_btn)
        val order = row("changeOrders", nextIntent(NewOrderDetailsActivity::class.java).getStringExtra("str")!!)
        // The trade-in order is written with status 1 and total 759.00, the weight as typed, and
        // the chosen hub's number and type.
        assertEquals(listOf("1", "759.00", "9.5", "LG20240301001", "1"), listOf(str(order, "orderStatus"),
            str(order, "totalPrice"), str(order, "weight"), str(order, "hubNum"), str(order, "hubType")))
        assertEquals(1, order.getAsJsonArray("hubPics").size())
    }

    @Test
    fun pointsMallExchangeWithPoints() {
        // In the points mall, the first item costs 300 points and two units make 600. It is paid
        // with the password alone, leaving 1000 - 600 = 400 points.
        val mall = start<IntegralActivity>()
        settle { mall.supportFragmentManager.fragments.any { it is IntegralContentFragment } }
        mall.laidOut()
        val list = mall.supportFragmentManager.fragments.filterIsInstance<IntegralContentFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.count() == 2 }
        list.row(0).performClick()
        val details = next(IntegralDetailsActivity::class.java)
        settle { details.text(R.id.commodity_name) == "车载香薰" }
        assertEquals("300积分", details.text(R.id.integral_price))
        details.click(R.id.integral_btn)
        val a = next(IntegralOrderActivity::class.java)
        a.click(R.id.input_adds)
        pickAddress()
        a.click(R.id.add_number)
        assertEquals("合计：600.0积分", a.text(R.id.deposit_text))
        a.click(R.id.pay_btn)
        // The points order shows the password pad directly, without the PayDialog, so typePassword
        // is called on its own.
        typePassword("123456")
        val order = row("productOrders", nextIntent(CommodityOrderDetailsActivity::class.java).getStringExtra("str")!!)
        assertEquals(listOf("2", "2", "600", "积分支付"), listOf(str(order, "orderType"), str(order, "orderStatus"),
            str(order, "integralNum"), str(order, "payType")))
        assertEquals("400", user("integral"))
    }

    @Test
    fun pointsOrderByPriceShortPointsAndNoPayPassword() {
        // Item 903 is ordered by points. Two units need more than user 1's 1000 points, so paying
        // shows the points-shortage toast.
        val details = open(IntegralDetailsActivity::class.java, "903")
        settle { details.text(R.id.commodity_name) == "保温杯" }
        details.click(R.id.integral_btn)
        val points = next(IntegralOrderActivity::class.java)
        points.click(R.id.input_adds)
        pickAddress()
        points.click(R.id.add_number)
        points.click(R.id.pay_btn)
        typePassword("123456")
        settle { toast() == "积分不足" }
        // Once the user's passWord is overwritten, the pay button brings up a prompt instead of
        // the pad, and the prompt's cancel_btn opens PayPassActivity.
        row("users", "1").addProperty("passWord", "")
        // pay_btn was clicked just before, so pause waits out the repeat-click window.
        pause()
        points.click(R.id.pay_btn)
        assertEquals("请先设置支付密码", points.prompt())
        // The prompt dialog is taken as the last fragment added to the screen.
        points.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.cancel_btn).performClick()
        nextIntent(PayPassActivity::class.java)

        // The password is put back before the price order, which is paid from the balance.
        row("users", "1").addProperty("passWord", "123456")
        pause()
        // price_btn opens a money order for the same item: one unit costs 99.0. Paid from the
        // balance, it leaves 500.00 - 99.00 = 401.00, while the points stay at 1000.
        details.click(R.id.price_btn)
        val price = next(IntegralOrderActivity::class.java)
        assertEquals("合计￥：99.0", price.text(R.id.deposit_text))
        price.click(R.id.input_adds)
        pickAddress()
        price.click(R.id.pay_btn)
        price.payFromBalance("123456")
        val order = row("productOrders", nextIntent(CommodityOrderDetailsActivity::class.java).getStringExtra("str")!!)
        assertEquals(listOf("2", "2", "99.00"), listOf(str(order, "orderType"), str(order, "orderStatus"), str(order, "totalPrice")))
        assertEquals(listOf("401.00", "1000"), listOf(user("balance"), user("integral")))
    }

    @Test
    fun aServiceBookedAtTheStore() {
        // On the detail screen for service 701, the list shows two items, collect_btn toggles user
        // 1's collect on store 201, and more_btn opens a list of two comments.
        val s = open(ServiceDetailsActivity::class.java, "701")
        settle { s.text(R.id.content_text) == "更换机油机滤，全车检查" }
        assertEquals(2, s.findViewById<RecyclerView>(R.id.recycler_view).count())
        val collected = collects("201", "1")
        s.click(R.id.collect_btn)
        // 1 - collected holds whichever way the toggle goes: from 0 collects the test waits for 1,
        // from 1 it waits for 0.
        settle { collects("201", "1") == 1 - collected }
        s.click(R.id.more_btn)
        val comments = next(ServiceCommentActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        settle { comments.count() == 2 }

        s.click(R.id.booking_btn)
        val b = next(BookingActivity::class.java)
        val types = b.findViewById<RecyclerView>(R.id.recycler_view)
        // Both the four fault types and the prefilled name are awaited before anything is chosen.
        settle { types.count() == 4 && b.text(R.id.input_name) == "车友小王" }
        // The second fault type is chosen; the order stores it in faultTypes.
        types.row(1).performClick()
        b.pickTruck()
        assertEquals("解放", b.text(R.id.vehicle_select))
        b.pickTime()
        b.findViewById<EditText>(R.id.input_content).setText("冷车启动有异响")
        b.click(R.id.send_btn)
        // Only the part of the prompt before the first full-width comma is compared.
        assertEquals("已预约成功", b.prompt().substringBefore("，"))
        val order = backend.store.table("serviceOrders").last()
        // The booking is written with orderType 2 and status 2, the truck's brand and plate joined
        // by a space, and frontMoney 0.00.
        assertEquals(listOf("1", "701", "2", "2", "异响", "解放 京A12345", "0.00"), listOf(str(order, "userId"),
            str(order, "serviceId"), str(order, "orderType"), str(order, "orderStatus"), str(order, "faultTypes"),
            str(order, "truckMessage"), str(order, "frontMoney")))
    }

    @Test
    fun doorServiceDepositShortBalanceThenPaid() {
        // Service 701 as a door service asks a deposit of 100.
        val d = open(DoorServiceActivity::class.java, "701")
        settle { d.text(R.id.deposit_text) == "定金:￥100" }
        d.findViewById<RecyclerView>(R.id.recycler_view).row(0).performClick()
        d.pickTruck()
        d.pickTime()
        // The place is posted on the EventBus the way a chosen POI would be.
        EventBus.getDefault().post(PoiEvent(place(39.98, 116.31)))
        d.findViewById<EditText>(R.id.input_content).setText("打不着火")
        d.click(R.id.pay_btn)
        // pay_btn writes the order with status 1 before any payment, so the test waits for that
        // row by service, status, user and remarks.
        settle { backend.store.table("serviceOrders").any { str(it, "serviceId") == "701" && str(it, "orderStatus") == "1" && str(it, "userId") == "1" && str(it, "remarks") == "打不着火" } }
        // The same object is read again after payment, where it is expected to show the new
        // status.
        val order = backend.store.table("serviceOrders").last()
        // Cutting the balance to 50.00, below the 100 deposit, makes the payment fail with a
        // prompt and leaves the order at status 1.
        row("users", "1").addProperty("balance", "50.00")
        d.payFromBalance("123456")
        assertEquals("余额不足，请充值", d.prompt())
        assertEquals("1", str(order, "orderStatus"))

        row("users", "1").addProperty("balance", "500.00")
        // The dialog's buttons were already clicked in the failed attempt, so the repeat-click
        // window is waited out first.
        pause()
        d.payFromBalance("123456")
        // With 500.00 restored the deposit goes through: the details screen opens for this order's
        // id, and the order shows status 2 and frontMoney 100.00, with 500.00 - 100.00 = 400.00
        // left.
        assertEquals(str(order, "id"), nextIntent(ServiceOrderDetailsActivity::class.java).getStringExtra("str"))
        assertEquals(listOf("2", "1", "100.00", "400.00"),
            listOf(str(order, "orderStatus"), str(order, "orderType"), str(order, "frontMoney"), user("balance")))

        // Service 702 asks no deposit, so pay_btn goes straight to the details screen and the
        // order is written with status 2.
        val free = open(DoorServiceActivity::class.java, "702")
        settle { free.text(R.id.deposit_text) == "定金:￥0" }
        free.findViewById<RecyclerView>(R.id.recycler_view).row(2).performClick()
        free.pickTruck()
        free.pickTime()
        EventBus.getDefault().post(PoiEvent(place(39.98, 116.31)))
        free.findViewById<EditText>(R.id.input_content).setText("洗车")
        free.click(R.id.pay_btn)
        val freeOrder = row("serviceOrders", nextIntent(ServiceOrderDetailsActivity::class.java).getStringExtra("str")!!)
        assertEquals("2", str(freeOrder, "orderStatus"))
    }
}
