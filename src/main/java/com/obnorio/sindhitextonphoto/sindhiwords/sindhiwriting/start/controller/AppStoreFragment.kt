/*
 * onViewCreated makes an AppRepository, registers an observer that sets an AdAdapter on the
 * RecyclerView when apps arrive, and asks for all rows; onDestroyView passes null to setObserver.
 * The repository is kept in a field only so onDestroyView can reach it.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.controller

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obnorio.base.apps.ads.AdAdapter
import com.obnorio.base.apps.data.model.App
import com.obnorio.base.apps.data.repository.AppObserver
import com.obnorio.base.apps.data.repository.AppRepository
import java.util.concurrent.CopyOnWriteArrayList

// The "more apps" screen: every app of the apps table, in AdAdapter's small style
class AppStoreFragment : Fragment() {
    private var appRepo: AppRepository? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is the RecyclerView itself, which lets the observer cast view to it.
        return RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appRepo = AppRepository(requireActivity().application)
        this.appRepo = appRepo
        appRepo.setObserver(object : AppObserver {
            override fun onAppsLoaded(apps: CopyOnWriteArrayList<App>) {
                // context is null once the fragment is detached; the result is then dropped.
                val context = context ?: return
                (view as RecyclerView).adapter = AdAdapter(context, 1, apps)
            }
        })
        // SQLite reads a negative LIMIT as no limit
        appRepo.loadApps(-1)
    }

    override fun onDestroyView() {
        appRepo?.setObserver(null)
        super.onDestroyView()
    }
}
