/*
 * Shows the privacy terms page in webView through WebViewUtils, which reports load progress back
 * through the BaseWebViewFace callbacks. On completion or error, webView and errorLayout are
 * handed to WebErrorLayout, which chooses which one is visible.
 */
package com.galtenix.hubuser.ui.user.activity

import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ye.guo.sp.utils.web.BaseWebViewFace
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.web.WebErrorLayout
import com.galtenix.hubuser.utils.web.WebViewUtils

class PrivacyActivity : BaseActivity(), BaseWebViewFace {

    /**
     * Lazy, so findViewById runs on first use in initActivityData rather than at construction,
     * when no layout exists yet.
     */
    private val webViewUtils: WebViewUtils by lazy {
        WebViewUtils(findViewById(R.id.webView), this)
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "隐私条款"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        webViewUtils.loadUrl("http://sc.app.example/agreement/index.html")
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view)).subscribe {
            finish()
        }
    }

    override fun webStart() {
    }

    override fun webComplete() {
        WebErrorLayout.webCompleteLayout(
            findViewById<WebView>(R.id.webView),
            findViewById<RelativeLayout>(R.id.errorLayout)
        )
    }

    override fun webError() {
        WebErrorLayout.webErrorLayout(
            findViewById(R.id.webView),
            findViewById(R.id.errorLayout)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super.onDestroy to release its resources when the screen
        // closes.
        findViewById<WebView>(R.id.webView).destroy();
    }
    override fun getActivityLayout() = R.layout.activity_privacy
}
