/*
 * On a normal start it sets up the toolbar, a navigation host starting at MainFragment with a
 * route to AppStoreFragment, and an interstitial loaded at once for showInterstitialAd. onDestroy
 * releases the interstitial, and the application's banner only when the activity is finishing.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.controller

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.obnorio.base.ads.banner.InterstitialAdHelper
import com.obnorio.base.configs.SharedPrefManager
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.App
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils.showInterstitialIfReady

class MainActivity : AppCompatActivity() {
    private var interstitialAd: InterstitialAdHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Until the user agrees on the start screen, the app opens there
        if (SharedPrefManager.instance.isStart()) {
            startActivity(Intent(this, StartActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        // After a recreation the restored host is found by id; a new one is made and committed
        // only when none exists.
        val host = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment?
                ?: NavHostFragment.create(MainFragment::class.java).also {
                    supportFragmentManager.beginTransaction().replace(R.id.navHost, it).setPrimaryNavigationFragment(it).commitNow()
                }
        // Registered on every create, whether the host was restored or made just now.
        host.navController.addAction(R.id.action_mainFragment_to_appStoreFragment, AppStoreFragment::class.java)
        host.childFragmentManager.addOnBackStackChangedListener {
            // When every pushed screen has been popped, the title returns to the app name.
            if (host.childFragmentManager.backStackEntryCount == 0) supportActionBar?.title = getString(R.string.app_name)
        }

        interstitialAd = InterstitialAdHelper(this).apply {
            // Key 0 is the one loadAd reads on its first call.
            adUnitIds.put(0, getString(R.string.admob_inter_other))
            loadAd()
        }
    }

    fun showInterstitialAd() {
        showInterstitialIfReady(interstitialAd)
    }

    override fun onDestroy() {
        interstitialAd?.destroy()
        interstitialAd = null
        if (isFinishing) (application as App).destroyBanner()
        super.onDestroy()
    }
}
