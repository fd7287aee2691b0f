/*
 * Base fragment whose onCreateFragment runs the subclass hooks for title, data loading and
 * listeners, in that order. It also shows and hides LoadDialog against mContext.
 */
package com.galtenix.hubuser.base

import android.view.View
import com.galtenix.hubuser.dialog.LoadDialog

abstract class BaseFragment : FatherFragment() {

    /**布局创建时*/
    override fun onCreateFragment(contentView: View) {
        //设置标题
        setLayoutTitle()
        //请求数据
        initFragmentData()
        //设置所有的点击事件
        setFragmentListener()
    }

    /**设置布局的标题*/
    protected abstract fun setLayoutTitle()

    /***加载数据*/
    protected abstract fun initFragmentData()

    /***设置布局的点击事件*/
    protected abstract fun setFragmentListener()

    fun showLoading() {
        LoadDialog.show(mContext)
    }

    /***加载框的隐藏*/
    fun dismissLoading() {
        LoadDialog.dismiss(mContext)
    }

}
