/*
 * Exercises UserDetailsActivity, which takes a two-string "list" extra of a user id and a second
 * value, plus its two fragments listing the user's videos and posts. Helpers build the page, wait
 * for a fragment's RecyclerView, read a BaseQuickAdapter's data and wait for a row to be laid out.
 * following reads the backend's follows table directly. One test covers another user's page:
 * unfollowing, both lists, opening, reporting, liking and sharing a post, and a like from the
 * video player reaching the grid. The other covers deleting on one's own page, the error layout
 * for an unknown id, and a follow reaching an open NearbyVideoActivity once the page is destroyed.
 */
package com.galtenix.hubuser.ui.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.sharesdk.framework.Platform
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.ReportActivity
import com.galtenix.hubuser.ui.home.activity.NearbyVideoActivity
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity
import com.galtenix.hubuser.ui.home.activity.UserVideoActivity
import com.galtenix.hubuser.ui.home.fragment.UserDetailsPostFragment
import com.galtenix.hubuser.ui.home.fragment.UserDetailsVideoFragment
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsPostItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

class UserPageTest : HomeTest() {

    /**
     * The extra is exactly [userId, from]; setup() runs the activity through to resumed, so
     * loading begins at once.
     */
    private fun page(userId: String, from: String): ActivityController<UserDetailsActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity::class.java)
            .putStringArrayListExtra("list", arrayListOf(userId, from))
        return Robolectric.buildActivity(UserDetailsActivity::class.java, intent).setup()
    }

    /**
     * Waits until a fragment of type F is attached and has a view, so the first { it is F } lookup
     * and requireView() cannot fail, then returns its recycler_view.
     */
    private inline fun <reified F> UserDetailsActivity.list(): RecyclerView {
        settle { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.first { it is F }.requireView().find(R.id.recycler_view)
    }

    /**
     * The cast is unchecked: T must match the adapter's item type, or reading an element fails
     * with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.data() = (adapter as BaseQuickAdapter<T, *>).data

    /**
     * A view holder exists only after the RecyclerView has laid out that position, so the row is
     * awaited before its itemView is returned.
     */
    private fun RecyclerView.row(position: Int): View {
        until { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Checks stored follow rows rather than the UI, so it shows whether the change reached the
     * backend.
     */
    private fun following(me: String, other: String) = rows("follows").any { it["userId"].asString == me && it["followId"].asString == other }

    @Test
    fun aUsersPageShowsTheUserFollowsAndListsVideosAndPosts() {
        val user = page("11", "0").get()
        settle { user.find<TextView>(R.id.user_name).text == "越野阿杰" }
        // The shown fans count must equal the number of follow rows pointing at "11", counted from
        // the same backend data.
        assertEquals(rows("follows").count { it["followId"].asString == "11" }.toString(), user.find<TextView>(R.id.fans_number).text)
        val follow = user.find<TextView>(R.id.follow_btn)
        // The button starts in its followed state; after one click the row from "1" to "11" must
        // be gone.
        assertEquals("取消关注", follow.text)
        follow.performClick()
        settle { follow.text == "关注" }
        assertFalse(following("1", "11"))

        val videos = user.list<UserDetailsVideoFragment>()
        val posts = user.list<UserDetailsPostFragment>()
        // The two lists load independently, so the wait covers both; the video list ends with
        // exactly two entries, in the order 103 then 101.
        settle { videos.data<HomeFollowItem>().size == 2 && posts.data<UserDetailsPostItem>().isNotEmpty() }
        assertEquals(listOf("103", "101"), videos.data<HomeFollowItem>().map { it.id })
        // On someone else's page the delete control is INVISIBLE; on one's own page the second
        // test expects it VISIBLE.
        assertEquals(View.INVISIBLE, videos.row(0).find<View>(R.id.user_details_del).visibility) // not the owner
        assertEquals("301", posts.data<UserDetailsPostItem>()[0].id)
        posts.row(0).performClick()
        // A tap on the row opens post details, while the row's report button starts ReportActivity
        // with [post id, author id].
        assertEquals(PostDetailsActivity::class.java.name, nextStarted())
        posts.row(0).find<View>(R.id.circle_report).performClick()
        val report = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        assertEquals(arrayListOf("301", "11"), report.getStringArrayListExtra("list"))
        posts.row(0).find<View>(R.id.likes_view).performClick()
        // The like updates the adapter's item in place; the wait ends when its praiseNum reads
        // "13".
        settle { posts.data<UserDetailsPostItem>()[0].praiseNum == "13" }
        val shared = shares()
        posts.row(0).find<View>(R.id.share_view).performClick()
        settle { user.dialog("ShareDialog") != null }
        // A post's share sheet hides the download button entirely (GONE), unlike a video's in
        // ShareTest.
        assertEquals(View.GONE, user.dialog("ShareDialog")!!.find<View>(R.id.download_btn).visibility) // an image
        user.dialog("ShareDialog")!!.find<View>(R.id.wechat_moments).performClick()
        settle { shared == listOf("WechatMoments:${Platform.ACTION_SHARE}") }

        // A like in the user's video player counts in the grid too.
        videos.row(1).performClick()
        val player = startNext() as UserVideoActivity
        val pager = player.find<ViewPager2>(R.id.vp2)
        pager.holder(1).likesView.performClick()
        settle { videos.data<HomeFollowItem>()[1].praise == "1" }
        assertEquals("2", videos.data<HomeFollowItem>()[1].praiseNum)
    }

    @Test
    fun onlyTheOwnerDeletesAndFollowingOnTheUserPageReachesThePlayer() {
        // User "1" is the one whose follows following("1", …) checks, so this is the viewer's own
        // page, where the follow button is GONE.
        val own = page("1", "4").get()
        settle { own.find<TextView>(R.id.user_name).text.isNotEmpty() }
        assertEquals(View.GONE, own.find<View>(R.id.follow_btn).visibility)
        val videos = own.list<UserDetailsVideoFragment>()
        settle { videos.data<HomeFollowItem>().isNotEmpty() }
        assertEquals("104", videos.data<HomeFollowItem>()[0].id)
        val delete = videos.row(0).find<View>(R.id.user_details_del)
        assertEquals(View.VISIBLE, delete.visibility)
        // Video 104 is the only entry; deleting it empties the list and removes its row from the
        // backend videos table.
        delete.performClick()
        settle { videos.data<HomeFollowItem>().isEmpty() }
        assertFalse(rows("videos").any { it["id"].asString == "104" })
        val posts = own.list<UserDetailsPostFragment>()
        settle { posts.data<UserDetailsPostItem>().isNotEmpty() }
        // The id is kept beforehand because the adapter entry is gone after the delete.
        val post = posts.data<UserDetailsPostItem>()[0].id
        posts.row(0).find<View>(R.id.user_details_del).performClick()
        settle { posts.data<UserDetailsPostItem>().none { it.id == post } }
        assertFalse(rows("notes").any { it["id"].asString == post })

        val nobody = page("999", "0").get() // an unknown user offers a retry
        settle { nobody.find<View>(R.id.errorLayout).visibility == View.VISIBLE }
        // The error layout replaces the content, which is GONE while it shows.
        assertEquals(View.GONE, nobody.find<View>(R.id.content_layout).visibility)

        val feed = feed()
        val nearby = player(NearbyVideoActivity::class.java, feed, feed.indexOfFirst { it.id == "102" })
        val pager = nearby.find<ViewPager2>(R.id.vp2)
        // The index is saved so the same page is checked again after the user page closes.
        val index = pager.currentItem
        assertEquals(View.VISIBLE, pager.holder(index).followView.visibility)
        // The controller is kept, rather than only the activity, so the page can later be driven
        // through pause, stop and destroy.
        val user = page("12", "3")
        // User "12" is not yet followed, so the button first shows the unfollowed label.
        settle { user.get().find<TextView>(R.id.follow_btn).text == "+关注" }
        user.get().find<View>(R.id.follow_btn).performClick()
        settle { following("1", "12") }
        user.pause().stop().destroy() // leaving the page tells the player
        // The player's item at the saved index gets follow "1" only after the page is destroyed,
        // and its follow view then hides.
        settle { pager.items()[index].follow == "1" }
        assertEquals(View.GONE, pager.holder(index).followView.visibility)
    }
}
