/*
 * schedule registers this service with FirebaseJobDispatcher under the caller's tag through the
 * Google Play driver, and each run of the job calls fetchRemoteConfig.
 */
package com.obnorio.base.apps.task

import android.content.Context
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.obnorio.base.utility.fetchRemoteConfig

// Background job that refreshes the remote config; cancelled by its tag through cancelJob/cancelJobs
class AnalyticsWorker : JobService() {

    override fun onStartJob(job: JobParameters): Boolean {
        fetchRemoteConfig()
        // False marks the job done on return, so no jobFinished call is awaited.
        return false
    }

    override fun onStopJob(job: JobParameters) = false

    companion object {
        fun schedule(context: Context, tag: String) {
            val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(context))
            // mustSchedule throws when scheduling fails instead of returning a result code.
            dispatcher.mustSchedule(dispatcher.newJobBuilder()
                    .setService(AnalyticsWorker::class.java)
                    .setTag(tag)
                    .build())
        }
    }
}
