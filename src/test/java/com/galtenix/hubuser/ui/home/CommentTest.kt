/*
 * Checks the video comment dialog's paging and sending, after adding 25 comments to video 101 so
 * that its comments span more than one page of 20. The dialog is opened from the current page of
 * the nearby player. It must first load 20 comments, then all of them after scrolling to the end.
 * A blank send is refused without writing, and a sent comment makes the list start over from its
 * first page with the new comment on top.
 */
package com.galtenix.hubuser.ui.home

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.activity.NearbyVideoActivity
import com.galtenix.hubuser.ui.home.adapter.HomeCommentAdapter
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

class CommentTest : HomeTest() {

    @Test
    fun commentsPageAndASentCommentReloadsFromTheTop() {
        // The added comments are dated so that the seeded comments stay newest, keeping a seeded
        // one at the top of the newest-first list.
        repeat(25) { i ->
            backend.store.table("videoComments").add(JsonObject().apply {
                addProperty("videoId", "101"); addProperty("userId", "12"); addProperty("content", "旧评论$i")
                addProperty("createTime", "2024-01-01 00:00:" + "%02d".format(i))
            })
        }
        // total counts the seeded comments of video 101 as well as the 25 added.
        val total = rows("videoComments").count { it["videoId"].asString == "101" }
        val feed = feed()
        // Opens the player on the index of 101 in the feed, so the current page is video 101.
        val activity = player(NearbyVideoActivity::class.java, feed, feed.indexOfFirst { it.id == "101" })
        val pager = activity.find<ViewPager2>(R.id.vp2)
        pager.holder(pager.currentItem).commentBtn.performClick()
        settle { activity.dialog("HomeCommentDialog") != null }
        val dialog = activity.dialog("HomeCommentDialog")!!
        val list = dialog.find<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as HomeCommentAdapter
        settle { adapter.data.size == 20 }
        assertEquals("下次带上我", adapter.data[0].content) // newest first
        // Scrolling to index 20 shows the row just past the first page, which loads the rest.
        list.scrollToPosition(20)
        settle { adapter.data.size == total }

        dialog.find<TextView>(R.id.send_btn).performClick() // blank: refused
        settle { toast() == "请输入内容" }
        // The count in the store is unchanged, so the refused send wrote nothing.
        assertEquals(total, rows("videoComments").count { it["videoId"].asString == "101" })

        Thread.sleep(1100) // the send button takes one tap a second
        dialog.find<EditText>(R.id.input_content).setText("路线发我一份")
        dialog.find<TextView>(R.id.send_btn).performClick()
        // After a send the list is back to one page of 20, headed by the new comment.
        settle { adapter.data.size == 20 && adapter.data[0].content == "路线发我一份" }
        assertEquals("", dialog.find<EditText>(R.id.input_content).text.toString())
        // The stored comment carries the logged-in user 1.
        assertEquals("1", rows("videoComments").last()["userId"].asString)
    }
}
