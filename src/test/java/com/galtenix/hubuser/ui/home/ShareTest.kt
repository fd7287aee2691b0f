/*
 * Drives the follow-feed player's share sheet through two paths. First, the sheet's WeChat item
 * records one share action. Second, the sheet's download button opens DownloaderFileDialog, which
 * fetches the backend's video into the external cache. The download can only run because
 * FileDownloader is set up on the application and its separate-process service is bound by hand to
 * a Robolectric-built instance before the player activity is opened.
 */
package com.galtenix.hubuser.ui.home

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.sharesdk.framework.Platform
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.activity.FollowVideoActivity
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.services.FileDownloadService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class ShareTest : HomeTest() {

    @Test
    fun shareSheetSharesTheVideoAndDownloadsIt() {
        // The download service runs here when bound by hand (Robolectric starts no service by itself).
        val shared = shares()
        val app = RuntimeEnvironment.getApplication()
        FileDownloader.setup(app) // as MainActivity does
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FileDownloadService.SeparateProcessService::class.java), service.onBind(Intent()))
        // Each byte is its index passed through toByte(), so values climb to 127 and wrap to -128
        // at index 128. The byte-for-byte comparison at the end therefore catches truncated or
        // reordered content.
        backend.files["v101.mp4"] = ByteArray(200_000) { it.toByte() }
        val feed = feed()
        // Opens the player on the feed entry with id "101", the one whose file v101.mp4 was just
        // placed on the backend.
        val activity = player(FollowVideoActivity::class.java, feed, feed.indexOfFirst { it.id == "101" })
        val pager = activity.find<ViewPager2>(R.id.vp2)
        val page = pager.holder(pager.currentItem)
        page.shareBtn.performClick()
        settle { activity.dialog("ShareDialog") != null }
        // For a video the download button is visible; UserPageTest expects it gone when a post is
        // shared.
        assertEquals(View.VISIBLE, activity.dialog("ShareDialog")!!.find<View>(R.id.download_btn).visibility)
        activity.dialog("ShareDialog")!!.find<View>(R.id.wechat).performClick()
        settle { shared.isNotEmpty() }
        assertEquals(listOf("Wechat:${Platform.ACTION_SHARE}"), shared)

        // The sheet is opened a second time to take the download path after the WeChat share has
        // closed it.
        page.shareBtn.performClick()
        settle { activity.dialog("ShareDialog") != null }
        activity.dialog("ShareDialog")!!.find<View>(R.id.download_btn).performClick()
        settle { activity.dialog("DownloaderFileDialog") != null }
        val download = activity.dialog("DownloaderFileDialog")!!
        assertEquals("下载视频", download.find<TextView>(R.id.title_text).text.toString())
        assertEquals(View.GONE, download.find<View>(R.id.up_layout).visibility)
        // Completion is recognised by a toast with the given prefix. The file is then expected
        // under externalCacheDir/pyx with the backend's file name.
        until { toast()?.startsWith("下载完成") == true }
        assertArrayEquals(backend.files["v101.mp4"], File(activity.externalCacheDir, "pyx/v101.mp4").readBytes())
        // A nonzero bar shows the dialog was fed progress callbacks along the way, not only the
        // final toast.
        assertTrue(download.find<ProgressBar>(R.id.progressbar).progress > 0)
    }
}
