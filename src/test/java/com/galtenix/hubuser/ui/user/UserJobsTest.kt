/*
 * Drives each job of the mine tab end to end through its real screens under Robolectric, against
 * the backend whose store tables the tests read and change directly. Every test starts logged in
 * as user 1 (through UserTest), opens a screen, waits with settle for the asynchronous loads, then
 * clicks and types through the view helpers. It checks both what the screen shows and the rows the
 * backend stored. A screen reached by a click is taken from the started-activity queue with next
 * or nextIntent, so those calls must come after the click that queued the intent.
 * PayTask.answerStatus is static state that a test may change and the After hook puts back.
 */
package com.galtenix.hubuser.ui.user

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.blankj.utilcode.util.SPUtils
import com.flyco.tablayout.CommonTabLayout
import com.galtenix.backend.Rows
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.event.VipEvent
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity
import com.galtenix.hubuser.ui.home.dialog.ShareDialog
import com.galtenix.hubuser.ui.login.activity.AddVehicleActivity
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.hubuser.ui.shopping.event.HubEventSelect
import com.galtenix.hubuser.ui.user.activity.*
import com.galtenix.hubuser.ui.user.dialog.BankDialog
import com.galtenix.hubuser.ui.user.dialog.IntegralToastDialog
import com.galtenix.hubuser.ui.user.dialog.UserSexSelectDialog
import com.galtenix.hubuser.ui.user.fragment.UserFragment
import com.galtenix.hubuser.ui.user.mvp.bean.*
import com.galtenix.hubuser.utils.img.SelectPicDialog
import com.galtenix.hubuser.utils.location.PoiEvent
import com.galtenix.hubuser.utils.pay.PayDialog
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** One test per job of the mine tab, each from its place in the app. */
class UserJobsTest : UserTest() {

    /**
     * Runs after every test and puts the static PayTask.answerStatus back, since
     * walletWithdrawsToACardAndTopsUp changes it and a later test would otherwise inherit that
     * status.
     */
    @After
    fun unpaid() {
        PayTask.answerStatus = "6001"
    }

    @Test
    fun mineTabShowsTheUserAndOpensItsScreens() {
        // Stores the service phone under this preference file and key before MainActivity is
        // built, so the service row later shows and dials a known number; the same digits are
        // checked in the dialog text and in the tel: URI.
        SPUtils.getInstance("_-1").put("_SERVICE_PHONE", "4000000000")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Index 4 is the tab whose UserFragment is then looked up among the activity's fragments
        // by type rather than by tag.
        main.findViewById<CommonTabLayout>(R.id.common_tab).currentTab = 4
        val mine = main.supportFragmentManager.fragments.filterIsInstance<UserFragment>().first().requireView()
        // The profile loads asynchronously, so the counters are read only once the seeded name has
        // appeared.
        settle { mine.text(R.id.user_name) == "车友小王" }
        // Mapping the ids in this order pairs each expected seed value with its view: vip text,
        // points, wallet, follows, likes and likes received.
        assertEquals(listOf("开通会员", "1000", "500.0", "1", "3", "1"), listOf(R.id.vip_text, R.id.integral_number,
            R.id.wallet_number, R.id.follow_number, R.id.likes_number, R.id.get_likes_number).map { mine.text(it) })

        // starts empties the started-activity queue before clicking, so the intent compared here
        // is the one this click produced and not one left over from setup.
        assertEquals(WalletActivity::class.java.name, starts { mine.click(R.id.wallet_btn) }?.component?.className)
        val grid = mine.findViewById<RecyclerView>(R.id.one_recycler)
        // row lays the list out first, because a RecyclerView that has not been laid out has no
        // view holder to click.
        assertEquals(CollectionActivity::class.java.name, starts { grid.row(3).performClick() }?.component?.className)
        // The dialog is answered inside the starts block, so the confirmation counts as part of
        // the click and the intent returned is whatever had been started by the time it was
        // answered.
        val call = starts {
            mine.findViewById<RecyclerView>(R.id.two_recycler).row(6).performClick()
            assertEquals("客服电话：4000000000", main.answer())
        }
        assertEquals(Intent.ACTION_CALL to "tel:4000000000", call?.action to call?.data.toString())

        // Changes the stored row directly. The new name can appear only if pausing and resuming
        // makes the screen fetch the profile again.
        user().addProperty("userName", "车友老王") // reloaded on resume
        controller.pause().resume()
        settle { mine.text(R.id.user_name) == "车友老王" }
    }

