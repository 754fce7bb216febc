/*
 * A base fragment that keeps a reference to its host activity and lets subclasses hide that
 * activity's dialogs when it is a BaseActivity. The host is read in both onAttach and onCreate.
 * Subclasses must supply a screen name, which also serves as the default page tag.
 */
package app.listing2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.pref.SharedPrefs;
import cart.callback.RefreshListener;

public abstract class BaseHostFragment extends Fragment implements RefreshListener {
    /**
     * Null until onAttach or onCreate runs. Both notify helpers do nothing while it is null or is
     * not a BaseActivity.
     */
    public FragmentActivity host;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.host = getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.host = getActivity();
    }

    public final void notifyHostReset() {
        FragmentActivity activity = this.host;
        if (activity != null && (activity instanceof BaseActivity)) {
            ((BaseActivity) activity).dismissLoadingDialog();
        }
    }

    public final void notifyHostRefresh() {
        FragmentActivity activity = this.host;
        if (activity != null && (activity instanceof BaseActivity)) {
            ((BaseActivity) activity).hideProgressDialog();
        }
    }

    /**
     * Final, so subclasses cannot change this callback; it only passes two fixed strings to
     * SharedPrefs.reportFallbackRead.
     */
    @Override
    public final void onRefresh() {
        SharedPrefs.reportFallbackRead("addToCart", "Object");
    }

    public abstract String getScreenName();

    /** The page's name as the in-app nudges' pageTag names it. */
    public String getPageTag() {
        return getScreenName();
    }
}
