/*
 * Sets up the app process: Firebase, database disk persistence, remote config, Mobile Ads, shared
 * preferences and Crashlytics start in onCreate, and MultiDex is installed as the base context
 * attaches. It also holds one banner helper. getBanner creates it on first use and returns it, and
 * destroyBanner frees it.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import android.support.v4.app.FragmentActivity
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.obnorio.base.ads.banner.BannerAdHelper
import com.obnorio.base.configs.RemoteConfig
import com.obnorio.base.configs.SharedPrefManager
import io.fabric.sdk.android.Fabric

class App : Application() {

    private var adBanner: BannerAdHelper? = null

    // Creates the shared banner on first use
    fun getBanner(context: FragmentActivity): BannerAdHelper {
        if (null == adBanner) {
            initBanner(context)
        }
        return adBanner!!
    }

    var adsEnabled = true

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // Persistence is turned on only when a Firebase app was registered, and before any other
        // database use, because Firebase rejects the setting after the instance is used.
        if (FirebaseApp.getApps(this).isNotEmpty()) FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        RemoteConfig.getInstance().applySettings()
        MobileAds.initialize(this, getString(R.string.admob_app_id))

        SharedPrefManager.getInstance().init(this)

        val fabric = Fabric.Builder(this)
                .kits(Crashlytics())
                .build()
        Fabric.with(fabric)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installing MultiDex here, before onCreate, lets classes outside the main dex load during
        // startup.
        MultiDex.install(this)
    }

    private fun initBanner(context: FragmentActivity) {
        // The banner is bound to whichever activity first calls getBanner; later callers get that
        // same helper until destroyBanner clears it.
        adBanner = BannerAdHelper(context, 20)
        adBanner!!.adUnitIds[0] = getString(R.string.admob_banner_other)
        adBanner!!.setAdData()
    }

    fun destroyBanner() {
        if (null != adBanner) {
            adBanner!!.destroy()
            adBanner = null
        }
    }
}
