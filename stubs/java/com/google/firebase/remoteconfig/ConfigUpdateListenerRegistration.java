// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration (firebase-config,
// not on Maven Central); the app only holds one in a field.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
}
