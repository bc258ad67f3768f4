package com.obnorio.base.web.view

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obnorio.base.utility.isNetworkConnected
import com.obnorio.base.web.controller.WebActivity

// Tells WebActivity how the page load goes: the page while online, the offline status otherwise
class BrowserClient(private var activity: WebActivity?) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        val activity = activity ?: return
        if (isNetworkConnected(activity)) activity.showWebView() else activity.showOfflineStatus()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        activity?.hideProgressBar()
    }

    fun release() {
        activity = null
    }
}
