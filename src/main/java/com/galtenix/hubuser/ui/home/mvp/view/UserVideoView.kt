/*
 * Callbacks that UserVideoPresenter invokes: action results pass back the index stored when the
 * like, unlike, follow or unfollow started, and list results arrive on the refresh or load more
 * path according to the presenter's dataType.
 */
package com.galtenix.hubuser.ui.home.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem

import java.util.ArrayList

interface UserVideoView : BaseView{

    fun onLikeDataRequest(dataIndex: Int)

    fun onLikeDataError(dataIndex: Int)

    fun onFollowInfoDataRequest(dataIndex: Int)

    fun onFollowInfoDataError(dataIndex: Int)

    fun onCancelLikeDataRequest(dataIndex: Int)

    fun onCancelLikeDataError(dataIndex: Int)

    fun onCancelFollowDataRequest(dataIndex: Int)

    fun onCancelFollowDataError(dataIndex: Int)

    fun refreshOnDataRequest(records: ArrayList<HomeFollowItem>)

    fun refreshError()

    fun loadMoreOnDataRequest(records: ArrayList<HomeFollowItem>)

    fun loadMoreOnError()

}
