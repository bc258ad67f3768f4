/*
 * Persists app flags, counters and identifiers in one private SharedPreferences file named after
 * the package, behind a lazily created singleton. init(context) must run before any other member
 * is used, because they dereference the preferences with !! and throw NullPointerException until
 * then; only clear tolerates the missing file. The key strings are fixed once, when the companion
 * object initializes, so later changes to packageName do not alter them. Every write goes through
 * apply, which updates memory at once and writes to disk asynchronously.
 */
package com.obnorio.base.configs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@SuppressLint("ApplySharedPref")
class SharedPrefManager private constructor() {

    companion object {

        val instance: SharedPrefManager by lazy { Holder.manager }

        @JvmName("sharedInstance")
        fun getInstance() = instance

        /**
         * Reading this goes through instance, so evaluating any key also creates the singleton.
         */
        private val packagePrefix
            get() = instance.packageName

        private val KEY_START =  "${packagePrefix}start"

        private val KEY_COUNT_INTER = "${packagePrefix}count_inter"

        private val KEY_IS_CONFIG = "${packagePrefix}is_config"

        private val KEY_LANG = "${packagePrefix}lang"

        private val KEY_RATE = "${packagePrefix}rate"

        private val KEY_ACTION_RATE_COUNT = "${packagePrefix}action_rate_count"

        private val KEY_AD_ID = "${packagePrefix}ad_id"

        private val KEY_TUTORIAL_COUNT = "${packagePrefix}tutorial_count"

        private val KEY_IS_TUTORIAL = "${packagePrefix}is_tutorial"

        private val KEY_COUNT_TAP_ADS = "${packagePrefix}count_tap_ads"

        private val KEY_IS_SUBSCRIBE = "${packagePrefix}is_subscribe"
    }

    private object Holder {

        val manager = SharedPrefManager()
    }

    /**
     * Set only by init, which also uses it to name the preferences file.
     */
    private var packageName = ""

    private var sharedPreferences: SharedPreferences? = null

    /**
     * Reads the stored count, or 0 when the key is absent, and writes it back plus one; for
     * example, 3 becomes 4.
     */
    fun incrementTapAdsCount() {
        sharedPreferences!!.edit().putInt(KEY_COUNT_TAP_ADS, sharedPreferences!!.getInt(KEY_COUNT_TAP_ADS, 0) + 1).apply()
    }

    fun getCountInter() = sharedPreferences!!.getInt(KEY_COUNT_INTER, 0)

    fun setCountInter(value: Int) {
        sharedPreferences!!.edit().putInt(KEY_COUNT_INTER, value).apply()
    }

    fun incrementCountInter() {
        sharedPreferences!!.edit().putInt(KEY_COUNT_INTER, getCountInter() + 1).apply()
    }

    fun isConfig() = sharedPreferences!!.getBoolean(KEY_IS_CONFIG, false)

    fun setConfig(value: Boolean) = sharedPreferences!!.edit().putBoolean(KEY_IS_CONFIG, value).apply()

    /**
     * Defaults to true until setRate stores a value, as isStart, isTutorial and isSubscribe do;
     * isConfig instead defaults to false.
     */
    fun isRate() = sharedPreferences!!.getBoolean(KEY_RATE, true)

    fun setRate(value: Boolean) = sharedPreferences!!.edit().putBoolean(KEY_RATE, value).apply()

    val lang: String
        get() = sharedPreferences!!.getString(KEY_LANG, "")!!

    /**
     * Removes every key in this file, including all counters and flags. It does nothing before
     * init.
     */
    fun clear() {
        sharedPreferences?.edit()?.clear()?.apply()
    }

    /**
     * The type string selects the typed put, and an unrecognized type writes nothing. A value that
     * is not a number for "int" or "long" throws NumberFormatException, which is caught, so
     * nothing is stored. For "boolean", only "true" in any letter case stores true.
     */
    @SuppressLint("ApplySharedPref")
    fun putValue(type: String, key: String, value: String) {

        try {
            when (type) {
                "string" -> sharedPreferences!!.edit().putString(key, value).apply()
                "int" -> sharedPreferences!!.edit().putInt(key, value.toInt()).apply()
                "long" -> sharedPreferences!!.edit().putLong(key, value.toLong()).apply()
                "boolean" -> sharedPreferences!!.edit().putBoolean(key, value.toBoolean()).apply()
            }
        } catch (e: Exception) {

        }
    }

    val adId: String
        get() = sharedPreferences!!.getString(KEY_AD_ID, "")!!

    fun setAdId(value: String)  {
        sharedPreferences!!.edit().putString(KEY_AD_ID, value).apply()
    }

    fun setActionRateCount(value: Int) {
        sharedPreferences!!.edit().putInt(KEY_ACTION_RATE_COUNT, value).apply()
    }

    fun isStart() = sharedPreferences!!.getBoolean(KEY_START, true)

    fun setStart(value: Boolean) = sharedPreferences!!.edit().putBoolean(KEY_START, value).apply()

    fun getTutorialCount() = sharedPreferences!!.getInt(KEY_TUTORIAL_COUNT, 0)

    fun setTutorialCount(value: Int) {
        sharedPreferences!!.edit().putInt(KEY_TUTORIAL_COUNT, value).apply()
    }

    fun isTutorial() = sharedPreferences!!.getBoolean(KEY_IS_TUTORIAL, true)

    fun setTutorial(value: Boolean) {
        sharedPreferences!!.edit().putBoolean(KEY_IS_TUTORIAL, value).apply()
    }

    fun isSubscribe() = sharedPreferences!!.getBoolean(KEY_IS_SUBSCRIBE, true)

    fun setSubscribe(value: Boolean) {
        sharedPreferences!!.edit().putBoolean(KEY_IS_SUBSCRIBE, value).apply()
    }

    /**
     * The file is the package name plus ".sp", opened in MODE_PRIVATE. Calling this again replaces
     * the held reference.
     */
    fun init(context: Context) {
        packageName = context.packageName
        sharedPreferences= context.getSharedPreferences("$packageName.sp", Context.MODE_PRIVATE)
    }
}
