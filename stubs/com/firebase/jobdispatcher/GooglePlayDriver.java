// Stand-in for firebase-jobdispatcher's GooglePlayDriver: records the jobs that are scheduled and
// cancelled, by tag, for the whole process; it runs none of them (there is no Play services scheduler).
package com.firebase.jobdispatcher;

import android.content.Context;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GooglePlayDriver implements Driver {
    static final Map<String, Job> SCHEDULED = new LinkedHashMap<>();

    public GooglePlayDriver(Context context) {
    }

    @Override
    public void schedule(Job job) {
        synchronized (SCHEDULED) {
            SCHEDULED.put(job.getTag(), job);
        }
    }

    @Override
    public void cancel(String tag) {
        synchronized (SCHEDULED) {
            SCHEDULED.remove(tag);
        }
    }

    @Override
    public void cancelAll() {
        synchronized (SCHEDULED) {
            SCHEDULED.clear();
        }
    }

    public static Job getScheduled(String tag) {
        synchronized (SCHEDULED) {
            return SCHEDULED.get(tag);
        }
    }
}
