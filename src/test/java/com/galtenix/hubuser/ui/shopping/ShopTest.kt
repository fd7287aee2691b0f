package com.galtenix.hubuser.ui.shopping

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.galtenix.hubuser.BackendTest
import com.galtenix.hubuser.R
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.shopping.activity.VehicleSelectActivity
import com.galtenix.hubuser.utils.pay.PayDialog
import com.galtenix.hubuser.utils.pay.keyboard.PasswordView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The shop tests: logged in as user 1 (the shadow MediaPlayer plays the home tab's video), with helpers to read the screens and the store. */
abstract class ShopTest : BackendTest() {

    @Before
    fun login() {
        logIn()
    }

    /** How many collects user 1 has on the store ("1") or product ("2") id. */
    fun collects(id: String, type: String) = rows("collects", "userId" to "1", "collectId" to id, "type" to type).size

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Lays the screen out at 1080x1920, so pagers add their pages. */
    fun Activity.laidOut() = window.decorView.run { measure(exact(1080), exact(1920)); layout(0, 0, 1080, 1920) }

    /** Row i of a list, after laying the list out (tall enough for all its rows). */
    fun RecyclerView.row(i: Int): View {
        measure(exact(1080), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun RecyclerView.count() = adapter?.itemCount ?: 0

    fun row(table: String, id: String) = rows(table, "id" to id).single()

    /** The next activity of class cls the app asks to start (others skipped), once it has asked. */
    fun nextIntent(cls: Class<*>): Intent {
        val shadow = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        settle {
            found = generateSequence { shadow.nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            found != null
        }
        return found!!
    }

    /** Starts the activity the app asked for next (skipping others), checking it is of class cls. */
    fun <T : Activity> next(cls: Class<T>): T = Robolectric.buildActivity(cls, nextIntent(cls)).setup().get()

    /** Starts an activity with the "str" extra its callers give. */
    fun <T : Activity> open(cls: Class<T>, str: String): T = Robolectric.buildActivity(cls,
        Intent(RuntimeEnvironment.getApplication(), cls).putExtra("str", str)).setup().get()

    /** A place as PoiActivity hands it on. */
    fun place(lat: Double, lon: Double) = PoiItem("p", LatLonPoint(lat, lon), "地点", "").apply { cityName = "北京市" }

    /** Lets the app locate at this place (Android's location service, which the AMap client reads). */
    fun fix(lat: Double, lon: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = lat; longitude = lon })
    }

    /** Types the digits on the pay password pad that popped up. */
    fun typePassword(digits: String) {
        val app = RuntimeEnvironment.getApplication()
        settle { shadowOf(app).latestPopupWindow?.isShowing == true }
        val pad = shadowOf(app).latestPopupWindow.contentView.findViewById<PasswordView>(R.id.pwd_view).virtualKeyboardView
        val keys = (1 until pad.childCount).flatMap { r -> (pad.getChildAt(r) as ViewGroup).let { line -> (0 until line.childCount).map { line.getChildAt(it) as TextView } } }
        for (d in digits) keys.first { it.text == d.toString() }.performClick()
    }

    /** Pays with the PayDialog the screen shows, from the balance with the pay password. */
    fun FragmentActivity.payFromBalance(password: String) {
        settle { supportFragmentManager.fragments.any { it is PayDialog && it.view != null } }
        val pay = supportFragmentManager.fragments.filterIsInstance<PayDialog>().last().requireView()
        pay.findViewById<View>(R.id.balance_pay_btn).performClick()
        pay.findViewById<View>(R.id.pay_btn).performClick()
        typePassword(password)
    }

    /** The text of the AppOneDialog/AppTwoDialog the screen shows. */
    fun FragmentActivity.prompt(): String {
        settle { supportFragmentManager.fragments.any { (it is AppOneDialog || it is AppTwoDialog) && it.view != null } }
        return supportFragmentManager.fragments.last { it is AppOneDialog || it is AppTwoDialog }.requireView().text(R.id.title_content)
    }

    /** Picks one picture in the screen's picture grid, as the gallery would. */
    fun RecyclerView.pickPicture() {
        row(0).performClick()
        val file = File.createTempFile("pic", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = file.path; androidQToPath = file.path }))
    }

    /** Picks the user's truck in VehicleSelectActivity (the booking screens' vehicle_select opens it). */
    fun Activity.pickTruck() {
        click(R.id.vehicle_select)
        val trucks = next(VehicleSelectActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        settle { trucks.count() == 1 }
        trucks.row(0).performClick()
    }

    /** Confirms the time picker the screen's time_select opens (a minute from now). */
    fun Activity.pickTime() {
        click(R.id.time_select)
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        fun find(v: View): View? = if (v is Button && v.text == "确定") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(picker)!!.performClick()
    }

    /** Waits out the 1 s in which a second click on the same view is dropped (answers keep arriving). */
    fun pause() {
        val end = System.currentTimeMillis() + 1100
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun exact(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)
}
