/*
 * Exercises AddVehicleActivity, opened with a "str" mode extra and, for an existing truck, a
 * "bean" VehicleItem extra. The first test adds a truck from VehicleActivity, then edits and
 * deletes it, checking both the backend trucks table and the list's item count. The second shows
 * the form is checked field by field before any photo is needed. A photo is supplied by clicking
 * the grid's add tile and answering the picture selector's static result listener directly.
 * Confirmation dialogs are found by fragment tag.
 */
package com.galtenix.hubuser.ui.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.backend.Rows
import com.galtenix.hubuser.BackendTest
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.login.activity.AddVehicleActivity
import com.galtenix.hubuser.ui.shopping.mvp.bean.VehicleItem
import com.galtenix.hubuser.ui.user.activity.VehicleActivity
import com.galtenix.hubuser.utils.img.ImageMultiAdapter
import com.google.gson.Gson
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class AddVehicleActivityTest : BackendTest() {

    @Before
    fun loggedIn() {
        // Marks user "1" as logged in before each test; trucks filters on the same id, and the
        // first wait shows that user starts with one truck.
        SPUtils.getInstance().put("_2", "1")
        SPUtils.getInstance().put("_3", true)
    }

    /**
     * A getter, so each read filters the current contents of the backend table.
     */
    private val trucks get() = Rows.where(backend.store.table("trucks")) { Rows.str(it, "userId") == "1" }

    /**
     * With no truck the "bean" extra is left out, which is add mode; edit and delete pass the
     * truck.
     */
    private fun open(mode: String, truck: VehicleItem? = null): AddVehicleActivity =
        Robolectric.buildActivity(AddVehicleActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AddVehicleActivity::class.java).putExtra("str", mode)
                .apply { if (truck != null) putExtra("bean", truck) }).setup().get()

    private fun BaseActivity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    /** Taps the add tile, then answers the picture picker it opened with one photo. */
    private fun AddVehicleActivity.pickPhoto() {
        shadowOf(Looper.getMainLooper()).idle()
        val grid = findViewById<RecyclerView>(R.id.recycler_view)
        // The add tile is the adapter item flagged add; if there were none, indexOfFirst would
        // give -1 and the holder lookup below would fail.
        val tile = (grid.adapter as ImageMultiAdapter).data.indexOfFirst { it.add }
        // Clearing the listener first means the !! below proves this click set a new one, not a
        // listener left from earlier.
        PictureSelectionConfig.listener = null
        Thread.sleep(900) // the picker ignores an open within 800 ms of the last one (DoubleUtils)
        grid.findViewHolderForAdapterPosition(tile)!!.itemView.performClick()
        val photo = File(cacheDir, "truck.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        // The selector's callback is called directly with one LocalMedia. Both path and
        // androidQToPath point at the file, so either lookup finds it.
        PictureSelectionConfig.listener!!.onResult(mutableListOf(LocalMedia().apply {
            path = photo.path; androidQToPath = photo.path; mimeType = "image/jpeg"
        }))
    }

    /**
     * Waits until the dialog fragment is added under tag, then clicks the given button inside its
     * view.
     */
    private fun BaseActivity.dialogButton(tag: String, button: Int) {
        settle { supportFragmentManager.findFragmentByTag(tag) != null }
        supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(button).performClick()
    }

    @Test
    fun addEditAndDeleteAVehicle() {
        val list = start<VehicleActivity>()
        val shown = list.findViewById<RecyclerView>(R.id.recycler_view)
        settle { shown.adapter?.itemCount == 1 }

        // add, from the vehicle list
        list.findViewById<View>(R.id.add_btn).performClick()
        // The add button starts AddVehicleActivity in mode "VehicleSelect"; the activity is built
        // from that very intent.
        val addIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("VehicleSelect", addIntent.getStringExtra("str"))
        val add = Robolectric.buildActivity(AddVehicleActivity::class.java, addIntent).setup().get()
        add.type(R.id.input_platform, "东风")
        add.type(R.id.input_model, "天龙")
        add.type(R.id.input_truck_num, "粤B54321")
        add.type(R.id.input_driverLicense, "440101199202020022")
        add.type(R.id.input_travelLicense, "XS20210202")
        add.pickPhoto()
        add.findViewById<View>(R.id.send_btn).performClick()
        // The wait needs both a second backend row and the list refreshed to two items, since the
        // save and the list refresh are separate steps.
        settle { trucks.size == 2 && shown.adapter?.itemCount == 2 }
        val added = trucks.single { Rows.str(it, "truckNum") == "粤B54321" }
        val photo = added.getAsJsonArray("truckPics").single().asString
        // The stored picture URL must start with the backend's file URL, which shows the photo was
        // uploaded before the truck was saved. The URL itself is the failure message.
        assertTrue(photo, photo.startsWith(backend.fileUrl()))
        add.dialogButton("AppOneDialog", R.id.cancel_btn)
        assertTrue(add.isFinishing)

        // edit the added truck: 修改资料 changes it in place and keeps its photo
        val truck = Gson().fromJson(added, VehicleItem::class.java)
        val edit = open("onItemClick", truck)
        assertEquals("修改资料", edit.findViewById<TextView>(R.id.send_btn).text.toString())
        edit.type(R.id.input_model, "天龙KL")
        edit.findViewById<View>(R.id.send_btn).performClick()
        settle { Rows.str(Rows.find(backend.store.table("trucks"), truck.id.toString()), "truckModel") == "天龙KL" }
        // Only the model changes: the pictures stay the same single URL, and no third truck
        // appears.
        assertEquals(listOf(photo), Rows.find(backend.store.table("trucks"), truck.id.toString()).getAsJsonArray("truckPics").map { it.asString })
        assertEquals(2, trucks.size)
        edit.dialogButton("AppOneDialog", R.id.cancel_btn) // closing the success note ends the edit, with no delete prompt
        assertTrue(edit.isFinishing)
        assertEquals(null, edit.supportFragmentManager.findFragmentByTag("AppTwoDialog"))

        // delete it
        val delete = open("onItemClick", truck)
        // In edit mode right_content starts deletion, which takes effect only after AppTwoDialog's
        // determine button.
        delete.findViewById<View>(R.id.right_content).performClick()
        delete.dialogButton("AppTwoDialog", R.id.determine_btn)
        settle { trucks.size == 1 && shown.adapter?.itemCount == 1 }
        delete.dialogButton("AppOneDialog", R.id.cancel_btn)
        assertTrue(delete.isFinishing)
    }

    @Test
    fun vehicleFormIsCheckedBeforeAnyUpload() {
        val add = open("VehicleSelect")
        add.findViewById<View>(R.id.send_btn).performClick()
        assertEquals("请填写车辆品牌", ShadowToast.getTextOfLatestToast())
        for (id in listOf(R.id.input_platform, R.id.input_model, R.id.input_truck_num, R.id.input_driverLicense, R.id.input_travelLicense)) {
            add.type(id, "x")
        }
        // The pause spaces this submit from the first, as every repeated tap in these tests is
        // spaced.
        Thread.sleep(1100)
        add.findViewById<View>(R.id.send_btn).performClick()
        // With every text field filled, the missing photo is what gets reported, and no truck row
        // has been added.
        assertEquals("请上传车辆照片", ShadowToast.getTextOfLatestToast())
        assertEquals(1, trucks.size)
    }
}
