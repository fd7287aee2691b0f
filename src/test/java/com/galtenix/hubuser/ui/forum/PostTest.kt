/*
 * Exercises the forum's post details and report screens through their real activities, checking
 * both what the screens show and what lands in the backend's tables. Each test opens a screen,
 * waits with settle until the views are filled, acts through clicks and typed text, then waits
 * again for the result. Counts read from the screen or the store before an action, such as likes,
 * the comment counter and comment rows, are the baselines that the later waits compare against, so
 * they must be taken before the click that changes them.
 */
package com.galtenix.hubuser.ui.forum

import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.activity.CircleDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.ReportActivity
import com.galtenix.hubuser.ui.forum.fragment.PostListFragment
import com.galtenix.hubuser.ui.home.dialog.ShareDialog
import com.galtenix.hubuser.utils.img.ImageActivity
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PostTest : ForumTest() {

    /** A post with its comments; like, follow, comment (blank refused), share, pictures. */
    @Test
    fun postShowsCommentsLikesFollowsAndComments() {
        val post = open(PostDetailsActivity::class.java, "811")
        val comments = post.findViewById<RecyclerView>(R.id.recycler_view)
        // The expected comment count is read from the store rather than fixed, so the wait below
        // holds however many comments the seed gives post 811.
        val said = rows("noteComments", "noteId" to "811").size
        // Both conditions are needed because the title and the comment rows can fill at different
        // times, and asserting after only one of them would race.
        settle { post.text(R.id.title_text) == "周末穿越库布其" && comments.count() == said }
        assertEquals("越野俱乐部", post.text(R.id.circle_text))
        // Baseline for the comment counter, which must grow by exactly one after the comment is
        // sent.
        val shown = post.text(R.id.comment_number).toInt()
        // Row 0 is the newest comment, which is why the comment sent later is also expected at row
        // 0.
        assertEquals("路线很详细，收藏了", comments.row(0).text(R.id.item_content))

        val likes = post.text(R.id.likes_number).toInt()
        post.click(R.id.likes_number)
        settle { post.text(R.id.likes_number) == "${likes + 1}" }
        post.click(R.id.user_follow)
        settle { post.text(R.id.user_follow) == "取消关注" }
        // The follow must reach the store, not only change the button text; user 1 is the
        // logged-in user.
        assertEquals(1, rows("follows", "userId" to "1", "followId" to "801").size)

        // With an empty input the send is refused with a toast and nothing is posted.
        post.click(R.id.send_btn)
        assertEquals("请输入评论的内容", toast())
        post.type(R.id.content_input, "算我一个")
        // Without the pause the second click falls within the same second as the first and is
        // dropped, so the comment would never be sent.
        Thread.sleep(1100) // the button takes one click a second
        post.click(R.id.send_btn)
        // The list and the counter must both rise by one before the new row is read.
        settle { comments.count() == said + 1 && post.text(R.id.comment_number) == "${shown + 1}" }
        assertEquals("算我一个", comments.row(0).text(R.id.item_content))
        assertEquals(1, rows("noteComments", "noteId" to "811", "userId" to "1", "content" to "算我一个").size)

        post.click(R.id.share_btn)
        settle { post.supportFragmentManager.fragments.any { it is ShareDialog } }
        // Clicking the second picture of the post must start ImageActivity.
        post.findViewById<RecyclerView>(R.id.img_recycler_view).row(1).performClick()
        next(ImageActivity::class.java)
    }

    /** A post without pictures is shared too. */
    @Test
    fun aTextOnlyPostIsShared() {
        // Replaces the post's pictures with an empty array in the store before the screen loads
        // it; single also fails the test if 811 is not exactly one row.
        rows("notes", "id" to "811").single().add("notePics", JsonArray())
        val post = open(PostDetailsActivity::class.java, "811")
        settle { post.text(R.id.title_text) == "周末穿越库布其" }
        post.click(R.id.share_btn)
        // The test only needs the share dialog to attach; opening it must not fail on the empty
        // picture list.
        settle { post.supportFragmentManager.fragments.any { it is ShareDialog } }
    }

    /** A like in a post's details reaches the circle's lists (PostDetailsEvent); a deleted post (1004) closes. */
    @Test
    fun likeRefreshesCircleListsAndDeletedPostCloses() {
        // The circle screen is opened first so that its post list is alive when the like happens
        // in the separate details screen.
        val circle = open(CircleDetailsActivity::class.java, "81")
        circle.laidOut()
        val posts = circle.supportFragmentManager.fragments.filterIsInstance<PostListFragment>()
            .first().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { posts.count() == 1 }
        // Baseline likes read from the circle's row; the details screen must show the same number
        // before its like is clicked.
        val likes = posts.row(0).text(R.id.likes_view).toInt()

        val post = open(PostDetailsActivity::class.java, "811")
        settle { post.text(R.id.likes_number) == "$likes" }
        post.click(R.id.likes_number)
        // Only the circle's row is watched, and it must update without the circle screen being
        // reopened.
        settle { posts.row(0).text(R.id.likes_view) == "${likes + 1}" }

        // Removes post 811 from the store, so the screen opened next must finish itself with a
        // toast instead of showing an empty post.
        rows("notes", "id" to "811").forEach { backend.store.table("notes").remove(it) }
        val gone = open(PostDetailsActivity::class.java, "811")
        settle { gone.isFinishing }
        assertEquals("该帖子已删除", toast())
    }

    /** Report a post; blank is refused, then "已提交" closes the screen. */
    @Test
    fun reportIsSubmitted() {
        val report = open(ReportActivity::class.java, "812", "802")
        report.click(R.id.submit_btn)
        assertEquals("请输入举报内容", toast())
        report.type(R.id.content_input, "广告")
        Thread.sleep(1100)
        report.click(R.id.submit_btn)
        // Any attached fragment counts as the result dialog here; its title is checked right
        // after.
        settle { report.supportFragmentManager.fragments.isNotEmpty() }
        val dialog = report.dialog()
        assertEquals("已提交", dialog.text(R.id.title_content))
        assertEquals(1, rows("complaints", "noteId" to "812", "content" to "广告").size)
        // Dismissing the result dialog closes the report screen, so isFinishing is already true
        // right after the click, without a settle.
        dialog.findViewById<android.view.View>(R.id.cancel_btn).performClick()
        assertTrue(report.isFinishing)
    }
}
