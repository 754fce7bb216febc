/*
 * Shows or hides a product's discount badge when invoked as a Kotlin Function0. Modes 0 and 1 read
 * the SKU's save price and write it as a rupee amount. Any other mode reads the saving percentage
 * and writes it with a percent sign. In each mode the badge is shown and labelled "Off" only when
 * the value parses to a number above zero; otherwise the badge view is hidden.
 */
package app.banner2;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import in.dmart.dataprovider.model.dpdp.ProductSKU;

import kotlin.Unit;

import app.text.StringUtils;
import app.errors.AppUtils;

public final class DiscountTextUpdater implements Function0 {

    /**
     * Chooses the branch in invoke; 0 and 1 behave the same, and every other value selects the
     * percentage branch.
     */
    public final int mode;

    public final ProductSKU sku;

    public final View discountView;

    public final TextView valueText;

    public final TextView labelText;

    public DiscountTextUpdater(ProductSKU productSKU, View view, TextView textView, TextView textView2, int mode) {
        this.mode = mode;
        this.sku = productSKU;
        this.discountView = view;
        this.valueText = textView;
        this.labelText = textView2;
    }

    // Parses the text as a number, or gives null when it is empty or not a number.
    private static Double toDoubleOrNull(String text) {
        if (text == null || text.length() <= 0) {
            return null;
        }
        try {
            // Any parse failure, such as "12 Rs", ends in the catch below and yields null, so the
            // badge is hidden and the call does not fail.
            return Double.parseDouble(text);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ProductSKU productSKU = this.sku;
                Double discountValue = toDoubleOrNull(productSKU.getSavePrice());
                View view = this.discountView;
                // For example a save price of "25" parses to 25.0 and shows the badge with the
                // formatted price, while "0" or "-5" hides it.
                if (discountValue != null && discountValue.doubleValue() > 0.0d) {
                    AppUtils.showView(view);
                    String savePrice = productSKU.getSavePrice();
                    this.valueText.setText(savePrice != null ? StringUtils.formatRupeePrice(savePrice) : null);
                    this.labelText.setText("Off");
                } else {
                    AppUtils.setInvisible(view);
                }
                return Unit.INSTANCE;
            case 1:
                ProductSKU productSKU2 = this.sku;
                Double discountValue2 = toDoubleOrNull(productSKU2.getSavePrice());
                View view2 = this.discountView;
                if (discountValue2 != null && discountValue2.doubleValue() > 0.0d) {
                    AppUtils.showView(view2);
                    String savePrice2 = productSKU2.getSavePrice();
                    this.valueText.setText(savePrice2 != null ? StringUtils.formatRupeePrice(savePrice2) : null);
                    this.labelText.setText("Off");
                } else {
                    AppUtils.setInvisible(view2);
                }
                return Unit.INSTANCE;
            default:
                ProductSKU productSKU3 = this.sku;
                Integer savingPercentage = productSKU3 != null ? productSKU3.getSavingPercentage() : null;
                String percentageText = savingPercentage != null ? savingPercentage.toString() : null;
                Double discountValue3 = toDoubleOrNull(percentageText);
                View view3 = this.discountView;
                if (discountValue3 != null && discountValue3.doubleValue() > 0.0d) {
                    AppUtils.showView(view3);
                    // Concatenation writes the Integer itself, so a saving percentage of 15 shows
                    // as "15 %".
                    this.valueText.setText((productSKU3 != null ? productSKU3.getSavingPercentage() : null) + " %");
                    this.labelText.setText("Off");
                } else {
                    AppUtils.setInvisible(view3);
                }
                return Unit.INSTANCE;
        }
    }
}
