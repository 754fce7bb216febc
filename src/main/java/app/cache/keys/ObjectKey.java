/*
 * Cache key wrapping any non-null object: equality and hashCode delegate to that object, while the
 * digest is built from its toString bytes.
 */
package app.cache.keys;

import diskcache.Key;

import java.security.MessageDigest;

import util.Preconditions;

public final class ObjectKey implements Key{
    public final Object object;

    public ObjectKey(Object ob) {
        // Null is rejected here, so equals, hashCode and updateDigest can use object without
        // checks.
        Preconditions.checkNotNull(ob, "Argument must not be null");
        this.object = ob;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Equal objects give the same digest only if their toString output matches as well.
        messageDigest.update((object.toString()).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}
