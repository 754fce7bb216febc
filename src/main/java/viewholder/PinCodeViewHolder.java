package viewholder;

import androidx.recyclerview.widget.d0_2;

import app.ui.binding.PinCodeItemBinding;

/**
 * Keeps the pin-code row binding; the binding's root becomes the holder's view.
 */
public final class PinCodeViewHolder extends d0_2 {
    public final PinCodeItemBinding binding;

    public PinCodeViewHolder(PinCodeItemBinding pinCodeItemBinding) {
        super(pinCodeItemBinding.root);
        this.binding = pinCodeItemBinding;
    }
}
