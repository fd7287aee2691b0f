/*
 * Checks VideoPlayActivity, which receives a one-element "list" extra holding a video URL. It must
 * reach the playing state with that URL among the played data sources. Its choose button must open
 * SelectVideoDialog, whose camera item starts RecordVideoActivity.
 */
package com.galtenix.hubuser.ui.home

import android.Manifest
import android.content.Intent
import android.view.View
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.activity.RecordVideoActivity
import com.galtenix.hubuser.ui.home.activity.VideoPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.VideoView

class VideoPlayTest : HomeTest() {

    @Test
    fun previewPlaysItsVideoAndTheChooseButtonOffersRecording() {
        // Both permissions are granted before the activity exists, because the camera choice later
        // is expected to start RecordVideoActivity with no further step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val url = backend.fileUrl() + "v101.mp4"
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity::class.java)
            .putStringArrayListExtra("list", arrayListOf(url))
        val play = Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup().get()
        val video = play.find<VideoView>(R.id.videoView)
        settle { video.currentPlayState == VideoView.STATE_PLAYING }
        // played holds DataSource values, so the URL is converted with DataSource.toDataSource
        // before the membership check.
        assertTrue(DataSource.toDataSource(url) in played)

        play.find<View>(R.id.choice_btn).performClick()
        settle { play.dialog("SelectVideoDialog") != null }
        play.dialog("SelectVideoDialog")!!.find<View>(R.id.camera_view).performClick()
        settle { true }
        assertEquals(RecordVideoActivity::class.java.name, nextStarted())
    }
}
