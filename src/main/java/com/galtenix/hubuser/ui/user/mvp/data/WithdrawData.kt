/*
 * Validates a withdrawal form along one of two paths picked by type, then submits it behind a
 * progress dialog and reports to a WithdrawDataCall. Both private checkers end in the same
 * startRequestApi. The result overrides close the dialog before forwarding.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.WithdrawBean
import com.galtenix.hubuser.ui.user.mvp.body.WithdrawBody
import com.galtenix.hubuser.utils.other.To

class WithdrawData(private val call: WithdrawDataCall) : BaseData<WithdrawBean, WithdrawBody>() {

    override fun logicRequest(body: WithdrawBody) {

        if (body.type.isNullOrBlank()) {
            To.Tips("请选择提现方式")
            return
        }
        // Only the exact string "1" selects the bank-card path. Any other non-blank type, such as
        // "2", goes to the Alipay checks.
        if (body.type == "1") {
            bankWithdraw(body)
        } else {
            alipayDataApi(body)
        }
    }

    private fun bankWithdraw(body: WithdrawBody) {
        if (body.bankId.isNullOrBlank()) {
            To.Tips("请选择提现的银行卡")
            return
        }

        if (body.money.isNullOrBlank()) {
            To.Tips("请输入提现的金额")
            return
        }
        if (body.password.isNullOrBlank()) {
            To.Tips("请输入支付密码")
            return
        }
        startRequestApi(body)
    }

    /**
     * This path checks only alipayName and alipayNum, and submits without requiring bankId, money
     * or password.
     */
    private fun alipayDataApi(body: WithdrawBody) {
        if (body.alipayName.isNullOrBlank()) {
            To.Tips("请输入支付包设置的姓名")
            return
        }

        if (body.alipayNum.isNullOrBlank()) {
            To.Tips("请输入支付账号")
            return
        }
        startRequestApi(body)
    }

    /**
     * The dialog opens only after a path's checks pass, so a failed check never leaves a dialog
     * showing.
     */
    override fun startRequestApi(body: WithdrawBody) {
        call.showDialog()
        api(Api.api.withdraw(body))
            .build()
    }

    override fun onSucceedRequest(data: WithdrawBean, what: Int) {
        call.dismissDialog()
        call.onWithdrawDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onWithdrawDataError()
    }

    interface WithdrawDataCall : BaseCallBack {
        fun onWithdrawDataRequest(data: WithdrawBean)
        fun onWithdrawDataError()
    }
}