    @Test
    fun editProfileUploadsTheAvatar() {
        val info = start<UserInfoActivity>()
        settle { info.root.text(R.id.input_name) == "车友小王" }
        info.root.click(R.id.user_pic)
        // The photo choice opens the picture selector, and pickPicture then feeds its result
        // listener a small temporary JPEG, as if the user had picked it.
        info.dialog<SelectPicDialog>().click(R.id.photo_view)
        pickPicture()
        info.root.click(R.id.sex_btn)
        // The option chosen here is the one that stores sex "0", as asserted after saving.
        info.dialog<UserSexSelectDialog>().click(R.id.wu_amn_view)
        info.root.type(R.id.input_sign, "周末自驾")
        info.root.click(R.id.save_btn)

        assertEquals("保存资料成功", info.answer())
        assertEquals(listOf("0", "周末自驾"), listOf("sex", "sign").map { Rows.str(user(), it) })
        // The avatar is uploaded first and the stored value is the URL it got on the local server,
        // so only the host prefix is checked and not the generated file name.
        assertTrue(Rows.str(user(), "userHead").startsWith("http://127.0.0.1"))
        assertTrue(info.isFinishing)
    }

    @Test
    fun settingsPagesFeedbackCacheAndCancel() {
        // A 4096-byte file in the cache dir makes the shown size exactly 4K, so clearing the cache
        // shows up both as 0K and as the file being gone.
        File(app.cacheDir, "old.bin").writeBytes(ByteArray(4096))
        val set = start<SetActivity>()
        assertEquals("4K", set.root.text(R.id.app_size))
        set.root.click(R.id.cache_layout)
        // Confirms the clear-cache dialog; its text is not checked, only the effect below.
        set.answer()
        assertEquals("0K", set.root.text(R.id.app_size))
        assertFalse(File(app.cacheDir, "old.bin").exists())

        val feedback = open(FeedbackActivity::class.java)
        feedback.root.type(R.id.edit_content, "希望增加夜间模式")
        feedback.root.click(R.id.feedback_btn)
        assertEquals("反馈成功", feedback.answer())
        // A stored feedback row with this exact text shows the content reached the backend, beyond
        // the success dialog.
        assertEquals(1, rows("feedbacks", "feedbackContent", "希望增加夜间模式").size)

        // The click runs inside also, before next searches the queue, so the agreement intent is
        // already queued when next looks for it.
        val agreement = next(AgreementActivity::class.java.also { set.root.click(R.id.agreement_layout) })
        val web = agreement.findViewById<WebView>(R.id.webView)
        assertEquals("http://sc.shopsite.example/agreement/index.html", shadowOf(web).lastLoadedUrl)
        // Simulates a failed load and then the page finishing; the pair assertion below checks
        // that the error layout shows and the WebView hides afterwards.
        shadowOf(web).webViewClient.run { onReceivedError(web, null, null); onPageFinished(web, "") }
        assertEquals(View.VISIBLE to View.GONE, agreement.findViewById<View>(R.id.errorLayout).visibility to web.visibility)
        val about = next(AboutLayoutActivity::class.java.also { set.root.click(R.id.about_layout) })
        assertEquals(PrivacyActivity::class.java.name, starts { about.root.click(R.id.about_btn) }?.component?.className)

        // Cancelling the account is confirmed through the dialog. The user's row must then be
        // deleted from users, besides the stored login value being emptied.
        set.root.click(R.id.cancellation_btn)
        set.answer()
        settle { SPUtils.getInstance().getString("_2").isEmpty() } // logged out
        assertTrue(rows("users", "id", "1").isEmpty())
    }

