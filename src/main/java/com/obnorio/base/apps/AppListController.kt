/*
 * Builds a section inside a caller-supplied container. Depending on a stored preference, it either
 * adds an ad banner, or asks the repository for apps and adds a two-column grid of them. A banner
 * click switches to the list path. The controller holds the activity and the container until
 * release(), which clears the container, detaches the repository observer and drops both
 * references.
 */
package com.obnorio.base.apps

import android.app.Activity
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.crashlytics.android.Crashlytics
import com.obnorio.base.apps.ads.AppListAdapter
import com.obnorio.base.apps.banner.AdBannerListener
import com.obnorio.base.apps.banner.AdBannerView
import com.obnorio.base.apps.data.model.App
import com.obnorio.base.apps.data.repository.AppObserver
import com.obnorio.base.apps.data.repository.AppRepository
import com.obnorio.base.configs.SharedPrefManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The no-argument primary constructor leaves appRepo unset. Only the secondary constructor assigns
 * it, and both loadApps and release read it, so instances need the two-argument form.
 */
class AppListController() {

    companion object {
        const val SHOW_RATE_MODE = 100
        const val SHOW_AD_MODE = 200
    }

    private var adapter: AppListAdapter? = null
    private var activity: Activity? = null
    private var container: ViewGroup? = null
    private lateinit var appRepo: AppRepository

    constructor(activity: AppCompatActivity, root: ViewGroup) : this() {
        this.activity = activity
        this.container = root
        appRepo = AppRepository(activity.application)
    }

    // Users who already rated get the banner, everyone else the app list
    private fun pickLoadMode(): Int {
        return if (SharedPrefManager.instance.isRate()) SHOW_AD_MODE else SHOW_RATE_MODE
    }

    fun load() {
        dispatch(pickLoadMode())
    }

    /**
     * A mode other than the two constants does nothing. load() passes the value from pickLoadMode,
     * but callers may also pass a mode directly.
     */
    fun dispatch(mode: Int){
        when(mode){
            SHOW_RATE_MODE -> loadApps()
            SHOW_AD_MODE -> showAdBanner()
        }
    }

    private fun showAdBanner(){
        activity?.let {context->
            val adBannerView = AdBannerView(context)
            // A banner click starts loadApps, whose list is added to the same container next to
            // the banner. The banner view itself is not removed.
            adBannerView.setListener(object : AdBannerListener {
                override fun onAdClicked(value: String) {
                    loadApps()
                }
            })
            // A hidden or gone container is made visible so that the added banner can show.
            container?.let { container ->
                if (container.visibility != View.VISIBLE)
                    this.container?.visibility = View.VISIBLE
            }
            container?.addView(adBannerView)
        }
    }


    private fun loadApps() {
        // Each call hands a new observer to setObserver. Every onAppsLoaded delivery adds a fresh
        // RecyclerView, so repeated deliveries stack lists in the container until release clears
        // it.
        appRepo.setObserver(object : AppObserver {
            override fun onAppsLoaded(apps: CopyOnWriteArrayList<App>) {
                showAppList(apps)
            }
        })
        appRepo.loadApps(2)
    }


    private fun showAppList(list: List<App>) {
        try {
            activity?.let {
                // A result may arrive after the activity is finishing or after release. This
                // return leaves showAppList entirely, and after release the activity is null, so
                // let skips the body.
                if (it.isDestroyed || it.isFinishing || container == null)
                    return
                container?.let { container ->
                    if (container.visibility != View.VISIBLE)
                        container.visibility = View.VISIBLE
                    val recyclerView = RecyclerView(it)
                    val param = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    recyclerView.layoutParams = param
                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                    recyclerView.setHasFixedSize(true)
                    // Rows are laid out in two columns, and each call wraps the list in a new
                    // adapter.
                    recyclerView.layoutManager = GridLayoutManager(it, 2)
                    adapter = AppListAdapter(it, list)
                    recyclerView.adapter = adapter
                    container.addView(recyclerView)
                }
            }
        } catch (e: Exception) {
            // Any failure while building the list is logged here instead of propagating into the
            // repository callback.
            Crashlytics.logException(e)
        }
    }

    /**
     * Views are removed while container is still set, and the observer is detached before activity
     * is cleared. A result that still reaches showAppList then finds activity null and does
     * nothing.
     */
    fun release() {
        adapter = null
        container?.removeAllViews()
        this.container = null
        appRepo.setObserver(null)
        this.activity = null
    }
}
