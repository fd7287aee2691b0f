/*
 * Covers FlashActivity's start-up. Without the "-3" flag in the "_-1" preferences, it shows
 * UserAgreementDialog and starts nothing until consent is given; it then stores the flag and
 * starts StartActivity. With consent stored but the backend's versionInfo setting removed, it
 * shows the error layout instead of content. Restoring the setting and tapping that layout retries
 * and reaches StartActivity.
 */
package com.galtenix.hubuser.ui.login

import android.view.View
import com.galtenix.hubuser.BackendTest
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.login.activity.FlashActivity
import com.galtenix.hubuser.ui.login.activity.StartActivity
import com.galtenix.hubuser.ui.login.dialog.UserAgreementDialog
import com.luck.picture.lib.tools.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FlashActivityTest : BackendTest() {

    @Test
    fun firstRunAsksConsentThenOpensLogin() {
        val flash = start<FlashActivity>()
        settle { flash.supportFragmentManager.fragments.any { it is UserAgreementDialog } }
        assertEquals(null, nextStarted())

        val dialog = flash.supportFragmentManager.fragments.first { it is UserAgreementDialog }
        dialog.requireView().findViewById<View>(R.id.consent_btn).performClick()

        // The started activity is captured inside the wait, so the value that ended the wait is
        // the one asserted.
        var next: String? = null
        settle { next = nextStarted(); next != null }
        assertEquals(StartActivity::class.java.name, next)
        assertTrue(SPUtils.getInstance("_-1").getBoolean("-3"))
    }

    @Test
    fun errorAnswerShowsRetryWhichAsksAgain() {
        SPUtils.getInstance("_-1").put("-3", true)
        // Without versionInfo the start-up request fails. remove returns the element, so the same
        // value can be put back.
        val versionInfo = backend.store.settings.remove("versionInfo")
        val flash = start<FlashActivity>()
        val errorLayout = flash.findViewById<View>(R.id.errorLayout)
        settle { errorLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, flash.findViewById<View>(R.id.content_layout).visibility)

        backend.store.settings.add("versionInfo", versionInfo)
        // The error layout itself is the retry control.
        errorLayout.performClick()
        var next: String? = null
        settle { next = nextStarted(); next != null }
        assertEquals(StartActivity::class.java.name, next)
    }
}
