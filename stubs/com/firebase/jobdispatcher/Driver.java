// Stand-in for firebase-jobdispatcher's Driver: where scheduled jobs are kept.
package com.firebase.jobdispatcher;

public interface Driver {
    void schedule(Job job);

    void cancel(String tag);

    void cancelAll();
}
