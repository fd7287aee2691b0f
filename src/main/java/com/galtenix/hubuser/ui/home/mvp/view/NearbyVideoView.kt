/*
 * Callbacks for a nearby video list screen: like, unlike, follow and unfollow results carry the
 * list index of the item they concern, while refresh and load more results carry the fetched
 * HomeFollowItem records or report failure.
 */
package com.galtenix.hubuser.ui.home.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem

import java.util.ArrayList

interface NearbyVideoView : BaseView{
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
