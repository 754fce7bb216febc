/*
 * RecyclerView holder that keeps a SuggestionItemBinding and passes its root view up, so the
 * holder and the binding share one item view.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SuggestionItemBinding;

public final class SearchSuggestionViewHolder extends RecyclerView.ViewHolder {
    public final SuggestionItemBinding binding;

    public SearchSuggestionViewHolder(SuggestionItemBinding suggestionItemBinding) {
        super(suggestionItemBinding.root);
        this.binding = suggestionItemBinding;
    }
}
