/*
 * Switches between a WebView and its error view: on failure it hides the page and shows the error
 * view with a reload button, and on success it shows the page and hides the error view 1000 ms
 * later.
 */
package com.galtenix.hubuser.utils.web

import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.galtenix.hubuser.R

object WebErrorLayout {
    /**
     * 加载web失败
     */
    fun webErrorLayout(webView : WebView, errorLayout: View) {
        webView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        // Each failure sets a new listener that replaces the old one, so repeated errors still
        // leave a single reload action.
        errorLayout.findViewById<TextView>(R.id.reLoad).setOnClickListener {
            webView.reload()
        }
    }

    /**
     * 加载web成功
     */
    fun webCompleteLayout(webView : WebView,errorLayout: View?) {
        webView.visibility = View.VISIBLE
        if (errorLayout != null) {
            val handler = Handler()
            handler.postDelayed({
                errorLayout.visibility = View.GONE
            }, 1000)
        }
    }
}
