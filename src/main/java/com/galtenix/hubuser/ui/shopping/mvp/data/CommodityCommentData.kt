/*
 * Loads a product's comments via commodityComment with the body passed on unchanged, and the
 * returned bean goes to onCommodityCommentDataRequest.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityCommentBean
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityCommentBody

//获取商品评论
class CommodityCommentData(private val call: CommodityCommentDataCall) : BaseData<CommodityCommentBean, CommodityCommentBody>() {



    override fun logicRequest(body: CommodityCommentBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CommodityCommentBody) {
        api(Api.api.commodityComment(body)).build()
    }

    override fun onSucceedRequest(data: CommodityCommentBean, what: Int) {
        call.onCommodityCommentDataRequest(data)
    }

    /**
     * Every failure status ends here with no message shown, so any empty or error state must be
     * drawn by the callback.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCommodityCommentDataError()
    }

    /**
     * This plain interface does not extend BaseCallBack, so this class cannot open or close a
     * dialog through it.
     */
    interface CommodityCommentDataCall {
        fun onCommodityCommentDataRequest(data: CommodityCommentBean)
        fun onCommodityCommentDataError()
    }
}
