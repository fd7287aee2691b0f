/*
 * Dialog offering route navigation to the destination in a NavigationBean through one of three map
 * apps, or cancel. Each app button asks NavigationUtils whether its app is installed. If it is,
 * the app is launched with the bean's dlat, dlon and dname; otherwise a tip asks the user to
 * install it. Each button then dismisses the dialog.
 */
package com.galtenix.hubuser.utils.location

import android.widget.TextView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.utils.other.To

class NavigationDialog: BaseDialogFragment() {

    override fun setLayoutID() = R.layout.dialog_navigation

    override fun setLayoutData() { }

    /**
     * Must be set through setNavigationData before any app button is tapped, or the lateinit
     * access throws.
     */
    private lateinit var bean:NavigationBean

    fun setNavigationData(bean : NavigationBean){
        this.bean = bean
    }

    private val navigationUtils = NavigationUtils()

    override fun clickListener() {
        To.viewClick(requireView().findViewById<TextView>(R.id.gd_btn)).subscribe { gdClick() }
        To.viewClick(requireView().findViewById<TextView>(R.id.bd_btn)).subscribe { bdClick() }
        To.viewClick(requireView().findViewById<TextView>(R.id.tx_btn)).subscribe { txClick() }
        To.viewClick(requireView().findViewById<TextView>(R.id.qx_btn)).subscribe { dismiss() }
    }

    private fun txClick() {
        // With no attached context, nothing is launched or shown, but the dialog is still
        // dismissed.
        if (context != null) {
            if(navigationUtils.isInstalled(context!!,navigationUtils.TENXUN_MAP)){
                navigationUtils.toTenCent(context!!, bean.dlat, bean.dlon,bean.dname)
            }else To.Tips("请先安装腾讯地图")
        }
        dismiss()
    }

    private fun bdClick() {
        if (context != null) {
            if(navigationUtils.isInstalled(context!!,navigationUtils.BAIDU_MAP)){
                navigationUtils.toBaiDuDirection(context!!, bean.dlat, bean.dlon,bean.dname)
            }else To.Tips("请先安装百度地图")
        }
        dismiss()
    }

    private fun gdClick() {
        if (context != null) {
            if(navigationUtils.isInstalled(context!!,navigationUtils.GAODE_MAP)){
                navigationUtils.toGaoDeRoute(context!!, bean.dlat, bean.dlon,bean.dname)
            }else To.Tips("请先安装高德地图")
        }
        dismiss()
    }

}
