/*
 * Loads the user's hub list for a given type, shows it in HubAdapter and reacts to taps on its
 * rows. getHubListApi stores the type, configures the adapter and view, then requests data. The
 * response supplies both the list and a store id, which is kept for later. A tap on the new-entry
 * action depends on the type: type "1" opens the store's page, and any other type posts the chosen
 * item on EventBus and closes the screen.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.MoreActivity
import com.galtenix.hubuser.ui.shopping.event.HubEventSelect
import com.galtenix.hubuser.ui.user.activity.HubDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.HubAdapter
import com.galtenix.hubuser.ui.user.adapter.HubAdapter.HubAdapterCall
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.HubListBean
import com.galtenix.hubuser.ui.user.mvp.bean.HubListItem
import com.galtenix.hubuser.ui.user.mvp.body.HubListBody
import com.galtenix.hubuser.ui.user.mvp.data.HubListData
import com.galtenix.hubuser.ui.user.mvp.data.HubListData.HubListDataCall
import com.galtenix.hubuser.ui.user.mvp.view.HubView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class HubPresenter (lifecycleOwner: LifecycleOwner,val view: HubView,val context: Context):BasePresenter(lifecycleOwner,view,context),
    HubListDataCall, HubAdapterCall {

    private var hubListBody = HubListBody()
    /**
     * Exposes the shared request body so callers can change it before the next request.
     */
    fun getBody():HubListBody {
        return  hubListBody
    }

    /**
     * Set in initAdapterLayout and read by onNewClick, so that tap must not come before
     * getHubListApi.
     */
    private lateinit var type:String
    private val hubAdapter = HubAdapter(null)

    private val hubListData = HubListData(this)

    fun getHubListApi(str:String){
        initAdapterLayout(str)
        hubListBody.setType(str)
        hubListData.logicRequest(hubListBody)
    }

    private fun initAdapterLayout(type:String){
        this.type = type
        hubAdapter.setTypeData(type)
        hubAdapter.setHubAdapterCall(this)
        view.initHubAdapterView(hubAdapter)
    }

    override fun onHubListDataRequest(data: HubListBean) {
        view.onHubListDataRequest()
        // Kept for the type "1" branch of onNewClick. If it is null, that tap does nothing.
        storeId = data.data.storeId
        hubAdapter.setNewData(data.data.myHubInfo)
        hubAdapter.setEmptyView(UserEmpty(context,"暂无轮毂"))
    }

    //店铺id
    private var storeId:String? = null
    override fun onHubListDataError() {
        view.onHubListDataError()
    }


    override fun onNewClick(item: HubListItem, position: Int) {
        if(type=="1"){
            if(storeId != null){
                //按店铺id跳转
                To.intentStr(storeId!!, MoreActivity::class.java)
            }
        }else{
            // Sends the selected item to subscribers and then closes the screen. The cast requires
            // the context to be a BaseActivity.
            EventBus.getDefault().post(HubEventSelect(item))
            (context as BaseActivity).finish()
        }
    }

    override fun detailsClick(item: HubListItem, position: Int) {
        //轮毂详情
        To.intentStr(item.id,HubDetailsActivity::class.java)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        hubListData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {


    }
}
