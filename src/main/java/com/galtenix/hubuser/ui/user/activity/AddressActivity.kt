/*
 * Lists the user's saved addresses. The presenter loads them, hands back a ready adapter through
 * initUserAddressAdapter, and then reports success or failure, which switches between the content
 * layout and the error layout. A retry from the error layout, or an UpdateAddress event posted on
 * EventBus, repeats the same request. The activity registers with EventBus in setActivityTitle and
 * unregisters in onDestroy, so reloads from events happen only while it is registered.
 */
package com.galtenix.hubuser.ui.user.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.event.UpdateAddress
import com.galtenix.hubuser.ui.user.adapter.UserAddressAdapter
import com.galtenix.hubuser.ui.user.mvp.presenter.AddressPresenter
import com.galtenix.hubuser.ui.user.mvp.view.AddressView
import com.galtenix.hubuser.utils.other.To

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类描述:     用户地址管理
 *
 */
class AddressActivity : BaseActivity(), AddressView, To.RetryCallBack {

    /**
     * First used by initActivityData, which starts the initial load.
     */
    private val presenter: AddressPresenter by lazy {
        AddressPresenter(this, this, this)
    }

    /**
     * 创建布局
     */
    override fun getActivityLayout(): Int {
        return R.layout.activity_address
    }

    override fun setActivityTitle() {
        (findViewById(R.id.title_content) as TextView).text = "地址管理"
        (findViewById(R.id.return_view) as ImageView).setImageResource(R.mipmap.ic_back)

        //注册EventBus事件
        EventBus.getDefault().register(this)
    }

    /**
     * 初始化数据
     */
    override fun initActivityData() {
        presenter.getUserAddressData()
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view)).subscribe { finish() }
        // The new address is not returned here; the list refreshes when an UpdateAddress event
        // arrives.
        To.viewClick(findViewById(R.id.add_btn)).subscribe { To.intentA(AddressDetailsActivity::class.java) }
    }

    /**
     * 用户地址数据请求成功
     */
    override fun onUserAddressDataRequest() {
        To.showApiSucceedLayout(findViewById(R.id.content_layout),findViewById(R.id.errorLayout))
    }

    /**
     * 用户地址数据请求失败
     */
    override fun onUserAddressDataError() {
        // Passing this activity as the RetryCallBack makes the error layout's retry call
        // retryApiClick.
        To.showApiErrorLayout(findViewById(R.id.content_layout),findViewById(R.id.errorLayout),this)
    }

    /**
     * 初始化Adapter
     */
    override fun initUserAddressAdapter(userAddressAdapter: UserAddressAdapter) {
        (findViewById(R.id.recycler_view) as RecyclerView).apply {
            adapter = userAddressAdapter
            // Vertical list; without a layout manager the RecyclerView would show no rows.
            layoutManager = LinearLayoutManager(this@AddressActivity);
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        presenter.getUserAddressData()
    }

    /**
     * 接收修改地址EventBus事件
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAddAddressEvent(event: UpdateAddress) {
        // ThreadMode.MAIN delivers this on the main thread whatever thread posted it; the event's
        // contents are not read, because the whole list is fetched again.
        presenter.getUserAddressData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops EventBus from holding the destroyed activity and calling the
        // presenter after it is gone.
        EventBus.getDefault().unregister(this)
    }

}
