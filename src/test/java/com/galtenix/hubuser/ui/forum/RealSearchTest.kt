/*
 * Covers the forum's news pages, a news article's details, and search with its hot words, history
 * and results, all checked against the backend's seeded tables. Screens are reached the way a user
 * reaches them: the main activity's forum tab is switched to its second page for news, a list row
 * click starts the details, and the search button starts the result screen. The recreation test
 * rebuilds activities and checks that their pager fragments come back holding data.
 */
package com.galtenix.hubuser.ui.forum

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.donkingliang.labels.LabelsView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.R
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.forum.activity.CircleDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.ForumSearchActivity
import com.galtenix.hubuser.ui.forum.activity.RealDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.SearchResultActivity
import com.galtenix.hubuser.ui.forum.empty.SearchEmpty
import com.galtenix.hubuser.ui.forum.fragment.ForumFragment
import com.galtenix.hubuser.ui.forum.fragment.PostListFragment
import com.galtenix.hubuser.ui.forum.fragment.RealContentFragment
import com.galtenix.hubuser.ui.forum.fragment.RealFragment
import com.galtenix.hubuser.ui.forum.mvp.bean.HistoryWord
import com.galtenix.hubuser.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RealSearchTest : ForumTest() {

    /** Goes to the forum tab and its news page; the forum fragment. */
    private fun MainActivity.newsTab(): ForumFragment {
        // Page index 1 of the forum pager is the news page that the tests below wait for.
        val forum = forumTab()
        forum.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        return forum
    }

    /** Re-created by the system, a circle's post lists and the news' type pages come back, each with its list. */
    @Test
    fun pagesComeBackWhenTheSystemRecreatesTheScreen() {
        // The screen is laid out before it is recreated, so its pages exist; after recreation the
        // restored post list must hold its one post again.
        val circle = open(CircleDetailsActivity::class.java, "81").apply { laidOut() }.recreated()
        settle { circle.pageList<PostListFragment>()?.count() == 1 }
        val main = start<MainActivity>().apply { newsTab() }
        // laidOut runs inside the condition, so the screen is laid out again each time the
        // condition is checked, until the news type list appears.
        settle { main.laidOut(); main.pageList<RealContentFragment>() != null }
        val again = main.recreated()
        // After recreation the news list must load its two seeded items again, not merely come
        // back empty.
        settle { again.laidOut(); again.pageList<RealContentFragment>()?.count() == 2 }
    }

    /** The news tabs, a type's list, an article (HTML), its comments, comment and like. */
    @Test
    fun newsListArticleCommentAndLike() {
        val main = start<MainActivity>()
        val forum = main.newsTab()
        // The news page is a RealFragment nested in the forum fragment, and its type lists are
        // nested one level deeper, in its own child manager.
        val real = forum.childFragmentManager.fragments.filterIsInstance<RealFragment>().first()
        settle { main.laidOut(); real.childFragmentManager.fragments.any { it is RealContentFragment } }
        val list = real.childFragmentManager.fragments.filterIsInstance<RealContentFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The first type holds two seeded news items; row 0 is the article opened below.
        settle { list.count() == 2 }
        assertEquals("充电桩建设提速", list.row(0).text(R.id.content_title))
        list.row(0).performClick()

        // Clicking row 0 must start the details screen for item 841.
        val news = next(RealDetailsActivity::class.java, "841")
        val comments = news.findViewById<RecyclerView>(R.id.recycler_view)
        // Baseline comment count from the store, used to expect exactly one more row after
        // sending.
        val said = rows("industryComments", "industryId" to "841").size
        settle { news.text(R.id.title_text) == "充电桩建设提速" && comments.count() == said }
        // The body is rendered from HTML, so only the start of its text is compared.
        assertTrue(news.text(R.id.rich_text).startsWith("今年新建充电桩数量同比翻倍。"))
        assertEquals("来自：汽车日报", news.text(R.id.real_into))
        val likes = news.text(R.id.likes_number).toInt()
        news.click(R.id.likes_number)
        settle { news.text(R.id.likes_number) == "${likes + 1}" }
        // The like must be stored for user 1, not only counted on screen.
        assertEquals(1, rows("industryPraises", "industryId" to "841", "userId" to "1").size)
        news.type(R.id.content_input, "好消息")
        news.click(R.id.send_btn)
        settle { comments.count() == said + 1 }
        assertEquals("好消息", comments.row(0).text(R.id.item_content))

        // Item 999 is not in the store, so the details screen must finish itself with a toast
        // instead of showing an empty article.
        val gone = open(RealDetailsActivity::class.java, "999")
        settle { gone.isFinishing }
        assertEquals("该资讯已被删除", toast())
    }

    /** Hot words and history, a search with posts and news, the empty view, clearing the history. */
    @Test
    fun searchShowsWordsResultsAndClearsHistory() {
        val search = start<ForumSearchActivity>()
        val hot = search.findViewById<RecyclerView>(R.id.recycler_hot)
        val history = search.findViewById<LabelsView>(R.id.history_view)
        // Three hot words are seeded; only the first is checked by text.
        settle { hot.count() == 3 }
        assertEquals("越野", hot.row(0).text(R.id.item_content))
        // The history starts with exactly one seeded word.
        assertEquals(listOf("洗车"), history.getLabels<HistoryWord>().map { it.keyWord })

        search.type(R.id.input_content, "越野")
        search.click(R.id.search_btn)
        // Searching starts the result screen with the word as its argument and also saves the word
        // to the user's history table, as checked below.
        val result = next(SearchResultActivity::class.java, "越野")
        // circle_recycler is checked for post titles and post_recycler for news titles.
        val posts = result.findViewById<RecyclerView>(R.id.circle_recycler)
        val news = result.findViewById<RecyclerView>(R.id.post_recycler)
        settle { posts.count() == 1 && news.count() == 1 }
        assertEquals("周末穿越库布其", posts.row(0).text(R.id.item_title))
        assertEquals("新款越野车上市", news.row(0).text(R.id.content_title))
        assertEquals(1, rows("findWords", "userId" to "1", "keyWord" to "越野").size)

        // A second search, from the result screen, for a word that matches nothing must empty the
        // post list.
        result.type(R.id.input_content, "没有的词")
        result.click(R.id.search_btn)
        // The adapter is read directly because its empty view is not a row of the list.
        val found = posts.adapter as BaseQuickAdapter<*, *>
        settle { found.data.isEmpty() }
        assertTrue(found.emptyView is SearchEmpty)

        // History is cleared from the search screen, which stays alive under the result screen;
        // the confirm dialog's determine button performs the deletion.
        search.click(R.id.delete_btn)
        settle { search.supportFragmentManager.fragments.any { it is AppTwoDialog } }
        search.supportFragmentManager.fragments.filterIsInstance<AppTwoDialog>().first()
            .requireView().findViewById<View>(R.id.determine_btn).performClick()
        settle { history.getLabels<Any>().isEmpty() }
        // Every history row of user 1 is gone from the store, including the word searched above.
        assertTrue(rows("findWords", "userId" to "1").isEmpty())
    }
}
