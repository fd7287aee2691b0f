/*
 * Tests the home tab's nearby and followed video grids. It checks what each grid lists, that
 * tapping a cell starts the matching full-screen player on that video, and that both the grid and
 * the player load further pages of 20. data reads a grid adapter's list directly. The last part
 * changes a saved preference and starts a fresh home to check the followed grid's empty view.
 */
package com.galtenix.hubuser.ui.home

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.activity.FollowVideoActivity
import com.galtenix.hubuser.ui.home.activity.NearbyVideoActivity
import com.galtenix.hubuser.ui.home.empty.HomeFollowEmpty
import com.galtenix.hubuser.ui.home.fragment.FollowFragment
import com.galtenix.hubuser.ui.home.fragment.NearbyFragment
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import xyz.doikki.videoplayer.player.VideoView

class GridsTest : HomeTest() {

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.data() = (adapter as BaseQuickAdapter<HomeFollowItem, *>).data

    @Test
    fun nearbyAndFollowedGridsOpenTheirPlayers() {
        val home = home()
        val nearby = home.child<NearbyFragment>().requireView().find<RecyclerView>(R.id.recycler_view)
        val follow = home.child<FollowFragment>().requireView().find<RecyclerView>(R.id.recycler_view)
        settle { nearby.data().isNotEmpty() && follow.data().isNotEmpty() }
        assertEquals(listOf("104", "102", "101"), nearby.data().map { it.id }) // the videos with a place
        assertEquals(listOf("103", "101"), follow.data().map { it.id }) // user 1 follows 11

        // until lets layout run between checks, because the second cell has no holder until the
        // grid lays it out.
        until { follow.findViewHolderForAdapterPosition(1) != null }
        follow.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The click only records the started intent; startNext builds that activity so its pager
        // can be inspected.
        val player = startNext() as FollowVideoActivity
        val pager = player.find<ViewPager2>(R.id.vp2)
        // The followed player opens on position 1, the cell tapped, and must reach the playing
        // state there.
        until { pager.player(1)?.currentPlayState == VideoView.STATE_PLAYING }
        assertEquals(1, pager.currentItem)

        nearby.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The nearby cell is only checked for the activity it asks for; that activity is not
        // started.
        assertEquals(NearbyVideoActivity::class.java.name, nextStarted())
    }

    @Test
    fun gridsAndPlayersPageOnAndAnEmptyFollowListSaysSo() {
        addVideos(25)
        // Only videos with a latitude appear in the nearby grid; all 25 added videos have one.
        val total = rows("videos").count { it["latitude"].asString.isNotEmpty() }
        val home = home()
        home.requireView().find<ViewPager>(R.id.view_pager).currentItem = 0 // the 附近 tab
        val nearby = home.child<NearbyFragment>().requireView().find<RecyclerView>(R.id.recycler_view)
        // The first page holds 20 even though more videos exist.
        settle { nearby.data().size == 20 }
        // A copy of page 1 taken before the grid grows, handed to the player the way the grid
        // hands its list.
        val list = ArrayList(nearby.data())
        nearby.scrollToPosition(20) // the load-more row
        until { nearby.data().size == total }

        // The last video of page 1 opens the player, which loads page 2 first.
        val pager = player(NearbyVideoActivity::class.java, list, 19).find<ViewPager2>(R.id.vp2)
        // The wait uses >= so it ends as soon as page 2 arrives; the sleep and frames after it
        // give a second load time to happen, and the exact size check would then catch it.
        settle { pager.items().size >= total }
        Thread.sleep(500)
        frames()
        assertEquals(total, pager.items().size) // page 2 once
        // Loading page 2 must not move the player off video 19.
        assertEquals(19, pager.currentItem)

        SPUtils.getInstance().put("_2", "11") // follows nobody
        // A fresh home is started so the followed grid loads again with the changed preference.
        val follow = home().child<FollowFragment>()
        val grid = follow.requireView().find<RecyclerView>(R.id.recycler_view)
        settle { (grid.adapter as BaseQuickAdapter<*, *>).emptyView != null }
        assertTrue((grid.adapter as BaseQuickAdapter<*, *>).emptyView is HomeFollowEmpty)
        assertEquals(0, grid.data().size)
    }
}
