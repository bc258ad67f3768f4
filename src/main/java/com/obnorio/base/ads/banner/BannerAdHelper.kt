/*
 * Shows one banner ad inside a host ViewGroup. The ad is either a network AdView or a promoted App
 * rendered from a layout. setAdData chooses the source from adType. If the AdView path is skipped
 * or fails to load, requestAd registers loadCallback on AppRepository. loadCallback either uses a
 * delivered App directly or first preloads its icon, then onAdLoaded renders it. bind can be
 * called again with a new container to show whatever result is already held. detach drops only the
 * views and the activity, while destroy also unhooks the observer and the AdView.
 */
package com.obnorio.base.ads.banner

import android.graphics.drawable.Drawable
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.obnorio.base.R
import com.obnorio.base.ads.callback.AdDisplayListener
import com.obnorio.base.apps.data.model.App
import com.obnorio.base.apps.data.repository.AppObserver
import com.obnorio.base.apps.data.repository.AppRepository
import com.obnorio.base.apps.launcher.AppLauncher
import com.obnorio.base.configs.RemoteConfig
import com.obnorio.base.utility.ImageLoader
import com.obnorio.base.utility.isNetworkConnected
import com.obnorio.base.utility.isPackageInstalled
import com.obnorio.base.utility.resolveIcon
import com.obnorio.base.utility.toFullUrl

/**
 * activity stays nullable because detach and destroy clear it. adStyle 10 and 20 pick the small
 * and medium layouts, any other value picks the large one, and 30 also selects the large banner
 * size and the cover image.
 */
