/*
 * Cache key that pairs a wrapped key with an int id, so one key under different ids gives separate
 * digests, map entries and equality.
 */
package app.cache.keys;

import diskcache.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.HashUtils;

public final class IntPairKey implements Key {
    public final Key key;
    public final int id;

    public IntPairKey(int id, Key key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        key.updateDigest(messageDigest);
        // The id is written after the wrapped key's bytes as four big-endian bytes, e.g. id 1 adds
        // 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(id).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IntPairKey)) return false;
        IntPairKey other = (IntPairKey) o;
        return id == other.id && key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return HashUtils.hash(id, key);
    }
}
