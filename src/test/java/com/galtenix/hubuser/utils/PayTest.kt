/*
 * Drives paying service order 591 through its screens on a Robolectric device. Each UI test opens
 * the order's detail screen and presses its pay button to bring up the PayDialog. It then picks a
 * way to pay and checks the order and user rows read back through row(). Events collects every
 * PaySucceedEvent and PayFailedEvent posted on the EventBus between the @Before, which logs user
 * 51 in and registers it, and the @After, which unregisters it. The refusal test skips the screens
 * and calls ServiceBalancePayData directly with a hand-written callback.
 */
package com.galtenix.hubuser.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.galtenix.backend.Rows.str
import com.galtenix.hubuser.R
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderDetailsActivity
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceBalancePayBean
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceBalancePayBody
import com.galtenix.hubuser.ui.shopping.mvp.data.ServiceBalancePayData
import com.galtenix.hubuser.ui.user.activity.PayPassActivity
import com.galtenix.hubuser.ui.user.activity.RechargeActivity
import com.galtenix.hubuser.utils.pay.PayDialog
import com.galtenix.hubuser.utils.pay.event.PayFailedEvent
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent
import com.galtenix.hubuser.utils.pay.keyboard.PasswordView
import com.galtenix.hubuser.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.a.b
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Pays user 51's unpaid service order 591 (30.00 of a 100.00 balance, pay password 123456) from its detail screen. */
class PayTest : SharedTest() {

    /**
     * Results are kept in arrival order, so a test can check the nth outcome by index, as the
     * Alipay and WeChat test does.
     */
    class Events {
        val got = mutableListOf<Any>()

        @Subscribe
        fun paid(e: PaySucceedEvent) {
            got += e
        }

        @Subscribe
        fun failed(e: PayFailedEvent) {
            got += e
        }
    }

    /**
     * JUnit builds a fresh test object for each test, so got starts empty every time.
     */
    private val events = Events()

    @Before
    fun payer() {
        logIn("51")
        // Registered before any screen opens, so no pay result posted during the test is missed.
        EventBus.getDefault().register(events)
    }

    @After
    fun unsubscribe() {
        EventBus.getDefault().unregister(events)
        // Put back after every test, so the "9000" set in the Alipay test does not carry into the
        // next one.
        PayTask.answerStatus = "6001"
    }

    private fun order() = row("serviceOrders", "591")

    private fun user() = row("users", "51")

    /** The order's detail screen and the pay dialog its "立即支付" opens. */
    private fun payDialog(): Pair<ServiceOrderDetailsActivity, View> {
        // The "str" extra carries the order id the screen loads.
        val screen = open(ServiceOrderDetailsActivity::class.java) { putExtra("str", "591") }
        // Waits for the loaded order to set the button's text before clicking it.
        settle { screen.text(R.id.one_btn) == "立即支付" }
        screen.findViewById<View>(R.id.one_btn).performClick()
        // The dialog is a fragment added after the click, so its presence is awaited. Its root
        // view is then returned so that ids are looked up inside it.
        settle { screen.supportFragmentManager.fragments.any { it is PayDialog } }
        return screen to screen.supportFragmentManager.fragments.first { it is PayDialog }.requireView()
    }

    /**
     * The way is selected first and pay_btn confirms it. Pressing pay_btn alone later reuses the
     * way last selected.
     */
    private fun choose(dialog: View, way: Int) {
        dialog.findViewById<View>(way).performClick()
        dialog.findViewById<View>(R.id.pay_btn).performClick()
    }

    /** Types the digits on the pay password pad that popped up. */
    private fun typePassword(digits: String) {
        settle { shadowOf(app).latestPopupWindow?.isShowing == true }
        // The pad's rows are taken from child index 1 on. Each row holds TextView keys, which are
        // flattened so each digit can find its key by its text. For "123456", six keys are clicked
        // in order, and first throws if a digit has no key.
        val pad = shadowOf(app).latestPopupWindow.contentView.findViewById<PasswordView>(R.id.pwd_view).virtualKeyboardView
        val keys = (1 until pad.childCount).flatMap { r -> (pad.getChildAt(r) as ViewGroup).let { line -> (0 until line.childCount).map { line.getChildAt(it) as TextView } } }
        for (d in digits) keys.first { it.text == d.toString() }.performClick()
    }

    @Test
    fun balancePaysTheOrderWithThePayPassword() {
        val (screen, dialog) = payDialog()
        // The dialog shows the order's price, 30.00, and the user's balance, 100.00.
        assertEquals("￥30.00", dialog.text(R.id.money_view))
        assertEquals("余额支付（可用余额100.00)", dialog.text(R.id.balance_pay_btn))
        for (way in listOf(R.id.wx_pay_btn, R.id.zfb_pay_btn, R.id.balance_pay_btn)) {
            assertEquals(View.VISIBLE, dialog.findViewById<View>(way).visibility)
        }
        choose(dialog, R.id.balance_pay_btn)
        typePassword("123456")
        // The title changes once the screen shows the paid order.
        settle { screen.text(R.id.title_view) == "待服务" }
        // The unpaid order's status "1", checked in the other tests, has moved to "2".
        assertEquals("2", str(order(), "orderStatus"))
        assertEquals("余额支付", str(order(), "payType"))
        // 100.00 minus 30.00 leaves 70.00.
        assertEquals("70.00", str(user(), "balance"))
    }

