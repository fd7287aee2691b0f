/*
 * Shows a fixed agreement web page in a WebView through WebViewUtils. WebViewUtils reports back
 * through the BaseWebViewFace callbacks. The completion and error callbacks pass the WebView and
 * errorLayout to WebErrorLayout, which switches what is shown between them.
 */
package com.galtenix.hubuser.ui.user.activity

import com.ye.guo.sp.utils.web.BaseWebViewFace
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.web.WebErrorLayout
import com.galtenix.hubuser.utils.web.WebViewUtils
import kotlinx.android.synthetic.main.activity_agreement.*

/**
 * 描述：用户协议界面
 */
class AgreementActivity:BaseActivity(),BaseWebViewFace {

    // The wrapper is created on first use, so the webView reference is resolved only then.
    private val webViewUtils by lazy { WebViewUtils(webView,this) }

    override fun setActivityTitle() {
        title_content.text = "用户协议"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun getActivityLayout(): Int=R.layout.activity_agreement

    override fun initActivityData() {
        // This is the only page the screen ever loads.
        webViewUtils.loadUrl("http://sc.shopsite.example/agreement/index.html")
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
    }


    override fun webStart() { }

    override fun webComplete() {
        WebErrorLayout.webCompleteLayout(webView, errorLayout)

    }

    override fun webError() {
        WebErrorLayout.webErrorLayout(webView, errorLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed explicitly when the activity goes away.
        webView.destroy()
    }
}
