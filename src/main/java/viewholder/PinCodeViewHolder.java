/*
 * RecyclerView holder that keeps a PinCodeItemBinding and passes its root view up, so the holder
 * and the binding share one item view.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PinCodeItemBinding;

public final class PinCodeViewHolder extends RecyclerView.ViewHolder {
    public final PinCodeItemBinding binding;

    public PinCodeViewHolder(PinCodeItemBinding pinCodeItemBinding) {
        super(pinCodeItemBinding.root);
        this.binding = pinCodeItemBinding;
    }
}
