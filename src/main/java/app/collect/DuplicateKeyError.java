/*
 * Carries a key and the two values that collided on it, and builds the matching
 * IllegalArgumentException for the caller to throw.
 */
package app.collect;

public final class DuplicateKeyError {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyError(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException duplicateKeyError() {

        Object obj = this.key;

        int length = String.valueOf(obj).length();

        Object obj2 = this.firstValue;

        String s = String.valueOf(obj2);

        String s2 = String.valueOf(obj);
        String s3 = String.valueOf(this.secondValue);

        // The constant 39 is the combined length of the four literals below, and the key's length
        // is counted twice because the key is printed twice. Key a with values 1 and 2 gives
        // capacity 43, the exact length of "Multiple entries with same key: a=1 and a=2".
        StringBuilder sb = new StringBuilder(length + 39 + s.length() + s2.length() + s3.length());

        sb.append("Multiple entries with same key: ");
        sb.append(obj);
        sb.append("=");
        sb.append(s);
        sb.append(" and ");
        sb.append(s2);
        sb.append("=");
        sb.append(s3);

        return new IllegalArgumentException(sb.toString());
    }
}
