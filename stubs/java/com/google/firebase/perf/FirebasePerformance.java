// Stand-in for com.google.firebase.perf.FirebasePerformance (firebase-perf, not on Maven Central):
// traces are timed locally and not sent anywhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }

    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
