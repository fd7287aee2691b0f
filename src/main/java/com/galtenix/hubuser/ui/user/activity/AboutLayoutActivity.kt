/*
 * Shows a static about screen whose only action is the about button, which opens PrivacyActivity
 * through To.viewClick and To.intentA.
 */
package com.galtenix.hubuser.ui.user.activity

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.utils.other.To

/**
 * 类描述：     关于我们
 *
 */
class AboutLayoutActivity : BaseActivity() {

    override fun getActivityLayout() = R.layout.activity_about_layout

    override fun setActivityTitle() {}

    override fun clickListener() {
        To.viewClick(findViewById(R.id.about_btn)).subscribe { To.intentA(PrivacyActivity::class.java) }
    }

    override fun initActivityData() {}
}
