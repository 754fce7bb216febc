/*
 * Immutable value naming an encoding; equality and hashing use only the name, and a null name is
 * rejected at construction.
 */
package app.encoding;

import app.bundle.Bundles;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object anObject) {

        // Identity gives true; any other object must be an Encoding with an equal name.
        boolean z = true;

        if (this != anObject) {
            z = false;

            if (anObject instanceof Encoding) {
                String otherName = ((Encoding) anObject).name;

                z = this.name.equals(otherName);
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps equal names at equal hashes.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder("Encoding{name=\"");

        return Bundles.appendAndBuild(name, "\"}", sb);
    }
}
