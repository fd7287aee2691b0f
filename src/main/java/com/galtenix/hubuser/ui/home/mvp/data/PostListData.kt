/*
 * Loads the post list from Api.api.postList: logicRequest forwards the PostListBody unchanged to
 * startRequestApi. The PostListDataCall passed in receives either the PostListBean or an error
 * signal.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.body.PostListBody
import com.galtenix.hubuser.ui.home.mvp.bean.PostListBean

class PostListData(private val call : PostListDataCall) :BaseData<PostListBean,PostListBody>(){
    override fun logicRequest(body: PostListBody) {
        startRequestApi(body)
    }


    override fun startRequestApi(body: PostListBody) {
        api(Api.api.postList(body)).build()
    }

    override fun onSucceedRequest(data: PostListBean, what: Int) {
        call.onPostListDataRequest(data)
    }

    override fun onErrorRequest(
        status: Int,
        msg: String,
        what: Int
    ) {
        // msg is not used, status and what are dropped too, and onPostListDataError takes no
        // arguments. PostListDataCall does not extend BaseCallBack.
        call.onPostListDataError()
    }
    interface PostListDataCall {
        fun onPostListDataRequest(data: PostListBean)
        fun onPostListDataError()
    }
}
