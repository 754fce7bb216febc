package viewholder;

import androidx.recyclerview.widget.d0_2;

import app.ui.binding.SuggestionItemBinding;

/**
 * Keeps the suggestion-row binding; the binding's root is the view passed to the base holder.
 */
public final class SearchSuggestionViewHolder extends d0_2 {
    public final SuggestionItemBinding binding;

    public SearchSuggestionViewHolder(SuggestionItemBinding suggestionItemBinding) {
        super(suggestionItemBinding.root);
        this.binding = suggestionItemBinding;
    }
}
