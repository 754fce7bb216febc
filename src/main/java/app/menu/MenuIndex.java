/*
 * A mutable holder of one int index; equality, hash code and text form depend on that index alone.
 */
package app.menu;

import app.bundle.Bundles;

public final class MenuIndex {
    public int index;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuIndex)) {
            return false;
        }
        MenuIndex other = (MenuIndex) obj;
        return this.index == other.index;
    }

    /**
     * The hash is the index itself, which agrees with equals; changing the index while an instance
     * is in a hashed collection leaves it filed under its old hash.
     */
    @Override
    public final int hashCode() {
        return this.index;
    }

    @Override
    public final String toString() {
        return Bundles.appendAndClose(new StringBuilder("MenuIndex(index="), this.index, ')');
    }

    /** The index under the name the section updater (HomeSectionUpdater) sets. */
    public int getSelectedPosition() {
        return index;
    }

    public void setSelectedPosition(int position) {
        index = position;
    }
}
