package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.camera.CameraActivity
import com.android.providers.media.MediaProvider
import com.obnorio.base.apps.data.AppDb
import com.obnorio.base.apps.data.dao.AppDao
import com.obnorio.base.apps.data.model.App as AppRow
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

// The one helper of the tests: runs the app as Android would and reads what it shows
object AppRunner {
    /**
     * Read on each use, because Robolectric gives each test a fresh application, so a cached value
     * would point at an earlier test's instance.
     */
    val app get() = RuntimeEnvironment.getApplication() as App
    // The device's media store and camera, as their stand-ins, for this test's app
    private var devicesOf: App? = null

    // Builds the launcher activity and follows the app to the screen it stays on
    fun launch(): Activity {
        // The launch intent comes from the manifest; the non-null assertion fails the test if the
        // app declares no launcher activity.
        var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Each activity that finishes during setup is replaced by the one it started, until one
        // stays; next throws if it started none.
        while (activity.isFinishing) activity = next(activity)
        return activity
    }

    fun start(intent: Intent): Activity {
        // Registers the media provider and the camera before the activity is built, so its
        // onCreate can already query images and resolve the capture intent.
        devices()
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        // Kept so close can drive this same controller through pause, stop and destroy; weak keys
        // let activities no longer held be collected.
        controllers[controller.get()] = controller
        return controller.get().also { idle() }
    }

    private fun devices() {
        // Compared by identity, so the setup runs once per application instance, which means once
        // per test.
        if (devicesOf !== app) {
            Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
            val camera = ComponentName(app, CameraActivity::class.java)
            shadowOf(app.packageManager).addActivityIfNotPresent(camera)
            shadowOf(app.packageManager).addIntentFilterForActivity(camera,
                    IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            // Mounted external storage that holds the public folders, as on a device
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            // The storage root is the parent of the public Pictures folder, so the public folders
            // sit inside the mounted storage.
            ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
            devicesOf = app
        }
    }

    private val controllers = java.util.WeakHashMap<Activity, org.robolectric.android.controller.ActivityController<out Activity>>()

    // Closes [activity] as Android does when the user leaves it
    fun close(activity: Activity) {
        // Throws for an activity that start did not build, since only those have a controller
        // here.
        controllers.remove(activity)!!.pause().stop().destroy()
        idle()
    }

    // The activity that [from] started, built as Android would
    fun next(from: Activity): Activity = start(shadowOf(from).nextStartedActivity!!)

    /**
     * Drains the main looper until [until] holds, sleeping between rounds so background threads
     * can post results; fails after 10 seconds. The default stops after one drain.
     */
    fun idle(until: () -> Boolean = { true }) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < deadline)
        throw AssertionError("the app did not get there in time")
    }

    /**
     * Collects the visible TextView texts depth-first in child order; a hidden group hides its
     * whole subtree. Buttons and EditTexts count, as they extend TextView.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    // The colour that [view] draws at ([x], [y])
    fun pixel(view: View, x: Int = view.width / 2, y: Int = view.height / 2): Int {
        // Throws for a view with zero width or height, such as one not yet laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        return bitmap.getPixel(x, y)
    }

    /**
     * With no active network, connectivity checks see the device as offline for the rest of the
     * test.
     */
    fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    // A real JPEG in [dir], listed by the media store
    fun image(dir: File, name: String, addedSeconds: Long = 1): File {
        devices()
        dir.mkdirs()
        val file = File(dir, name)
        // An 8×8 blank bitmap is enough for a small JPEG that decodes.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, android.content.ContentValues().apply {
            put(MediaStore.Images.Media.DATA, file.path)
            // Seconds since the epoch, as the media store keeps it; a larger value is a newer
            // image.
            put(MediaStore.Images.Media.DATE_ADDED, addedSeconds)
        })
        return file
    }

    // Room refuses the main thread, which is the tests' thread
    fun <T> db(block: (AppDao) -> T): T {
        // Runs on a new single thread; get blocks until done and rethrows the block's failure
        // wrapped in an ExecutionException.
        val result = java.util.concurrent.Executors.newSingleThreadExecutor().submit<T> { block(AppDb.get(app).appDao()) }
        return result.get()
    }

    // Fills the apps table anew: (id, source, priority) per app
    fun apps(vararg rows: Triple<String, Int, Int>) = db { dao ->
        AppDb.get(app).clearAllTables()
        // Example: Triple("c", 1, 3) gives id "c", source 1 and priority 3; every other column
        // gets a fixed value.
        rows.map { (id, source, priority) ->
            AppRow().apply {
                this.id = id; name = "name $id"; desc = "desc $id"; icon = "b1"; cover = "b2"; type = 1
                views = 0; cpm = 0; this.source = source; this.priority = priority
            }.also { dao.insertApp(it) }
        }
    }
}
