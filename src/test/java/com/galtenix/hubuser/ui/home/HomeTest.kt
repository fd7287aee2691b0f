package com.galtenix.hubuser.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galtenix.hubuser.BackendTest
import com.galtenix.hubuser.R
import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.ui.home.adapter.HomeRecommendAdapter
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.body.RecommendBody
import com.galtenix.hubuser.ui.home.fragment.HomeFragment
import com.galtenix.hubuser.ui.main.MainActivity
import com.google.gson.JsonObject
import io.reactivex.schedulers.Schedulers
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.VideoView
import java.time.Duration

/** On a phone-sized screen, logged in as user "1", uploads go to the file store; the shadow MediaPlayer plays any URL (10 s long). */
@Config(qualifiers = "w360dp-h740dp")
abstract class HomeTest : BackendTest() {

    /** What the players were given to play. */
    val played = ArrayList<DataSource>()

    @Before
    fun login() {
        logIn()
        ShadowMediaPlayer.setMediaInfoProvider { played.add(it); ShadowMediaPlayer.MediaInfo(10_000, 0) }
    }

    /** MainActivity's home tab with its three feeds loaded. */
    fun home(): HomeFragment {
        val home = start<MainActivity>().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        settle { home.childFragmentManager.fragments.size == 3 }
        return home
    }

    inline fun <reified T> HomeFragment.child(): T = childFragmentManager.fragments.filterIsInstance<T>().first()

    /** Lets animations and delayed posts run. */
    fun frames(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** settle, letting layout passes and animations run meanwhile. */
    fun until(done: () -> Boolean) = settle { frames(50); done() }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun rows(table: String): List<JsonObject> = backend.store.table(table)

    /** Adds n videos of user 12 with a place, older than the seed's. */
    fun addVideos(n: Int) = repeat(n) {
        backend.store.table("videos").add(JsonObject().apply {
            addProperty("id", "9%02d".format(it)); addProperty("userId", "12"); addProperty("video", "x$it.mp4")
            addProperty("latitude", "1"); addProperty("longitude", "1")
            addProperty("createTime", "2023-01-01 00:00:" + "%02d".format(it))
        })
    }

    /** The recommended videos as the app reads them (newest first). */
    fun feed(): ArrayList<HomeFollowItem> =
        Api.api.recommend(RecommendBody()).subscribeOn(Schedulers.io()).blockingFirst().data.records

    /** A full-screen video activity opened as the grids open it: on index of list, paging on from page 2. */
    fun <T : Activity> player(cls: Class<T>, list: ArrayList<HomeFollowItem>, index: Int): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
            .putExtra("index", index).putExtra("pager", 2).putExtra("data", list)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The shares the ShareSDK stand-in completes from now on, as "platform:action". */
    fun shares(): List<String> {
        val done = ArrayList<String>()
        for (name in listOf(Wechat.NAME, WechatMoments.NAME)) {
            ShareSDK.getPlatform(name).platformActionListener = object : PlatformActionListener {
                override fun onComplete(p: Platform, action: Int, res: HashMap<String, Any>?) { done.add("${p.name}:$action") }
                override fun onError(p: Platform, action: Int, t: Throwable?) {}
                override fun onCancel(p: Platform, action: Int) {}
            }
        }
        return done
    }

    /** Starts the activity the app asked for last. */
    fun startNext(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
    }

    fun <T : View> View.find(id: Int): T = findViewById(id)

    fun <T : View> Activity.find(id: Int): T = findViewById(id)

    /** The attached page holder of a video pager at a position. */
    fun ViewPager2.holder(position: Int): HomeRecommendAdapter.ViewHolder {
        val rv = getChildAt(0) as RecyclerView
        return (0 until rv.childCount).map { rv.getChildAt(it).tag as HomeRecommendAdapter.ViewHolder }
            .first { it.mPosition == position }
    }

    /** The shared player once it sits in the page at a position. */
    fun ViewPager2.player(position: Int): VideoView? {
        val container = holder(position).mPlayerContainer
        return (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<VideoView>().firstOrNull()
    }

    fun ViewPager2.items() = (adapter as HomeRecommendAdapter).getDataList()

    fun FragmentActivity.dialog(tag: String): View? = supportFragmentManager.findFragmentByTag(tag)?.view
}
