/*
 * Tests the gallery picker and the save screen under Robolectric with images written into the
 * public Pictures directory. Gallery tests check bucket listing, paging, picking an image and the
 * saved-images mode, which is chosen by a bucket id in the "data" extra. Save-screen tests start
 * SaveImageActivity with a file and check share intents, the overlay and back handling, and which
 * app or banner views fill its action and ad areas. Fake share targets are registered in the
 * shadow package manager so intents can resolve.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.obnorio.base.apps.banner.AdBannerView
import com.obnorio.base.configs.SharedPrefManager
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.app
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.apps
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.idle
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.image
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.next
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.start
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.texts
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller.SaveImageActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.controller.GalleryActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils.ShareHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    /**
     * Read again on each use, because the storage root can differ from one test to the next.
     */
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)!!

    /**
     * Throws if that position has no bound holder; idle runs the click's effects before the caller
     * checks.
     */
    private fun tap(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * A null file is allowed and makes the screen finish with an error toast.
     */
    private fun saveScreen(file: File?) = start(Intent(app, SaveImageActivity::class.java).putExtra("data", file))

    private fun install(packageName: String) {
        val component = ComponentName(packageName, "$packageName.Share")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName })
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_SEND, "image/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @Test
    fun pickModeListsBucketsAndReturnsThePickedImage() {
        // Records the threads that already exist, so the check after close only looks at threads
        // the gallery started.
        val threads = Thread.getAllStackTraces().keys
        image(File(pictures, "Trips"), "a.jpg", 3)
        val newest = image(File(pictures, "Cats"), "b.jpg", 5)
        val gallery = start(Intent(app, GalleryActivity::class.java))
        val title = gallery.findViewById<TextView>(R.id.textTitle)!!
        assertEquals("All images", title.text.toString())
        title.performClick()
        val buckets = list(gallery, R.id.listBucket)
        idle { buckets.isShown && buckets.adapter?.itemCount == 3 }
        // The bucket list starts with an entry for all images and then one entry for each folder,
        // each with its image count.
        assertEquals(listOf("All images (2)", "Cats (1)", "Trips (1)"), texts(buckets))

        tap(buckets, 1)
        assertEquals("Cats", title.text.toString())
        // Choosing a bucket sets the title to its name and hides the bucket list.
        assertFalse(buckets.isShown)
        val images = list(gallery, R.id.listImage)
        idle { images.adapter!!.itemCount == 1 }
        tap(images, 0)
        // Picking returns the image's file Uri in the "data" extra and finishes the picker.
        assertEquals(Uri.fromFile(newest), shadowOf(gallery).resultIntent.getParcelableExtra<Uri>("data"))
        assertTrue(gallery.isFinishing)
        AppRunner.close(gallery)
        // Closing the gallery must end every new "pool-" thread, so no loader thread outlives it.
        idle { Thread.getAllStackTraces().keys.none { it !in threads && it.name.startsWith("pool-") } }

        (start(Intent(app, GalleryActivity::class.java)) as GalleryActivity).openImage(null)
        assertEquals(app.getString(R.string.invalid_image), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun imagesLoadThirtyAPageAsTheListScrolls() {
        repeat(100) { image(File(pictures, "Many"), "$it.jpg", it.toLong()) }
        val gallery = start(Intent(app, GalleryActivity::class.java))
        val images = list(gallery, R.id.listImage)
        // With 100 images the list first holds 90; scrolling to the last loaded position, 89,
        // loads the remaining 10 for a total of 100.
        idle { images.adapter!!.itemCount == 90 }
        images.scrollToPosition(89)
        idle { images.adapter!!.itemCount == 100 }
    }

    @Test
    fun savedModeOpensTheSaveScreenAndCountsInterstitials() {
        val saved = image(File(pictures, app.getString(R.string.app_name)), "1.jpg")
        val bucket = ShareHelper.getBucketId(app.contentResolver, saved.path)!!
        // Passing a bucket id opens the saved-images mode, which shows the "Saved" title.
        val gallery = start(Intent(app, GalleryActivity::class.java).putExtra("data", bucket)) as GalleryActivity
        assertEquals("Saved", gallery.supportActionBar!!.title)
        val images = list(gallery, R.id.listImage)
        idle { images.adapter!!.itemCount == 1 }
        // Each of the three taps opens the save screen with the same file and adds one to the
        // interstitial counter, giving 3.
        repeat(3) { tap(images, 0) }
        assertEquals(saved, next(gallery).intent.getSerializableExtra("data"))
        assertEquals(3, SharedPrefManager.instance.getCountInter())
    }

    @Test
    fun saveScreenSharesToEachPackage() {
        val file = image(File(pictures, app.getString(R.string.app_name)), "1.jpg")
        val screen = saveScreen(file)
        // With activity checking on, starting an intent that no activity handles fails, which the
        // share button reports with a toast.
        shadowOf(app).checkActivities(true)
        screen.findViewById<View>(R.id.whatsapp)!!.performClick()
        assertEquals(app.getString(R.string.applicaton_not_found), ShadowToast.getTextOfLatestToast())

        install("com.whatsapp")
        screen.findViewById<View>(R.id.whatsapp)!!.performClick()
        val whatsapp = shadowOf(screen).nextStartedActivity
        assertEquals("com.whatsapp", whatsapp.`package`)
        // The share intent carries a content Uri for the file and a read grant, so the receiving
        // app can open it.
        assertEquals(ShareHelper.getUriForFile(screen, file), whatsapp.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(whatsapp.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        install("com.facebook.lite")
        screen.findViewById<View>(R.id.facebook)!!.performClick()
        assertEquals("com.facebook.lite", shadowOf(screen).nextStartedActivity.`package`)
        install("com.facebook.katana")
        // Once the second package for this button is also installed, it is chosen over the first.
        screen.findViewById<View>(R.id.facebook)!!.performClick()
        assertEquals("com.facebook.katana", shadowOf(screen).nextStartedActivity.`package`)

        // Checking is turned off so the chooser and attach-data intents start without a registered
        // handler.
        shadowOf(app).checkActivities(false)
        screen.findViewById<View>(R.id.more)!!.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        screen.findViewById<View>(R.id.wallpaper)!!.performClick()
        // The wallpaper button starts a chooser for a result that wraps an ACTION_ATTACH_DATA
        // intent.
        assertEquals(Intent.ACTION_ATTACH_DATA, shadowOf(screen).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun saveScreenOverlayBackAndAMissingFile() {
        val screen = saveScreen(image(File(pictures, app.getString(R.string.app_name)), "1.jpg"))
        val overlay = screen.findViewById<View>(R.id.imageOverlay)!!
        screen.findViewById<View>(R.id.imageSave)!!.performClick()
        assertEquals(View.VISIBLE, overlay.visibility)
        // The first back only hides the overlay; the second finishes the screen with RESULT_OK.
        screen.onBackPressed()
        assertEquals(View.GONE, overlay.visibility)
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        assertTrue(saveScreen(null).isFinishing)
        assertEquals(app.getString(R.string.invalid_image), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveScreenShowsTheBannerViewOrTwoApps() {
        apps(Triple("a", 0, 1), Triple("b", 0, 2), Triple("c", 0, 3))
        val file = image(File(pictures, app.getString(R.string.app_name)), "1.jpg")
        val rated = saveScreen(file).findViewById<FrameLayout>(R.id.layoutAction)!!
        (rated.getChildAt(0) as AdBannerView).performClick()
        idle { rated.childCount == 2 && (rated.getChildAt(1) as RecyclerView).adapter!!.itemCount == 2 }

        // After setRate(false), a new save screen shows only the app list, with two items, in its
        // action area.
        SharedPrefManager.instance.setRate(false)
        val actions = saveScreen(file).findViewById<FrameLayout>(R.id.layoutAction)!!
        idle { actions.childCount == 1 && (actions.getChildAt(0) as? RecyclerView)?.adapter?.itemCount == 2 }
    }

    @Test
    fun eachSaveScreenShowsTheTableAppWhenTheAdNetworkFails() {
        apps(Triple("d", 1, 1))
        val file = image(File(pictures, app.getString(R.string.app_name)), "1.jpg")
        // Each save screen, not only the first, must fill its bottom ad area with the table app
        // "d".
        repeat(2) {
            val banner = saveScreen(file).findViewById<FrameLayout>(R.id.adBottom)!!
            idle { texts(banner).contains("name d") }
        }
    }
}
