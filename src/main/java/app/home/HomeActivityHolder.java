package app.home;

import in.dmart.home.HomeActivity;

/**
 * Keeps a fixed reference to the home activity it was created with.
 */
public final class HomeActivityHolder implements androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
    public final HomeActivity activity;

    public HomeActivityHolder(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /** The bottom bar, the menu and the toolbar follow the screen that is now on top of the back stack. */
    @Override
    public void onBackStackChanged() {
        app.listing2.HomeBaseFragment fragment = activity.getCurrentFragment();
        if (fragment != null) {
            activity.highlightSelectedTab(fragment);
        }
        activity.onBaseLayoutReady();
    }
}
