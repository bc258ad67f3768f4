/*
 * Holds one Mobile Ads interstitial: the caller puts the ad unit under key 0 of adUnitIds, calls
 * loadAd, showAd, and finally destroy. Closings go to whichever load callback is set at that
 * moment.
 */
package com.obnorio.base.ads.banner

import android.app.Activity
import android.util.SparseArray
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.obnorio.base.ads.listener.AdCloseListener

class InterstitialAdHelper(activity: Activity) {

    val adUnitIds = SparseArray<String>()
    private var interstitialAd: InterstitialAd? = InterstitialAd(activity)
    private var loadCallback: AdCloseListener? = null

    val isLoaded
        get() = interstitialAd?.isLoaded == true

    fun setLoadCallback(callback: AdCloseListener?) {
        loadCallback = callback
    }

    fun loadAd() {
        val ad = interstitialAd ?: return
        // Only the first call, when no unit is set yet, sets the unit and listener; later calls
        // just request a fresh ad.
        if (ad.adUnitId == null) {
            ad.adUnitId = adUnitIds.get(0)
            ad.adListener = object : AdListener() {
                override fun onAdClosed() {
                    loadCallback?.onAdClosed()
                }
            }
        }
        ad.loadAd(AdRequest.Builder().build())
    }

    fun showAd() {
        interstitialAd?.show()
    }

    fun destroy() {
        loadCallback = null
        interstitialAd?.adListener = null
        interstitialAd = null
    }
}