class BannerAdHelper(private var activity: FragmentActivity?,
                     private val adStyle: Int) {

    private var container: ViewGroup? = null
    private var listener: AdDisplayListener? = null
    /**
     * Holds the last App delivered. Once it is set, bind renders it instead of attaching any
     * AdView.
     */
    private var adData: App? = null
    private var adView: AdView? = null
    /**
     * Read only in setAdData's offline branch, where true stops the fallback request.
     */
    var paused = false
    var showAdLabel = true

    /**
     * createAdView reads only key 0, so that key must be filled before setAdData or no AdView is
     * built.
     */
    val adUnitIds = SparseArray<String>()
    /**
     * Starts from the remote config value; a non-null argument to setAdData overrides it.
     */
    private var adType = RemoteConfig.getInstance().adNetwork
    private var loader: AppRepository? = null
    private var adShown = false

    constructor(context: FragmentActivity,
                type: Int,
                root: ViewGroup
    ) : this(context, type) {
        container = root
    }

    /**
     * loader exists only when an activity was given at construction; without it requestAd does
     * nothing.
     */
    init {
        if (activity != null) {
            loader = AppRepository(activity!!.application)
        }
    }

    /**
     * The order of cases matters. An AdView is attached only when no App is held, and a held App
     * wins even if an AdView exists. If neither exists, nothing changes. A null view is ignored,
     * and a null activity keeps the previous one.
     */
    fun bind(view: ViewGroup?, activity: FragmentActivity? = null) {
        if (view != null) {
            try {
                container = view
                if (activity != null) {
                    this.activity = activity
                }
                when {
                    adView != null && adData == null -> {
                        attachAdView()
                    }
                    adData != null -> {
                        renderAd(adData!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Crashlytics.logException(e)
            }
        }
    }

    private fun renderAd(app: App) {
        // Rendering needs a live activity and a container. Without them the call quietly does
        // nothing and no impression is logged.
        if (activity == null || activity!!.isDestroyed || activity!!.isFinishing || container == null) {
            return
        }

        val root = container!!
        val inflater = LayoutInflater.from(root.context)

        // Style 10 is small, 20 is medium, anything else is large
        val layoutRes = when (adStyle) {
            10 -> R.layout.ad_small
            20 -> R.layout.ad_medium
            else -> R.layout.ad_large
        }

        // The layout is inflated with attachToRoot false and then added after removeAllViews, so
        // the root holds exactly one ad at a time.
        val adLayout = inflater.inflate(layoutRes, root, false) as LinearLayout
        
        root.removeAllViews()
        root.visibility = View.VISIBLE
        root.addView(adLayout)
        
        // These lookups run on the root after the add. The non-null assertions and the later
        // imageIcon!! require every ad layout to contain these ids.
        val layoutAd = root.findViewById<LinearLayout>(R.id.layoutAd)!!
        val imageIcon = root.findViewById<ImageView>(R.id.imageIcon)
        val textName = root.findViewById<TextView>(R.id.textName)!!
        val textDesc = root.findViewById<TextView>(R.id.textDesc)!!
        val buttonAction = root.findViewById<Button>(R.id.buttonAction)!!

        textName.text = app.name
        textDesc.text = app.desc
        
        // If action is non-empty it becomes the label. Otherwise an installed package gets the
        // open string. Otherwise the layout's own button text stays.
        when {
            TextUtils.isEmpty(app.action).not() -> {
                buttonAction.text = app.action
            }
            isPackageInstalled(root.context, app.id) -> {
                buttonAction.text = root.context.getString(R.string.open)
            }
        }
        
        layoutAd.setOnClickListener {
            AppLauncher.openDetails(it.context, app.id)
        }

        // Only the large style has a cover image and an optional ad label
        val imageCover = if (adStyle == 30) {
            if (!showAdLabel) {
                val textAd = root.findViewById<TextView>(R.id.textAd)
                textAd?.visibility = View.GONE
            }
            root.findViewById<ImageView>(R.id.imageCover)
        } else null

        // Images load only while the activity is alive. The cover is loaded only for style 30.
        activity?.let {
            if (!it.isDestroyed && !it.isFinishing) {
                val request = ImageLoader.with(it)
                    .load(resolveIcon(it, app.type, app.icon))

                request.into(imageIcon!!)

                if (imageCover != null) {
                    ImageLoader.with(it)
                        .load(resolveIcon(it, app.type, app.cover))
                        .into(imageCover)
                }
            }
        }

        // The impression is logged on every render, so each bind that re-renders a held App logs
        // again.
        AppLauncher.logImpression(root.context, app.id)
    }

    /**
     * Example: with adType 1, when offline and paused is false, it requests an app. When paused is
     * true it does nothing. Types other than 0, 1 and 2 do nothing. A null activity throws at the
     * connectivity check, and that exception is only logged.
     */
    fun setAdData(type: Int? = null) {
        try {
            type?.let {
                this.adType = it
            }

            when (adType) {
                0, 1 -> {
                    if (isNetworkConnected(activity!!)) {
                        createAdView()
                    } else if (paused.not()) {
                        requestAd()
                    }
                }
                2 -> {
                    requestAd()
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }

    /**
     * Returns without any effect when the id at key 0 is missing or empty. The AdView uses the
     * application context.
     */
    private fun createAdView() {
        val adUnitId = adUnitIds.get(0)

        if (adUnitId.isNullOrEmpty().not()) {
            val context = activity!!.applicationContext
            this.adView = AdView(context)
            this.adView!!.adUnitId = adUnitIds.get(0)
            
            when (adStyle) {
                30 -> {
                    adView!!.adSize = AdSize.LARGE_BANNER
                }
                else -> {
                    adView!!.adSize = AdSize.BANNER
                }
            }
            
            // A loaded banner is attached only if a container exists; otherwise a later bind
            // attaches it. A load failure falls back to requestAd.
            adView!!.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    if (container != null) {
                        attachAdView()
                    }
                }

                override fun onAdFailedToLoad(error: Int) {
                    requestAd()
                }
            }

            val request = AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build()
            adView?.loadAd(request)
        }
    }

    /**
     * A View can have only one parent, so it is removed from any previous parent first; addView
     * would otherwise throw. All children of that old parent are cleared along with it.
     */
    private fun attachAdView() {
        try {
            val adParent = adView?.parent
            if (adParent != null) {
                (adParent as ViewGroup).removeAllViews()
            }

            container!!.removeAllViews()
            if (container!!.visibility != View.VISIBLE) {
                container!!.visibility = View.VISIBLE
            }
            container!!.addView(adView)
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }

    /**
     * The observer is registered before the refresh so results delivered during the refresh are
     * not missed. The flag passed is true when offline.
     */
    private fun requestAd() {
        val shouldLoad = loader != null

        if (shouldLoad) {
            loader!!.setObserver(loadCallback)
            activity?.let {
                loader!!.refreshAutoUpdate(isNetworkConnected(it).not())
            }
        }
    }

    /**
     * There are three cases. A null app that is not an update triggers refreshAutoUpdate(true). An
     * update is shown at once. Any other app is shown only if it is online, the activity is alive,
     * and its icon loads. When offline, a non-update app is ignored.
     */
    private val loadCallback = object : AppObserver {
        override fun onAppUpdated(isUpdate: Boolean, app: App?) {
            try {
                if (activity == null) {
                    return
                }

                when {
                    app == null -> if (isUpdate.not()) {
                        loader?.refreshAutoUpdate(true)
                    }
                    isUpdate -> {
                        adData = app
                        onAdLoaded(app)
                    }
                    isNetworkConnected(activity!!) && activity!!.isDestroyed.not() && activity!!.isFinishing.not() -> {
                        // Skipping the memory cache forces a real fetch, so a failed icon makes
                        // the app fall back to refreshAutoUpdate(true) instead of being shown
                        // without an icon.
                        ImageLoader.with(activity!!.applicationContext)
                            .load(app.icon.toFullUrl())
                            .skipMemoryCache(true)
                            .listener(object : RequestListener<Drawable> {
                                override fun onResourceReady(drawable: Drawable?,
                                                             model: Any?,
                                                             target: Target<Drawable>?,
                                                             dataSource: DataSource?,
                                                             isFirstResource: Boolean): Boolean {
                                    if (drawable == null) {
                                        loader?.refreshAutoUpdate(true)
                                    } else {
                                        adData = app
                                        onAdLoaded(app)
                                    }
                                    // Returning false lets the image library continue delivering
                                    // the result to the target.
                                    return false
                                }

                                override fun onLoadFailed(exception: GlideException?,
                                                          model: Any?,
                                                          target: Target<Drawable>?,
                                                          isFirstResource: Boolean): Boolean {
                                    loader?.refreshAutoUpdate(true)
                                    return false
                                }
                            })
                            .into(DrawableTarget())
                    }
                }
            } catch (e: Exception) {
                Crashlytics.logException(e)
            }
        }
    }

    /**
     * Renders the app, marks it shown, then notifies the listener, unless the activity is null or
     * destroyed.
     */
    private fun onAdLoaded(app: App) {
        try {
            if (activity != null && activity!!.isDestroyed.not()) {
                renderAd(app)
                adShown = true
                listener?.run {
                    onAdReady(app)
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }

    /**
     * Keeps adView, adData and the loader observer, so a later bind with a new container and
     * activity can show the same result again.
     */
    fun detach() {
        container?.removeAllViews()
        container = null
        activity = null
    }

    /**
     * Clearing the observer and the AdView listener stops late callbacks from rendering into
     * cleared fields. The AdView is destroyed before its reference is dropped.
     */
    fun destroy() {
        listener = null
        if (loader != null) {
            loader!!.setObserver(null)
        }
        container?.removeAllViews()
        adView?.apply {
            adListener = null
            destroy()
        }
        adView = null
        container = null
        activity = null
    }

    // Only triggers the image load; the request listener handles the result
    private class DrawableTarget : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

        }
    }
}
