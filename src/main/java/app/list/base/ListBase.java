package app.list.base;

import androidx.lifecycle.ViewModel;

/**
 * Concrete subclass of ViewModel with no members of its own.
 */
public final class ListBase extends ViewModel {
}
