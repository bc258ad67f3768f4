/*
 * Wraps the shared FirebaseRemoteConfig in a lazily created singleton and exposes typed, read-only
 * views of its keys. Each getter reads the value again on every access, so results change as soon
 * as a fetch is activated. Whole-number keys are stored as longs and narrowed with toInt.
 */
package com.obnorio.base.configs

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.obnorio.base.R

class RemoteConfig private constructor(){

    companion object {
        val instance: RemoteConfig by lazy { Holder.config }

        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

    private object Holder {

        val config: RemoteConfig = RemoteConfig()
    }

    private val remoteConfig: FirebaseRemoteConfig

    init {
       remoteConfig =  FirebaseRemoteConfig.getInstance()
    }

    val versionCode
        get() = remoteConfig.getLong("version_code")

    val termsUrl: String
        get() = remoteConfig.getString("terms_url")

    val privacyUrl: String
        get() = remoteConfig.getString("privacy_url")

    val attribution: String
        get() = remoteConfig.getString("attribution")

    val adNetwork
        get() = remoteConfig.getLong("ad_network").toInt()

    val exit
        get() = remoteConfig.getLong("exit").toInt()

    val exitBanner
        get() = remoteConfig.getLong("exit_banner").toInt()

    val adMain
        get() = remoteConfig.getLong("ad_main").toInt()

    fun isRam() = remoteConfig.getBoolean("is_ram")

    val isForceUpdate
        get() = remoteConfig.getBoolean("force_update")

    /**
     * Installs default fetch settings, then the bundled XML defaults. Until this runs, a key that
     * has no fetched value returns the library's own fallback (0, false or an empty string).
     */
    fun applySettings() {
        val settings = FirebaseRemoteConfigSettings.Builder().build()
        remoteConfig.setConfigSettings(settings)
        remoteConfig.setDefaults(R.xml.remote_config)
    }
}
