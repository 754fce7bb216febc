/*
 * No-argument action that plays a splash animation from a downloaded file into the splash
 * activity's views. Mode 0 targets the overlay image and splash animation views with the config's
 * overlay type. Any other mode targets the splash logo and logo animation views with the logo
 * type. When the activity has no splash view binding, both views are passed to showSplashAnimation
 * as null. A new ProviderSupplier(0) is passed as the final Function0 argument each time.
 */
package app.splash;

import android.widget.ImageView;

import databinding.SplashViewsBinding;
import com.airbnb.lottie.LottieAnimationView;
import in.dmart.dataprovider.model.splash.SplashImageConfigurationObj;
import in.dmart.splash.SplashActivity;
import java.io.File;

public final class SplashOverlayAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final SplashActivity activity;
    public final File logoFile;
    public final SplashImageConfigurationObj config;

    public SplashOverlayAction(SplashActivity splashActivity, File file, SplashImageConfigurationObj configurationObj, int i) {
        this.mode = i;
        this.activity = splashActivity;
        this.logoFile = file;
        this.config = configurationObj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SplashActivity splashActivity = this.activity;
                // The binding is read when the action runs rather than when it is built, so it
                // reflects the activity's current views.
                SplashViewsBinding viewBinding = splashActivity.getSplashViews();
                ImageView imageView = viewBinding != null ? viewBinding.overlayImage : null;
                LottieAnimationView animationView = viewBinding != null ? viewBinding.splashAnimation : null;
                splashActivity.showSplashAnimation(this.logoFile, imageView, animationView, this.config.getOverlayType(), (kotlin.jvm.functions.Function0) new ProviderSupplier(0));
                return kotlin.Unit.INSTANCE;
            default:
                SplashActivity splashActivity2 = this.activity;
                SplashViewsBinding viewBinding2 = splashActivity2.getSplashViews();
                ImageView imageView2 = viewBinding2 != null ? viewBinding2.splashLogo : null;
                LottieAnimationView animationView2 = viewBinding2 != null ? viewBinding2.logoAnimation : null;
                splashActivity2.showSplashAnimation(this.logoFile, imageView2, animationView2, this.config.getLogoType(), (kotlin.jvm.functions.Function0) new ProviderSupplier(0));
                return kotlin.Unit.INSTANCE;
        }
    }
}
