/*
 * Shows the page whose address comes in the "data" extra inside a WebView, under a toolbar titled
 * from the "title" extra and above a bottom banner ad. A BrowserClient built with this activity is
 * set as the WebView's client before the page is loaded. While the activity is started, a
 * connectivity receiver switches between the WebView and an offline status layout. The "back"
 * extra decides whether Up, or Back with no page history left, finishes the screen or calls
 * restartApp. onDestroy frees the banner and the client.
 */
package com.obnorio.base.web.controller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.base.ads.banner.BannerAdHelper
import com.obnorio.base.utility.restartApp
import com.obnorio.base.web.view.BrowserClient
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : AppCompatActivity() {
    // Read from the "back" extra and defaults to false; when true, leaving through Up or the last
    // Back calls restartApp instead of finishing.
    private var backToApp = false
    // Both stay null when onCreate finishes early on an empty address, so onDestroy checks them
    // before freeing.
    private var adBanner: BannerAdHelper? = null
    private var webClient: BrowserClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        var actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        val url = intent.getStringExtra("data")
        backToApp = intent.getBooleanExtra("back", false)
        // A missing or empty address finishes at once, before the ad and web client exist.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }
        val title = intent.getStringExtra("title")
        if (!TextUtils.isEmpty(title)) {
            actionBar = supportActionBar
            actionBar!!.title = title
        }
        setupAds()
        webClient = BrowserClient(this)
        webView.webViewClient = webClient!!
        webView.loadUrl(url!!)
    }

    private fun setupAds() {
        val adView = findViewById<FrameLayout>(R.id.adBottom)
        // The banner is placed into the adBottom frame; slot 0 of its ad unit ids is replaced
        // before setAdData runs.
        adBanner = BannerAdHelper(this@WebActivity, 10, adView!!)
        adBanner!!.adUnitIds[0] = getString(R.string.admob_banner_other)
        adBanner!!.setAdData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Up button is handled here; every other item goes to the base class.
        when (item.itemId) {
            android.R.id.home -> {
                if (backToApp) {
                    restartApp(this)
                } else {
                    finish()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun hideProgressBar() {
        // Visibility is changed only when it differs, so repeated calls do nothing.
        if (progressBar.visibility != View.GONE) {
            progressBar.visibility = View.GONE
        }
    }

    fun showWebView() {
        if (layoutStatus.visibility != View.GONE) {
            layoutStatus.visibility = View.GONE
        }
        if (webView.visibility != View.VISIBLE) {
            webView.visibility = View.VISIBLE
        }
    }

    fun showOfflineStatus() {
        if (webView.visibility != View.GONE) {
            webView.visibility = View.GONE
        }
        if (layoutStatus.visibility != View.VISIBLE) {
            layoutStatus.visibility = View.VISIBLE
        }
    }

    // Back first walks the WebView's own history, and only leaves the screen once there is none.
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else if (backToApp) {
            restartApp(this)
        } else {
            super.onBackPressed()
        }
    }

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Each broadcast reads the current active network; a null network or a network that is
            // not connected shows the offline layout.
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                showWebView()
            } else {
                showOfflineStatus()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so the receiver never changes views while the
        // activity is stopped.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(connectivityReceiver, filter)
    }

    override fun onStop() {
        unregisterReceiver(connectivityReceiver)
        super.onStop()
    }

    override fun onDestroy() {
        // The banner is destroyed and the client released before super.onDestroy; the fields are
        // nulled so neither is used again.
        if (adBanner != null) {
            adBanner!!.destroy()
            adBanner = null
        }
        if (webClient != null) {
            webClient!!.release()
            webClient = null
        }
        super.onDestroy()
    }
}
