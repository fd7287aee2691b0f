/*
 * Exercises StartActivity's LoginFragment and RegisterFragment against the backend's smsCodes and
 * users tables. askCode types a phone, taps the code button and reads the code the backend stored
 * for that phone, which the tests then type into the code field. The tests cover the countdown,
 * refusals for bad phones, missing consent and a wrong code, and known phones and unknown
 * invitations. They also cover a registration that continues into AddVehicleActivity, and QQ and
 * WeChat sign-in that bind a phone through IntoPhoneActivity on first use.
 */
package com.galtenix.hubuser.ui.login

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galtenix.hubuser.BackendTest
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.login.activity.AddVehicleActivity
import com.galtenix.hubuser.ui.login.activity.IntoPhoneActivity
import com.galtenix.hubuser.ui.login.activity.StartActivity
import com.galtenix.hubuser.ui.login.fragment.LoginFragment
import com.galtenix.hubuser.ui.login.fragment.RegisterFragment
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.backend.Rows
import com.luck.picture.lib.tools.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class LoginJobsTest : BackendTest() {

    @Before
    fun consented() {
        // Stores the flag that FlashActivityTest shows is written on consent, so start-up needs no
        // agreement step.
        SPUtils.getInstance("_-1").put("-3", true)
    }

    /**
     * Each call starts a fresh StartActivity; both fragments sit in its fragment manager, and the
     * view of the one of type F is returned.
     */
    private inline fun <reified F : Fragment> page(): View {
        val start = start<StartActivity>()
        return start.supportFragmentManager.fragments.first { it is F }.requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Gives the first code stored for phone, or null while none has been sent; askCode waits on
     * that null.
     */
    private fun code(phone: String) =
        Rows.where(backend.store.table("smsCodes")) { Rows.str(it, "phone") == phone }.firstOrNull()?.let { Rows.str(it, "code") }

    /** Asks a code with the screen's code button and waits until the stand-in holds it. */
    private fun askCode(screen: View, phone: String): String {
        screen.type(R.id.input_phone, phone)
        screen.click(R.id.code_btn)
        var sent: String? = null
        settle { sent = code(phone); sent != null }
        return sent!!
    }

    /**
     * Waits for an exact match with the latest toast, not a prefix.
     */
    private fun toast(text: String) = settle { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun codeButtonAsksCodeAndCountsDown() {
        val login = page<LoginFragment>()
        val button = login.findViewById<TextView>(R.id.code_btn)
        askCode(login, "13800000001")
        // Once the code is sent the button disables and its label begins with the countdown
        // prefix.
        settle { !button.isEnabled }
        assertTrue(button.text.startsWith("验证码倒计时（"))
        // Advancing the main looper by 61 seconds runs the whole countdown, after which the button
        // is enabled again with its original label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(button.isEnabled)
        assertEquals("发送验证码", button.text.toString())
    }

    @Test
    fun codeIsRefusedForEmptyOrMalformedPhone() {
        val login = page<LoginFragment>()
        login.click(R.id.code_btn)
        toast("请输入手机号")
        // The pause spaces the second tap from the first, as every repeated tap in these tests is
        // spaced.
        Thread.sleep(1100)
        login.type(R.id.input_phone, "1380000")
        login.click(R.id.code_btn)
        toast("手机号格式不正确")
        assertTrue(login.findViewById<View>(R.id.code_btn).isEnabled)
        // Neither refusal reached the backend: smsCodes stays empty and the button never disabled.
        assertTrue(backend.store.table("smsCodes").isEmpty())
    }

    @Test
    fun loginWithCodeStoresUserAndOpensMain() {
        val login = page<LoginFragment>()
        login.type(R.id.input_code, askCode(login, "13800000001"))
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.click(R.id.login_btn)
        var next: String? = null
        settle { next = nextStarted(); next != null }
        assertEquals(MainActivity::class.java.name, next)
        // After login the seeded user's id "1" is stored under "_2", "c1" under "-4", and "_3" is
        // true.
        assertEquals("1", SPUtils.getInstance().getString("_2"))
        assertEquals("c1", SPUtils.getInstance().getString("-4"))
        assertTrue(SPUtils.getInstance().getBoolean("_3"))
    }

    @Test
    fun loginNeedsConsentAndTheSentCode() {
        val login = page<LoginFragment>()
        val sent = askCode(login, "13800000001")
        // The wrong code is whichever of the two strings differs from the sent one, so the
        // mismatch holds whatever code the backend chose.
        login.type(R.id.input_code, if (sent == "000000") "111111" else "000000")
        login.click(R.id.login_btn)
        // With the checkbox clear, the consent refusal comes before any code check.
        toast("请先同意用户协议和隐私政策")
        Thread.sleep(1100)
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.click(R.id.login_btn)
        toast("验证码错误")
        assertNull(nextStarted())
        // Neither attempt logs in: no activity starts and "_3" stays false.
        assertFalse(SPUtils.getInstance().getBoolean("_3"))
    }

    @Test
    fun registerOpensAddVehicleInRegisterMode() {
        val register = page<RegisterFragment>()
        register.type(R.id.input_code, askCode(register, "13900000002"))
        // The backend resolves this invitation code to user "1", which is stored as the new user's
        // inviterId.
        register.type(R.id.invitation_code, "A1B2C3")
        register.findViewById<CheckBox>(R.id.re_checkbox).isChecked = true
        register.click(R.id.register_btn)
        val started = shadowOf(RuntimeEnvironment.getApplication())
        var next: android.content.Intent? = null
        settle { next = started.nextStartedActivity; next != null }
        assertEquals(AddVehicleActivity::class.java.name, next!!.component!!.className)
        // Mode "RegisterFragment" is what makes AddVehicleActivity show skipBtn, tapped below.
        assertEquals("RegisterFragment", next!!.getStringExtra("str"))
        val user = Rows.where(backend.store.table("users")) { Rows.str(it, "phone") == "13900000002" }.single()
        assertEquals("1", Rows.str(user, "inviterId"))
        assertEquals(Rows.str(user, "id"), SPUtils.getInstance().getString("_2"))
        // the register mode offers 跳过, which opens the main screen
        val vehicle = Robolectric.buildActivity(AddVehicleActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, vehicle.findViewById<View>(R.id.skipBtn).visibility)
        vehicle.findViewById<View>(R.id.skipBtn).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun registerRefusesKnownPhoneAndUnknownInvitation() {
        val register = page<RegisterFragment>()
        register.findViewById<CheckBox>(R.id.re_checkbox).isChecked = true
        register.type(R.id.input_code, askCode(register, "13800000001"))
        register.click(R.id.register_btn)
        // "13800000001" already belongs to a user, so this is refused; the next attempt uses a new
        // phone with an invitation code the backend does not know.
        toast("该手机号已注册")
        Thread.sleep(1100)
        register.type(R.id.input_phone, "13900000003")
        register.type(R.id.invitation_code, "NOPE")
        register.click(R.id.register_btn)
        toast("邀请码不存在")
        assertNull(nextStarted())
    }

    @Test
    fun qqAndWeChatSignInBindAPhoneOnFirstUse() {
        // Each pass starts a fresh screen, QQ first and then WeChat. Both bind phone
        // "13800000001", so both end as user "1".
        for (button in listOf(R.id.qq_btn, R.id.wx_btn)) {
            val login = page<LoginFragment>()
            login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
            login.click(button)
            val started = shadowOf(RuntimeEnvironment.getApplication())
            var next: android.content.Intent? = null
            settle { next = started.nextStartedActivity; next != null }
            // An account not yet bound leads to IntoPhoneActivity rather than straight to
            // MainActivity.
            assertEquals(IntoPhoneActivity::class.java.name, next!!.component!!.className)

            val bind = Robolectric.buildActivity(IntoPhoneActivity::class.java, next).setup().get()
            // The activity's decor view serves as the screen, so the same View helpers and askCode
            // work on it.
            val screen = bind.window.decorView
            screen.type(R.id.input_code, askCode(screen, "13800000001"))
            screen.click(R.id.set_btn)
            settle { nextStarted() == MainActivity::class.java.name }
            assertEquals("1", SPUtils.getInstance().getString("_2"))
        }
        // After both passes, user "1" carries both third-party ids.
        val user = Rows.find(backend.store.table("users"), "1")
        assertEquals("QQ-local-user", Rows.str(user, "qqId"))
        assertEquals("Wechat-local-user", Rows.str(user, "wxOpenid"))

        // once bound, the sign-in goes straight to the main screen
        val login = page<LoginFragment>()
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.click(R.id.wx_btn)
        settle { nextStarted() == MainActivity::class.java.name }
    }
}
