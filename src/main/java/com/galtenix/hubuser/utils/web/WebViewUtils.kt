/*
 * Attaches itself as a WebView's client, turns on JavaScript, zoom, DOM storage, file access and
 * geolocation, then reports each page load to a BaseWebViewFace. A flag is set to true when a page
 * starts and cleared by either onReceivedError overload. At onPageFinished it decides whether
 * webComplete or webError is called. For example, if the main document fails, the calls are
 * webStart and then webError.
 */
package com.galtenix.hubuser.utils.web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ye.guo.sp.utils.web.BaseWebViewFace

class WebViewUtils(webView : WebView,faceBase : BaseWebViewFace) : WebViewClient() {

    private var mBaseWebViewFace : BaseWebViewFace
    private lateinit var mWebView : WebView
    private var loadSucceeded = true

    init {
        // The client is installed in init, so every loadUrl made after construction reports
        // through this object's callbacks.
        webView.webViewClient=this
        this.mBaseWebViewFace = faceBase
        this.mWebView = webView
        initWebView()
    }

    public fun loadUrl(url : String) {
        mWebView.loadUrl(url)
    }

    private fun initWebView() {
        mWebView.settings.javaScriptEnabled = true// 支持JavaScript
        mWebView.settings.setSupportZoom(true)// 支持缩放
        mWebView.settings.setBuiltInZoomControls(true)// 显示放大缩小
        mWebView.settings.displayZoomControls = false// 隐藏缩放控件
        mWebView.settings.domStorageEnabled = true// 启用DOM storage API功能
        mWebView.settings.setAllowFileAccess(true)// 允许访问文件
        mWebView.settings.setGeolocationEnabled(true)// 启用地理定位
        mWebView.settings.cacheMode =
            WebSettings.LOAD_DEFAULT// LOAD_DEFAULT, LOAD_NORMAL, LOAD_CACHE_ELSE_NETWORK, LOAD_NO_CACHE, LOAD_CACHE_ONLY
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Reset on each start so that an error from an earlier page does not mark this one as
        // failed.
        loadSucceeded = true
        mBaseWebViewFace.webStart()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (loadSucceeded){
            mBaseWebViewFace.webComplete()
        }else{
            mBaseWebViewFace.webError()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        loadSucceeded = false
    }

    /**
     * On API 23 and above this fires for subresources too, so only a main-frame failure marks the
     * whole page as an error.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // A null request counts as the main frame, since the comparison with false is true for
        // both null and true.
        if (request?.isForMainFrame != false) {
            loadSucceeded = false
        }
    }
}
