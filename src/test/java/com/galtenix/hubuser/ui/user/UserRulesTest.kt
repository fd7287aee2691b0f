/*
 * Checks the refusals and gates that the mine-tab jobs depend on, each time by driving a screen
 * into the refused case and reading the toast or dialog it answers with. The gates read user
 * fields (authentication, passWord, phone) that each test writes straight into the store before
 * starting the screen. Where a refusal could have changed data, the stored row is read back to
 * show it did not. waitClick separates repeated clicks on the same button, because a second click
 * within a second is dropped.
 */
package com.galtenix.hubuser.ui.user

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.backend.Rows
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.activity.*
import com.galtenix.hubuser.ui.user.dialog.AlipayDialog
import com.galtenix.hubuser.ui.user.dialog.BankDialog
import com.galtenix.hubuser.utils.pay.PayDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the mine-tab jobs rest on: form checks, the real-name and pay-password gates, withdrawal limits. */
class UserRulesTest : UserTest() {

    @Test
    fun formsRefuseMissingOrWrongFields() {
        val info = start<UserInfoActivity>()
        settle { info.root.text(R.id.input_name).isNotEmpty() }
        // A name of a single space is refused like an empty one.
        info.root.type(R.id.input_name, " ")
        info.root.click(R.id.save_btn)
        assertEquals("请输入您的昵称", toast())

        val pass = open(SetPassActivity::class.java, "设置支付密码")
        pass.root.type(R.id.input_phone, "13800000001")
        pass.root.type(R.id.input_code, "000000")
        // A five-digit password is refused with a toast; the code typed beside it is not reached
        // by this check.
        pass.root.type(R.id.input_pass, "12345")
        pass.root.click(R.id.set_btn)
        assertEquals("支付密码不能小于6位数", toast())
        pass.root.type(R.id.input_pass, "123456")
        // Waits before clicking the same button again, or the second click would be dropped.
        waitClick()
        pass.root.click(R.id.set_btn)
        // Now the local checks pass, but 000000 was never sent to this phone, so the backend
        // refuses it.
        settle { toast() == "验证码错误" } // no code was sent
        // The refused attempt leaves user 1 without a pay password.
        assertEquals("", Rows.str(user(), "passWord"))

        logIn("61")
        val auth = start<AuthenticationActivity>()
        settle { auth.findViewById<View>(R.id.save_btn).isShown }
        auth.root.type(R.id.input_name, "陈新")
        // Only the last digit differs from the number accepted in UserJobsTest, and that is enough
        // for the ID check to refuse it.
        auth.root.type(R.id.input_car, "110101199003071234")
        auth.root.click(R.id.save_btn)
        assertEquals("请输入正确的身份证号码", toast())

        val bank = start<AddBankActivity>()
        // An empty form is refused at its first field, the name.
        bank.root.click(R.id.save_btn)
        assertEquals("请输入姓名", toast())
        listOf(R.id.input_name to "陈新", R.id.input_code to "6222020200112233", R.id.input_bank to "工商银行")
            .forEach { (id, text) -> bank.root.type(id, text) }
        waitClick()
        bank.root.click(R.id.save_btn)
        assertEquals("添加成功", bank.answer())
        // The card is stored for user 61, who is still logged in from earlier in this test.
        assertEquals(1, rows("banks", "userId", "61").size)
    }

    @Test
    fun withdrawingNeedsADoneRealNameCheck() {
        // authentication "0" means not yet submitted here: the withdrawal is refused, and
        // confirming the dialog leads to the real-name screen.
        user().addProperty("authentication", "0")
        val wallet = start<WalletActivity>()
        settle { wallet.root.text(R.id.fl_balance) == "300.0" }
        wallet.root.click(R.id.withdrawal_btn)
        assertEquals("提现需要实名认证通过", wallet.answer())
        nextIntent(AuthenticationActivity::class.java)

        // With "1" the check is waiting: the wallet refuses with a different message, and the
        // real-name screen shows its own dialog and finishes.
        user().addProperty("authentication", "1")
        val waiting = start<WalletActivity>()
        settle { waiting.root.text(R.id.fl_balance) == "300.0" }
        waiting.root.click(R.id.withdrawal_btn)
        assertEquals("请耐心等待实名认证通过", waiting.answer())
        val auth = start<AuthenticationActivity>()
        assertEquals("资料审核中，请耐心等待", auth.answer())
        assertTrue(auth.isFinishing)

        // With "2" the real-name screen shows the finished state, filled with the stored name.
        user().addProperty("authentication", "2")
        val done = start<AuthenticationActivity>()
        settle { done.findViewById<View>(R.id.authentication_state).isShown }
        assertEquals("王明", done.root.text(R.id.input_name))
    }

