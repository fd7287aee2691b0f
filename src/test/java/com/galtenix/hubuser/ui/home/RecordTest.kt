/*
 * Tests the video recorder. Sections are recorded by two clicks on the record button with a real
 * sleep in between, so a section's length is wall-clock time. The first test checks which buttons
 * a section's length enables, that next starts ReleaseVideoActivity with the joined clip and
 * finishes the recorder, and that publishing that clip uploads its exact bytes. The second checks
 * that music is chosen through ChooseMusicActivity for a result and is refused once a section
 * exists.
 */
package com.galtenix.hubuser.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.activity.RecordVideoActivity
import com.galtenix.hubuser.ui.home.activity.ReleaseVideoActivity
import com.galtenix.qiniuyun.up.ChooseMusicActivity
import com.galtenix.qiniuyun.utils.AudioFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class RecordTest : HomeTest() {

    /**
     * Records one section of roughly ms milliseconds: start, sleep, stop, then a settle that has
     * no condition to wait for.
     */
    private fun RecordVideoActivity.section(ms: Long) {
        find<View>(R.id.record_btn).performClick()
        Thread.sleep(ms)
        find<View>(R.id.record_btn).performClick()
        settle { true }
    }

    @Test
    fun sectionsRecordedDeletedJoinedAndPublished() {
        val record = Robolectric.buildActivity(RecordVideoActivity::class.java).setup().get()
        val next = record.find<View>(R.id.next_btn)
        val delete = record.find<View>(R.id.delete_section_btn)
        record.section(200)
        assertTrue(delete.isEnabled && !next.isEnabled) // a short section can be deleted, not yet published
        delete.performClick()
        settle { true }
        // 3100 rather than 3000 leaves a margin over the sleep's timing for the length that
        // enables next.
        record.section(3100)
        assertTrue(next.isEnabled) // 3 s are enough
        record.section(200)
        assertTrue(delete.isEnabled)
        // Deleting the later short section removes only that section: the 3 s section stays and
        // next stays enabled.
        delete.performClick()
        settle { true }
        assertTrue(next.isEnabled)
        next.performClick()
        settle { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReleaseVideoActivity::class.java.name, intent.component!!.className)
        // The list extra carries the clip's path; the file is read again after publishing.
        val clip = File(intent.getStringArrayListExtra("list")!![0])
        assertTrue(record.isFinishing)

        // the recorded clip publishes like one picked from the gallery
        val release = Robolectric.buildActivity(ReleaseVideoActivity::class.java, intent).setup().get()
        release.find<EditText>(R.id.content_text).setText("试拍")
        release.find<View>(R.id.send_btn).performClick()
        settle { release.dialog("AppOneDialog") != null }
        val video = rows("videos").last()
        assertEquals("试拍", video["content"].asString)
        // The stored video URL is the file store's base URL followed by a key, and the bytes
        // uploaded under that key must equal the clip's.
        assertArrayEquals(clip.readBytes(), backend.files[video["video"].asString.removePrefix(backend.fileUrl())])
        // A non-empty clip makes the byte comparison meaningful.
        assertTrue(clip.length() > 0)
    }

    @Test
    fun musicIsChosenBeforeRecordingOnly() {
        // Camera permission is granted for the recorder, and one file is written to the public
        // music folder for the chooser to list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        File(dir, "公路之歌.mp3").writeBytes(ByteArray(16))
        val record = Robolectric.buildActivity(RecordVideoActivity::class.java).setup().get()
        record.find<View>(R.id.music_btn).performClick()
        val ask = shadowOf(record).nextStartedActivityForResult
        assertEquals(ChooseMusicActivity::class.java.name, ask.intent.component!!.className)
        // The recorder passes 10_000 ms as the video length for the chooser.
        assertEquals(10_000L, ask.intent.getLongExtra("videoDurationMs", 0))

        val choose = Robolectric.buildActivity(ChooseMusicActivity::class.java, ask.intent).setup().get()
        val list = choose.find<ListView>(R.id.music_list)
        settle { list.adapter.count == 1 }
        shadowOf(list).performItemClick(0)
        assertTrue(choose.isFinishing)
        val result = shadowOf(choose).resultIntent
        assertEquals("公路之歌", (result.getSerializableExtra("selectedMusicFile") as AudioFile).title)
        // Delivers the chooser's result to the recorder, since Robolectric does not route it back
        // on its own.
        shadowOf(record).receiveResult(ask.intent, Activity.RESULT_OK, result)

        record.section(200)
        // Once a section exists, the music button only toasts and starts nothing.
        record.find<View>(R.id.music_btn).performClick()
        assertEquals("需要删除已经录制的视频才可以操作音乐", toast())
        assertFalse(shadowOf(record).peekNextStartedActivityForResult() != null)
    }
}
