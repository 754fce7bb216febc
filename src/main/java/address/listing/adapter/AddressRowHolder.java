/*
 * Holds a SearchBarBinding for a RecyclerView row; the root is cast to LinearLayoutCompat, which
 * throws ClassCastException if it is another type.
 */
package address.listing.adapter;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SearchBarBinding;

public final class AddressRowHolder extends RecyclerView.ViewHolder {
    public final SearchBarBinding binding;

    public AddressRowHolder(SearchBarBinding binding) {
        super((LinearLayoutCompat) binding.getRoot());
        this.binding = binding;
    }
}
