/*
 * Chooses a browser package for custom tabs: among the activities able to VIEW the uri, the first
 * whose package also answers the custom tabs service action. With none and a null fallback,
 * nothing opens.
 */
package com.obnorio.base.customtabs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.customtabs.CustomTabsIntent

object CustomTabHelper {

    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"

    // Opens the uri in a browser that offers custom tabs, else hands it to the fallback
    fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback?) {
        val packageName = activity.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, uri), 0)
                .map { it.activityInfo.packageName }
                .firstOrNull { activity.packageManager.resolveService(Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(it), 0) != null }
        if (packageName == null) {
            fallback?.openUri(activity, uri)
        } else {
            // Pinning the package sends launchUrl straight to that browser instead of any other
            // VIEW handler.
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(activity, uri)
        }
    }

    interface CustomTabFallback {
        fun openUri(activity: Activity, uri: Uri)
    }
}