    @Test
    fun paySecuritySetsThePasswordAndChangesThePhone() {
        val pay = start<PayPassActivity>()
        // The layout for setting a password appears only after the pay-security data loads, so the
        // click waits for it.
        settle { pay.findViewById<View>(R.id.not_pay_layout).isShown }
        pay.root.click(R.id.not_pay_layout)
        val setPass = next(SetPassActivity::class.java)
        assertEquals("设置支付密码", setPass.root.text(R.id.pay_title))
        setPass.root.type(R.id.input_phone, "13800000001")
        setPass.root.click(R.id.code_btn)
        // code waits for the smsCodes row that the code button caused, so the typed code is the
        // one the backend issued for this phone.
        setPass.root.type(R.id.input_code, code("13800000001"))
        setPass.root.type(R.id.input_pass, "123456")
        setPass.root.click(R.id.set_btn)
        settle { pay.findViewById<View>(R.id.modify_layout).isShown } // SetPassEvent reloads
        // The new pay password is stored exactly as typed, six digits.
        assertEquals("123456", Rows.str(user(), "passWord"))

        pay.root.click(R.id.phone_layout)
        // Changing the phone takes two screens: the current number is verified first, and that
        // screen finishes on success; then the new number is bound.
        val check = next(ChangePhoneActivity::class.java)
        check.root.click(R.id.code_btn)
        // No phone is typed on this screen, so the code is looked up under the current number,
        // 13800000001.
        check.root.type(R.id.input_code, code("13800000001"))
        check.root.click(R.id.set_btn)
        settle { check.isFinishing }
        val bind = next(BindPhoneActivity::class.java)
        bind.root.type(R.id.input_phone, "13900000009")
        bind.root.click(R.id.code_btn)
        bind.root.type(R.id.input_code, code("13900000009"))
        bind.root.click(R.id.set_btn)
        settle { pay.root.text(R.id.phone_text) == "13900000009" } // BindPhoneEvent reloads
        assertEquals("13900000009", Rows.str(user(), "phone"))
    }

    /** The code login/getCode sent to the phone, once sent. */
    private fun code(phone: String): String {
        // Sending runs asynchronously, so this polls until a row exists; if several codes were
        // sent to the phone, the first matching row in table order is returned.
        settle { rows("smsCodes", "phone", phone).isNotEmpty() }
        return Rows.str(rows("smsCodes", "phone", phone)[0], "code")
    }

    @Test
    fun realNameCheckUploadsBothPhotos() {
        // Switches to user 61 before the screen opens, so the submission is checked on that user's
        // row and not on user 1's.
        logIn("61")
        val auth = start<AuthenticationActivity>()
        settle { auth.findViewById<View>(R.id.save_btn).isShown }
        // the front picture is large (uploaded in blocks, so it finishes last), the back one small
        val pictures = mapOf(R.id.front_img to ByteArray(2 * 1024 * 1024) { (it % 251).toByte() }, R.id.after_image to byteArrayOf(9, 8, 7))
        for ((side, bytes) in pictures) {
            auth.root.click(side)
            auth.dialog<SelectPicDialog>().click(R.id.photo_view)
            pickPicture(bytes)
            waitClick() // the picker opens at most once in 800 ms
        }
        auth.root.type(R.id.input_name, "陈新")
        // This ID number is accepted, unlike the one in UserRulesTest, which differs only in its
        // last digit.
        auth.root.type(R.id.input_car, "110101199003071233")
        auth.root.click(R.id.save_btn)
        assertEquals("资料已提交，请等待审核", auth.answer())
        assertEquals("1", Rows.str(user("61"), "authentication"))
        for ((key, side) in listOf("identityFrontPic" to R.id.front_img, "identityAfterPic" to R.id.after_image)) {
            // Downloads each stored URL and compares its bytes with what was picked for that side,
            // so swapped sides or a truncated large upload fail here.
            assertArrayEquals(pictures[side], URL(Rows.str(user("61"), key)).readBytes())
        }
    }

