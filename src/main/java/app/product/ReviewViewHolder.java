/*
 * Holds a SearchBarBinding for a list row and uses its root as the row view; the root must be a
 * RelativeLayout, or the cast throws.
 */
package app.product;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SearchBarBinding;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public final SearchBarBinding binding;

    public ReviewViewHolder(SearchBarBinding searchBarBinding) {
        super((RelativeLayout) searchBarBinding.root);
        this.binding = searchBarBinding;
    }
}
