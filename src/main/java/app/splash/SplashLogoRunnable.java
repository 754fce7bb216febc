/*
 * Runnable that sets one of two bundled drawables, taken from the splash activity's resources, on
 * an ImageView. Mode 0 picks one resource and any other mode picks the other. Setting a drawable
 * has to happen on the UI thread, so the runnable must be posted there.
 */
package app.splash;

import android.widget.ImageView;

import in.dmart.splash.SplashActivity;

public final class SplashLogoRunnable implements Runnable {
    public final int mode;
    public final ImageView imageView;
    public final SplashActivity activity;

    public SplashLogoRunnable(ImageView imageView, SplashActivity splashActivity, int i) {
        this.mode = i;
        this.imageView = imageView;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        ImageView imageView = this.imageView;
        SplashActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = SplashActivity.DEFAULT_CODE;
                imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, 2131231627));
                return;
            default:
                int i2 = SplashActivity.DEFAULT_CODE;
                imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, 2131231628));
                return;
        }
    }
}
