/*
 * Runs AppDao queries on a background thread with Anko's bg and delivers each result to a single
 * observer on the UI thread. The observer is read only when a result arrives. Results that arrive
 * with no observer set are dropped, and an observer set mid-query still receives them.
 */
package com.obnorio.base.apps.data.repository

import android.app.Application
import com.obnorio.base.apps.data.AppDb
import com.obnorio.base.apps.data.dao.AppDao
import com.obnorio.base.apps.data.model.App
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import org.jetbrains.anko.coroutines.experimental.bg
import java.util.concurrent.CopyOnWriteArrayList

class AppRepository(application: Application) {

    private val dao: AppDao = AppDb.get(application).appDao()
    private var observer: AppObserver? = null

    fun setObserver(observer: AppObserver?) {
        this.observer = observer
    }

    fun loadApp(id: String) {
        launch(UI) {
            val deferred = bg { dao.findApp(id) }
            // Receives null when no row has this id.
            observer?.onAppChanged(deferred.await())
        }
    }

    fun loadApps(limit: Int) {
        launch(UI) {
            val deferred = bg {
                val apps = dao.getApps(limit)
                // Copies Room's list into the CopyOnWriteArrayList type that onAppsLoaded takes.
                val arr = CopyOnWriteArrayList<App>()
                arr.addAll(apps)
                arr
            }
            observer?.onAppsLoaded(deferred.await())
        }
    }

    fun refreshAutoUpdate(isUpdate: Boolean) {
        launch(UI) {
            // Loads the next app to update on a background thread, then reports it on the UI thread
            val deferred = bg {
                // true selects the top-ranked row with source 1, and false the top-ranked row with
                // any other source. Either may be null.
                if (isUpdate) {
                    dao.getLastApp()
                } else {
                    dao.getFirstApp()
                }
            }
            observer?.onAppUpdated(isUpdate, deferred.await())
        }
    }
}
