/*
 * Drives the forum's circle screens as user 1 against the test backend: the forum tab's feed, the
 * all-circles screen and a circle's details screen. Each test opens a screen and uses settle to
 * wait until its lists load. It then clicks rows and buttons and checks both the labels on screen
 * and the rows in the backend store. Activities the app starts are collected by next, so the
 * clicks must come in the order the next calls expect.
 */
package com.galtenix.hubuser.ui.forum

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.activity.AddCircleActivity
import com.galtenix.hubuser.ui.forum.activity.AddPostActivity
import com.galtenix.hubuser.ui.forum.activity.AllCircleActivity
import com.galtenix.hubuser.ui.forum.activity.CircleDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.forum.fragment.CircleFragment
import com.galtenix.hubuser.ui.forum.fragment.PostListFragment
import com.galtenix.hubuser.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CircleTest : ForumTest() {

    /** The forum tab's circle feed. */
    @Test
    fun feedShowsMyCirclesAndPostsLikesFollowsAndOpens() {
        val main = start<MainActivity>()
        val forum = main.forumTab()
        // The feed is the first CircleFragment among the forum fragment's children; forumTab has
        // already selected and laid out tab 3 so that this fragment has a view.
        val feed = forum.childFragmentManager.fragments.filterIsInstance<CircleFragment>().first().requireView()
        val strip = feed.findViewById<RecyclerView>(R.id.top_recycler_view)
        val list = feed.findViewById<RecyclerView>(R.id.recycler_view)
        // Both lists load on their own, so the test waits until each holds at least one row.
        settle { list.count() > 0 && strip.count() > 0 }
        // The strip shows the user's circles and then the create entry, which row 2 opens below.
        assertEquals(listOf("越野俱乐部", "城市车友会", "创建圈子"), (0..2).map { strip.row(it).text(R.id.one_text) })
        assertEquals("周末穿越库布其", list.row(0).text(R.id.item_title))

        // The count is read before the click, so a count of 5 must become "6".
        val likes = list.row(0).text(R.id.likes_view).toInt()
        list.row(0).findViewById<View>(R.id.likes_layout).performClick()
        settle { list.row(0).text(R.id.likes_view) == "${likes + 1}" }
        assertEquals(1, rows("notePraises", "noteId" to "811", "userId" to "1").size)
        list.row(0).findViewById<View>(R.id.follow_btn).performClick()
        settle { list.row(0).text(R.id.follow_btn) == "取消关注" }
        // The follow targets user 801, the author of the post in row 0.
        assertEquals(1, rows("follows", "userId" to "1", "followId" to "801").size)

        // next drops every intent before the match, so each click here must come after the check
        // on the one before it.
        list.row(0).performClick()
        next(PostDetailsActivity::class.java, "811")
        strip.row(0).performClick()
        next(CircleDetailsActivity::class.java, "81")
        strip.row(2).performClick()
        next(AddCircleActivity::class.java)
        feed.findViewById<View>(R.id.all_btn).performClick()
        next(AllCircleActivity::class.java, "CircleFragment")
        feed.findViewById<View>(R.id.add_post_btn).performClick()
        next(AddPostActivity::class.java)
    }

    /** All circles, one circle with its post lists, follow; the reload the follow causes keeps one of each. */
    @Test
    fun allCirclesOpenOneWhichIsFollowed() {
        val all = open(AllCircleActivity::class.java, "CircleFragment")
        val mine = all.findViewById<RecyclerView>(R.id.top_recycler_view)
        val followed = all.findViewById<RecyclerView>(R.id.recycler_view)
        // The strip holds every circle in the store plus the create entry at position 0, so a
        // store of three circles gives four rows.
        val circles = backend.store.table("circles").size + 1
        settle { mine.count() == circles }
        assertEquals(listOf("创建圈子", "越野俱乐部", "新能源车友会", "城市车友会"), (0..3).map { mine.row(it).text(R.id.one_text) })
        assertEquals("越野俱乐部", followed.row(0).text(R.id.one_text))

        mine.row(2).performClick()
        val circle = next(CircleDetailsActivity::class.java, "82")
        settle { circle.text(R.id.circle_name) == "新能源车友会" }
        assertEquals("关注0\t\t帖子1", circle.text(R.id.follow_content))
        // Without a layout pass the pager adds no pages, and no PostListFragment would exist.
        circle.laidOut()
        val latest = circle.supportFragmentManager.fragments.filterIsInstance<PostListFragment>().first()
        val posts = latest.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { posts.count() == 1 }
        assertEquals("冬季续航实测", posts.row(0).text(R.id.item_title))

        assertEquals("+关注", circle.text(R.id.follow_btn))
        circle.click(R.id.follow_btn)
        settle { circle.text(R.id.follow_btn) == "取消关注" }
        assertEquals("关注1\t\t帖子1", circle.text(R.id.follow_content))
        assertEquals(1, rows("circleFollows", "circleId" to "82", "userId" to "1").size)
        // Following reloads both lists: the followed list grows to two rows, and the strip must
        // keep its count with no duplicates.
        settle { followed.count() == 2 }
        assertEquals(circles, mine.count())

        Thread.sleep(1100) // the button takes one click a second
        circle.click(R.id.follow_btn)
        // After an unfollow the label is "关注", not the "+关注" shown on first load.
        settle { circle.text(R.id.follow_btn) == "关注" }
        assertTrue(rows("circleFollows", "circleId" to "82", "userId" to "1").isEmpty())
    }

    /** The owner edits or dissolves the circle; a dissolved circle (1004) says so and closes. */
    @Test
    fun ownerEditsOrDissolvesAndDissolvedCircleCloses() {
        val circle = open(CircleDetailsActivity::class.java, "83")
        // Circle 83 belongs to user 1, so follow_btn offers to dissolve it and edit_btn is shown.
        settle { circle.text(R.id.follow_btn) == "解散圈子" }
        assertEquals(View.VISIBLE, circle.findViewById<View>(R.id.edit_btn).visibility)
        circle.click(R.id.edit_btn)
        val edit = next(AddCircleActivity::class.java)
        assertEquals("83", edit.intent.getStringExtra("str"))

        // For the owner, follow_btn dissolves the circle: the screen closes and the store loses
        // the row.
        circle.click(R.id.follow_btn)
        settle { circle.isFinishing }
        assertEquals("圈子已解散", toast())
        assertTrue(rows("circles", "id" to "83").isEmpty())

        val gone = open(CircleDetailsActivity::class.java, "83")
        settle { gone.isFinishing }
        assertEquals("圈子已解散", toast())
    }
}
