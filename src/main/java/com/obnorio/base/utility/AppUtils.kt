/*
 * Collects top-level Android helpers for background work, memory and network checks, bitmap
 * downsampling, opening apps, stores, browsers, settings and custom tabs, and fetching Firebase
 * Remote Config. Several helpers chain fallbacks: launchPackage falls back to openPlayStore, which
 * tries the market scheme, then the web store page, then openInBrowser, which prefers Chrome and
 * otherwise shows a chooser. Checks that depend on remote values read RemoteConfig.instance, whose
 * values change only after fetchRemoteConfig activates a fetch. Many helpers catch exceptions and
 * then return false or do nothing.
 */
package com.obnorio.base.utility

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.customtabs.CustomTabsIntent
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.crashlytics.android.Crashlytics
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obnorio.base.R
import com.obnorio.base.configs.RemoteConfig
import com.obnorio.base.configs.SharedPrefManager
import com.obnorio.base.customtabs.CustomTabHelper
import com.obnorio.base.web.controller.WebActivity
import java.util.concurrent.Executors

/**
 * Tasks passed to runInBackground run one at a time, in submission order, on a single thread.
 */
private val executor = Executors.newSingleThreadExecutor()

fun runInBackground(f: () -> Unit) = executor.execute(f)

/**
 * Returns true only when the remote is_ram flag is on, context is non-null and available memory is
 * under 500 MiB. 0x100000 is 1,048,576 bytes, so an availMem of 400,000,000 gives 381 and returns
 * true. Any exception returns false.
 */
fun isLowMemory(context: Context?): Boolean {

    return try {

        if (RemoteConfig.instance.isRam() && context != null) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(info)
            val availableMegabytes = info.availMem / 0x100000L
            availableMegabytes < 500
        } else {
            false
        }
    } catch (e: Exception) {
        false
    }

}

/**
 * WebActivity receives the URL under the "data" extra and the title under "title".
 */
fun openWebActivity(context: Context, url: String, title: String) {

    val intent = Intent(context, WebActivity::class.java)
    intent.putExtra("data", url)
    intent.putExtra("title", title)
    context.startActivity(intent)
}

/**
 * Doubles a power-of-two factor while both halved dimensions divided by it still reach the
 * request. For a 4000x3000 image and a 500x500 request, halfWidth is 2000 and halfHeight is 1500;
 * the factor goes 1, 2, 4, then 1500/4 = 375 < 500 stops it. The result is 4, and the decoded
 * image is 1000x750, still no smaller than requested.
 */
private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {


    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1
    if (height > reqHeight || width > reqWidth) {
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }

    }

    return inSampleSize

}


/**
 * The first pass, with inJustDecodeBounds set, fills only outWidth and outHeight and returns no
 * bitmap. The flag must be cleared before the second pass, or that pass would also return no
 * pixels.
 */
fun decodeSampledBitmap(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {


    return BitmapFactory.Options().run {
        inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, this)
        inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

        inJustDecodeBounds = false
        BitmapFactory.decodeResource(res, resId, this)
    }
}

/**
 * getLaunchIntentForPackage returns null when the package has no launchable activity, so the !!
 * throws and the store page opens instead. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
 * start it.
 */
fun launchPackage(context: Context, packageName: String) {
    try {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        launchIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launchIntent)
    } catch (e: Exception) {
        openPlayStore(context, packageName)
    }
}

/**
 * A null or empty name returns false, and a lookup failure such as an unknown package is caught
 * and also returns false.
 */
fun isPackageInstalled(context: Context, packageName: String?): Boolean {
    return try {
        if (!packageName.isNullOrEmpty()) {
            val packageInfo =
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            packageInfo != null && !packageInfo.packageName.isNullOrEmpty()
        } else {
            false
        }
    } catch (e: Exception) {
        false
    }

}

fun resolveIcon(context: Context, type: Int?, icon: String?) = if (type != null) {

    when (type) {
        1 -> {
            getDrawableId(context, icon)
        }
        else -> icon.toFullUrl()
    }

} else {

    icon.toFullUrl()
}

/**
 * getIdentifier returns 0 when no drawable has that name. A null context or resources returns 1.
 */
fun getDrawableId(context: Context?, name: String?): Int {

    return if (context != null && context.resources != null)
        context.resources.getIdentifier(name, "drawable", context.packageName)
    else 1
}

fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * True only when both storage write and camera permission are granted.
 */
fun hasStorageAndCameraPermission(context: Context) =

    ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

/**
 * The dialog cannot be dismissed by back or outside touch. OK opens this app's settings unless
 * action is 1. Exceptions while building or showing it are swallowed.
 */
fun showErrorDialog(context: Context, msg: String, action: Int) {

    try {
        val dialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)

        dialog.setCancelable(false)
        dialog.setMessage(msg)

        dialog.setPositiveButton(android.R.string.ok) { _, _ -> if (action != 1) openAppSettings(context) }
        dialog.create()
            .show()
    } catch (e: Exception) {

    }


}

/**
 * Only ActivityNotFoundException from the market URI triggers the web URL, and any failure there
 * falls through to openInBrowser.
 */
fun openPlayStore(context: Context, packageName: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        intent.data = Uri.parse("market://details?id=$packageName")
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        try {
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            context.startActivity(intent)
        } catch (ex: Exception) {

            openInBrowser(context, "https://play.google.com/store/apps/details?id=$packageName")
        }

    }
}

