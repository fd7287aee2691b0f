/*
 * Tests the home tab's recommended feed pager. It covers playback as pages change, likes and
 * follows made from a page, a like spreading to other open players, and paging plus a refresh
 * after a video is released. Likes are checked three ways: in the adapter's items, in UpLikeEvent
 * posts caught by a subscriber, and in the backend store. Items are newest first, so the four
 * seeded videos read 104 down to 101.
 */
package com.galtenix.hubuser.ui.home

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.activity.FollowVideoActivity
import com.galtenix.hubuser.ui.home.activity.NearbyVideoActivity
import com.galtenix.hubuser.ui.home.event.ReleaseVideoEvent
import com.galtenix.hubuser.ui.home.event.UpLikeEvent
import com.galtenix.hubuser.ui.home.fragment.RecommendFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.VideoView

class RecommendTest : HomeTest() {

    /**
     * Records each UpLikeEvent as likes:videoId:layoutType in the order posted; it sees only the
     * events posted while it is registered on the default bus.
     */
    class Likes {
        val seen = ArrayList<String>()
        @Subscribe fun on(e: UpLikeEvent) { seen.add("${e.likes}:${e.videoId}:${e.layoutType}") }
    }

    @Test
    fun feedPlaysLikesAndFollows() {
        val pager = home().child<RecommendFragment>().requireView().findViewById<ViewPager2>(R.id.vp2)
        settle { pager.items().size == 4 }
        assertEquals(listOf("104", "103", "102", "101"), pager.items().map { it.id })
        // Page 0 starts playing on its own once the feed shows.
        settle { pager.player(0)?.currentPlayState == VideoView.STATE_PLAYING }
        // Jumps without smooth scrolling; the shared player must move into page 1 and play there.
        pager.setCurrentItem(1, false)
        until { pager.player(1)?.currentPlayState == VideoView.STATE_PLAYING }
        // played holds every data source handed to the shadow MediaPlayer, so this shows that page
        // 1's own URL was loaded.
        assertTrue(DataSource.toDataSource(pager.items()[1].video) in played)

        val likes = Likes().also { EventBus.getDefault().register(it) }
        pager.holder(2).likesView.performClick() // 102 is liked already: unlike
        settle { pager.items()[2].praise == "0" }
        // The second like goes through likesLayout rather than likesView; both taps must toggle
        // the like.
        pager.holder(3).likesLayout.performClick()
        settle { pager.items()[3].praise == "1" }
        EventBus.getDefault().unregister(likes)
        // There is one event per tap, in order: 102 drops to 0 and 101 rises to 1, both with
        // layout type 0.
        assertEquals(listOf("0:102:0", "1:101:0"), likes.seen)
        val praises = rows("videoPraises").map { it["userId"].asString + ":" + it["videoId"].asString }
        // The store mirrors both toggles: 101's like is added and 102's is removed.
        assertTrue("1:101" in praises && "1:102" !in praises)

        val follow = pager.holder(2).followView // author 12 is not followed yet
        assertEquals(View.VISIBLE, follow.visibility)
        follow.performClick()
        // frames lets the follow's delayed posts and animations run before the wait starts.
        frames()
        // The wait is on the item's follow field; once it changes, the button must be hidden.
        settle { pager.items()[2].follow == "2" }
        assertEquals(View.GONE, follow.visibility)
        assertTrue(rows("follows").any { it["userId"].asString == "1" && it["followId"].asString == "12" })
    }

    /** A like in the nearby player shows on the same video in the feed and the followed player, and on no other. */
    @Test
    fun aLikeShowsOnTheSameVideoInThePlayers() {
        // The feed is moved to 101, so three players hold that video at once: the feed at index 3,
        // the followed player at index 1 and the nearby player at index 2.
        val feed = home().child<RecommendFragment>().requireView().findViewById<ViewPager2>(R.id.vp2)
        settle { feed.items().size == 4 }
        feed.setCurrentItem(3, false) // 101
        until { feed.player(3)?.currentPlayState == VideoView.STATE_PLAYING }
        val videos = feed()
        val follow = player(FollowVideoActivity::class.java, ArrayList(videos.filter { it.id in setOf("103", "101") }), 1)
            .find<ViewPager2>(R.id.vp2)
        val nearby = player(NearbyVideoActivity::class.java, ArrayList(videos.filter { it.id != "103" }), 2)
            .find<ViewPager2>(R.id.vp2)
        until { follow.player(1) != null && nearby.player(2) != null }
        nearby.holder(2).likesView.performClick()
        settle { nearby.items()[2].praise == "1" }
        // In the feed only 101 changes; 102's like comes from the seed.
        assertEquals("104:0 103:0 102:1 101:1", feed.items().joinToString(" ") { it.id + ":" + it.praise })
        assertEquals("103:0 101:1", follow.items().joinToString(" ") { it.id + ":" + it.praise })
    }

    @Test
    fun pagesAtTheLastVideoAndAReleasedVideoRefreshesFromTheFirst() {
        addVideos(25)
        // total counts every video: the seeded four plus the 25 added.
        val total = rows("videos").size
        val pager = home().child<RecommendFragment>().requireView().findViewById<ViewPager2>(R.id.vp2)
        settle { pager.items().size == 20 }
        // Reaching the last item of page 1 loads page 2.
        pager.setCurrentItem(19, false)
        settle { pager.items().size == total }
        // No video appears twice after paging.
        assertEquals(total, pager.items().map { it.id }.toSet().size)
        pager.setCurrentItem(total - 1, false)
        frames()
        assertEquals(total, pager.items().size) // the next page is empty

        // A ReleaseVideoEvent makes the feed reload its first page and return to the top.
        EventBus.getDefault().post(ReleaseVideoEvent())
        settle { pager.items().size == 20 && pager.currentItem == 0 }
        pager.setCurrentItem(19, false)
        settle { pager.items().size == total } // paging restarted at page 2
    }
}
