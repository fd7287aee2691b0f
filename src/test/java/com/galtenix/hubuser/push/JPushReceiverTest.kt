package com.galtenix.hubuser.push

import android.content.Intent
import android.os.Looper
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.galtenix.hubuser.BackendTest
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.login.activity.StartActivity
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.hubuser.ui.shopping.fragment.ShoppingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class JPushReceiverTest : BackendTest() {

    /** Delivers a custom message as the JPush client does: a broadcast to the receiver the manifest declares. */
    private fun push(json: String) {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.packageName)
            .setPackage(app.packageName).putExtra(JPushInterface.EXTRA_MESSAGE, json))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun messageOfType1ShowsTheShopsTipOtherTypesLogOut() {
        logIn()
        val main = start<MainActivity>()
        val shops = main.supportFragmentManager.fragments.first { it is ShoppingFragment }
        val tip = shops.requireView().findViewById<View>(R.id.msg_tip)
        assertEquals(View.GONE, tip.visibility)

        push("""{"type":1}""")
        assertEquals(View.VISIBLE, tip.visibility)

        push("""{"type":2}""")
        assertEquals(StartActivity::class.java.name, nextStarted())
        assertFalse(SPUtils.getInstance().getBoolean("_3"))
    }
}
