/*
 * No-argument action on the splash activity that returns Unit. Mode 0 resolves a dynamic link,
 * while mode 1 and any other mode both hide the splash views. Being a Function0, it fits wherever
 * a plain callback is expected.
 */
package app.splash;

import in.dmart.splash.SplashActivity;

public final class SplashNavigationAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final SplashActivity activity;

    public SplashNavigationAction(SplashActivity splashActivity, int i) {
        this.mode = i;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SplashActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = SplashActivity.DEFAULT_CODE;
                activity.resolveDynamicLink();
                return unit;
            case 1:
                int i2 = SplashActivity.DEFAULT_CODE;
                activity.hideSplashViews();
                return unit;
            default:
                int i3 = SplashActivity.DEFAULT_CODE;
                activity.hideSplashViews();
                return unit;
        }
    }
}
