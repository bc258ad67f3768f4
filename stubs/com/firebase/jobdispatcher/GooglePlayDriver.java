// Stand-in for firebase-jobdispatcher's GooglePlayDriver: records, per application, the jobs that are
// scheduled and cancelled by tag; it runs none of them (there is no Play services scheduler).
package com.firebase.jobdispatcher;

import android.content.Context;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class GooglePlayDriver implements Driver {
    private static final Map<Context, Map<String, Job>> SCHEDULED = new WeakHashMap<>();
    private final Map<String, Job> jobs;

    public GooglePlayDriver(Context context) {
        synchronized (SCHEDULED) {
            Context application = context.getApplicationContext();
            if (!SCHEDULED.containsKey(application)) {
                SCHEDULED.put(application, new LinkedHashMap<>());
            }
            jobs = SCHEDULED.get(application);
        }
    }

    @Override
    public void schedule(Job job) {
        synchronized (SCHEDULED) {
            // The same tag always replaces the stored job, whatever the job's replace setting.
            jobs.put(job.getTag(), job);
        }
    }

    @Override
    public void cancel(String tag) {
        synchronized (SCHEDULED) {
            jobs.remove(tag);
        }
    }

    @Override
    public void cancelAll() {
        synchronized (SCHEDULED) {
            jobs.clear();
        }
    }

    public Job getScheduled(String tag) {
        synchronized (SCHEDULED) {
            return jobs.get(tag);
        }
    }
}
