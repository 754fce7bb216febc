/*
 * Makes a TextSource usable in for-each loops; each iterator() call starts a new
 * TextSourceIterator over the same source.
 */
package app.sequence;

import java.util.Iterator;

import app.markers.MappedMarker;
import app.text.TextSource;
import app.text.TextSourceIterator;

public final class SequenceIterable implements Iterable, MappedMarker {
    public final TextSource source;

    public SequenceIterable(TextSource source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new TextSourceIterator(this.source);
    }
}
