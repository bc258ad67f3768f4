/*
 * Builds the home screen: a two-column grid of four option tiles, a three-column grid of apps
 * loaded through AppRepository, and a banner ad placed at the top or bottom by remote config. Taps
 * come from OptionAdapter into onOptionClick. Positions 0 to 2 first pass through a storage and
 * camera permission request, and only the granted callback reaches openOption. The framework's
 * permission result arrives in onRequestPermissionsResult, which forwards it to the stored
 * PermissionHelper. The loaded app list is kept in a field so a recreated view can reuse it, and
 * the observer and banner are released in onDestroy.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.controller

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import com.crashlytics.android.Crashlytics
import com.obnorio.base.ads.banner.BannerAdHelper
import com.obnorio.base.apps.ads.AdAdapter
import com.obnorio.base.apps.data.model.App
import com.obnorio.base.apps.data.repository.AppObserver
import com.obnorio.base.apps.data.repository.AppRepository
import com.obnorio.base.configs.RemoteConfig
import com.obnorio.base.toast.showToast
import com.obnorio.base.utility.showErrorDialog
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils.ShareHelper
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller.EditorActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.controller.GalleryActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.model.OptionItem
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.adapter.OptionAdapter
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.adapter.OptionListener
import com.permission.helper.PermissionHelper
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class MainFragment : Fragment(), OptionListener {
    private var permissionsHelper: PermissionHelper? = null
    /**
     * Set in onCreate only when an activity is attached; onViewCreated and onDestroy use it
     * without a check, so they depend on that assignment.
     */
    private lateinit var appRepo: AppRepository
    private var adBanner: BannerAdHelper? = null
    private var adapter: OptionAdapter? = null
    /**
     * Kept on the fragment rather than the view, so it outlives view recreation; once filled by
     * the repository callback, onViewCreated shows it without loading again.
     */
    private var apps: CopyOnWriteArrayList<App>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { appRepo = AppRepository(it.application) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.listOption)!!.setHasFixedSize(true)

        val gridLayoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<RecyclerView>(R.id.listOption)!!.layoutManager = gridLayoutManager
        val options = ArrayList<OptionItem>()
        // Tiles take positions 0 to 3 in insertion order, and onOptionClick and openOption branch
        // on those indexes, so reordering this list changes what each tile does.
        val item0 = OptionItem(getString(R.string.text_bg), "option0")
        options.add(item0)
        val item1 = OptionItem(getString(R.string.text_color), "option1")
        options.add(item1)

        val item2 = OptionItem(getString(R.string.saved), "option2")
        options.add(item2)

        val item3 = OptionItem(getString(R.string.apps), "option3")
        options.add(item3)
        adapter = OptionAdapter(this, options)
        requireView().findViewById<RecyclerView>(R.id.listOption)!!.adapter = adapter

        // When a recreated view finds apps already cached, it shows them at once and sets no new
        // observer or load.
        if (apps?.isNotEmpty() == true) {
            showAppList()
            showAdBanner()
            return
        }

        appRepo.setObserver(object : AppObserver {
            override fun onAppsLoaded(apps: CopyOnWriteArrayList<App>) {
                // The list is stored before showAppList runs, because that method reads the field
                // and force-unwraps it.
                this@MainFragment.apps = apps
                showAppList()
            }
        })
        appRepo.loadApps(3)
        // The banner is requested right away, without waiting for the apps to arrive.
        showAdBanner()

    }

    private fun showAppList() {
        try {
            val activity = activity
            // The callback can arrive after the activity has finished or the view is gone; in
            // either case this returns without touching any view.
            if (activity == null || activity.isDestroyed || activity.isFinishing) return
            view?.findViewById<RecyclerView>(R.id.listApps) ?: return
            val adapter = AdAdapter(activity, 0, apps!!)
            if (requireView().findViewById<RecyclerView>(R.id.listApps)!!.visibility != View.VISIBLE) {
                requireView().findViewById<RecyclerView>(R.id.listApps)!!.visibility = View.VISIBLE
            }
            requireView().findViewById<RecyclerView>(R.id.listApps)!!.setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.listApps)!!.isNestedScrollingEnabled = false
            val layoutManager = GridLayoutManager(activity, 3)
            requireView().findViewById<RecyclerView>(R.id.listApps)!!.layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.listApps)!!.adapter = adapter
        } catch (e: Exception) {
            // Any failure while binding is logged, and the list is left as it was.
            Crashlytics.logException(e)
        }
    }

    private fun showAdBanner() {
        // An adMain value of 1 selects the top slot; any other value selects the bottom slot.
        val adLayout = if (RemoteConfig.instance.adMain != 1) {
            requireView().findViewById<FrameLayout>(R.id.adBottom)
        } else {
            requireView().findViewById<FrameLayout>(R.id.adTop)
        }
        // The helper is created once per fragment; later views only rebind the existing helper to
        // the new container.
        if (adBanner == null) {
            adBanner = BannerAdHelper(activity!!, 30, adLayout!!)
            adBanner!!.adUnitIds.put(0, getString(R.string.admob_banner_main))
            adBanner!!.setAdData()
        } else adBanner!!.bind(adLayout)
    }

    override fun onOptionClick(position: Int) {
        try {
            // Positions 0 to 2 need storage and camera access before they open.
            if (position != 3) {
                requestPermissionsThenOpen(position)
            } else {
                // The last option opens the in-app store of more apps
                NavHostFragment.findNavController(this).navigate(R.id.action_mainFragment_to_appStoreFragment)
                (activity as MainActivity).supportActionBar?.title = getString(R.string.more_apps)
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }

    private fun openOption(position: Int) {
        try {
            val activity = activity ?: return
            when (position) {
                0 -> {
                    (activity as MainActivity).showInterstitialAd()
                    val editorIntent = Intent(activity, EditorActivity::class.java)
                    editorIntent.putExtra("mode", "text_bg")
                    startActivity(editorIntent)
                }
                1 -> {
                    (activity as MainActivity).showInterstitialAd()
                    val editorIntent = Intent(activity, EditorActivity::class.java)
                    editorIntent.putExtra("mode", "text_color")
                    startActivity(editorIntent)
                }
                2 -> {
                    // Saved images are looked for in a folder named after the app, under the
                    // public Pictures directory.
                    val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name))
                    if (mediaStorageDir.exists() && mediaStorageDir.listFiles().isNotEmpty()) {
                        // Opens the gallery at the first saved image
                        for (file in mediaStorageDir.listFiles()) {
                            // Only the first regular file is checked, and the loop breaks whether
                            // or not a bucket id was found, so a file without an id opens nothing.
                            if (!file.isDirectory) {
                                val id = ShareHelper.getBucketId(activity.contentResolver, file.absolutePath)
                                if (id != null) {
                                    val galleryIntent = Intent(activity, GalleryActivity::class.java)
                                    // The gallery gets the bucket id under the key "data".
                                    galleryIntent.putExtra("data", id)
                                    startActivity(galleryIntent)
                                    (activity as MainActivity).showInterstitialAd()
                                }
                                break
                            }
                        }
                    } else {
                        activity.showToast(R.string.no_image)
                    }
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

    }

    private fun requestPermissionsThenOpen(position: Int) {
        // A new helper is built on every tap and kept in the field so that the permission result
        // can be forwarded to it.
        val permissionsHelper = PermissionHelper(
            this,
            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"),
            100
        )
        this.permissionsHelper = permissionsHelper
        this.permissionsHelper!!.request(object : PermissionHelper.PermissionCallback {
            override fun onPermissionGranted() {
                openOption(position)
            }

            override fun onIndividualPermissionGranted(grantedPermission: Array<String>) {
            }

            // A plain denial does nothing; only a denial reported by the system shows the error
            // dialog.
            override fun onPermissionDenied() {
            }

            override fun onPermissionDeniedBySystem() {
                showErrorDialog(activity!!, getString(R.string.permission_storage), 2)
            }
        })

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        // Only the top slot is emptied here; the banner helper itself lives until onDestroy.
        val adTop = view?.findViewById<FrameLayout>(R.id.adTop)
        if (adTop != null) {
            adTop.removeAllViews()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        adBanner?.destroy()
        adBanner = null
        // Removing the observer stops a late load from calling back into this destroyed fragment.
        appRepo.setObserver(null)
        super.onDestroy()
    }

    /**
     * Throws if there is no view, for example before onCreateView or after onDestroyView.
     */
    private fun requireView() = view!!
}
