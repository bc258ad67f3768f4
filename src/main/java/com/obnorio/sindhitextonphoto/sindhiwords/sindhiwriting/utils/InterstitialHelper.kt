package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils

import com.obnorio.base.ads.banner.InterstitialAd
import com.obnorio.base.configs.SharedPrefManager

// Shows the ad once the counter has reached three and the ad is loaded; otherwise counts the call
fun showInterstitialIfReady(interstitialAd: InterstitialAd?) {
    if (null != interstitialAd) {
        if (SharedPrefManager.getInstance().countInter >= 3 && interstitialAd.isLoaded) {
            interstitialAd.show()
            SharedPrefManager.getInstance().countInter = 0
        } else {
            SharedPrefManager.getInstance().incrementCountInter()
        }
    }
}
