package app.list.base;

import app.lists.ActivityBase;

/**
 * Concrete subclass of ActivityBase with no members of its own.
 */
public final class ListBase extends ActivityBase {
}
