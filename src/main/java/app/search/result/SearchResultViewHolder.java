/*
 * Keeps the row binding for an adapter to fill on bind; the holder's item view is the binding's
 * rootGroup.
 */
package app.search.result;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiLayoutBinding;

/** An address search result row (MultiLayoutBinding.inflateSearchResult). */
public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final MultiLayoutBinding binding;

    public SearchResultViewHolder(MultiLayoutBinding binding) {
        super(binding.rootGroup);
        this.binding = binding;
    }
}