    @Test
    fun walletWithdrawsToACardAndTopsUp() {
        // Gives user 1 a pay password directly in the store, so the password popup accepts 123456
        // later in this test.
        user().addProperty("passWord", "123456")
        val wallet = start<WalletActivity>()
        // The seed gives a rebate balance of 300.0, a total of 500.0 and a top-up balance of
        // 200.0; the load is awaited on the first of these.
        settle { wallet.root.text(R.id.fl_balance) == "300.0" }
        assertEquals(listOf("500.0", "200.0"), listOf(R.id.altogether_balance, R.id.cz_balance).map { wallet.root.text(it) })
        assertEquals(2, wallet.findViewById<RecyclerView>(R.id.recycler_view).data().size)

        wallet.root.click(R.id.withdrawal_btn)
        val withdrawal = next(WithdrawalActivity::class.java)
        // The withdrawable amount shown is the rebate balance, 300.0.
        settle { withdrawal.root.text(R.id.rebateBalance_view) == "可提现金额300.0" }
        withdrawal.root.type(R.id.input_num, "100")
        withdrawal.root.click(R.id.save_btn)
        val banks = withdrawal.dialog<BankDialog>()
        val list = banks.findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.data().size == 2 }
        // Row 1 is a bank card; row 0 is the Alipay choice that UserRulesTest uses.
        list.row(1).performClick()
        // Closing the bank dialog after the choice brings up the number-pad popup that
        // typePassword waits for.
        banks.click(R.id.back_btn)
        typePassword("123456")
        assertEquals("提现提交成功，请耐心等待转账", withdrawal.answer())
        settle { wallet.root.text(R.id.fl_balance) == "200.0" } // WalletEvent reloads
        // 100 comes off the 300.0 rebate (shown as 200.0) and off the total of 500.00, which
        // leaves 400.00, stored with two decimals.
        assertEquals("400.00", Rows.str(user(), "balance"))

