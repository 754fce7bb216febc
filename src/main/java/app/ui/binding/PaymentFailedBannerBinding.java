package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.dmart.R;

/**
 * The payment-failed banner of the base screen (include layout_payment_failed_banner of
 * activity_base), which PaymentFailedBanner binds: the banner row with its gradient content
 * (icon, title, description, arrow) and the shimmer shown while the failed order loads.
 */
public final class PaymentFailedBannerBinding implements ViewBinding {
    public final View containerLayout;
    public final View shimmerContainer;
    public final View bannerLayout;
    public final View contentLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ImageView arrowImage;

    private PaymentFailedBannerBinding(View containerLayout) {
        this.containerLayout = containerLayout;
        this.shimmerContainer = containerLayout.findViewById(R.id.payment_failed_shimmer);
        this.bannerLayout = containerLayout.findViewById(R.id.payment_failed_banner);
        this.contentLayout = containerLayout.findViewById(R.id.payment_failed_content);
        this.iconImage = containerLayout.findViewById(R.id.payment_failed_icon);
        this.titleText = containerLayout.findViewById(R.id.payment_failed_title);
        this.descriptionText = containerLayout.findViewById(R.id.payment_failed_description);
        this.arrowImage = containerLayout.findViewById(R.id.payment_failed_arrow);
    }

    /** Binds the banner include found under [root]; throws when the screen has none. */
    public static PaymentFailedBannerBinding bind(View root) {
        View container = root.findViewById(R.id.paymentFailedLayout);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.paymentFailedLayout)));
        }
        return new PaymentFailedBannerBinding(container);
    }

    @Override
    @NonNull
    public View getRoot() {
        return containerLayout;
    }
}
