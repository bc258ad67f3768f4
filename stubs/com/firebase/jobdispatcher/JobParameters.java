// Stand-in for firebase-jobdispatcher's JobParameters: what a running job is told.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
