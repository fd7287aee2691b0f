/*
 * Shows the shopping home screen and loads its data for the user's position. setLayoutTitle starts
 * location and registers for EventBus events, and onDestroy unregisters them. initFragmentData
 * builds a two-tab pager and asks for location permission. Once permission is granted, location
 * results reach onLocationSuccess, which copies the coordinates into the presenter's body and
 * requests the home data. The presenter then calls back to fill the category row, the banner and
 * the success or error layout. A place chosen through ShoppingEvent reloads the data in the same
 * way, and push events show a message dot.
 */
package com.galtenix.hubuser.ui.shopping.fragment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.amap.api.location.AMapLocation
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.flyco.tablayout.SlidingTabLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.push.PushMessageEvent
import com.galtenix.hubuser.ui.shopping.activity.BusinessDetailsActivity
import com.galtenix.hubuser.ui.shopping.activity.BusinessListActivity
import com.galtenix.hubuser.ui.shopping.activity.IntegralActivity
import com.galtenix.hubuser.ui.shopping.adapter.BannerAdapter
import com.galtenix.hubuser.ui.shopping.adapter.ShoppingTypeAdapter
import com.galtenix.hubuser.ui.shopping.event.ShoppingEvent
import com.galtenix.hubuser.ui.shopping.mvp.bean.Banner
import com.galtenix.hubuser.ui.shopping.mvp.bean.HomeShoppingInfo
import com.galtenix.hubuser.ui.shopping.mvp.presenter.ShoppingPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.ShoppingView
import com.galtenix.hubuser.ui.user.activity.MessageActivity
import com.galtenix.hubuser.utils.location.LocationOneUtils
import com.galtenix.hubuser.utils.location.LocationUtils
import com.galtenix.hubuser.utils.location.PoiActivity
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.UserPermissions
import com.galtenix.hubuser.utils.tab.TabPagerAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShoppingFragment : BaseFragment(), ShoppingView,
    To.RetryCallBack, OnItemClickListener, LocationOneUtils.LocationUtilsCall,
    UserPermissions.MemoryReadPermissionsFace {
    /**
     * Holds the same list handed to the banner, so that onItemClick can turn a clicked position
     * back into its Banner. It stays null until setShoppingBannerView runs.
     */
    private var bannerList: List<Banner>? = null

    private val pagerAdapter by lazy { TabPagerAdapter(childFragmentManager) }

    /**
     * Its callback is set only in requestPermissionsFaceSucceed, so no location result reaches
     * this fragment before permission is granted.
     */
    private var locationOneUtils = LocationOneUtils()

    /**
     * The presenter's body holds the latitude and longitude that every home data request sends.
     */
    private val presenter by lazy {
        ShoppingPresenter(
            this,
            this,
            mContext
        )
    }


    override fun setLayoutTitle() {
        LocationUtils.startLocation()
        // Needed for the @Subscribe methods below to receive events, and paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this)

    }

    override fun initFragmentData() {
        // The pages are added in the same order as the tab titles below: index 0 is the
        // best-selling page and index 1 is the nearby-shops page.
        pagerAdapter.addFragment(HomeShopBestFragment())
        pagerAdapter.addFragment(HomeShopBusinessFragment())

        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter

        val drawable: Drawable = resources.getDrawable(R.mipmap.ic_remaishp)


        // The title array must have one entry per page added above, which is two here.
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(
            requireView().findViewById(R.id.view_pager), arrayOf("热卖商品", "附近店铺")
        )


        // Only the first tab, the hot-items tab, gets the icon, drawn to the left of its text with
        // 10 px of padding.
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).getTitleView(0)
            .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).getTitleView(0).compoundDrawablePadding =
            10

        // When permission is granted, the result comes back through requestPermissionsFaceSucceed.
        UserPermissions.locationPermissions(mContext, this)


    }


    override fun requestPermissionsFaceSucceed() {
        locationOneUtils.setLocationUtilsCall(this)
    }

    /** 收到推送消息后显示消息提示 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPushCustomEvent(event: PushMessageEvent) {
        // The dot stays visible until msgImgClick hides it.
        requireView().findViewById<View>(R.id.msg_tip).visibility = View.VISIBLE

    }

    private fun msgImgClick() {
        requireView().findViewById<View>(R.id.msg_tip).visibility = View.GONE
        To.intentA(MessageActivity::class.java)
    }

    override fun onLocationSuccess(it: AMapLocation) {

        // Each fix overwrites the previous coordinates in the body before the data is reloaded.
        requireView().findViewById<TextView>(R.id.poi_text).text = it.city
        presenter.body.longitude = it.longitude
        presenter.body.latitude = it.latitude
        presenter.getHomeShoppingDataApi()
    }

    override fun onLocationFail() {
        To.Tips("获取您的位置信息失败，请检查GPS或者定位权限是否打开")
    }

    override fun setShoppingTypeAdapter(shoppingTypeAdapter: ShoppingTypeAdapter) {
        requireView().findViewById<RecyclerView>(R.id.top_recycler).layoutManager =
            LinearLayoutManager(
            mContext, LinearLayoutManager.HORIZONTAL, false
        )
        requireView().findViewById<RecyclerView>(R.id.top_recycler).adapter = shoppingTypeAdapter

    }

    override fun onHomeShoppingDataRequest() {
        // Passes both the content layout and the error layout, so that To can switch between them.
        To.showApiSucceedLayout(
            requireView().findViewById(R.id.content_layout),
            requireView().findViewById(R.id.errorLayout)
        )
    }

    override fun onHomeShoppingDataError() {
        // Passes this fragment as the RetryCallBack, so the error layout's retry action reaches
        // retryApiClick.
        To.showApiErrorLayout(
            requireView().findViewById(R.id.content_layout),
            requireView().findViewById(R.id.errorLayout),
            this
        )
    }

    override fun setShoppingBannerView(banner: List<Banner>) {
        // The list is stored before the banner is set up, so click positions index the list being
        // shown.
        bannerList = banner
        val convenientBanner: ConvenientBanner<Banner> =
            requireView().findViewById(R.id.banner_view)
        convenientBanner.initConvenientBanner(banner)
    }



    /**
     * Uses two indicator drawables, unfocused then focused, centres the indicator, turns pages
     * every 5000 ms and sends clicks to onItemClick.
     */
    private fun ConvenientBanner<Banner>.initConvenientBanner(bannerList: List<Banner>) {
        setPages(CBViewHolderCreator { BannerAdapter() }, bannerList)
            .setPageIndicator(
                intArrayOf(
                    R.drawable.shape_point_unfocused, R.drawable.shape_point_focused
                )
            ) //设置指示器的方向
            .setPageIndicatorAlign(
                ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL
            )
            .startTurning(5 * 1000)
            .setOnItemClickListener(this@ShoppingFragment)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    /** 请求失败重试 */
    override fun retryApiClick() {
        // Reuses whatever coordinates are already in presenter.body from the last location fix or
        // chosen place.
        presenter.getHomeShoppingDataApi()
    }

    /** banner 点击事件 */
    override fun onItemClick(position: Int) {
        // Only banners whose type is "1" navigate, opening business details with relevanceId.
        // Banners of any other type do nothing when clicked.
        bannerList!![position].apply {
            if (type == "1") To.intentStr(
                relevanceId, BusinessDetailsActivity::class.java
            )
        }
    }

    /** 接收位置传递的位置消息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPoiEvent(event: ShoppingEvent) {
        // A chosen place replaces the located position and runs the same steps as
        // onLocationSuccess: it shows the city, sets the coordinates and reloads.
        requireView().findViewById<TextView>(R.id.poi_text).text = event.poiItem.cityName
        presenter.body.latitude = event.poiItem.latLonPoint.latitude
        presenter.body.longitude = event.poiItem.latLonPoint.longitude
        presenter.getHomeShoppingDataApi()
    }

    override fun setFragmentListener() {
        // Each view click is subscribed separately, and each click runs its own handler.
        To.viewClick(requireView().findViewById(R.id.msg_img_layout)).subscribe {
            msgImgClick()
        }
        To.viewClick(requireView().findViewById(R.id.vip_btn)).subscribe {
            presenter.vipClick()
        }
        To.viewClick(requireView().findViewById(R.id.more_btn)).subscribe {
            presenter.moreClick()
        }
        To.viewClick(requireView().findViewById(R.id.second_btn)).subscribe {
            presenter.secondClick()
        }

        /** 选择定位 */
        To.viewClick(requireView().findViewById(R.id.poi_text)).subscribe {
            // Opens the place picker with the extra string "shop".
            To.intentStr("shop", PoiActivity::class.java)
        }
        /** 积分中心 */
        To.viewClick(requireView().findViewById(R.id.integral_btn)).subscribe {
            To.intentA(IntegralActivity::class.java)
        }
        /** 搜索 */
        To.viewClick(requireView().findViewById(R.id.seek_btn)).subscribe {
            To.intentA(BusinessListActivity::class.java)
        }



        // search_btn leads to the same list screen as seek_btn.
        To.viewClick(requireView().findViewById(R.id.search_btn)).subscribe {
            To.intentA(BusinessListActivity::class.java)
        }

    }

    override fun setShoppingNameTabView(data: HomeShoppingInfo) {


    }

    override fun layoutID(): Int {
        return R.layout.fragment_shopping
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
