package com.galtenix.hubuser.ui.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.backend.Rows
import com.galtenix.hubuser.BackendTest
import com.galtenix.hubuser.R
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.event.VipEvent
import com.galtenix.hubuser.ui.shopping.event.HubEventSelect
import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressItem
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.Serializable

/** The mine-tab tests: logged in as user 1 (seed.json, seed/user.json), with screen helpers. */
abstract class UserTest : BackendTest() {
    val app get() = RuntimeEnvironment.getApplication()
    val caught = Caught()

    /** Catches the events the jobs post for other screens. */
    class Caught {
        val events = mutableListOf<Any>()
        @Subscribe fun vip(e: VipEvent) { events.add(e) }
        @Subscribe fun hub(e: HubEventSelect) { events.add(e) }
        @Subscribe fun address(e: UserAddressItem) { events.add(e) }
    }

    @Before
    fun login() {
        logIn("1")
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        EventBus.getDefault().register(caught)
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(caught)

    fun user(id: String = "1"): JsonObject = Rows.find(backend.store.table("users"), id)

    fun rows(table: String, key: String, value: String) =
        Rows.where(backend.store.table(table)) { Rows.str(it, key) == value }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun View.click(id: Int) = findViewById<View>(id).performClick()
    fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    val Activity.root: View get() = window.decorView

    fun <T : Activity> open(cls: Class<T>, str: String? = null, bean: Serializable? = null): T {
        val intent = Intent(app, cls)
        str?.let { intent.putExtra("str", it) }
        bean?.let { intent.putExtra("bean", it) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The next started activity of class cls (skipping others), started. */
    fun <T : Activity> next(cls: Class<T>): T = Robolectric.buildActivity(cls, nextIntent(cls)).setup().get()

    fun nextIntent(cls: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == cls.name }

    /** What the click asked to start, the queue cleared first. */
    fun starts(click: () -> Unit): Intent? {
        while (nextStarted() != null) continue
        click()
        return shadowOf(app).nextStartedActivity
    }

    /** The view of the latest dialog fragment of class D. */
    inline fun <reified D : Fragment> FragmentActivity.dialog(): View {
        settle { supportFragmentManager.fragments.any { it is D && it.view != null } }
        return supportFragmentManager.fragments.last { it is D }.requireView()
    }

    /** Confirms the latest AppTwoDialog, or closes the latest AppOneDialog; answers its content. */
    fun FragmentActivity.answer(): String {
        settle { supportFragmentManager.fragments.any { it is AppOneDialog || it is AppTwoDialog } }
        val dialog = supportFragmentManager.fragments.last { it is AppOneDialog || it is AppTwoDialog }.requireView()
        dialog.click(if (dialog.findViewById<View>(R.id.determine_btn) != null) R.id.determine_btn else R.id.cancel_btn)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.text(R.id.title_content)
    }

    /** Types the pay password on the number pad of the password popup. */
    fun typePassword(password: String) {
        settle { shadowOf(app).latestPopupWindow?.isShowing == true }
        val pad = shadowOf(app).latestPopupWindow.contentView
        password.forEach { d -> find(pad) { it is TextView && it.text == d.toString() }!!.performClick() }
    }

    fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view else (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) }
    }

    /** Answers the picture picker the screen opened with one picture (a small one unless given). */
    fun pickPicture(bytes: ByteArray = byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) {
        val file = File.createTempFile("pic", ".jpg").apply { writeBytes(bytes) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply {
            path = file.path; androidQToPath = file.path; mimeType = "image/jpeg"
        }))
    }

    /** Android's location service has a fix here (the AMap replacement reads it). */
    fun locatedAt(lat: Double, lon: Double) {
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; time = System.currentTimeMillis()
        })
    }

    /** The list of tab i of a tabbed screen (its page fragment's recycler_view), once loaded. */
    fun FragmentActivity.tab(i: Int): RecyclerView {
        val pager = findViewById<ViewPager>(R.id.view_pager)
        pager.currentItem = i
        shadowOf(Looper.getMainLooper()).idle()
        root.run { measure(exact(1080), exact(1920)); layout(0, 0, 1080, 1920) }
        val list = (pager.adapter as TabPagerAdapter).getItem(i).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.data().isNotEmpty() }
        return list
    }

    fun RecyclerView.data(): List<Any?> = (adapter as BaseQuickAdapter<*, *>?)?.data ?: emptyList()

    /** Row i of a list, after laying the list out (tall enough for all its rows). */
    fun RecyclerView.row(i: Int): View {
        measure(exact(1080), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Waits out the 1 s in which a second click on the same view is dropped. */
    fun waitClick() = Thread.sleep(1100)

    private fun exact(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)
}
