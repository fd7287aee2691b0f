/*
 * Hosts the login and register pages in a ViewPager, with a horizontal RecyclerView of tab titles
 * above it, and keeps the two in step. Tapping a title selects it and moves the pager, and swiping
 * a page selects the matching title. initActivityData builds the titles first, then the pages,
 * then checks whether to show the agreement dialog. The dialog is shown, non-cancelable, as long
 * as a stored boolean flag is false.
 */
package com.galtenix.hubuser.ui.login.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.login.dialog.UserAgreementDialog
import com.galtenix.hubuser.ui.login.fragment.LoginFragment
import com.galtenix.hubuser.ui.login.fragment.RegisterFragment
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import com.galtenix.hubuser.utils.tab.TabTitleAdapter
import com.galtenix.hubuser.utils.tab.TabTitleItem
import kotlinx.android.synthetic.main.activity_start.*

class StartActivity : BaseActivity(), ViewPager.OnPageChangeListener, BaseQuickAdapter.OnItemClickListener, UserAgreementDialog.UserAgreementDialogCall {

    private val tabTitleAdapter = TabTitleAdapter(null)
    private val tabPagerAdapter = TabPagerAdapter(supportFragmentManager)
    private val userAgreementDialog = UserAgreementDialog()

    override fun getActivityLayout(): Int {
        return R.layout.activity_start
    }

    override fun setActivityTitle() {
    }

    override fun initActivityData() {
        setTabTitleAdapter()
        setTabPagerAdapter()
        initUserAgreementDialog()
    }

    override fun clickListener() {
    }

    private fun initUserAgreementDialog() {
        // getBoolean returns false when key "-3" is missing from the "_-1" store. The dialog
        // therefore shows on each launch until that key holds true.
        if (!SPUtils.getInstance("_-1").getBoolean("-3")) {
            // Not cancelable, so back presses and outside taps cannot dismiss it. The user must
            // press consent or refuse.
            userAgreementDialog.isCancelable = false
            userAgreementDialog.setUserAgreementDialogCall(this)
            userAgreementDialog.show(this)
        }
    }

    private fun setTabPagerAdapter() {
        // Page order must match the title order: position 0 is LoginFragment and position 1 is
        // RegisterFragment.
        tabPagerAdapter.addFragment(LoginFragment())
        tabPagerAdapter.addFragment(RegisterFragment())
        view_pager.adapter = tabPagerAdapter
        view_pager.setOnPageChangeListener(this)
    }

    private fun setTabTitleAdapter() {
        // Only the first title starts selected, which matches the pager's initial page 0.
        tabTitleAdapter.addData(TabTitleItem(true, "登录"))
        tabTitleAdapter.addData(TabTitleItem(false, "注册"))
        tabTitleAdapter.setOnItemClickListener(this)
        recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_view.adapter = tabTitleAdapter
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // A swipe moves the title highlight. For example, swiping to page 1 selects the second
        // title.
        tabTitleAdapter.selectItem(position)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A tap updates both the highlight and the pager. Changing currentItem can then also
        // trigger onPageSelected with the same position.
        tabTitleAdapter.selectItem(position)
        view_pager.currentItem = position
    }

    //用户同意回调
    override fun onConsentBtnClick() {
    }

}
