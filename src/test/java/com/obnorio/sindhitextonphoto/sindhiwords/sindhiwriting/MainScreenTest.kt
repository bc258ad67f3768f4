/*
 * Tests the main grid and the agree screen that comes before it under Robolectric. grid() clears
 * the start flag so that launch() opens MainActivity; each test then taps a grid option and checks
 * the intent started, a toast, a dialog or the fragment shown in the navigation host. Permissions
 * are granted up front, except in the test that checks the denied path. The app list and ad tests
 * seed the app table and read view counts back from the database.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.obnorio.base.configs.SharedPrefManager
import com.obnorio.base.web.controller.WebActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.app
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.apps
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.db
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.idle
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.image
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.launch
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.next
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.offline
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.texts
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller.EditorActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.controller.GalleryActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.controller.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private fun grid(): MainActivity {
        // Clearing the start flag skips the agree screen, so the launch returns the main activity.
        SharedPrefManager.instance.setStart(false)
        return launch() as MainActivity
    }

    private fun option(main: MainActivity, position: Int) {
        main.findViewById<RecyclerView>(R.id.listOption)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Without this grant, the editor options ask for permissions instead of opening the editor.
     */
    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    @Test
    fun privacyLinkOpensItsPageAndBackTwiceLeaves() {
        val agree = launch()
        val textView = agree.findViewById<TextView>(R.id.textAgree)!!
        val text = textView.text as Spanned
        // Picks the link by the offset where its span starts and clicks it as a user tap would.
        text.getSpans(0, text.length, ClickableSpan::class.java).first { text.getSpanStart(it) == 44 }.onClick(textView)
        val web = next(agree) as WebActivity
        assertEquals("Privacy Policy", web.supportActionBar!!.title)
        assertEquals("https://obnorio.example/privacy.html", shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)

        agree.onBackPressed()
        assertEquals(app.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())
        // Idling three seconds lets the exit window expire, so the next back press counts as a
        // first press again and only the one after it finishes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        agree.onBackPressed()
        assertFalse(agree.isFinishing)
        agree.onBackPressed()
        assertTrue(agree.isFinishing)
    }

    @Test
    fun editorOptionsOpenTheEditorInTheirModeAndCountAnInterstitial() {
        grant()
        val main = grid()
        option(main, 0)
        val first = shadowOf(main).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, first.component!!.className)
        assertEquals("text_bg", first.getStringExtra("mode"))
        option(main, 1)
        assertEquals("text_color", shadowOf(main).nextStartedActivity.getStringExtra("mode"))
        // Each editor option counts one interstitial, so two taps give 2.
        assertEquals(2, SharedPrefManager.instance.getCountInter())
    }

    @Test
    fun permissionsRefusedForGoodOfferTheAppSettings() {
        val main = grid()
        option(main, 0)
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity.action)
        // The permission result is delivered by hand to the first fragment in the navigation host,
        // with request code 100 and both permissions denied.
        val fragment = (main.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.fragments[0]
        val denied = PackageManager.PERMISSION_DENIED
        fragment.onRequestPermissionsResult(100, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), intArrayOf(denied, denied))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button of the denial dialog opens this app's details page in the system
        // settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun savedOpensTheBucketOfTheSavedImagesOrSaysThereIsNone() {
        grant()
        val main = grid()
        option(main, 2)
        assertEquals(app.getString(R.string.no_image), ShadowToast.getTextOfLatestToast())

        val saved = image(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name)), "1.jpg")
        option(main, 2)
        val gallery = shadowOf(main).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        // The bucket id is the String hash of the lower-cased parent folder path, widened to Long.
        assertEquals(saved.parent.toLowerCase().hashCode().toLong(), gallery.getLongExtra("data", 0))
    }

    @Test
    fun appsOpensMoreAppsAndBackReturnsToTheGrid() {
        apps(Triple("a", 0, 1), Triple("b", 0, 2))
        val main = grid()
        option(main, 3)
        assertEquals("More apps", main.supportActionBar!!.title)
        idle { texts(main).containsAll(listOf("name a", "name b")) }
        val store = (main.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.fragments.last().view as RecyclerView
        store.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A store entry opens a market details link with the app's id.
        assertEquals("market://details?id=a", shadowOf(main).nextStartedActivity.data.toString())

        // Back pops the "More apps" page and restores the grid and the app name as the title.
        main.onBackPressed()
        idle()
        assertEquals(main.getString(R.string.app_name), main.supportActionBar!!.title)
        assertTrue(main.findViewById<View>(R.id.listOption)!!.isShown)
    }

    @Test
    fun gridShowsTheTableAppsAndTheBanner() {
        apps(Triple("a", 0, 1), Triple("b", 0, 2), Triple("c", 0, 3), Triple("d", 1, 4))
        offline()
        val main = grid()
        val list = main.findViewById<RecyclerView>(R.id.listApps)!!
        val banner = main.findViewById<FrameLayout>(R.id.adBottom)!!
        // While offline, the app list shows three entries and the bottom banner holds one child
        // with app "d".
        idle { list.adapter?.itemCount == 3 && banner.childCount == 1 }
        assertTrue(texts(banner).contains("name d"))
        // Showing app "d" adds one view to its database row.
        idle { db { it.findApp("d")!!.views } == 1 }

        // With no apps seeded, the list has an empty adapter and the banner stays empty.
        apps()
        val empty = grid()
        idle { empty.findViewById<RecyclerView>(R.id.listApps)!!.adapter != null }
        assertEquals(0, empty.findViewById<RecyclerView>(R.id.listApps)!!.adapter!!.itemCount)
        assertEquals(0, empty.findViewById<FrameLayout>(R.id.adBottom)!!.childCount)
    }
}
