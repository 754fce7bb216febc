// Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf, not on Maven Central): keeps
// its name and its start and stop times (SystemClock.elapsedRealtime, 0 until set).
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    public final String name;
    public long startTime;
    public long stopTime;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        stopTime = SystemClock.elapsedRealtime();
    }
}
