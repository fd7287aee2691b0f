package com.galtenix.hubuser

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.blankj.utilcode.util.SPUtils
import com.galtenix.backend.Backend
import com.galtenix.backend.Rows
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the app against the backend stand-in on 127.0.0.1, as the start command does. */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        System.setProperty("hubuser.api", backend.url())
        System.setProperty("hubuser.upload", backend.uploadHost())
        // Both SPUtils keep their stores in static caches, which outlive Robolectric's per-test reset.
        for (name in listOf("spUtils", "_-1")) {
            com.blankj.utilcode.util.SPUtils.getInstance(name).clear()
            com.luck.picture.lib.tools.SPUtils.getInstance(name).clear()
        }
        // The host's media player: every video lasts 10 s (there is no decoder here), as in AppHost.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider {
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10_000, 0)
        }
        // PictureSelector opens at most once in 800 ms, counted in a static that outlives the last test.
        com.luck.picture.lib.tools.DoubleUtils::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Lets the main looper run until [done] holds (the app's requests answer on other threads). */
    fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("the app did not get there in 10 s")
    }

    /** The class name of the activity the app asked to start next, or null. */
    fun nextStarted(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /** Logs user id in as the app's log-in leaves it: the id under "_2", the logged-in flag "_3". */
    fun logIn(id: String = "1") {
        SPUtils.getInstance().put("_2", id)
        SPUtils.getInstance().put("_3", true)
    }

    /** The store's rows of a table whose fields match the pairs, e.g. rows("notePraises", "noteId" to "811"). */
    fun rows(table: String, vararg match: Pair<String, String>) =
        backend.store.table(table).filter { r -> match.all { Rows.str(r, it.first) == it.second } }

    inline fun <reified T : Activity> start(): T = Robolectric.buildActivity(T::class.java).setup().get()

    /** The screen as the system re-creates it from its saved state, after a configuration change or in a new process. */
    fun <T : Activity> T.recreated(): T {
        val saved = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(this, saved)
        return Robolectric.buildActivity(javaClass, intent).setup(saved).get()
    }

    /** The list of the first page F on the screen, nested pages included, once it has a view. */
    inline fun <reified F : Fragment> FragmentActivity.pageList(): RecyclerView? = supportFragmentManager.all()
        .filterIsInstance<F>().firstOrNull { it.view != null }?.view?.findViewById(R.id.recycler_view)

    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
}
