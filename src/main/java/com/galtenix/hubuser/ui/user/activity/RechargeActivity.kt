/*
 * Loads the recharge options through the presenter and shows them in a three-column grid. The user
 * can also type a custom amount into the input field. Pressing pay copies that text into the
 * presenter's request body and places an order, and the order that comes back opens a single
 * reused PayDialog. A PaySucceedEvent arriving over EventBus closes that dialog, reloads the
 * options, shows a confirmation and posts a WalletEvent. The input field and the grid are linked:
 * every text change calls the presenter's cancelSelectClick, and an adapter item click empties the
 * field.
 */
package com.galtenix.hubuser.ui.user.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.user.adapter.RechargeAdapter
import com.galtenix.hubuser.ui.user.event.WalletEvent
import com.galtenix.hubuser.ui.user.mvp.bean.RechargeOrderBean
import com.galtenix.hubuser.ui.user.mvp.presenter.RechargePresenter
import com.galtenix.hubuser.ui.user.mvp.view.RechargeView
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.pay.PayDialog
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RechargeActivity : BaseActivity() , RechargeView , To.RetryCallBack , TextWatcher , PayDialog.PayCallBack , AppTwoDialog.AppToastTwoDialogCall {

    /**
     * Created with the activity and reused for every order, so later orders refill the same dialog
     * and do not stack new ones.
     */
    private val payDialog = PayDialog()

    /**
     * Built on first access, with the activity itself as all three constructor arguments.
     */
    private val presenter : RechargePresenter by lazy {
        RechargePresenter(this,this,this)
    }

    override fun getActivityLayout(): Int = R.layout.activity_recharge

    override fun setActivityTitle() {

        val content : TextView = findViewById(R.id.title_content)
        content.text = "充值"
        val imageView : ImageView = findViewById(R.id.return_view)
        imageView.setImageResource(R.mipmap.ic_back)
        // Registration must stay paired with the unregister in onDestroy; EventBus rejects a
        // second register of the same subscriber.
        EventBus.getDefault().register(this)

    }

    override fun initActivityData() {

        presenter.getRechargeApi()

    }

    override fun clickListener() {

        val returnView : ImageView = findViewById(R.id.return_view)
        // The handler runs only when viewClick returns a non-null value.
        To.viewClick(returnView)?.let {
            it.subscribe {
                finish()
            }
        }

        val orderBtn : TextView = findViewById(R.id.pay_btn)
        To.viewClick(orderBtn)?.let {
            it.subscribe {
                payBtnClick()
            }
        }

        val inputMoney : EditText = findViewById(R.id.input_money)
        // The activity is the watcher, so its onTextChanged below runs on every edit, including
        // programmatic ones.
        inputMoney.addTextChangedListener(this)

    }



    private fun payBtnClick(){

        val body = presenter.getBody()
        val inputMoney : EditText = findViewById(R.id.input_money)
        // The raw text is copied without checks, so an empty field sends an empty string as the
        // amount.
        body.money = inputMoney.text.toString()
        presenter.orderRecharge()

    }

    override fun onRechargeDataRequest() {

        val contentLayout : NestedScrollView = findViewById(R.id.content_layout)
        val errorLayout : RelativeLayout = findViewById(R.id.errorLayout)
        To.showApiSucceedLayout(contentLayout , errorLayout)

    }

    override fun onRechargeDataError() {

        val contentLayout : NestedScrollView = findViewById(R.id.content_layout)
        val errorLayout : RelativeLayout = findViewById(R.id.errorLayout)
        To.showApiErrorLayout(contentLayout,errorLayout,this)

    }

    override fun setRechargeAdapter(rechargeAdapter: RechargeAdapter) {

        val recyclerView  : RecyclerView = findViewById(R.id.recycler_view)
        recyclerView.adapter = rechargeAdapter
        // The column count here sets the grid layout of the recharge options.
        recyclerView.layoutManager = GridLayoutManager(this,3)

    }

    override fun onItemClickAdapter() {

        val inputMoney : EditText = findViewById(R.id.input_money)
        // Because the activity is attached as the watcher, this setText also fires onTextChanged,
        // which calls cancelSelectClick.
        inputMoney.setText("")

    }

    override fun onRechargeOrderDataRequest(data: RechargeOrderBean) {

        // Both fields are set on the returned order before it reaches the dialog, so the dialog
        // sees them already filled in.
        data.data.isBalance = true
        data.data.orderType = "4"
        payDialog.setContentData(data.data,this)
        payDialog.show(context)

    }

    /**
     * MAIN thread mode keeps the dialog and presenter calls on the UI thread, whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaySucceedEvent(event: PaySucceedEvent) {

        payDialog.dismiss()
        presenter.getRechargeApi()
        AppOneDialog().setContent("充值成功！").show(context)
        // Other subscribers learn of the new balance through this event.
        EventBus.getDefault().post(WalletEvent())

    }

    override fun onBalanceClick(pass: String, orderInfo: PayOrderInfo) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        presenter.cancelSelectClick()

    }

    override fun determineClick() {

        payDialog.dismiss()

    }

    override fun cancelClick() {

    }

    override fun showLoadingDialog() {

        showLoading()

    }

    override fun dismissLoadingDialog() {

        dismissLoading()

    }

    override fun retryApiClick() {

        // The error layout's retry repeats the initial load.
        presenter.getRechargeApi()

    }

    override fun onDestroy() {
        // Unregistering before super stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
