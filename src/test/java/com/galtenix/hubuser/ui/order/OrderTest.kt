package com.galtenix.hubuser.ui.order

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.backend.Rows
import com.galtenix.hubuser.BackendTest
import com.galtenix.hubuser.R
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.shopping.activity.VehicleSelectActivity
import com.galtenix.hubuser.utils.pay.PayDialog
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The order tests: logged in as user 1 (whose seeded orders are in every status), with screen helpers. */
abstract class OrderTest : BackendTest() {

    @Before
    fun login() {
        logIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun order(table: String, id: String): JsonObject = Rows.find(backend.store.table(table), id)

    fun status(table: String, id: String) = Rows.str(order(table, id), "orderStatus")

    fun user(): JsonObject = Rows.find(backend.store.table("users"), "1")

    /** Opens the truck picker of the activation form and picks the user's truck. */
    fun Activity.pickTruck() {
        click(R.id.vehicle_view)
        val trucks = next(VehicleSelectActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        settle { trucks.count() == 1 }
        trucks.row(0).performClick()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun View.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.shown(id: Int) = findViewById<View>(id).isShown

    /** Lays the screen out at 1080x1920, so pagers add their pages and lists their rows. */
    fun Activity.laidOut() = window.decorView.run { measure(exact(1080), exact(1920)); layout(0, 0, 1080, 1920) }

    /** The list of tab i of a tabbed orders screen (its page fragment's recycler_view). */
    fun FragmentActivity.tab(i: Int): RecyclerView {
        val pager = findViewById<ViewPager>(R.id.view_pager)
        pager.currentItem = i
        shadowOf(Looper.getMainLooper()).idle()
        laidOut()
        return (pager.adapter as TabPagerAdapter).getItem(i).requireView().findViewById(R.id.recycler_view)
    }

    /** Taps tab i of the screen's tab strip and draws frames until the pager has scrolled there and dropped far pages. */
    fun FragmentActivity.tapTab(i: Int) {
        (findViewById<ViewGroup>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(i).performClick()
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            window.decorView.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Row i of a list, after laying the list out (tall enough for all its rows). */
    fun RecyclerView.row(i: Int): View {
        measure(exact(1080), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The number of records the list holds (its empty view not counted). */
    fun RecyclerView.count() = (adapter as BaseQuickAdapter<*, *>?)?.data?.size ?: 0

    /** The text of view id in each row. */
    fun RecyclerView.texts(id: Int) = (0 until count()).map { row(it).text(id) }

    /** Confirms the last AppTwoDialog, or dismisses the last AppOneDialog, of the screen; returns its content. */
    fun FragmentActivity.answerDialog(): String {
        settle { supportFragmentManager.fragments.any { (it is AppTwoDialog || it is AppOneDialog) && it.view != null } }
        val dialog = supportFragmentManager.fragments.last { it is AppTwoDialog || it is AppOneDialog }.requireView()
        val content = dialog.text(R.id.title_content)
        dialog.click(if (dialog.findViewById<View>(R.id.determine_btn) != null) R.id.determine_btn else R.id.cancel_btn)
        shadowOf(Looper.getMainLooper()).idle()
        return content
    }

    /** Pays with the shown PayDialog from the balance, typing the pay password on the number pad. */
    fun FragmentActivity.payFromBalance(password: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val pay = supportFragmentManager.fragments.filterIsInstance<PayDialog>().last().requireView()
        pay.click(R.id.balance_pay_btn)
        pay.click(R.id.pay_btn)
        settle { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val pad = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        password.forEach { digit -> find(pad) { it is TextView && it.text == digit.toString() }!!.performClick() }
    }

    /** Picks one picture (a small file) in the screen's picture grid, as the gallery would answer. */
    fun RecyclerView.pickPicture() {
        Thread.sleep(900) // PictureSelector opens the gallery at most once in 800 ms
        row(0).performClick()
        val file = File.createTempFile("pic", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val media = LocalMedia().apply { path = file.path; androidQToPath = file.path }
        PictureSelectionConfig.listener.onResult(mutableListOf(media))
    }

    /** Starts the activity the app asked for next (skipping others), checking it is of class cls. */
    fun <T : Activity> next(cls: Class<T>): T {
        val shadow = shadowOf(RuntimeEnvironment.getApplication())
        val intent = generateSequence { shadow.nextStartedActivity }.first { it.component?.className == cls.name }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Starts an activity with the order id as the "str" extra, as its callers give it. */
    fun <T : Activity> open(cls: Class<T>, str: String): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("str", str)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun exact(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)
}
