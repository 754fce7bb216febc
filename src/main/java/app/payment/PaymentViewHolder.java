/*
 * RecyclerView holder for a payment method row. The binding's secondView, cast to
 * ConstraintLayout, becomes the item view, and the whole binding is kept in a final field.
 */
package app.payment;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PaymentMethodItemBinding;

public final class PaymentViewHolder extends RecyclerView.ViewHolder {
    public final PaymentMethodItemBinding binding;

    public PaymentViewHolder(PaymentMethodItemBinding multiLayoutBinding) {
        super((ConstraintLayout) multiLayoutBinding.secondView);
        this.binding = multiLayoutBinding;
    }
}