    @Test
    fun withdrawalsStayWithinTheRebateBalanceAndNeedThePassword() {
        user().addProperty("passWord", "123456")
        val withdrawal = start<WithdrawalActivity>()
        // Waits for the fee text, so the limit has loaded before any amount is tried.
        settle { withdrawal.root.text(R.id.rate_view) == "手续费1%" }
        // Empty, zero and just above the 300.0 rebate balance are each refused with their own
        // toast.
        for ((amount, tip) in listOf("" to "请输入提现金额", "0" to "提现金额需大于0", "300.5" to "当前可提现金额为300.0")) {
            withdrawal.root.type(R.id.input_num, amount)
            withdrawal.root.click(R.id.save_btn)
            assertEquals(tip, toast())
            waitClick()
        }
        // This button fills in the whole withdrawable amount, 300.
        withdrawal.root.click(R.id.add_btn)
        assertEquals("300", withdrawal.root.text(R.id.input_num))
        withdrawal.root.click(R.id.save_btn)
        val banks = withdrawal.dialog<BankDialog>()
        val list = banks.findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.data().size == 2 }
        list.row(1).performClick()
        banks.click(R.id.back_btn)
        // A wrong password is refused by the backend, and the rebate balance stays at 300.00.
        typePassword("654321")
        settle { toast() == "支付密码错误" }
        assertEquals("300.00", Rows.str(user(), "rebateBalance"))
    }

    @Test
    fun payingWithoutAPayPasswordLeadsToSettingOne() {
        // This test does not set passWord, and an earlier test reads it as empty for user 1, so
        // every payment below is stopped by the missing pay password.
        val withdrawal = start<WithdrawalActivity>()
        settle { withdrawal.root.text(R.id.rate_view).isNotEmpty() }
        withdrawal.root.type(R.id.input_num, "50")
        withdrawal.root.click(R.id.save_btn)
        val banks = withdrawal.dialog<BankDialog>()
        val list = banks.findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.data().size == 2 }
        list.row(0).performClick() // Alipay
        banks.click(R.id.back_btn)
        val alipay = withdrawal.dialog<AlipayDialog>()
        alipay.type(R.id.input_name, "王明")
        alipay.type(R.id.input_num, "wm@example.com")
        alipay.click(R.id.ok_btn)
        // The Alipay withdrawal is refused before any password popup, and the dialog leads to
        // SetPassActivity with its title as the str extra.
        assertEquals("请先设置支付密码", withdrawal.answer())
        assertEquals("设置支付密码", nextIntent(SetPassActivity::class.java).getStringExtra("str"))

        val vip = start<VipActivity>()
        settle { vip.root.text(R.id.deposit_text).isNotEmpty() }
        vip.root.click(R.id.pay_btn)
        val pay = vip.dialog<PayDialog>()
        pay.click(R.id.balance_pay_btn)
        pay.click(R.id.pay_btn)
        // The balance payment for VIP is refused in the same way, but leads to the pay-security
        // screen instead.
        assertEquals("请先设置支付密码", vip.answer())
        nextIntent(PayPassActivity::class.java)

        // With no phone bound, setting a pay password is refused, and the phone row offers binding
        // instead of changing.
        user().addProperty("phone", "")
        val security = start<PayPassActivity>()
        settle { security.root.text(R.id.phone_text) == "未绑定" }
        security.root.click(R.id.not_pay_layout)
        assertEquals("请先绑定手机号", toast())
        security.root.click(R.id.phone_layout)
        assertEquals("绑定手机号", nextIntent(BindPhoneActivity::class.java).getStringExtra("str"))
    }

    @Test
    fun anUnknownUserShowsTheErrorLayoutAndRetryLoadsAgain() {
        // User 999 has no row, so loading fails and the error layout shows. After logging back in
        // as 1, tapping that layout loads again and shows the content.
        logIn("999")
        val security = start<PayPassActivity>()
        val error = security.findViewById<View>(R.id.errorLayout)
        settle { error.isShown }
        logIn("1")
        error.performClick()
        settle { security.findViewById<View>(R.id.content_layout).isShown }
        assertEquals("13800000001", security.root.text(R.id.phone_text))
    }
}
