/*
 * Shows a form for creating or editing a shipping address. The mode depends on whether the "bean"
 * intent extra is a UserAddressItem. On save, the form's text is copied into presenter.body and
 * the presenter is asked to add or edit the address; the delete button asks the presenter to
 * delete by id. Tapping the address opens PoiActivity, and the chosen place comes back as a
 * PoiEvent over EventBus, which fills the address and coordinates. The presenter calls
 * onAddressDataRequest to close the screen.
 */
package com.galtenix.hubuser.ui.user.activity

import android.view.View
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressItem
import com.galtenix.hubuser.ui.user.mvp.presenter.AddressDetailsPresenter
import com.galtenix.hubuser.ui.user.mvp.view.AddressDetailsView
import com.galtenix.hubuser.utils.location.PoiActivity
import com.galtenix.hubuser.utils.location.PoiEvent
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_address_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressDetailsActivity : BaseActivity(),AddressDetailsView {

    private val presenter by lazy { AddressDetailsPresenter(this,this,this) }
    /**
     * This is null when the extra is missing or is not a UserAddressItem, and null selects create
     * mode for the title, the delete button and the save call.
     */
    private val addressItem by lazy { intent.getSerializableExtra("bean") as? UserAddressItem}

    override fun setActivityTitle() {
        // Registering here pairs with the unregister in onDestroy and lets getPoiEvent receive
        // picker results.
        EventBus.getDefault().register(this)

        return_view.setImageResource(R.mipmap.ic_back)

        setTitleContent()
    }

    private fun setTitleContent(){
        if(addressItem==null){
            right_content.visibility = View.GONE
            title_content.text = "新建收货地址"
        }else{
            right_content.text = "删除"
            right_content.visibility = View.VISIBLE
            title_content.text = "编辑收货地址"
            setEditAddAddress()
        }
    }

    private fun setEditAddAddress(){
        // In edit mode the coordinates start empty and are filled only by a later PoiEvent.
        presenter.body.latitude = ""
        presenter.body.longitude = ""

        address_text.text = addressItem?.address
        input_detailed.setText(addressItem?.houseNumber)
        input_phone.setText(addressItem?.contactPhone)
        input_name.setText(addressItem?.contactName)
        // The switch is on only for "1"; any other value, or a null item, leaves it off.
        switch_view.isChecked = addressItem?.defaultStatus=="1"
    }

    override fun initActivityData() {

    }

    override fun getActivityLayout(): Int =R.layout.activity_address_details

    override fun clickListener() {
        To.viewClick(save_btn).subscribe { saveClick() }
        To.viewClick(return_view).subscribe { finish() }
        To.viewChecked(switch_view).subscribe { switchClick(it) }
        To.viewClick(address_text).subscribe { To.intentA(PoiActivity::class.java) }
        // In create mode the id would become the string "null", but the button is hidden then.
        To.viewClick(right_content).subscribe { presenter.delAddressClick(addressItem?.id.toString()) }
    }

    private fun switchClick(it: Boolean) {
        // The values "1" and "0" match the check used when pre-filling the switch.
        if(it){
            presenter.body.defaultStatus = "1"
        }else{
            presenter.body.defaultStatus = "0"
        }
    }

    private fun saveClick() {
        // The body must be filled before the API call so that the request carries the current
        // field text.
        setBodyData()
        setApiType()
    }

    private fun setBodyData(){
        // This is either the item's original address or the string composed in getPoiEvent.
        presenter.body.address = address_text.text.toString()
        presenter.body.contactName = input_name.text.toString()
        presenter.body.contactPhone = input_phone.text.toString()
        presenter.body.houseNumber = input_detailed.text.toString()
    }

    private fun setApiType(){
        if(addressItem==null){
            presenter.saveAddAddressData()
        }else{
            presenter.edAddressDataApi(addressItem?.id.toString())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPoiEvent(event: PoiEvent){
        // The province, city, adName and title are joined with no separators.
        val mAddress = "${event.poiItem.provinceName}${event.poiItem.cityName}${event.poiItem.adName}${event.poiItem.title}"
        address_text.text = mAddress
        presenter.body.address = mAddress

        presenter.body.latitude = event.poiItem.latLonPoint.latitude.toString()
        presenter.body.longitude = event.poiItem.latLonPoint.longitude.toString()
    }

    override fun onAddressDataRequest() {
        finish()
    }

    override fun showLoadingDialog() { showLoading() }

    override fun dismissLoadingDialog() { dismissLoading() }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the bus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }

}
