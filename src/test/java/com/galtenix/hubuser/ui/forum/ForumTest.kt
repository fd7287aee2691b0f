package com.galtenix.hubuser.ui.forum

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.galtenix.hubuser.BackendTest
import com.galtenix.hubuser.R
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.forum.fragment.ForumFragment
import com.galtenix.hubuser.ui.main.MainActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The forum tests: logged in as user 1, with helpers to read the screens and the store. */
abstract class ForumTest : BackendTest() {

    @Before
    fun login() {
        logIn()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    /** Lays the screen out at 1080x1920, so pagers add their pages. */
    fun Activity.laidOut() = window.decorView.run { measure(exact(1080), exact(1920)); layout(0, 0, 1080, 1920) }

    /** Goes to the main screen's forum tab; its fragment. */
    fun MainActivity.forumTab(): ForumFragment {
        findViewById<CommonTabLayout>(R.id.common_tab).currentTab = 3
        shadowOf(Looper.getMainLooper()).idle()
        laidOut()
        return supportFragmentManager.fragments.filterIsInstance<ForumFragment>().first()
    }

    /** Row i of a list, after laying the list out (tall enough for all its rows). */
    fun RecyclerView.row(i: Int): View {
        measure(exact(1080), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun RecyclerView.count() = adapter?.itemCount ?: 0

    /** The content of the last AppOneDialog shown on the screen. */
    fun FragmentActivity.dialog(): View = supportFragmentManager.fragments.filterIsInstance<AppOneDialog>().last().requireView()

    /** Starts the activity the app asked for next (skipping others), checking it is of class cls. */
    fun <T : Activity> next(cls: Class<T>, vararg list: String): T {
        val shadow = shadowOf(RuntimeEnvironment.getApplication())
        val intent = generateSequence { shadow.nextStartedActivity }.first { it.component?.className == cls.name }
        if (list.isNotEmpty()) assertEquals(list.toList(), intent.getStringArrayListExtra("list"))
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Starts an activity with the "list" extra its callers give. */
    fun <T : Activity> open(cls: Class<T>, vararg list: String): T = Robolectric.buildActivity(cls,
        Intent(RuntimeEnvironment.getApplication(), cls).putStringArrayListExtra("list", arrayListOf(*list))).setup().get()

    /** Hands the picture file name (holding its name) back from the picker the screen opened. */
    fun picked(vararg names: String) {
        Thread.sleep(1100) // the picker and the buttons take one call a second
        PictureSelectionConfig.listener.onResult(names.map { name ->
            val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(name.toByteArray()) }
            LocalMedia().apply { path = file.path; androidQToPath = file.path; realPath = file.path }
        }.toMutableList())
    }

    private fun exact(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)
}
