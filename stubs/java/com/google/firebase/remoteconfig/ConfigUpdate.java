// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate (firebase-config, not on Maven
// Central): the keys that a config update changed.
package com.google.firebase.remoteconfig;

import java.util.Set;

public class ConfigUpdate {
    private final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = updatedKeys;
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
