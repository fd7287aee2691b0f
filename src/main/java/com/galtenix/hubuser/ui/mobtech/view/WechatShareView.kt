/*
 * Marks a WeChat sharing screen, adding nothing beyond BaseView.
 */
package com.galtenix.hubuser.ui.mobtech.view

import com.galtenix.hubuser.base.BaseView

interface WechatShareView : BaseView