    @Test
    fun shortBalanceLeadsToRechargeAndNoPasswordToSettingOne() {
        // 10.00 is below the 30.00 price, so choosing balance brings the recharge prompt instead
        // of the password pad.
        user().addProperty("balance", "10.00")
        val (short, dialog) = payDialog()
        choose(dialog, R.id.balance_pay_btn)
        settle { short.supportFragmentManager.fragments.any { it is AppTwoDialog } }
        val prompt = short.supportFragmentManager.fragments.filterIsInstance<AppTwoDialog>().single().requireView()
        assertEquals("余额不足，请充值", prompt.text(R.id.title_content))
        prompt.findViewById<View>(R.id.determine_btn).performClick()
        started(RechargeActivity::class.java)

        // The balance is set back above the price, so the next prompt cannot be the shortfall one.
        user().addProperty("balance", "100.00")
        user().addProperty("passWord", "")
        val (unset, again) = payDialog()
        choose(again, R.id.balance_pay_btn)
        settle { unset.supportFragmentManager.fragments.any { it is AppOneDialog } }
        val ask = unset.supportFragmentManager.fragments.filterIsInstance<AppOneDialog>().single().requireView()
        assertEquals("请先设置支付密码", ask.text(R.id.title_content))
        // In this dialog, cancel_btn is the button that leads to PayPassActivity.
        ask.findViewById<View>(R.id.cancel_btn).performClick()
        started(PayPassActivity::class.java)
        // Neither branch paid, so the order is still unpaid.
        assertEquals("1", str(order(), "orderStatus"))
    }

    @Test
    fun balancePayIsRefusedOnWrongPasswordShortBalanceOrTwice() {
        // Sends one balance-pay request for order 591 and returns what the callback reports:
        // "paid", the backend's message, or "recharge". settle waits because the answer arrives
        // asynchronously. The loading hooks are left empty since only the outcome is checked.
        fun pay(pass: String): String {
            var answer: String? = null
            ServiceBalancePayData(object : ServiceBalancePayData.ServiceBalancePayDataCall {
                override fun onServiceBalancePayDataRequest(data: ServiceBalancePayBean) {
                    answer = "paid"
                }

                override fun onServiceBalancePayDataError(msg: String) {
                    answer = msg
                }

                override fun showBalanceRecharge() {
                    answer = "recharge"
                }

                override fun showDialog() {}
                override fun dismissDialog() {}
            }).logicRequest(ServiceBalancePayBody().apply { orderId = "591"; passWord = pass; type = "3" })
            settle { answer != null }
            return answer!!
        }
        // A wrong password is refused with the backend's message while the balance of 100.00 would
        // cover the order.
        assertEquals("支付密码错误", pay("654321"))
        user().addProperty("balance", "29.99")
        // 29.99 is one cent short of 30.00, so showBalanceRecharge is called and the order stays
        // unpaid.
        assertEquals("recharge", pay("123456"))
        assertEquals("1", str(order(), "orderStatus"))
        user().addProperty("balance", "30.00")
        // Exactly 30.00 is enough, and paying leaves 0.00.
        assertEquals("paid", pay("123456"))
        assertEquals("0.00", str(user(), "balance"))
        // Paying the same order again is refused, since its status has already moved.
        assertEquals("订单状态已改变", pay("123456"))
    }

    @Test
    fun alipayAnswersUnpaidUnlessTheBillingStandInPaysAndWeChatAnswersThroughItsEntry() {
        val (_, dialog) = payDialog()
        choose(dialog, R.id.zfb_pay_btn)
        // Before answerStatus is set to "9000", the Alipay attempt ends in a PayFailedEvent.
        settle { events.got.isNotEmpty() }
        assertTrue(events.got.single() is PayFailedEvent)
        assertEquals("支付失败", toast())
        PayTask.answerStatus = "9000"
        pause()
        // Alipay is still selected in the dialog, so pay_btn alone retries with it.
        dialog.findViewById<View>(R.id.pay_btn).performClick()
        settle { events.got.size == 2 }
        assertTrue(events.got[1] is PaySucceedEvent)
        assertEquals("支付成功", toast())
        pause()
        choose(dialog, R.id.wx_pay_btn)
        val loading = ShadowDialog.getLatestDialog()
        settle { !loading.isShowing } // the prepay answer went to the WeChat SDK, which finds no WeChat app
        // The WeChat attempt posted no event and left the order unpaid, because no reply has come
        // back yet.
        assertEquals(2, events.got.size)
        assertEquals("1", str(order(), "orderStatus"))

        // the WeChat app's answer to the pay request
        fun wechatAnswers(errCode: Int): WXPayEntryActivity {
            val extras = android.os.Bundle()
            PayResp().apply { this.errCode = errCode }.toBundle(extras)
            return open(WXPayEntryActivity::class.java) {
                putExtras(extras)
                putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                putExtra("_mmessage_sdkVersion", 638067200)
                putExtra("_mmessage_appPackage", "com.tencent.mm")
                putExtra("_mmessage_checksum", b.a(null, 638067200, "com.tencent.mm"))
            }
        }
        // errCode 0 finishes the entry, toasts success and posts the third event.
        assertTrue(wechatAnswers(0).isFinishing)
        assertEquals("支付成功", toast())
        assertTrue(events.got[2] is PaySucceedEvent)
        // errCode -1 toasts failure and posts a PayFailedEvent as the fourth event.
        wechatAnswers(-1)
        assertEquals("支付失败", toast())
        assertTrue(events.got[3] is PayFailedEvent)
        // errCode -2 only toasts a cancel, so no event is added and the count stays at 4.
        wechatAnswers(-2)
        assertEquals("支付取消", toast())
        assertEquals(4, events.got.size)
    }
}
