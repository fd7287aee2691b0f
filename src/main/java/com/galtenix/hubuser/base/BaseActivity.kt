/*
 * Base for activities. onCreate first kills the process if the activity is being rebuilt from
 * saved state. Otherwise it shows either the subclass content or a no-network screen. Subclass
 * hooks run in the order layout, title, data, listeners, and only after a connection is found. The
 * offline screen's retry button checks the network again and shows a toast while still offline.
 */
package com.galtenix.hubuser.base

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.jakewharton.rxbinding2.view.RxView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.dialog.LoadDialog
import com.galtenix.hubuser.utils.other.To
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

abstract class BaseActivity : AppCompatActivity() {

    protected val context: BaseActivity by lazy { this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //继承权限(并且被拒绝)处理
        userPermissionsReject(savedInstanceState)
        //重连网络检验地方，也作页面重回时检验
        showWorkLayout()
    }

    /**
     * 页面被系统回收后重建时的处理动作
     */
    private fun userPermissionsReject(bundle: Bundle?) {
        // A non-null bundle means the system is rebuilding the activity after reclaiming it.
        // Instead of restoring state, every activity is finished and the process is killed.
        if (bundle != null) {
            //重启应用
            restartApp()
        }
    }

    /**
     * 重启应用
     */
    private fun restartApp() {
        ActivityUtils.finishAllActivities()
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /***
     * 根据网络状态显示对应布局
     */
    private fun showWorkLayout() {
        // The network is checked once per onCreate. The layout does not switch by itself when
        // connectivity changes later.
        if (NetworkUtils.isConnected()) {
            showDataLayout()
        } else {
            setNoWorkLayoutView()
        }
    }

    /**显示数据布局*/
    private fun showDataLayout() {
        //设置数据布局
        setContentView(getActivityLayout())
        //设置界面标题
        setActivityTitle()
        //初始化页面数据
        initActivityData()
        //设置界面组件的点击事件
        clickListener()
    }

    /***
     * 设置无网络布局
     */
    private fun setNoWorkLayoutView() {
        //页面显示不同，所以动态改变布局
        setContentView(R.layout.activity_error_network)
        //重新链接
        val errorLayout = findViewById<RelativeLayout>(R.id.errorLayout)
        errorLayout.visibility = View.VISIBLE
        // throttleFirst ignores further taps for one second after an accepted one, so rapid taps
        // cannot rerun the check repeatedly.
        RxView.clicks(findViewById<TextView>(R.id.anewClick))
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(Consumer { anewClickClick() })
    }

    /***
     * 重新点击布局
     */
    private fun anewClickClick() {
        if (NetworkUtils.isConnected()) {
            showDataLayout()
        } else {
            To.Tips("网络链接失败，请检查您的网络后重试")
        }

    }

    /***设置Activity每个页面的布局*/
    protected abstract fun getActivityLayout(): Int

    /***设置Activity的标题*/
    protected abstract fun setActivityTitle()

    /***初始化界面的每一项*/
    protected abstract fun initActivityData()

    /***设置各个组件的监听*/
    protected abstract fun clickListener()

    /***加载框的显示*/
    fun showLoading() {
        LoadDialog.show(context)
    }

    /***加载框的隐藏*/
    fun dismissLoading() {
        LoadDialog.dismiss(context)
    }

}
