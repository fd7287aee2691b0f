/*
 * Runs the recharge screen. It loads recharge options into RechargeAdapter and keeps a single
 * selected option in the rows' click flags and in rechargeOrderBody.integralId. When orderRecharge
 * is called, it sends that body through RechargeOrderData. Both data objects report back through
 * this presenter's callbacks, which forward results to RechargeView. getRechargeApi must run
 * before taps arrive, since it attaches the click listener and hands the adapter to the view.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.adapter.RechargeAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.RechargeBean
import com.galtenix.hubuser.ui.user.mvp.bean.RechargeItem
import com.galtenix.hubuser.ui.user.mvp.bean.RechargeOrderBean
import com.galtenix.hubuser.ui.user.mvp.body.RechargeBody
import com.galtenix.hubuser.ui.user.mvp.body.RechargeOrderBody
import com.galtenix.hubuser.ui.user.mvp.data.RechargeData
import com.galtenix.hubuser.ui.user.mvp.data.RechargeOrderData
import com.galtenix.hubuser.ui.user.mvp.view.RechargeView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 功能：初始化充值页面
 */
class RechargePresenter(
    lifecycleOwner: LifecycleOwner,
    val view: RechargeView,
    val context: Context
) : BasePresenter(lifecycleOwner, view, context),
    RechargeData.RechargeDataCall,
    OnItemClickListener,RechargeOrderData.RechargeOrderDataCall {

    private val rechargeData = RechargeData(this)

    /**
     * Holds the current selection: integralId is the selected row's id as a string, or null when
     * nothing is selected.
     */
    private val rechargeOrderBody = RechargeOrderBody()

    private val rechargeOrderData = RechargeOrderData(this)

    private val rechargeAdapter = RechargeAdapter(null)

    fun getRechargeApi() {
        rechargeAdapter.setOnItemClickListener(this)
        rechargeData.logicRequest(RechargeBody())
        view.setRechargeAdapter(rechargeAdapter)
    }

    /**
     * 充值数据请求
     */
    override fun onRechargeDataRequest(data: RechargeBean) {
        rechargeAdapter.setNewData(data.data)
        view.onRechargeDataRequest()
    }

    /**
     * 充值数据请求失败
     */
    override fun onRechargeDataError() {
        view.onRechargeDataError()
    }

    /**
     * 添加Disposable集合
     */
    override fun addDisposableList(disposableList: ArrayList<Disposable>) {
        rechargeData.disposable?.let { disposableList.add(it) }
        // Both disposables are offered, each only when it is not null.
        rechargeOrderData.disposable?.let { disposableList.add(it) }
    }

    /**
     * Adapter 条目点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        view.onItemClickAdapter()
        val rechargeItemBean = rechargeAdapter.data[position] as RechargeItem
        // Tapping the selected row clears the selection, and tapping any other row moves the
        // selection there. For example, tapping the row with id 5 sets integralId to "5", and
        // tapping it again sets it back to null.
        if (rechargeItemBean.click) cancelSelectClick() else selectClick(position, rechargeItemBean)
    }

    /**
     * 取消点击的条目
     */
    fun cancelSelectClick() {
        rechargeOrderBody.integralId = null
        for (bean in rechargeAdapter.data) {
            bean.click = false
        }
        rechargeAdapter.notifyDataSetChanged()
    }

    /**
     * 点击的条目
     */
    private fun selectClick(position: Int, rechargeItemBean: RechargeItem) {
        rechargeOrderBody.integralId = rechargeItemBean.id.toString()
        // All flags are cleared first, so at most one row is marked selected when
        // notifyDataSetChanged redraws the list.
        for (bean in rechargeAdapter.data) {
            bean.click = false
        }
        (rechargeAdapter.data[position] as RechargeItem).click = true
        rechargeAdapter.notifyDataSetChanged()
    }

    /**
     * 获取订单充值Body
     */
    fun getBody(): RechargeOrderBody = rechargeOrderBody

    /**
     * 请求支付的订单数据
     */
    fun orderRecharge() {
        // Sends whatever integralId is current at call time, which is null when no row is
        // selected.
        rechargeOrderData.logicRequest(rechargeOrderBody)
    }

    /**
     * 订单数据请求成功
     */
    override fun onRechargeOrderDataRequest(data: RechargeOrderBean) {
        view.onRechargeOrderDataRequest(data)
    }

    override fun onRechargeOrderDataError() {

    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun presenterDestroy() {

    }
}
