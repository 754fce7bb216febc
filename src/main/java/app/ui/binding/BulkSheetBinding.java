package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the two quantity sheets: the bulk-order sheet (DmUiHelper.showBulkBottomSheet, 14 views)
 * and the max-quantity popup (AppHelpers, 13 views). The quantity box (also read as inputBox), the
 * error text under it, the conditions list, the close icon (also closeButton) and the sheet's image
 * (bulkImageView, also image) are what their listeners read.
 */
public final class BulkSheetBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText quantityInput;
    public final EditText inputBox;
    public final TextView errorText;
    public final LinearLayout conditionsContainer;
    public final ImageView closeView;
    public final ImageView closeButton;
    public final ImageView bulkImageView;
    public final ImageView image;

    private BulkSheetBinding(LinearLayout root, EditText quantityInput, TextView errorText,
                             LinearLayout conditionsContainer, ImageView closeView, ImageView bulkImageView) {
        this.root = root;
        this.quantityInput = quantityInput;
        this.inputBox = quantityInput;
        this.errorText = errorText;
        this.conditionsContainer = conditionsContainer;
        this.closeView = closeView;
        this.closeButton = closeView;
        this.bulkImageView = bulkImageView;
        this.image = bulkImageView;
    }

    /** The bulk-order sheet; its quantity hint line shows the errors. */
    public BulkSheetBinding(LinearLayout root, ImageView closeIcon, TextView conditionTitle, LinearLayout conditions,
                            TextView enterQuantity, TextView quantityHint, TextView title, TextView maxQuantity,
                            EditText quantityInput, TextView productName, TextView updateButton, TextView variant,
                            ImageView sideImage, LinearLayout rootLayout) {
        this(root, quantityInput, quantityHint, conditions, closeIcon, sideImage);
    }

    /** The max-quantity popup; its subtitle line shows the errors. */
    public BulkSheetBinding(LinearLayout root, TextView conditionTitle, ImageView headerImage, ImageView closeIcon,
                            LinearLayout conditions, TextView enterQuantity, TextView subtitle, TextView quantityTitle,
                            TextView maxQuantityAllowed, EditText quantityInput, TextView productName,
                            TextView updateButton, TextView variant) {
        this(root, quantityInput, subtitle, conditions, closeIcon, headerImage);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
