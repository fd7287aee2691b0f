/*
 * Shows the payment-security screen. The presenter fetches the user's phone and payment-password
 * state and calls back the view methods, which fill the phone row and switch between the
 * set-password row and the modify/forget rows. Load success or failure swaps content_layout and
 * errorLayout, with this activity as the retry callback. EventBus events sent after a password is
 * set or a phone is bound trigger the same fetch again, so registration in setActivityTitle is
 * paired with unregistration in onDestroy.
 */
package com.galtenix.hubuser.ui.user.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.event.BindPhoneEvent
import com.galtenix.hubuser.ui.user.event.SetPassEvent
import com.galtenix.hubuser.ui.user.mvp.presenter.PayPassPresenter
import com.galtenix.hubuser.ui.user.mvp.view.PayPassView
import com.galtenix.hubuser.utils.other.To
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayPassActivity : BaseActivity(), PayPassView, To.RetryCallBack {

    private val presenter: PayPassPresenter by lazy {
        PayPassPresenter(
            this, this, this
        )
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "支付安全"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
        // The @Subscribe handlers below receive events only while this registration is active.
        EventBus.getDefault().register(this);
    }

    override fun initActivityData() {
        presenter.getPayPassDataApi()
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view)).subscribe {
            finish()
        }
        // The modify and forget rows both open SetPassActivity and differ only in the string
        // passed through To.intentStr.
        To.viewClick(findViewById(R.id.modify_layout)).subscribe {
            To.intentStr("修改支付密码", SetPassActivity::class.java)
        }
        To.viewClick(findViewById(R.id.forget_layout)).subscribe {
            To.intentStr("忘记支付密码", SetPassActivity::class.java)
        }
    }

    /**
     * 跳转支付密码方法
     */
    private fun setPayPassClick() {
        To.intentStr("设置支付密码", SetPassActivity::class.java)
    }

    override fun onPayPassDataRequest() {
        To.showApiSucceedLayout(
            findViewById<LinearLayout>(R.id.content_layout),
            findViewById<RelativeLayout>(R.id.errorLayout)
        )
    }

    /**
     * Passing this as the RetryCallBack routes a retry tap to retryApiClick, which repeats the
     * same request.
     */
    override fun onPayPassDataError() {
        To.showApiErrorLayout(
            findViewById(R.id.content_layout),
            findViewById(R.id.errorLayout),
            this
        )
    }

    override fun setUserPhoneNotView() {
        findViewById<TextView>(R.id.phone_text).text = "未绑定"
        To.viewClick(findViewById<RelativeLayout>(R.id.phone_layout)).subscribe {
            To.intentStr("绑定手机号", BindPhoneActivity::class.java)
        }
    }

    override fun setUserPhoneOkView(userPhone: String) {
        findViewById<TextView>(R.id.phone_text).text = userPhone
        To.viewClick(findViewById<RelativeLayout>(R.id.phone_layout)).subscribe {
            // The bound number itself is the string handed to ChangePhoneActivity.
            To.intentStr(userPhone, ChangePhoneActivity::class.java)
        }
    }

    override fun setPayPassNotView(userPhone: String?) {
        findViewById<RelativeLayout>(R.id.modify_layout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.forget_layout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.not_pay_layout).visibility = View.VISIBLE
        To.viewClick(findViewById<RelativeLayout>(R.id.not_pay_layout)).subscribe {
            // userPhone is the value captured when this view was set, so null, "" or "  " all show
            // the bind-phone tip instead of opening SetPassActivity.
            if (userPhone.isNullOrBlank()) {
                To.Tips("请先绑定手机号")
            } else {
                setPayPassClick()
            }
        }
    }

    /**
     * The reverse of setPayPassNotView: the modify and forget rows are shown and the set-password
     * row is hidden.
     */
    override fun setPayPassOkView() {
        findViewById<RelativeLayout>(R.id.modify_layout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.forget_layout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.not_pay_layout).visibility = View.GONE
    }

    /**
     * Runs on the main thread so the refreshed data can update views; both events re-run the full
     * data request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSetPassEvent(event: SetPassEvent) {
        presenter.getPayPassDataApi()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getBindPhoneEventEvent(event: BindPhoneEvent) {
        presenter.getPayPassDataApi()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        presenter.getPayPassDataApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getActivityLayout() = R.layout.activity_pay_pass
}
