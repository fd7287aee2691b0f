/*
 * Hosts the five-tab main screen. MainTabUtils builds the fragments and tab entries and hands them
 * back through setOnMainTab, which binds them to common_tab. setActivityTitle starts location,
 * requests permissions, initialises SDKs and asks the presenter for start-up data. Tab selection
 * switches between dark recommend styling and light styling, pauses or resumes the home fragment,
 * and bounces index 2 back to the last real tab. The scan icon opens a capture screen whose JSON
 * result leads to a commodity page.
 */
package com.galtenix.hubuser.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast

import androidx.fragment.app.Fragment

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.liulishuo.filedownloader.FileDownloader
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.uuzuche.lib_zxing.activity.ZXingLibrary
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.push.NotificationsUtils
import com.galtenix.hubuser.ui.login.mvp.presenter.MainUpPresenter
import com.galtenix.hubuser.ui.login.mvp.view.FlashView
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityZxingActivity
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingJsonBean
import com.galtenix.hubuser.utils.location.LocationUtils
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.UserPermissions

import kotlinx.android.synthetic.main.activity_main.*

import java.io.Serializable
import java.util.ArrayList

class MainActivity : BaseActivity(), MainTabUtils.MainTabUtilsCall, OnTabSelectListener
    , UserPermissions.MemoryReadPermissionsFace, FlashView {

    // No loading indicator appears on this screen; both loading callbacks do nothing.
    override fun dismissLoadingDialog() {
    }

    override fun showLoadingDialog() {
    }

    // Last selected tab other than 2; setSeatTabClick restores it when 2 is tapped.
    private var index: Int = 0
    //当前 选中 Tab 下标
    var positionSelect: Int = 0
        // Written only in onTabSelect, and only for positions other than 2, so it never holds 2.
        private set
    //记录homeFragment 是 哪个Tab 显示
    private var homeCurrentTab: Int = 1

    // Built with the activity as callback, so its fragments exist from construction.
    private val mainTabUtils: MainTabUtils = MainTabUtils(this)
    // Created on first use, in setActivityTitle.
    private val mainUpPresenter: MainUpPresenter by lazy { MainUpPresenter(this, this, this) }

    override fun setActivityTitle() {
        // Despite its name, setActivityTitle sets no title; it starts location, asks for location
        // and notification permissions, sets up SDKs and requests start-up data.
        LocationUtils.startLocation()
        //定位 权限
        UserPermissions.locationPermissions(context)
        //权限 推送
        NotificationsUtils.notificationsPermissions(this)
        //初始化 推送的 SDK
        initPushData()
        // The FlashView callbacks this activity implements are all empty.
        mainUpPresenter.getInitDataData()
    }

    /**
     * 初始化 推送的 SDK
     */
    private fun initPushData() {
        //下载 SDK
        FileDownloader.init(this)
        //推送 SDK
        JPushInterface.init(this)
        //七牛 videoSDK
        PLShortVideoEnv.init(this)
        //扫码 SDK
        ZXingLibrary.initDisplayOpinion(this)

        // Stores true under key "-3" in the "_-1" preference file each time this runs.
        val mainSPUtils = SPUtils.getInstance("_-1")
        mainSPUtils.put("-3", true)
    }

    override fun initActivityData() {
        // Must come before setRecommendLayout, which reads title views 0 to 4 that exist only once
        // setOnMainTab has bound the five entries.
        mainTabUtils.initMainTab()
        setRecommendLayout()
    }

    override fun clickListener() {
        //扫码
        To.viewClick(zxing_img).subscribe { zxingClick() }
    }

    /**
     * 扫码
     */
    private fun zxingClick() {
        // Passes this as the callback; requestPermissionsFaceSucceed then opens the scanner.
        UserPermissions.userSD(this, this)
    }

    override fun requestPermissionsFaceSucceed() {
        val intent = Intent(this, CaptureActivity::class.java)
        // onActivityResult checks only resultCode, not this request code.
        startActivityForResult(intent, 103)
    }

    /**
     * 扫码 结果 回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan or a missing data intent does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return
            captureResult(data.extras)
        }
    }

    /**
     * 扫码结果
     */
    private fun captureResult(bundle: Bundle?) {
        if (bundle == null) return
        // result_type 1 goes to parsing and 2 shows a decode-failure toast; any other value,
        // including 0 for a missing key, is ignored.
        if (bundle.getInt("result_type") == 1) {
            try {
                // Any exception from parsing or navigation, e.g. scanned text that isn't JSON,
                // shows the "not this platform" toast.
                intentCommodityZxingActivity(bundle)
            } catch (exception: Exception) {
                Toast.makeText(this, "非本平台二维码", Toast.LENGTH_LONG).show()
            }
        } else if (bundle.getInt("result_type") == 2) {
            Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show()
        }
    }

    private fun intentCommodityZxingActivity(bundle: Bundle) {
        // If the key is missing this is null; Gson returns null for null input and the
        // Serializable cast then throws into captureResult's catch.
        val jsonData = bundle.getString("result_string")
        val zxingJsonBean = Gson().fromJson(jsonData, ZxingJsonBean::class.java)
        To.intentBean(zxingJsonBean as Serializable, CommodityZxingActivity::class.java)
    }

    override fun setOnMainTab(tabList: ArrayList<Fragment>, tabEntityList: ArrayList<CustomTabEntity>) {
        // Fragments and entries are paired by index, so index 2 pairs SeatFragment with the empty
        // entry.
        common_tab.setTabData(tabEntityList, this, R.id.contentLayout, tabList)
        common_tab.setOnTabSelectListener(this)
    }

    // The seat tab only moves the current tab back (setSeatTabClick) and changes nothing else.
    // Other tabs record the position first, then set video playback and colours.
    override fun onTabSelect(position: Int) {
        if (position != 2) {
            this.positionSelect = position
            setVideoPally(position)
            setOtherTabSelect(position)
        }
        // e.g. on tab 3, tapping 2 resets currentTab to 3; any other position is stored in index.
        setSeatTabClick(position)
    }

    override fun onTabReselect(position: Int) {
    }

    /**
     * 判断 视频是播放/暂停
     */
    private fun setVideoPally(position: Int) {
        // Calls the home fragment's lifecycle methods directly: any tab but 0 pauses it and tab 0
        // resumes it.
        if (position != 0) mainTabUtils.homeFragment.onPause()
        else mainTabUtils.homeFragment.onResume()
    }

    /**
     * seat 不可点击  位置
     */
    private fun setSeatTabClick(position: Int) {
        //防止 seat 下标处的 点击 问题
        if (position == 2) common_tab.currentTab = index
        else index = position
    }

    /**
     * 其他 Tab 选中 布局
     */
    private fun setOtherTabSelect(position: Int) {
        // Only tab 0 while the home fragment reports tab 1 gets dark styling; homeCurrentTab 0
        // with position 0 gets the light layout.
        if (homeCurrentTab == 1 && position == 0) setRecommendLayout()
        else setOtherLayout()
    }

    /**
     * 推荐 布局
     */
    fun setRecommendLayout() {
        //Tab 字体
        for (i in 0..4) {
            // Resets all five titles to color_hi; tab 0's title is then set to white below.
            common_tab.getTitleView(i).setTextColor(resources.getColor(R.color.color_hi))
        }
        //扫码  Tab
        zxing_img.setImageResource(R.mipmap.ic_zxing_false)
        zxing_text.setTextColor(resources.getColor(R.color.color_hi))
        common_tab.setBackgroundResource(R.color.black)
        //首页 Tab
        common_tab.getIconView(0).setImageResource(R.mipmap.ic_home_dy)
        common_tab.getTitleView(0).setTextColor(resources.getColor(R.color.white))
        //状态 栏 黑色
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.black), false)
    }

    /**
     * 其他 Tab 布局
     */
    fun setOtherLayout() {
        //扫码  Tab
        zxing_img.setImageResource(R.mipmap.ic_zxing_true)
        // Leaves title colours and tab 0's icon unchanged; setHomeLayout restores those for tab 0.
        zxing_text.setTextColor(resources.getColor(R.color.color_text))
        common_tab.setBackgroundResource(R.color.white)
        //状态 栏
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.colorAccent), false)
    }

    /**
     * 首页 颜色
     */
    fun setHomeLayout() {
        // Undoes the dark tab 0 icon and white title that setRecommendLayout applies.
        common_tab.getIconView(0).setImageResource(R.mipmap.ic_home_true)
        common_tab.getTitleView(0).setTextColor(resources.getColor(R.color.colorAccent))
    }

    // Empty, so calls to these FlashView callbacks change nothing here.
    override fun intentDataView() {
    }

    override fun onInitDataData() {
    }

    override fun onInitDataDataError() {
    }

    /**
     * 记录 homeFragment 当前 Tab
     */
    fun setHomeCurrentTab(current: Int) {
        // Read by setOtherTabSelect; the default of 1 gives dark styling on tab 0 until changed.
        this.homeCurrentTab = current
    }


    /**
     * 返回键  退回到手机 的 主界面
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The first Back press moves the whole task to the background instead of finishing;
        // repeats and other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_main
    }

}
