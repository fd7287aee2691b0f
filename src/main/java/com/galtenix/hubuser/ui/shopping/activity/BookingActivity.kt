/*
 * Collects a booking request and sends it through BookingPresenter. Each handler writes its part
 * straight into presenter.body: contact phone, name and remarks, sex, service time, truck id and
 * the selected fault types. The service id comes from the launching intent. Vehicle choice is made
 * in VehicleSelectActivity and comes back as an EventBus event, so the activity registers on the
 * bus in setActivityTitle and unregisters in onDestroy. On a successful send, a one-button dialog
 * shows the chosen time, and dismissing it finishes the activity.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.shopping.adapter.FaultTypeAdapter
import com.galtenix.hubuser.ui.shopping.dialog.BookingTimeSelectDialog
import com.galtenix.hubuser.ui.shopping.event.VehicleSelectEvent
import com.galtenix.hubuser.ui.shopping.mvp.bean.UserInfo
import com.galtenix.hubuser.ui.shopping.mvp.presenter.BookingPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.BookingView
import com.galtenix.hubuser.ui.user.dialog.UserSexSelectDialog
import com.galtenix.hubuser.utils.other.To

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookingActivity : BaseActivity(), BookingView, UserSexSelectDialog.UserSexSelectCall,
        BookingTimeSelectDialog.TimePickerCallBack, AppOneDialog.AppToastDialogCall {

    /**
     * Both dialogs are created once with the activity and reused on every click.
     */
    private val timeSelectDialog = BookingTimeSelectDialog()
    private val userSexSelectDialog = UserSexSelectDialog()
    /**
     * Created lazily on first use. The body object it holds collects the booking fields from every
     * handler below until sendInfoApi is called.
     */
    private val presenter by lazy { BookingPresenter(this, this, this) }

    /**
     * Read lazily from the launching intent's "str" extra. initActivityData applies !! to it, so
     * starting this screen without that extra throws NullPointerException.
     */
    private val idStr by lazy { intent.getStringExtra("str") }


    /**
     * Called by the success dialog built in onGoToStoreDataRequest, so closing that dialog also
     * closes the booking screen.
     */
    override fun dismissClick() {
        finish()
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_booking
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "预约到店"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
        // getVehicleSelectEvent can only receive events while this registration is active, that
        // is, until onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun initActivityData() {
        // Registered before any click can open the sex dialog, so its selection reaches
        // onUserSexSelectCall.
        userSexSelectDialog.setUserSexSelectCall(this)

        presenter.getBookingApi()
        presenter.getContentDataApi(idStr!!)
        presenter.body.serviceId = idStr
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view)).subscribe { finish() }
        To.viewClick(findViewById(R.id.send_btn)).subscribe { sendInfoClick() }
        To.viewClick(findViewById(R.id.sex_btn)).subscribe { userSexSelectDialog.show(context) }
        To.viewClick(findViewById(R.id.vehicle_select)).subscribe { To.intentA(VehicleSelectActivity::class.java) }

        To.viewClick(findViewById(R.id.time_select)).subscribe {
            timeSelectDialog.timePicker(this, this)
        }
    }

    /**
     * Copies the trimmed inputs and selected fault types into the body just before sending. Sex,
     * serviceTime and truckId were set earlier by their own handlers and stay unset if the user
     * never chose them.
     */
    private fun sendInfoClick() {
        presenter.body.contactPhone = findViewById<EditText>(R.id.input_phone).text.toString().trim()
        presenter.body.contactName = findViewById<EditText>(R.id.input_name).text.toString().trim()
        presenter.body.remarks = findViewById<EditText>(R.id.input_content).text.toString().trim()
        presenter.body.types = presenter.getSelectType()
        presenter.sendInfoApi()
    }

    override fun initFaultTypeAdapter(faultTypeAdapter: FaultTypeAdapter) {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = faultTypeAdapter
        // Lays the fault types out four per row.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 4)
    }

    override fun onGoToStoreDataRequest() {
        // The message embeds whatever time_select currently shows, which is the last picked time.
        AppOneDialog().setContent(
                "已预约成功，请在\n" + "${findViewById<TextView>(R.id.time_select).text}准时到店")
                .setCall(this).show(context)
    }

    override fun setUserInfoInputView(userInfo: UserInfo) {
        // Sex code "1" shows 男 and any other non-null code shows 女, while null leaves the label
        // unchanged. Only the label is set here; presenter.body.sex is set only in
        // onUserSexSelectCall.
        userInfo.sex?.let {
            findViewById<TextView>(R.id.sex_btn).text = when (it) {
                "1" -> "男"
                else -> "女"
            }
        }
        userInfo.contactPhone?.let { findViewById<EditText>(R.id.input_phone).setText(it) }
        userInfo.contactName?.let { findViewById<EditText>(R.id.input_name).setText(it) }
    }

    override fun onUserSexSelectCall(sex: String) {
        presenter.body.sex = sex
        findViewById<TextView>(R.id.sex_btn).text = when (sex) {
            "1" -> "男"
            else -> "女"
        }
    }

    // The picker yields the time up to the hour; minutes are shown, minutes and seconds are sent
    override fun setTimeData(time: String) {
        findViewById<TextView>(R.id.time_select).text = time
        // For example, a picked value ending in 14:00 is displayed as is and sent ending in
        // 14:00:00.
        presenter.body.serviceTime = "$time:00"
    }

    /**
     * Delivered on the main thread because it writes to a TextView. The truck id is stored in the
     * body as a string, and the brand is only displayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVehicleSelectEvent(vehicle: VehicleSelectEvent) {
        presenter.body.truckId = vehicle.vehicleInfo.id.toString()
        findViewById<TextView>(R.id.vehicle_select).text = vehicle.vehicleInfo.truckBrand
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the registration in setActivityTitle, so the bus no longer
        // holds this destroyed activity.
        EventBus.getDefault().unregister(this)
    }

}
