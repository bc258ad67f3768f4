// Stand-in for firebase-jobdispatcher's FirebaseJobDispatcher: hands jobs to its driver.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void mustSchedule(Job job) {
        driver.schedule(job);
    }

    /**
     * Always 0 here; the library returns the driver's result.
     */
    public int cancel(String tag) {
        driver.cancel(tag);
        return 0;
    }

    public int cancelAll() {
        driver.cancelAll();
        return 0;
    }
}