/**
 * Targets Chrome directly when it is installed, and uses a chooser when it is not or when starting
 * it fails.
 */
fun openInBrowser(context: Context, url: String) {

    if (isInstalled(context, "com.android.chrome")) {

        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.`package` = "com.android.chrome"
            context.startActivity(intent)
        } catch (e: Exception) {
            openChooser(context, url)
        }
    } else {
        openChooser(context, url)
    }
}

/**
 * resolveActivity checks the plain intent; when no app can handle the URL, nothing is shown.
 */
fun openChooser(context: Context, url: String) {

    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    val chooser = Intent.createChooser(intent, context.getString(R.string.open_with))
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(chooser)
    }
}

/**
 * Unlike isPackageInstalled, this takes a non-null name and does not check for an empty one; any
 * lookup exception returns false.
 */
fun isInstalled(context: Context, packageName: String): Boolean {
    val packageManager = context.packageManager
    return try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (nameNotFoundException: Exception) {
        false
    }
}

/**
 * Does nothing for a destroyed or finishing activity. A dialog appears only for errors the user
 * can resolve, and 2404 is passed as the request code the activity gets back in onActivityResult.
 */
fun checkPlayServices(activity: Activity) {

    try {
        if (!activity.isDestroyed && !activity.isFinishing) {
            val googleApiAvailability =
                GoogleApiAvailability.getInstance()
            val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
            if (status != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(
                        status
                    )
                ) {
                    val dialog = googleApiAvailability.getErrorDialog(
                        activity,
                        status,
                        2404
                    )
                    dialog.show()
                }
            }
        }
    } catch (e: Exception) {
    }

}

/**
 * True only when an active network exists and reports itself connected.
 */
fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

/**
 * Same check as isNetworkConnected, but it also shows a network error toast when offline.
 */
fun ensureNetwork(context: Context): Boolean {

    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo

    return if (activeNetwork != null && activeNetwork.isConnected) {

        true
    } else {

        Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
        false

    }
}

/**
 * The "package" URI opens this app's details screen, and FLAG_ACTIVITY_NEW_TASK allows a
 * non-activity context.
 */
fun openAppSettings(context: Context) {

    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", context.packageName, null))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/**
 * Returns false offline without comparing anything. Otherwise it compares the installed version
 * code with the remote version_code, for example installed 41 and remote 42 gives true. From API
 * 28 it uses longVersionCode. Exceptions are logged to Crashlytics and give false.
 */
fun isUpdateAvailable(context: Context): Boolean {

    return try {

        if (isNetworkConnected(context)) {

            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

            if (packageInfo != null) {
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

                    packageInfo.versionCode < RemoteConfig.instance.versionCode
                } else {
                    packageInfo.longVersionCode < RemoteConfig.instance.versionCode
                }
            }
        }

        false

    } catch (e: Exception) {

        Crashlytics.logException(e)
        false
    }
}

/**
 * Starts this package's own launch intent.
 */
fun restartApp(context: Context) =
    context.startActivity(context.packageManager.getLaunchIntentForPackage(context.packageName))

/**
 * A null uri does nothing. The fallback object opens the uri with a plain ACTION_VIEW intent and
 * ignores failures.
 */
fun openCustomTab(activity: Activity, uri: Uri?) {

    uri?.let {
        CustomTabHelper.openCustomTab(
            activity,
            CustomTabsIntent.Builder().build(),
            uri,
            object : CustomTabHelper.CustomTabFallback {
                override fun openUri(activity: Activity, uri: Uri) {

                    try {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                    }

                }
            })
    }

}

/**
 * Cancels the job with this tag through the Google Play driver.
 */
fun cancelJob(context: Context, tag: String) {

    FirebaseJobDispatcher(GooglePlayDriver(context)).cancel(tag)

}

/**
 * Cancels every job scheduled through the Google Play driver.
 */
fun cancelJobs(context: Context) {

    FirebaseJobDispatcher(GooglePlayDriver(context)).cancelAll()
}

/**
 * While the isConfig flag is set, fetch(0) uses a cache expiration of zero, so it fetches fresh
 * values. Success activates them and clears the flag, so later calls use the default cache
 * expiration. A failed forced fetch leaves the flag set, so the next call forces again. Activated
 * values become visible to RemoteConfig's getters.
 */
fun fetchRemoteConfig() {

    val remoteConfig = FirebaseRemoteConfig.getInstance()

    if (SharedPrefManager.instance.isConfig()) {

        remoteConfig
            .fetch(0)
            .addOnCompleteListener(object : OnCompleteListener<Void> {

                override fun onComplete(task: Task<Void>) {

                    if (task.isSuccessful) {
                        remoteConfig.activateFetched()
                        SharedPrefManager.instance.setConfig(false)
                    }
                }
            })

    } else {

        remoteConfig
            .fetch()
            .addOnCompleteListener(object : OnCompleteListener<Void> {

                override fun onComplete(task: Task<Void>) {

                    if (task.isSuccessful) {
                        remoteConfig.activateFetched()
                    }
                }
            })
    }
}

fun String?.toFullUrl() = if (this?.startsWith("https://") == false)  "https://bit.ly/$this" else this

/**
 * Does nothing below API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to
 * take effect.
 */
fun setStatusBarColor(activity: Activity, color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}
