/*
 * Presenter for the address list screen. getUserAddressData hands the adapter to the view and
 * requests the list through UserAddressData; on success the adapter gets an empty view, the new
 * data and this presenter as its click listener. A tapped row either goes back to the calling
 * screen through EventBus or opens the details screen, depending on the "str" intent extra.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.empty.AddressEmpty
import com.galtenix.hubuser.ui.shopping.mvp.data.UserAddressData
import com.galtenix.hubuser.ui.user.activity.AddressActivity
import com.galtenix.hubuser.ui.user.activity.AddressDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.UserAddressAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressBean
import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressItem
import com.galtenix.hubuser.ui.user.mvp.body.UserAddressBody
import com.galtenix.hubuser.ui.user.mvp.view.AddressView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.io.Serializable
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class AddressPresenter(
    owner:LifecycleOwner,
    val view: AddressView,
    val context: Context
) :BasePresenter(owner,view,context),
    UserAddressData.UserAddressDataCall,
    BaseQuickAdapter.OnItemClickListener{
    private val userAddressData = UserAddressData(this)
    /**
     * Starts with null data; rows arrive only through setNewData in the success callback.
     */
    private val userAddressAdapter = UserAddressAdapter(null)
    //是否是订单确认页过去的
    private val intentType by lazy {
        (context as AddressActivity).intent.getStringExtra("str")
    }
    /**
     * The adapter is passed to the view before the request starts, so the list is attached while
     * the data is still loading.
     */
    fun getUserAddressData(){
        view.initUserAddressAdapter(userAddressAdapter)
        userAddressData.logicRequest(UserAddressBody())
    }

    override fun onUserAddressDataRequest(data: UserAddressBean) {
        view.onUserAddressDataRequest()
        // The empty view is set only on success, so an empty result shows AddressEmpty.
        userAddressAdapter.emptyView = AddressEmpty(context)
        userAddressAdapter.setNewData(data.data)
        // Rows become clickable only after the first successful load.
        userAddressAdapter.onItemClickListener = this
    }

    override fun onUserAddressDataError() {
        view.onUserAddressDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        userAddressData.disposable?.let { list.add(it) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = userAddressAdapter.data[position]
        // With the extra "InputOrder" the tapped item is posted and the screen closes; any other
        // value, or no extra at all, opens the details screen with the item.
        if (intentType != null){
            if (intentType == "InputOrder"){
                selectItem(data)
            }else{
                addressDetails(data)
            }
        }else{
            addressDetails(data)
        }

    }
    private fun addressDetails(item : UserAddressItem){
        To.intentBean(item as Serializable,AddressDetailsActivity::class.java)
    }

    private fun selectItem(item : UserAddressItem){
        // Whichever subscriber listens for UserAddressItem receives the chosen address before this
        // activity finishes.
        EventBus.getDefault().post(item)
        (context as AddressActivity).finish()
    }
    override fun presenterDestroy() {

    }
}
