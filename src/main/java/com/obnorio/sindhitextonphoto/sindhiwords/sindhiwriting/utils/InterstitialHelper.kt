package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils

import com.obnorio.base.ads.banner.InterstitialAdHelper
import com.obnorio.base.configs.SharedPrefManager

// Shows the ad once the counter has reached three and the ad is loaded; otherwise counts the call
fun showInterstitialIfReady(interstitialAd: InterstitialAdHelper?) {
    // A null helper leaves the counter untouched; a call with the count at three but no loaded ad
    // still increments it, so the ad shows on a later call once loaded.
    if (null != interstitialAd) {
        if (SharedPrefManager.getInstance().getCountInter() >= 3 && interstitialAd.isLoaded) {
            interstitialAd.showAd()
            SharedPrefManager.getInstance().setCountInter(0)
        } else {
            SharedPrefManager.getInstance().incrementCountInter()
        }
    }
}
