/*
 * Callbacks for AppRepository results, each with an empty default body so implementers override
 * only what they need.
 */
package com.obnorio.base.apps.data.repository

import com.obnorio.base.apps.data.model.App
import java.util.concurrent.CopyOnWriteArrayList

interface AppObserver {

    open fun onAppChanged(app: App?) {}
    open fun onAppsLoaded(apps: CopyOnWriteArrayList<App>) {}
    open fun onAppUpdated(isUpdate: Boolean, app: App?) {}
}
