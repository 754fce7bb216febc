/*
 * Holds one static concurrent map shared by every class that reads KeyCache.cache.
 */
package app.cache.keys;

import java.util.concurrent.ConcurrentHashMap;

public abstract class KeyCache {

    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

}
