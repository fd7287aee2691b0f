/*
 * Exercises MainActivity after logIn: tab switching and the back key, handling of QR scan results,
 * and the update flow when the backend's versionInfo names a newer version. started() waits for
 * the version answer by watching the service-phone preference, which is stored at the same time.
 * The update test binds FileDownloader's service by hand and waits for the installer intent while
 * stepping the looper. It always unbinds afterward, so the next test starts with no connection.
 */
package com.galtenix.hubuser.ui.main

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.flyco.tablayout.CommonTabLayout
import com.galtenix.hubuser.BackendTest
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.fragment.ForumFragment
import com.galtenix.hubuser.ui.home.dialog.DownloaderFileDialog
import com.galtenix.hubuser.ui.home.fragment.HomeFragment
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityZxingActivity
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingJsonBean
import com.galtenix.hubuser.ui.shopping.fragment.ShoppingFragment
import com.galtenix.hubuser.ui.user.fragment.UserFragment
import com.liulishuo.filedownloader.FileDownloadServiceProxy
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import com.uuzuche.lib_zxing.activity.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class MainJobsTest : BackendTest() {

    @Before
    fun loggedIn() {
        logIn()
        // The camera permission is granted up front because the scan button is expected to start
        // CaptureActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Plays the OS's part for FileDownloader's bindService, which Robolectric leaves to the test: connects its download
     * service. FileDownloader's singletons outlive a test and, in one JVM, the app and the service share its message flow:
     * a connection an earlier test left is dropped, and the flow is handed back to the app's side (as in its own process).
     */
    private fun bindDownloadService() {
        // The private handler field is read by reflection. It holds the proxy's ServiceConnection,
        // and calling onServiceDisconnected(null) on it drops any connection a previous test left.
        val guard = FileDownloadServiceProxy::class.java.getDeclaredField("handler").apply { isAccessible = true }
        (guard.get(FileDownloadServiceProxy.getImpl()) as ServiceConnection).onServiceDisconnected(null)
        val app = RuntimeEnvironment.getApplication()
        val service = FileDownloadService.SeparateProcessService::class.java
        // Binding to this component now returns the binder of a freshly created service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service),
            Robolectric.buildService(service).create().get().onBind(Intent(app, service)))
        // Gives the shared message flow a fresh app-side receiver.
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
    }

    /** Waits until the version answer has arrived (InitDataData stores the service phone then). */
    private fun started(): MainActivity {
        val main = start<MainActivity>()
        // The preference stays empty until the version answer has arrived.
        settle { SPUtils.getInstance("_-1").getString("_SERVICE_PHONE").isNotEmpty() }
        return main
    }

    @Test
    fun tabsSwitchFragmentsSeatSnapsBackAndBackMovesTaskBack() {
        val main = started()
        assertNull(main.supportFragmentManager.findFragmentByTag("DownloaderFileDialog"))
        val bar = main.findViewById<CommonTabLayout>(R.id.common_tab)
        val tabs = bar.getChildAt(0) as ViewGroup
        // Exactly one fragment in contentLayout may be visible; single throws if a switch leaves
        // none or two showing.
        fun shown() = main.supportFragmentManager.fragments.single { it.id == R.id.contentLayout && !it.isHidden }.javaClass
        assertEquals(HomeFragment::class.java, shown())
        // Pairs of tab index and expected fragment. Clicking tab 2 shows ShoppingFragment but
        // leaves currentTab at 1, the seat snapping back, so the expected tab is 1 there. Ending
        // on tab 0 returns to the start.
        val expected = listOf(1 to ShoppingFragment::class.java, 2 to ShoppingFragment::class.java,
            3 to ForumFragment::class.java, 4 to UserFragment::class.java, 0 to HomeFragment::class.java)
        for ((tab, fragment) in expected) {
            tabs.getChildAt(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(fragment, shown())
            assertEquals(if (tab == 2) 1 else tab, bar.currentTab)
        }
        // The back key is consumed (true), yet the activity is not finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(main.isFinishing)
    }

    @Test
    fun scanOpensProductOrTellsWhyNot() {
        val main = started()
        main.findViewById<View>(R.id.zxing_img).performClick()
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)
        assertEquals(103, scan.requestCode)
        // Delivers a result for the scan request as if CaptureActivity had returned it: type 1
        // carries the decoded text, type 2 a failure.
        fun answer(type: Int, text: String) = shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("result_type", type).putExtra("result_string", text))

        // JSON in this shape becomes a ZxingJsonBean, passed as "bean" to CommodityZxingActivity.
        answer(1, """{"guaranteeDate":"2026-12-31","produceAddress":"广州","produceNum":"P1","produceTime":"2025-01-01",
            "productNum":"N1","productParam":"","productType":1,"remarks":""}""")
        val product = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CommodityZxingActivity::class.java.name, product.component!!.className)
        assertEquals("N1", (product.getSerializableExtra("bean") as ZxingJsonBean).productNum)

        // Type-1 text that is not such JSON gets the first toast; type 2 gets the second, whatever
        // its text.
        answer(1, "https://example.com/other")
        assertEquals("非本平台二维码", ShadowToast.getTextOfLatestToast())
        answer(2, "")
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun newerVersionDownloadsTheUpdateInAFixedDialogAndInstallsIt() {
        // 256 × 1024 = 262,144 bytes, each its index modulo 253; for example byte 253 is 0 again,
        // so the final comparison checks order as well as length.
        val apk = ByteArray(256 * 1024) { (it % 253).toByte() }
        backend.files["hubuser-1.7.apk"] = apk
        // Setting version "1.7" with url pointing at that file is what leads MainActivity to open
        // the update dialog.
        backend.store.settings.getAsJsonObject("versionInfo").run {
            addProperty("versionInfo", "1.7")
            addProperty("url", backend.fileUrl() + "hubuser-1.7.apk")
        }
        // Bound before started(), so the service is already reachable when the dialog begins
        // downloading.
        bindDownloadService()
        val app = RuntimeEnvironment.getApplication()
        val main = started()
        settle { main.supportFragmentManager.findFragmentByTag("DownloaderFileDialog") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("DownloaderFileDialog") as DownloaderFileDialog
        // The update dialog must not be cancelable.
        assertFalse(dialog.isCancelable)
        val install = dialog.requireView().findViewById<View>(R.id.install_layout)
        // Tapping install starts the download and hides the install control.
        install.performClick()
        assertEquals(View.GONE, install.visibility)

        var installer: Intent? = null
        // The finally block unbinds even if the wait fails, so FileDownloader's singletons hold no
        // live connection into the next test.
        try {
            settle {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // FileDownloader posts its callbacks delayed
                installer = shadowOf(app).nextStartedActivity
                installer?.action == Intent.ACTION_VIEW
            }
        } finally {
            FileDownloader.getImpl().unBindService()
        }
        // The installer is an ACTION_VIEW intent typed as an APK.
        assertEquals("application/vnd.android.package-archive", installer!!.type)
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.progressText).text.endsWith("%"))
        // Exactly one file lands in externalCacheDir/pyx, and it must match the served bytes.
        val file = File(main.externalCacheDir, "pyx").listFiles()!!.single()
        assertTrue(apk.contentEquals(file.readBytes()))
    }
}
