/*
 * Splash-time API callback that stores a reply and then counts down the shared
 * SplashImageCache.lastCode counter. Mode 0 saves the bottom navigation menus as JSON in
 * SharedPrefs and falls back to a bundled asset. Any other mode hands external messages to
 * ExternalMessageCache. Every response and every error decrements the counter once, and the call
 * that brings it to exactly 0 runs the done action. lastCode therefore has to hold the number of
 * pending calls before they start.
 */
package app.splash;

import app.externalmessage.ExternalMessageCache;
import app.pref.SharedPrefs;
import app.errors.AppUtils;
import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.bottomnav.BottomNavResponse;
import in.dmart.dataprovider.model.externalMessage.ExternalMessages;
import network.ApiCallback;
import network.ApiResponse;
import app.text.StringUtils;

public final class BottomNavCallback implements ApiCallback {
    public final int mode;
    public final SplashCallsDoneAction onDone;

    public BottomNavCallback(SplashCallsDoneAction splashCallsDoneAction, int i) {
        this.mode = i;
        this.onDone = splashCallsDoneAction;
    }

    @Override
    public final void onError(ErrorBody value, int code) {
        switch (this.mode) {
            case 0:
                SplashCallsDoneAction action = this.onDone;
                // Errors still count down, so a failed call does not keep the splash from
                // finishing; e.g. with 3 pending calls, the third reply of any kind runs onDone.
                int i = SplashImageCache.lastCode - 1;
                SplashImageCache.lastCode = i;
                if (i == 0) {
                    action.invoke();
                    return;
                }
                return;
            default:
                SplashCallsDoneAction action2 = this.onDone;
                int i2 = SplashImageCache.lastCode - 1;
                SplashImageCache.lastCode = i2;
                if (i2 == 0) {
                    action2.invoke();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(ApiResponse apiResponse, int code) {
        switch (this.mode) {
            case 0:
                BottomNavResponse bottomNavResponse = apiResponse != null ? (BottomNavResponse) apiResponse.body : null;
                // If Gson cannot serialize the body, the raw fallback asset text is stored
                // instead, so the key is written in every case.
                if (bottomNavResponse != null) {
                    try {
                        SharedPrefs.putString("keyBottomNavMenus", new com.google.gson.Gson().toJson(bottomNavResponse));
                    } catch (Exception ignored) {
                        SharedPrefs.putString("keyBottomNavMenus", AppUtils.readAssetText("bottom_nav_fallback.json"));
                    }
                } else {
                    // A missing body is filled from the bundled fallback JSON, which is parsed and
                    // then serialized again; if that serialization throws, the asset text is
                    // stored as it is.
                    BottomNavResponse bottomNavResponse2 = (BottomNavResponse) StringUtils.parseJson(BottomNavResponse.class, new com.google.gson.Gson(), AppUtils.readAssetText("bottom_nav_fallback.json"));
                    try {
                        SharedPrefs.putString("keyBottomNavMenus", new com.google.gson.Gson().toJson(bottomNavResponse2));
                    } catch (Exception ignored2) {
                        SharedPrefs.putString("keyBottomNavMenus", AppUtils.readAssetText("bottom_nav_fallback.json"));
                    }
                }
                SplashCallsDoneAction action = this.onDone;
                int i = SplashImageCache.lastCode - 1;
                SplashImageCache.lastCode = i;
                if (i == 0) {
                    action.invoke();
                    return;
                }
                return;
            default:
                // The body is passed on even when the response or body is null.
                ExternalMessageCache.saveExternalMessages((ExternalMessages) (apiResponse != null ? apiResponse.body : null));
                SplashCallsDoneAction action2 = this.onDone;
                int i2 = SplashImageCache.lastCode - 1;
                SplashImageCache.lastCode = i2;
                if (i2 == 0) {
                    action2.invoke();
                    return;
                }
                return;
        }
    }
}
