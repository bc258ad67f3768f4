/*
 * Shows device images in a paged three-column grid and hands the tapped image onward, in one of
 * two modes chosen by the long "data" extra. With 0 it acts as a picker: a bucket dropdown
 * switches the grid, and the chosen file comes back to the caller as a Uri result. With any other
 * value it lists that id's images under the "saved" title, opens SaveImageActivity on a tap and
 * may show an interstitial. Pages load on a shared three-thread pool and are delivered on the main
 * thread, and that pool is shut down in onDestroy.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.controller

import android.app.Activity
import android.arch.paging.PagedList
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.view.View
import com.obnorio.base.ads.listener.AdCloseListener
import com.obnorio.base.ads.banner.BannerAdHelper
import com.obnorio.base.ads.banner.InterstitialAdHelper
import com.obnorio.base.configs.SharedPrefManager
import com.obnorio.base.toast.ToastUtils
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.App
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller.SaveImageActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.adapter.BucketClickListener
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.adapter.ImageAdapter
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.adapter.ImageBucketAdapter
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.model.Bucket
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.repository.BucketImageDataSource
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.repository.ImageQuery
import kotlinx.android.synthetic.main.activity_gallery.*
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import org.jetbrains.anko.coroutines.experimental.bg
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class GalleryActivity : AppCompatActivity(), BucketClickListener {
    private var bucketAdapter: ImageBucketAdapter? = null
    private var imageAdapter: ImageAdapter? = null
    /**
     * Starts at 0, the same id that picker mode loads first, so tapping bucket 0 first does not
     * rebuild the list.
     */
    private var selectedBucketId: Long = 0
    /**
     * 0 means picker mode; any other value is passed to loadImages as the bucket id and also
     * switches openImage to the SaveImageActivity path.
     */
    private var sourceId: Long = 0

    private var bannerAd: BannerAdHelper? = null
    private var interstitialAd: InterstitialAdHelper? = null
    /**
     * Every PagedList built in loadImages fetches on this one executor, so switching buckets
     * reuses the same threads.
     */
    private val backgroundExecutor = BackgroundExecutor()

    /**
     * PagedList needs a notify executor; posting to the main looper makes adapter updates happen
     * on the UI thread.
     */
    inner class MainThreadExecutor : Executor {
        private val mainHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            mainHandler.post(command)
        }
    }

    inner class BackgroundExecutor : Executor {
        /**
         * Three fixed threads that stay alive until onDestroy calls shutdown.
         */
        val workerPool = Executors.newFixedThreadPool(3)
        override fun execute(command: Runnable) {
            workerPool.execute(command)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        listImage.setHasFixedSize(true)
        listImage.layoutManager = GridLayoutManager(this, 3)

        // A missing extra reads as 0, which selects picker mode.
        sourceId = intent.getLongExtra("data", 0)

        imageAdapter = ImageAdapter(this)
        listImage.adapter = imageAdapter

        if (sourceId == 0L) {
            supportActionBar?.title = ""
            loadImages(0)
            loadBuckets()
        } else {
            // Saved mode has no bucket dropdown, so the title that toggles it is hidden and
            // buckets are never queried.
            textTitle.visibility = View.GONE
            supportActionBar?.title = getString(R.string.saved)
            loadImages(sourceId)
            loadInterstitial()
        }

        // Only fetched here; the view is attached in onStart, so the banner is rebound each time
        // the activity becomes visible again.
        bannerAd = (application as App).getBanner(this)

    }

    override fun onStart() {
        super.onStart()
        bannerAd?.bind(adTop, this)
    }


    private fun loadInterstitial() {
        interstitialAd = InterstitialAdHelper(this)
        interstitialAd?.let { interstitial ->
            interstitial.adUnitIds.put(0, getString(R.string.admob_inter_other))
            // Loads a fresh ad as soon as one is closed, so a later showInterstitial call can find
            // an ad ready.
            interstitial.setLoadCallback(object : AdCloseListener() {
                override fun onAdClosed() {
                    interstitial.loadAd()
                }
            })
            interstitial.loadAd()
        }
    }

    // Shows the interstitial only once the counter has reached 2 and an ad is loaded
    private fun showInterstitial() {
        // Trace: counter 0 becomes 1, then 2; at 2 with a loaded ad it resets to 0 and shows, so
        // an ad appears at most once every third call. With no loaded ad the counter keeps rising
        // and the next call with one ready shows it.
        if (SharedPrefManager.getInstance().getCountInter() < 2) {
            SharedPrefManager.getInstance().incrementCountInter()
        } else {
            val interstitial = interstitialAd
            if (interstitial != null && interstitial.isLoaded) {
                SharedPrefManager.getInstance().setCountInter(0)
                interstitial.showAd()
            } else {
                SharedPrefManager.getInstance().incrementCountInter()
            }
        }
    }


    private fun loadImages(bucketId: Long) {
        val factory = BucketImageDataSource(applicationContext, bucketId)

        // With a page size and prefetch distance of 30, the next page is requested once scrolling
        // comes within 30 items of the loaded end; no placeholders, so the grid only grows as
        // pages arrive.
        val config = PagedList.Config.Builder()
            .setPageSize(30)
            .setPrefetchDistance(30)
            .setEnablePlaceholders(false)
            .build()

        val pagedList = PagedList.Builder(factory, config)
            .setNotifyExecutor(MainThreadExecutor())
            .setFetchExecutor(backgroundExecutor)
            .build()

        // Each call builds a new data source and list; submitList swaps the grid's contents for
        // it.
        imageAdapter?.submitList(pagedList)
    }

    private fun loadBuckets() {
        // The bucket query runs off the UI thread via bg, then the adapter and list are set up
        // back on the UI coroutine.
        launch(UI) {
            val data = bg {
                ImageQuery(this@GalleryActivity.applicationContext).buckets
            }.await()
            bucketAdapter = ImageBucketAdapter(this@GalleryActivity, data)
            listBucket.setHasFixedSize(true)
            listBucket.layoutManager = LinearLayoutManager(this@GalleryActivity, LinearLayoutManager.VERTICAL, false)
            listBucket.adapter = bucketAdapter
        }

    }

    fun onTitle(view: View) {
        if (listBucket.visibility != View.VISIBLE) {
            updateTitleDrawable(R.drawable.dropup_white, View.VISIBLE)
        } else {
            updateTitleDrawable(R.drawable.dropdown_white, View.GONE)
        }
    }

    private fun updateTitleDrawable(drawableRes: Int, listVisibility: Int) {
        textTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
        listBucket.visibility = listVisibility
    }

    override fun onBucketClick(item: Bucket) {
        // Re-tapping the current bucket skips the reload but still closes the dropdown below.
        if (selectedBucketId != item.bucketId) {
            selectedBucketId = item.bucketId
            // Bucket id 0 gets the all-images title instead of its own name.
            textTitle.text = if (item.bucketId == 0L) getString(R.string.all_images) else item.name
            loadImages(item.bucketId)
        }
        updateTitleDrawable(R.drawable.dropdown_white, View.GONE)
    }

    fun openImage(path: String?) {
        if (path == null || path.isEmpty()) {
            ToastUtils.showToast(this, R.string.invalid_image)
            return
        }
        // Picker mode ends here with a file Uri result; saved mode keeps this activity open
        // underneath SaveImageActivity.
        if (sourceId == 0L) {
            val intent = Intent()
            intent.putExtra("data", Uri.fromFile(File(path)))
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            val intent = Intent(this@GalleryActivity, SaveImageActivity::class.java)
            intent.putExtra("data", File(path))
            // The banner view is cleared and the helper detached before leaving, and onStart binds
            // it again when the user comes back.
            if (adTop?.childCount ?:0 >0) {
                adTop.removeAllViews()
            }
            bannerAd?.detach()
            startActivity(intent)
            // Runs after startActivity, so the counter advances on every image opened in saved
            // mode.
            showInterstitial()

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back first closes an open dropdown and only leaves the screen when the dropdown is
        // hidden.
        if (listBucket.visibility != View.VISIBLE) {
            super.onBackPressed()
        } else {
            updateTitleDrawable(R.drawable.dropdown_white, View.GONE)
        }
    }

    override fun onDestroy() {
        if (adTop?.childCount ?:0 >0) {
            adTop.removeAllViews()
        }
        bannerAd = null
        // The callback is cleared before destroy so a close event cannot trigger another loadAd on
        // a destroyed helper.
        interstitialAd?.setLoadCallback(null)
        interstitialAd?.destroy()
        interstitialAd = null
        // After shutdown the pool rejects new tasks, so no page fetch can be started once this
        // runs.
        backgroundExecutor.workerPool.shutdown()
        super.onDestroy()
    }
}
