/*
 * Lets the user pick a saved payout entry and submit a withdrawal of a caller-given amount.
 * setLayoutData asks BankPresenter for the list, and onBankInfoDataRequest fills the adapter. Item
 * taps mark one entry as selected, and back_btn then routes that entry either to AlipayDialog or
 * straight to the password popup. The entered password goes into presenter.body before
 * withdrawDataApi is called, and the BankView callback closes the dialog and notifies
 * BankDialogCall. setContent must run first, since money and call are lateinit.
 */
package com.galtenix.hubuser.ui.user.dialog

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.ui.user.activity.AddBankActivity
import com.galtenix.hubuser.ui.user.adapter.BankAdapter
import com.galtenix.hubuser.ui.user.dialog.AlipayDialog.AlipayDialogCall
import com.galtenix.hubuser.ui.user.mvp.bean.BankInfoInfo
import com.galtenix.hubuser.ui.user.mvp.presenter.BankPresenter
import com.galtenix.hubuser.ui.user.mvp.view.BankView
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.pay.keyboard.PopEnterPassword
import com.galtenix.hubuser.utils.pay.keyboard.PopEnterPassword.PopEnterCall

class BankDialog : BaseDialogFragment(), BankView, OnItemClickListener, AlipayDialogCall,
    PopEnterCall {

    override fun setLayoutID(): Int {
        return R.layout.dialog_bank
    }

    /**
     * The amount to withdraw, copied into presenter.body only when back_btn is pressed.
     */
    private lateinit var money: String
    private val bankAdapter = BankAdapter(null)
    /**
     * A footer row appended below the list. Tapping it closes this dialog and opens
     * AddBankActivity.
     */
    private val bankFootView by lazy {
        BankFootView(context)
    }
    /**
     * Built lazily on first use in setLayoutData. The activity!! call throws if the fragment is
     * detached at that point.
     */
    private val presenter by lazy {
        BankPresenter(this, this, activity!!)
    }

    fun setContent(money: String, call: BankDialogCall) {
        this.money = money
        this.call = call
    }

    override fun setLayoutData() {
        bankAdapter.addFooterView(bankFootView)
        bankAdapter.setOnItemClickListener(this)
        presenter.getBankInfoDataApi()
    }

    override fun clickListener() {
        To.viewClick(requireView().findViewById(R.id.back_btn)).subscribe { backBtnClick() }
        To.viewClick(requireView().findViewById(R.id.close_btn)).subscribe { dismiss() }
        To.viewClick(bankFootView).subscribe { itemLayoutClick() }
    }

    /**
     * Acts as the submit step, using the first entry whose isClick is set. If nothing is selected,
     * the tap does nothing.
     */
    private fun backBtnClick() {
        presenter.body.money = money
        val data = bankAdapter.data
        val data1 = data.filter {
            it.isClick
        }
        if (data1.isNotEmpty()) {
            val bankInfoInfo = data1[0]
            // An id of 0 is treated as the Alipay entry, and any other id is sent as a bank card
            // id.
            if (bankInfoInfo.id == 0) {
                //支付宝
                showAlipayDialog(bankInfoInfo)
            } else {
                //银行卡
                setBankData(bankInfoInfo)
            }
        }
    }

    private fun setBankData(item: BankInfoInfo) {
        // The bank card path sets type "1", while onAlipayData sets "2". Both paths end in
        // popEnterPassword, which sends the body.
        presenter.body.type = "1"
        presenter.body.bankId = item.id.toString()
        PopEnterPassword(
            activity!!,
            this
        ).showAtLocation(requireView().findViewById<View>(R.id.content_layout), Gravity.CENTER, 0, 0)
    }

    private fun showAlipayDialog(item: BankInfoInfo) {
        val alipayDialog = AlipayDialog()
        alipayDialog.setAlipayDialogCall(this)
        alipayDialog.show(activity!!)
    }

    /**
     * The Alipay path does not open the password popup directly. It calls chekPassSettingApi
     * first, and the popup appears only when onCheckPassDataRequest is called back.
     */
    override fun onAlipayData(name: String, number: String) {
        presenter.body.type = "2"
        presenter.body.alipayName = name
        presenter.body.alipayNum = number
        presenter.chekPassSettingApi()
    }

    override fun onCheckPassDataRequest() {
        PopEnterPassword(
            activity!!,
            this
        ).showAtLocation(requireView().findViewById<View>(R.id.content_layout), Gravity.CENTER, 0, 0)
    }

    private fun itemLayoutClick() {
        this.dismiss()
        To.intentA(AddBankActivity::class.java)
    }

    /**
     * A failed list load closes the whole dialog instead of showing an empty list.
     */
    override fun onBankInfoDataError() {
        this.dismiss()
    }

    /**
     * The adapter and layout manager are attached only when data arrives. Each later call replaces
     * the list through setNewData.
     */
    override fun onBankInfoDataRequest(data: List<BankInfoInfo>) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = bankAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        bankAdapter.setNewData(data)
    }

    interface BankDialogCall {
        fun onWithdrawDataRequest()
    }

    private lateinit var call: BankDialogCall

    /**
     * A BankView callback that closes the dialog before forwarding to the caller-set
     * BankDialogCall.
     */
    override fun onWithdrawDataRequest() {
        this.dismiss()
        call.onWithdrawDataRequest()
    }

    /**
     * Casts the host to BaseActivity, so hosting in any other activity type throws
     * ClassCastException.
     */
    override fun showLoadingDialog() {
        (activity as BaseActivity).showLoading()
    }

    override fun dismissLoadingDialog() {
        (activity as BaseActivity).dismissLoading()
    }

    /**
     * Keeps a single selection by clearing isClick on every entry and then setting it on the
     * tapped one. For example, tapping position 2 after position 0 leaves only entry 2 marked,
     * which is what backBtnClick then reads as data1[0].
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = bankAdapter.data[position] as BankInfoInfo
        val data1 = bankAdapter.data
        data1.map {
            it.isClick = false
        }
        data.isClick = true
        bankAdapter.notifyDataSetChanged()
    }

    /**
     * The password is stored alongside the type, bankId or Alipay fields set earlier, and then the
     * withdrawal request is sent.
     */
    override fun popEnterPassword(pass: String) {
        presenter.body.password = pass
        presenter.withdrawDataApi()
    }

}
