/*
 * Exercises the shared base library inside this app under Robolectric: the apps table queries, the
 * banner helper with nothing to show, the web screen's online and offline states, the utility
 * helpers, the store and launch fallbacks, and the analytics job's scheduling. Each test sets its
 * state up through AppRunner and then checks what the code returns or starts.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.firebase.jobdispatcher.GooglePlayDriver
import com.obnorio.base.ads.banner.BannerAdHelper
import com.obnorio.base.apps.task.AnalyticsWorker
import com.obnorio.base.utility.cancelJob
import com.obnorio.base.utility.isLowMemory
import com.obnorio.base.utility.isUpdateAvailable
import com.obnorio.base.utility.launchPackage
import com.obnorio.base.utility.openPlayStore
import com.obnorio.base.utility.resolveIcon
import com.obnorio.base.utility.toFullUrl
import com.obnorio.base.web.controller.WebActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.app
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.apps
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.db
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.idle
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.offline
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseLibraryTest {

    /**
     * A bare AppCompatActivity taken through setup, used as the host that the banner helper needs.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun appsTableQueries() {
        // Rows are (id, source, priority); every expected id list, count and total below holds for
        // exactly these four rows.
        apps(Triple("a", 0, 2), Triple("b", 0, 1), Triple("c", 1, 3), Triple("d", 0, 0))
        db { dao ->
            assertEquals(listOf("d", "b"), dao.getApps(2).map { it.id })
            assertEquals("d", dao.getFirstApp()!!.id)
            assertEquals("c", dao.getLastApp()!!.id)
            assertEquals(2, dao.getCount())
            assertEquals(3, dao.getTotalDownloads())
            dao.updateViews("a", 7)
            assertEquals(7, dao.findApp("a")!!.views)
            dao.updateViewsAndPriority("a", 9, 5)
            assertEquals(listOf(9, 5), dao.findApp("a")!!.let { listOf(it.views, it.priority) })
            dao.clearApps()
            // c and d are expected to remain after clearApps; the ids are sorted because their
            // order is not asserted.
            assertEquals(listOf("c", "d"), dao.getApps(10).map { it.id }.sorted())
        }
    }

    @Test
    fun bannerStopsAskingWhenTheTableIsEmpty() {
        // An empty table and no network leave the helper nothing to show.
        apps()
        offline()
        val frame = FrameLayout(app)
        BannerAdHelper(host(), 10, frame).setAdData(2)
        // Each pass runs queued main-looper work and then gives background threads time to post
        // more. If the helper kept retrying, the looper would not be idle at the check below.
        repeat(30) { idle(); Thread.sleep(10) }
        Thread.sleep(100)
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
        assertEquals(0, frame.childCount)
    }

    @Test
    fun webActivityShowsThePageOrItsOfflineStatus() {
        val web = start(Intent(app, WebActivity::class.java).putExtra("data", "https://obnorio.example/p").putExtra("title", "Privacy")) as WebActivity
        val webView = web.findViewById<WebView>(R.id.webView)!!
        assertEquals("https://obnorio.example/p", shadowOf(webView).lastLoadedUrl)
        assertEquals("Privacy", web.supportActionBar!!.title)
        // Calling the client's onPageFinished directly makes BrowserClient hide the progress bar.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://obnorio.example/p")
        assertEquals(View.GONE, web.findViewById<View>(R.id.progressBar)!!.visibility)

        offline()
        // A connectivity broadcast while offline is expected to swap the WebView for the status
        // layout.
        web.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        idle()
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.layoutStatus)!!.visibility)
        assertEquals(View.GONE, webView.visibility)

        // Started without a url or title, the screen is expected to finish at once.
        assertTrue(start(Intent(app, WebActivity::class.java)).isFinishing)
    }

    @Test
    fun utilityRules() {
        // Source 1 resolves to a drawable id in this package; source 0 resolves to a url built
        // from the name.
        assertEquals(app.resources.getIdentifier("b1", "drawable", app.packageName), resolveIcon(app, 1, "b1"))
        assertEquals("https://bit.ly/abc", resolveIcon(app, 0, "abc"))
        // A full url passes through unchanged, and null stays null.
        assertEquals("https://x.example/i.png", "https://x.example/i.png".toFullUrl())
        assertNull(null.toFullUrl())

        // 0x100000 bytes is one MiB, so 100 MiB available must count as low memory and 900 MiB
        // must not.
        val memory = ActivityManager.MemoryInfo().apply { availMem = 100L * 0x100000 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        assertTrue(isLowMemory(app))
        memory.availMem = 900L * 0x100000
        assertFalse(isLowMemory(app))

        // With a network an update counts as available; without one it does not.
        assertTrue(isUpdateAvailable(app))
        offline()
        assertFalse(isUpdateAvailable(app))
    }

    @Test
    fun storeAndLaunchFallbacks() {
        val shadowApp = shadowOf(app)
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so a
        // browser that handles https VIEW intents is registered first.
        shadowApp.checkActivities(true)
        val packages = shadowOf(app.packageManager)
        val browser = ComponentName("org.browser", "org.browser.Main")
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        openPlayStore(app, "org.game")
        // The store page is expected to go out as an https view intent naming the package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.game"), shadowApp.nextStartedActivity.data)

        // While org.game is not installed, launching falls back to its store page, which carries
        // the package in its id parameter.
        launchPackage(app, "org.game")
        assertEquals("org.game", shadowApp.nextStartedActivity.data!!.getQueryParameter("id"))

        val game = ComponentName("org.game", "org.game.Main")
        packages.installPackage(PackageInfo().apply { packageName = "org.game" })
        packages.addActivityIfNotPresent(game)
        packages.addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Once the package is installed with a launcher activity, the same call starts that
        // activity instead.
        launchPackage(app, "org.game")
        assertEquals(game, shadowApp.nextStartedActivity.component)
    }

    @Test
    fun analyticsJobIsScheduledAndCancelledByTag() {
        // The job is found and cancelled by the same tag it was scheduled with.
        AnalyticsWorker.schedule(app, "job_analytics")
        assertEquals(AnalyticsWorker::class.java, GooglePlayDriver(app).getScheduled("job_analytics")!!.service)
        cancelJob(app, "job_analytics")
        assertNull(GooglePlayDriver(app).getScheduled("job_analytics"))
    }
}
