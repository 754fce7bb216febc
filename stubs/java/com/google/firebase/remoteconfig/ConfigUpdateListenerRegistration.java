// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration (firebase-config,
// not on Maven Central): remove() drops the listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
