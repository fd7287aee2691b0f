/*
 * Checks the location features with location permission granted before each test. A simulated GPS
 * position must reach the shop home's place label and its shop list. PoiActivity lists nearby
 * places and filters them by typed text. It hands the picked one back as a PoiEvent on the
 * EventBus, or to the shop home's label when opened with "shop" in its "str" extra. It also checks
 * the toast shown when location is off, and the map-app choice in a store's navigation dialog.
 */
package com.galtenix.hubuser.utils

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.hubuser.ui.shopping.activity.BusinessDetailsActivity
import com.galtenix.hubuser.ui.shopping.fragment.ShoppingFragment
import com.galtenix.hubuser.utils.location.NavigationDialog
import com.galtenix.hubuser.utils.location.PoiActivity
import com.galtenix.hubuser.utils.location.PoiEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PlacesTest : SharedTest() {

    class Picked {
        var place: PoiEvent? = null

        @Subscribe
        fun picked(e: PoiEvent) {
            place = e
        }
    }

    /**
     * A getter, so the shadow is looked up from the current application on each use.
     */
    private val locations get() = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before
    fun locationAllowed() {
        // Granted up front, so no permission request interrupts the location lookups.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun shopHome(): View {
        val main = start<MainActivity>()
        return main.supportFragmentManager.fragments.filterIsInstance<ShoppingFragment>().first().requireView()
    }

    @Test
    fun aFixReachesTheShopsAndAPlaceSearchedAndPickedGoesBack() {
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9968; longitude = 116.4808 })
        val shop = shopHome()
        // The label shows the city of the simulated position; the shop list then fills.
        settle { shop.text(R.id.poi_text) == "北京市" }
        settle { shop.findViewById<RecyclerView>(R.id.top_recycler).count() > 0 }

        val picked = Picked()
        // Registered only around the pick, so the PoiEvent is caught here and nowhere after.
        EventBus.getDefault().register(picked)
        val poi = start<PoiActivity>()
        val list = poi.findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.count() == 6 } // the places within 50 km of the map's centre in Beijing
        // Every nearby row's address starts with the city of the simulated position.
        assertTrue((0 until 6).all { list.row(it).text(R.id.item_content).startsWith("北京市北京市") })
        poi.findViewById<EditText>(R.id.input_content).setText("外滩")
        // Typing replaces the nearby list with the search result, here one place.
        settle { list.count() == 1 }
        assertEquals("上海市上海市黄浦区外滩", list.row(0).text(R.id.item_content))
        list.row(0).findViewById<View>(R.id.selection_btn).performClick()
        EventBus.getDefault().unregister(picked)
        // The event carries the picked place's coordinates, compared to within 1e-6.
        assertEquals(31.240201, picked.place!!.poiItem.latLonPoint.latitude, 1e-6)
        // Picking a place also closes the screen.
        assertTrue(poi.isFinishing)

        // With "shop" in the "str" extra, the pick goes to the shop home's label instead of the
        // EventBus.
        val forShop = open(PoiActivity::class.java) { putExtra("str", "shop") }
        forShop.findViewById<EditText>(R.id.input_content).setText("广州")
        val found = forShop.findViewById<RecyclerView>(R.id.recycler_view)
        settle { found.count() == 1 }
        found.row(0).findViewById<View>(R.id.selection_btn).performClick()
        assertEquals("广州市", shop.text(R.id.poi_text)) // the ShoppingEvent reached the shop home
    }

    @Test
    fun noLocationSourceIsReported() {
        // With location disabled no position arrives, and the shop home toasts the failure.
        locations.setLocationEnabled(false)
        shopHome()
        settle { toast() == "获取您的位置信息失败，请检查GPS或者定位权限是否打开" }
    }

    @Test
    fun navigationOpensAnInstalledMapAppOrSaysNoneIs() {
        val store = open(BusinessDetailsActivity::class.java) { putExtra("str", "201") }
        // Waits until the store's distance is shown before using its buttons.
        settle { store.text(R.id.distance_text).startsWith("距离你") }
        // Opens a new NavigationDialog each time and presses the given map button in it.
        fun navigateBy(way: Int) {
            store.findViewById<View>(R.id.navigation_btn).performClick()
            settle { store.supportFragmentManager.fragments.any { it is NavigationDialog } }
            store.supportFragmentManager.fragments.first { it is NavigationDialog }.requireView().findViewById<View>(way).performClick()
        }
        navigateBy(R.id.gd_btn)
        assertEquals("请先安装高德地图", toast())
        // Once a package named com.autonavi.minimap is installed, the same button starts a route
        // intent instead of the toast.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.autonavi.minimap"
            applicationInfo = ApplicationInfo().apply { packageName = "com.autonavi.minimap" }
        })
        pause()
        navigateBy(R.id.gd_btn)
        // Started activities are drained until the first ACTION_VIEW, whose data uses the
        // androidamap route scheme.
        val route = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertTrue(route.dataString!!.startsWith("androidamap://route/plan?"))
    }
}
