/*
 * Checks how screens ask for runtime permissions by answering the system's request by hand.
 * answer() finds the REQUEST_PERMISSIONS activity the screen started. It grants the named
 * permissions or not, and delivers the result intent back to the screen. The test grants location
 * at start. It then refuses the camera for the scan button, and grants it on a second try.
 */
package com.galtenix.hubuser.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.hubuser.ui.shopping.fragment.ShoppingFragment
import com.uuzuche.lib_zxing.activity.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PermissionsTest : SharedTest() {

    /** The user's answer in the system's permission dialog to the screen's request; the permissions asked. */
    private fun Activity.answer(grant: Boolean): List<String> {
        // Runs queued main-looper work first, so the screen's request has been started.
        shadowOf(Looper.getMainLooper()).idle()
        // Started activities are drained in order until the permission request is found. Earlier
        // ones are discarded, and first throws if there is none.
        val ask = generateSequence { shadowOf(this).nextStartedActivityForResult }
            .first { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        val names = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // Granting in the package manager too means later permission checks agree with the GRANTED
        // results sent back.
        if (grant) shadowOf(app).grantPermissions(*names)
        val results = IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(this).receiveResult(ask.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        // Lets the screen's result callback run before returning.
        shadowOf(Looper.getMainLooper()).idle()
        return names.toList()
    }

    @Test
    fun requestsCallBackOnGrantAndTellTheUserOfARefusal() {
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 23.1064; longitude = 113.3245 })
        val main = start<MainActivity>()
        val shop = main.supportFragmentManager.fragments.filterIsInstance<ShoppingFragment>().first().requireView()
        // the main screen and the shop home both ask for the location at start: one answer serves both
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), main.answer(true))
        settle { shop.text(R.id.poi_text) == "广州市" }
        assertEquals(null, toast()) // no refusal was told

        main.findViewById<View>(R.id.zxing_img).performClick()
        // A refusal is told to the user by a toast.
        assertEquals(listOf(Manifest.permission.CAMERA), main.answer(false))
        assertEquals("权限被拒绝，请在设置中开启", toast())
        pause()
        main.findViewById<View>(R.id.zxing_img).performClick()
        // Once granted, the same button starts CaptureActivity for a result.
        main.answer(true)
        assertEquals(CaptureActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }
}
