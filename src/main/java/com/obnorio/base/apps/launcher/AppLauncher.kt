/*
 * Gives app listings one place to start an app or open its store page, both handed straight to
 * utility functions, and to count a view of an app in the apps table off the main thread.
 */
package com.obnorio.base.apps.launcher

import android.app.Application
import android.content.Context
import com.obnorio.base.apps.data.AppDb
import com.obnorio.base.utility.launchPackage
import com.obnorio.base.utility.openPlayStore
import com.obnorio.base.utility.runInBackground

object AppLauncher {

    fun launch(context: Context, packageName: String) = launchPackage(context, packageName)

    fun openDetails(context: Context, packageName: String) = openPlayStore(context, packageName)

    // Counts one more view of the shown app in its row of the apps table
    fun logImpression(context: Context, id: String) {
        val application = context.applicationContext as Application
        runInBackground {
            val dao = AppDb.get(application).appDao()
            val app = dao.findApp(id)
            if (app != null) {
                // A null count is taken as 0, so a new row goes to 1; if no row has this id,
                // nothing is written.
                dao.updateViews(id, (app.views ?: 0) + 1)
            }
        }
    }
}
