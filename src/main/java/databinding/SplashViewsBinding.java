package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.dmart.R;

/**
 * The splash screen: the configured background image, an overlay image or animation and a logo
 * image or animation drawn over it, and the bundled stock image and logo shown when no configured
 * splash can be loaded.
 */
public final class SplashViewsBinding implements ViewBinding {
    public final View rootLayout;
    public final ImageView splashImage;
    public final ImageView overlayImage;
    public final LottieAnimationView splashAnimation;
    public final ImageView splashLogo;
    public final LottieAnimationView logoAnimation;
    public final ImageView stockImage;
    public final ImageView stockLogo;

    private SplashViewsBinding(View root) {
        rootLayout = root;
        splashImage = required(root, R.id.splashImage);
        overlayImage = required(root, R.id.overlayImage);
        splashAnimation = required(root, R.id.splashAnimation);
        splashLogo = required(root, R.id.splashLogo);
        logoAnimation = required(root, R.id.logoAnimation);
        stockImage = required(root, R.id.stockImage);
        stockLogo = required(root, R.id.stockLogo);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static SplashViewsBinding bind(View view) {
        return new SplashViewsBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