        wallet.root.click(R.id.recharge_btn)
        val recharge = next(RechargeActivity::class.java)
        val presets = recharge.findViewById<RecyclerView>(R.id.recycler_view)
        // The three preset amounts load asynchronously; row 1 is the one the pay dialog shows as
        // 100.00.
        settle { presets.data().size == 3 }
        presets.row(1).performClick()
        recharge.root.click(R.id.pay_btn)
        val pay = recharge.dialog<PayDialog>()
        assertEquals("￥100.00", pay.text(R.id.money_view))
        // Sets the status the PayTask answers with for this payment, before the pay click; unpaid
        // puts the old status back after the test.
        PayTask.answerStatus = "9000"
        pay.click(R.id.zfb_pay_btn)
        pay.click(R.id.pay_btn)
        assertEquals("充值成功！", recharge.answer())
        // Exactly one recharge order at 100.00 shows that the payment result was turned into an
        // order.
        assertEquals(1, rows("rechargeOrders", "price", "100.00").size)
    }

    @Test
    fun pointsShowTheBalanceHistoryAndRules() {
        val points = start<UserIntegralActivity>()
        settle { points.root.text(R.id.altogether_balance) == "1000" }
        // The points history is listed in the order the backend returns it, exchange before top-up
        // bonus.
        val records = points.findViewById<RecyclerView>(R.id.recycler_view).data().map { (it as RecordIntegral).tradeType }
        assertEquals(listOf("积分兑换", "充值赠送"), records)
        points.root.click(R.id.right_img)
        // dialog waits until the rules dialog has a view, which is all this step checks.
        points.dialog<IntegralToastDialog>()
    }

    @Test
    fun vipIsBoughtFromTheBalance() {
        user().addProperty("passWord", "123456")
        val vip = start<VipActivity>()
        // The price shown is 199.0, which the balance pays below.
        settle { vip.root.text(R.id.deposit_text) == "活动价：￥199.0" }
        vip.root.click(R.id.pay_btn)
        val pay = vip.dialog<PayDialog>()
        pay.click(R.id.balance_pay_btn)
        pay.click(R.id.pay_btn)
        typePassword("123456")
        settle { vip.root.text(R.id.content_text) == "永久会员" }
        assertEquals(View.GONE, vip.findViewById<View>(R.id.pay_layout).visibility)
        // Paying 199 from the 500.00 balance leaves 301.00, and vip becomes 1.
        assertEquals(1 to "301.00", Rows.str(user(), "vip").toInt() to Rows.str(user(), "balance"))
        // caught is registered with EventBus before each test, so a VipEvent posted for other
        // screens is found here.
        assertTrue(caught.events.any { it is VipEvent })
    }

    @Test
    fun addressesAreAddedPickedAndDeleted() {
        val addresses = start<AddressActivity>()
        val list = addresses.findViewById<RecyclerView>(R.id.recycler_view)
        // User 1 starts with two seeded addresses.
        settle { list.data().size == 2 }
        addresses.root.click(R.id.add_btn)
        val details = next(AddressDetailsActivity::class.java)
        details.root.type(R.id.input_name, "李雷")
        details.root.type(R.id.input_phone, "13700000000")
        details.root.type(R.id.input_detailed, "3号楼")
        // The switch makes the new address the default, which is stored as defaultStatus "1".
        details.root.click(R.id.switch_view)
        details.root.click(R.id.address_text)
        // Only takes the place-picker intent out of the queue without starting it; the chosen
        // place is then posted as a PoiEvent on EventBus instead.
        nextIntent(com.galtenix.hubuser.utils.location.PoiActivity::class.java)
        EventBus.getDefault().post(PoiEvent(PoiItem("p", LatLonPoint(39.9, 116.46), "国贸", "").apply {
            provinceName = "北京市"; cityName = "北京市"; adName = "朝阳区"
        }))
        details.root.click(R.id.save_btn)
        settle { list.data().size == 3 } // UpdateAddress reloads
        val added = list.data()[0] as UserAddressItem
        // The new address comes first in the list, and its text is province, city, district and
        // place joined: 北京市 + 北京市 + 朝阳区 + 国贸.
        assertEquals(listOf("北京市北京市朝阳区国贸", "1", "39.9"), listOf(added.address, added.defaultStatus, added.latitude))

        // In this mode a row click opens the address for editing, prefilled from the row.
        list.row(0).performClick()
        val edit = next(AddressDetailsActivity::class.java)
        edit.root.type(R.id.input_detailed, "5号楼")
        edit.root.click(R.id.save_btn)
        settle { (list.data()[0] as UserAddressItem).houseNumber == "5号楼" }
        assertEquals("39.9", (list.data()[0] as UserAddressItem).latitude) // kept when no new place is picked
        list.row(0).performClick()
        val delete = next(AddressDetailsActivity::class.java)
        // Deleting is asked for through a dialog, which answer confirms before the list reloads.
        delete.root.click(R.id.right_content)
        assertEquals("是否确定删除该地址", delete.answer())
        settle { list.data().size == 2 }

        // Opened with "InputOrder", the list works as a picker: a row click posts that address on
        // EventBus and finishes, instead of opening it for editing.
        val picker = open(AddressActivity::class.java, "InputOrder")
        val choices = picker.findViewById<RecyclerView>(R.id.recycler_view)
        settle { choices.data().size == 2 }
        choices.row(1).performClick()
        // single requires exactly one caught event, so the picker posted the chosen address once
        // and nothing else.
        assertEquals("622", (caught.events.single() as UserAddressItem).id)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun vehiclesAndHubsInBothModes() {
        // the seeded truck has no photo, which the app requires of every truck (AddVehicleData) and its list shows
        Rows.find(backend.store.table("trucks"), "301").add("truckPics", JsonArray().apply { add("t301.jpg") })
        val vehicles = start<VehicleActivity>()
        val trucks = vehicles.findViewById<RecyclerView>(R.id.recycler_view)
        settle { trucks.data().isNotEmpty() }
        trucks.row(0).performClick()
        // A click on a truck opens the vehicle form with the str extra "onItemClick".
        assertEquals("onItemClick", nextIntent(AddVehicleActivity::class.java).getStringExtra("str"))

        // A GPS fix is set before the hub list opens.
        locatedAt(39.99, 116.48)
        // In mode "1" the list is for managing hubs, so the select control stays hidden and a
        // row's details open a details screen.
        val manage = open(HubActivity::class.java, "1")
        val hubs = manage.findViewById<RecyclerView>(R.id.recycler_view)
        settle { hubs.data().size == 2 }
        assertFalse(hubs.row(0).findViewById<View>(R.id.del_status).visibility == View.VISIBLE)
        hubs.row(0).click(R.id.tv_details)
        val details = next(HubDetailsActivity::class.java)
        settle { details.root.text(R.id.order_code) == "LG20240301001" }
        assertEquals("京A12345", details.root.text(R.id.car_cp_view))

        // In mode "2" the same screen picks a hub: the select control is shown and a valid choice
        // posts a HubEventSelect and finishes.
        val pick = open(HubActivity::class.java, "2")
        val choices = pick.findViewById<RecyclerView>(R.id.recycler_view)
        settle { choices.data().size == 2 }
        choices.row(1).click(R.id.del_status)
        // Row 1 holds a hub already being exchanged, so selecting it only shows a toast and posts
        // nothing; row 0 is then picked.
        assertEquals("该轮毂已在兑换中无法选择", toast())
        choices.row(0).click(R.id.del_status)
        assertEquals("631", (caught.events.single() as HubEventSelect).item.id)
        assertTrue(pick.isFinishing)
    }

    @Test
    fun collectionsFollowsFansAndCircles() {
        // Adds a second goods collection (id 643, for item 502), so the goods tab has two rows to
        // remove one after the other.
        backend.store.table("collects").add(JsonObject().apply {
            addProperty("id", "643"); addProperty("userId", "1"); addProperty("collectId", "502"); addProperty("type", "2")
        })
        val collection = start<CollectionActivity>()
        assertEquals("望京汽修中心", (collection.tab(0).data()[0] as CollectShopItem).storeName)
        val goods = collection.tab(1)
        goods.row(0).click(R.id.btn_edit) // the second is cancelled before the app reads the first answer
        // Polls up to 500 times, sleeping 20 ms while row 642 is still stored, so at most about 10
        // s, before the second click.
        repeat(500) { if (rows("collects", "id", "642").isNotEmpty()) Thread.sleep(20) }
        goods.row(1).click(R.id.btn_edit)
        settle { goods.data().isEmpty() }
        // Both goods collections must be gone from the store, not only from the list.
        assertTrue(rows("collects", "id", "642").isEmpty() && rows("collects", "id", "643").isEmpty())

        val follow = start<FollowActivity>()
        val users = follow.tab(0)
        // Unfollowing user 1's only followed user empties the list once it reloads.
        users.row(0).click(R.id.btn_edit)
        settle { users.data().isEmpty() }
        assertEquals("越野俱乐部", (follow.tab(1).data()[0] as FollowCircleListRecord).circleName)

        val fans = start<FansActivity>()
        val fan = fans.findViewById<RecyclerView>(R.id.recycler_view)
        settle { fan.data().isNotEmpty() }
        fan.row(0).click(R.id.tv_follow)
        // Following a fan back relabels the row, and the stored follow row links user 1 to user
        // 61.
        settle { fan.row(0).text(R.id.tv_follow) == "已关注" }
        assertTrue(rows("follows", "followId", "61").any { Rows.str(it, "userId") == "1" })

        val circles = start<UserCircleActivity>()
        val own = circles.findViewById<RecyclerView>(R.id.recycler_view)
        settle { own.data().isNotEmpty() }
        // Dissolving the user's own circle removes it from the list and deletes circle 83 from the
        // store.
        own.row(0).click(R.id.dissolution_but)
        settle { own.data().isEmpty() }
        assertTrue(rows("circles", "id", "83").isEmpty())
    }

    @Test
    fun commentsLikesMessagesAndAVideo() {
        val comments = start<UserCommentActivity>()
        // tab selects and lays out each page and waits for its list, so tabs 0 and 2 can be read
        // straight away.
        assertEquals("下次带上我", (comments.tab(0).data()[0] as MyCommentVideoRecord).contentComment)
        assertEquals("期待小区也能装上", (comments.tab(2).data()[0] as MyCommentRealRecord).contentComment)
        val posts = comments.tab(1)
        posts.row(0).performClick()
        // The post is passed to the details screen by id, inside the string-list extra "list".
        assertEquals(arrayListOf("811"), nextIntent(PostDetailsActivity::class.java).getStringArrayListExtra("list"))

        val likes = start<UserLikesActivity>()
        assertEquals("102", (likes.tab(0).data()[0] as LikesVideoItem).praiseVideoResult[0].id)
        assertEquals("671", (likes.tab(1).data()[0] as LikesPostItem).praiseNoteResult[0].id)
        assertEquals("843", (likes.tab(2).data()[0] as LikesRealItem).praiseNoteResult[0].industryId)

        val messages = open(MessageActivity::class.java, "1") // the likes counter's tab
        val tabs = messages.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
            .map { it.requireView().findViewById<RecyclerView>(R.id.recycler_view) }
        settle { tabs.size == 4 && tabs.all { it.data().isNotEmpty() } } // system, likes, comments, fans
        // The "1" extra makes the screen open on tab 1, the likes tab.
        assertEquals(1, messages.findViewById<CommonTabLayout>(R.id.common_tab).currentTab)
        val liked = tabs[1]
        assertEquals("改装小美", (liked.data()[0] as MessageLikes).userName)
        // A like message opens the liked video, here 104, whose text is awaited below.
        liked.row(0).performClick()
        val video = next(VideoDetailsActivity::class.java)
        settle { video.root.text(R.id.content_text) == "第一次洗车打蜡" }
        video.root.click(R.id.likes_view)
        // Liking from the video screen stores a videoPraises row for user 1 on video 104.
        settle { rows("videoPraises", "videoId", "104").any { Rows.str(it, "userId") == "1" } }
    }

    @Test
    fun invitationsShowTheCodeAndTheInvited() {
        val invite = start<InvitationActivity>()
        // The invite code is shown one character per view, so the code is read only once the first
        // one is filled.
        settle { invite.root.text(R.id.code_1) == "A" }
        assertEquals("A1B2C3", listOf(R.id.code_1, R.id.code_2, R.id.code_3, R.id.code_4, R.id.code_5, R.id.code_6)
            .joinToString("") { invite.root.text(it) })
        invite.root.click(R.id.forward_btn)
        // Forwarding only needs the share dialog to appear.
        invite.dialog<ShareDialog>()

        val invited = start<UserInvitationActivity>()
        val list = invited.findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.data().isNotEmpty() }
        list.row(0).performClick()
        // The invited user's row opens their details, with user id 61 and "4" in the string-list
        // extra.
        assertEquals(arrayListOf("61", "4"), nextIntent(UserDetailsActivity::class.java).getStringArrayListExtra("list"))
    }
}
