package app.home;

import in.dmart.home.HomeActivity;

/**
 * Keeps a fixed reference to the home activity it was created with.
 */
public final class HomeActivityHolder {
    public final HomeActivity activity;

    public HomeActivityHolder(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
