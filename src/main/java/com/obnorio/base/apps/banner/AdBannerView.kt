package com.obnorio.base.apps.banner

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.obnorio.base.R

// A banner slot holding a Mobile Ads banner; a tap on it is reported with the banner's ad unit
class AdBannerView(context: Context) : FrameLayout(context) {

    private var listener: AdBannerListener? = null
    private val adView = AdView(context)

    init {
        adView.adSize = AdSize.BANNER
        adView.adUnitId = context.getString(R.string.admob_banner_other)
        addView(adView)
        adView.loadAd(AdRequest.Builder().build())
        setOnClickListener { listener?.onAdClicked(adView.adUnitId) }
    }

    fun setListener(listener: AdBannerListener?) {
        this.listener = listener
    }
}
