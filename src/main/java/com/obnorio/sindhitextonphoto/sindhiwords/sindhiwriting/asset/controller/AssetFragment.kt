/*
 * Shows a grid or horizontal list of assets supplied by an ItemLoader, and on a tap hands an asset
 * to the EditorActivity host, downloading it first if no local copy exists. onCreate reads the
 * "data" and "mode" arguments, onViewCreated picks a layout manager and starts the loader, and the
 * loader's onAssetsLoaded callback builds the adapter. A tap goes to openAsset, which either
 * applies the cached file or shows AssetDownloadDialog and calls loadPreview. Glide then fetches
 * the bitmap, and saveAsset writes it to the same path openAsset checks. The downloading flag lets
 * only one download run at a time.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.controller

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics
import com.obnorio.base.utility.ensureNetwork
import com.obnorio.base.utility.hasStorageAndCameraPermission
import com.obnorio.base.utility.toFullUrl
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.adapter.AssetAdapter
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.adapter.AssetClickListener
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.loader.AssetCallback
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.loader.AssetItemListener
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.loader.ItemLoader
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetModel
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetUri
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller.EditorActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.controller.MainActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class AssetFragment : Fragment() {

    /**
     * Read from the "data" argument; when null, onViewCreated sets up no list and starts no
     * loader.
     */
    private var assetInfo: AssetUri? = null
    private var assetLoader: ItemLoader? = null
    private var adapter: AssetAdapter? = null
    /**
     * 0 selects a grid layout, and any other value selects a horizontal single-row list.
     */
    private var mode: Int = 0

    private var downloadDialog: AssetDownloadDialog? = null
    private var downloadListener: AssetItemListener? = null
    /**
     * Set in openAsset, then cleared by a Glide load failure or by saveAsset's finally block;
     * while it is true, taps on uncached items are ignored.
     */
    private var downloading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        assetInfo = arguments?.getParcelable("data")
        mode = arguments?.getInt("mode") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.asset_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Copied to a local val so the null check below smart-casts the mutable property.
        val assetInfo = assetInfo

        if (assetInfo != null) {
            when (mode) {
                0 -> {
                    // "span" defaults to -1, so the per-k default applies: k "g" with no span
                    // gives 3 columns, k "x" with span 5 gives 5, and k "b" always takes the
                    // staggered branch whatever span says.
                    var count: Int = arguments?.getInt("span", -1) ?: -1
                    if (count <= 0 || assetInfo.k == "b")
                        count = when(assetInfo.k){
                            "g" -> 3
                            "b" -> {
                                // Three staggered columns; the branch yields 0 so the check below
                                // does not replace this manager with a GridLayoutManager.
                                val layoutManager = StaggeredGridLayoutManager(3, GridLayoutManager.VERTICAL)
                                layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                                view.findViewById<RecyclerView>(R.id.listAsset)!!.layoutManager = layoutManager
                                0 //specific case for background
                            }
                            else -> 4
                        }

                    if (count != 0) {
                        view.findViewById<RecyclerView>(R.id.listAsset)!!.layoutManager = GridLayoutManager(activity!!, count)
                    }
                }
                else -> view.findViewById<RecyclerView>(R.id.listAsset)!!.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
            }

            view.findViewById<RecyclerView>(R.id.listAsset)!!.setHasFixedSize(true)

            //update main content
            this.assetLoader = ItemLoader()
            val loader = assetLoader!!

            loader.context = activity
            loader.category = assetInfo
            loader.path = "/as/b/" + assetInfo.k

            // Items reported one at a time through onAssetLoaded are dropped while adapter is
            // still null, that is, before onAssetsLoaded has run.
            loader.listener = object : AssetCallback{
                override fun onAssetLoaded(asset: Any) {
                    adapter?.addItem(asset)
                }

                override fun onAssetsLoaded(assets: ArrayList<Any>) {
                    // activity is null once the fragment is detached; no adapter is built then.
                    val context = activity
                    if (context != null)
                    {
                        // The host must implement AssetClickListener, otherwise this cast throws.
                        adapter = AssetAdapter(this@AssetFragment, context as AssetClickListener, getAssetInfo()!!, assets)
                        view.findViewById<RecyclerView>(R.id.listAsset)!!.adapter = adapter
                    }
                }
            }

            loader.loadItems()
        }

        // The interstitial is shown only when the host is MainActivity, whether or not assetInfo
        // was present.
        val activity = activity
        if (activity is MainActivity) {
            activity.showInterstitialAd()
        }
    }

    fun getAssetInfo() : AssetUri?{
        return assetInfo
    }

    /**
     * The host is cast to EditorActivity, and any exception on the way, including a failed cast,
     * is logged to Crashlytics instead of propagating; position is kept so the row can be
     * refreshed after saving.
     */
    fun openAsset(item: AssetModel, position: Int) {
        try{

        val context = activity

            if (context != null) {

                if (hasStorageAndCameraPermission(context)) {
                    // With filesDir "/data/x/files", assetInfo.k "g" and item.k "7", this gives
                    // "/data/x/files/Items/g/7.data", the same path saveAsset writes.
                    val file = File("${context.filesDir.path}/Items/${assetInfo!!.k}${File.separator}${item.k}.data")
                    if (file.exists()) {

                        //already saved, point the item at the local file
                        item.i = file.path

                        // k "b" goes to onBackgroundSelected, and every other k goes to
                        // onAssetApplied.
                        if (assetInfo!!.k != "b") {
                            (context as EditorActivity).onAssetApplied(item)
                        }
                        else
                        {
                            (context as EditorActivity).onBackgroundSelected(item)
                        }
                    }
                    else {

                        if (!ensureNetwork(context) || downloading)
                            return//no network, or another item is being downloaded

                        //download the item
                        if (assetInfo != null) {
                            // Set before the dialog appears so a second tap during the download
                            // returns early above.
                            downloading = true

                            downloadDialog = AssetDownloadDialog()
                            downloadDialog!!.setListener(context as EditorActivity)
                            val bundle = Bundle()
                            bundle.putParcelable("data", item)
                            bundle.putParcelable("uri", assetInfo!!)
                            downloadDialog!!.arguments = bundle


                            // The dialog is kept as the listener so saveAsset can pass it the
                            // stored item.
                            downloadListener = downloadDialog!!
                            downloadDialog!!.isCancelable = false
                            // The timestamp makes each tag unique, so dialogs from separate taps
                            // never share a tag.
                            downloadDialog!!.show(fragmentManager, "downloadDialog${System.currentTimeMillis()}")
                            loadPreview(item, position)
                        }
                    }
                }
            }
        }
        catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }

    private fun loadPreview(item: AssetModel, position: Int) {
        // SIZE_ORIGINAL requests the bitmap at full resolution, so the saved file is not scaled
        // down to a view size.
        Glide.with(this)
                .asBitmap()
                .load(item.i.toFullUrl())
                .into(object: SimpleTarget<android.graphics.Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                    override fun onResourceReady(resource: android.graphics.Bitmap, transition: Transition<in android.graphics.Bitmap>?) {
                        saveAsset(item, resource, position)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Clearing the flag lets the user start another download.
                        downloading = false
                    }
                })
    }

    /**
     * Compresses the bitmap as WEBP at quality 70; a false result from compress is turned into an
     * IOException, which is swallowed along with file errors, so a failed save skips the listener
     * and row refresh but still resets downloading.
     */
    fun saveAsset(item: AssetModel, image: Bitmap, position: Int) {
        try {
            //image loaded now save it
            val dir = File("${activity!!.filesDir.path}/Items/${assetInfo!!.k}")
            if (!dir.exists())
                dir.mkdirs()

            // Built the same way as the path openAsset checks, so the next tap on this item finds
            // the cached file.
            val full = dir.toString() + File.separator + "${item.k}.data"
            val imgFile = File(full)
            FileOutputStream(imgFile).use { fos ->
                if (!image.compress(Bitmap.CompressFormat.WEBP, 70, fos)) throw IOException()
            }

            //save complete
            item.i = full
            // item.i now points at the local file before the dialog receives the item.
            downloadListener?.onItemLoaded(item)

            //update item state
            val value = adapter
            // The position is checked against the adapter's current size so a stale index is not
            // passed to notifyItemChanged.
            if (value != null && position >= 0 && position < value.itemCount)
            {
                value.notifyItemChanged(position)
            }
        }

        catch (e: FileNotFoundException) {}
        catch (e: IOException){}

        finally {
            downloading = false
        }
    }

    override fun onDestroy() {
        if (assetLoader != null) {
            // The listener is detached before release so no callback reaches this fragment after
            // it is destroyed.
            assetLoader!!.listener = null
            assetLoader!!.release()
        }
        assetLoader = null
        super.onDestroy()
    }
}
