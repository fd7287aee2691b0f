/*
 * Tests publishing a video from ReleaseVideoActivity, given a 3000-byte clip from the cache
 * directory as its list extra. The preview and the place picker are opened, and sending must store
 * a video row with the text, the place and the logged-in user, and upload the clip's bytes to the
 * file store. Released counts ReleaseVideoEvent posts, and exactly one must arrive between
 * dismissing the result dialog and destroying the screen.
 */
package com.galtenix.hubuser.ui.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.activity.ReleaseVideoActivity
import com.galtenix.hubuser.ui.home.activity.VideoPlayActivity
import com.galtenix.hubuser.ui.home.event.ReleaseVideoEvent
import com.galtenix.hubuser.utils.location.PoiActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

class ReleaseTest : HomeTest() {

    /**
     * Counts ReleaseVideoEvent posts on the default bus while it is registered.
     */
    class Released {
        var count = 0
        @Subscribe fun on(e: ReleaseVideoEvent) { count++ }
    }

    @Test
    fun publishingUploadsTheVideoAndSavesItWithTextAndPlace() {
        // The bytes are it.toByte() for 0 to 2999, so they repeat every 256 (byte 256 is 0 again)
        // and any reordered or truncated upload fails the comparison.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ReleaseVideoActivity::class.java)
            .putStringArrayListExtra("list", arrayListOf(file.path))
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        val controller = Robolectric.buildActivity(ReleaseVideoActivity::class.java, intent).setup()
        val release = controller.get()
        release.find<View>(R.id.video_image).performClick()
        // Tapping the preview only asks for VideoPlayActivity; that activity is not started.
        assertEquals(VideoPlayActivity::class.java.name, nextStarted())

        release.find<View>(R.id.address_layout).performClick()
        // The place picker is built from the recorded intent so that a place can be chosen in it.
        val poi = startNext() as PoiActivity
        poi.find<EditText>(R.id.input_content).setText("外滩")
        val places = poi.find<RecyclerView>(R.id.recycler_view)
        settle { places.findViewHolderForAdapterPosition(0) != null }
        // The first result's selection button must fill the release screen's address with that
        // place.
        places.findViewHolderForAdapterPosition(0)!!.itemView.find<View>(R.id.selection_btn).performClick()
        assertEquals("上海市上海市黄浦区外滩", release.find<TextView>(R.id.address_text).text.toString())

        release.find<EditText>(R.id.content_text).setText("外滩夜景")
        release.find<View>(R.id.send_btn).performClick()
        settle { release.dialog("AppOneDialog") != null }
        val video = rows("videos").last()
        // The latitude and longitude come from the chosen place and userId from the login.
        assertEquals("外滩夜景|上海市上海市黄浦区外滩|31.240201|121.490697|1", listOf("content", "address", "latitude", "longitude", "userId")
            .joinToString("|") { video[it].asString })
        val url = video["video"].asString
        assertTrue(url.startsWith(backend.fileUrl()))
        assertArrayEquals(file.readBytes(), backend.files[url.removePrefix(backend.fileUrl())])

        // The subscriber is registered only after sending, so the count covers only what happens
        // as the screen closes.
        val released = Released().also { EventBus.getDefault().register(it) }
        release.dialog("AppOneDialog")!!.find<View>(R.id.cancel_btn).performClick()
        assertTrue(release.isFinishing)
        // The count is read after the full teardown, so the post may come at any point from the
        // dialog click to destroy, but it must come only once.
        controller.pause().stop().destroy()
        EventBus.getDefault().unregister(released)
        assertEquals(1, released.count) // the feed refreshes
    }
}
