/*
 * Forwards calls to newer platform APIs for adaptive icons, location accuracy, scroll factors,
 * menu item shortcuts and tints, foreground services and broadcast receivers. Most methods are one
 * call on the object passed in and return its result without any version check. registerReceiver
 * is the one method with logic: it chooses between the AndroidX receiver registration and the
 * platform call based on the flags and the permission. registerReceiverDirect hands the flags to
 * the platform unchanged.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.os.Handler;
import android.view.MenuItem;
import android.view.ViewConfiguration;

public abstract class SystemCompat {
    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    /**
     * Returns the platform's bearing accuracy in degrees. The has* methods below report whether
     * each accuracy value is present.
     */
    public static float getBearingAccuracy(Location location) {
        return location.getBearingAccuracyDegrees();
    }

    public static float getHorizontalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledVerticalScrollFactor();
    }

    public static float getSpeedAccuracy(Location location) {
        return location.getSpeedAccuracyMetersPerSecond();
    }

    public static float getVerticalAccuracy(Location location) {
        return location.getVerticalAccuracyMeters();
    }

    public static boolean hasBearingAccuracy(Location location) {
        return location.hasBearingAccuracy();
    }

    public static boolean hasSpeedAccuracy(Location location) {
        return location.hasSpeedAccuracy();
    }

    public static boolean hasVerticalAccuracy(Location location) {
        return location.hasVerticalAccuracy();
    }

    /**
     * Only two bits of flags are read. With bit 4 set and a null permission, the call goes to
     * ContextCompat and the given handler is kept. In every other case the platform overload gets
     * the permission as given and only bit 1 of flags. For example, flags 5 with a null permission
     * goes to ContextCompat, while flags 5 with a permission passes 1 to the platform and drops
     * bit 4.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        // Not-exported receivers without a permission are guarded by the app's own receiver permission
        if ((flags & 4) != 0 && broadcastPermission == null) {
            // ContextCompat registers it as not exported, with that permission where the platform
            // has no such flag.
            return androidx.core.content.ContextCompat.registerReceiver(context, receiver, filter, null, scheduler, androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags & 1);
    }

    /**
     * Unlike registerReceiver, this passes every flag bit as given, so the caller chooses the
     * exact platform flags.
     */
    public static Intent registerReceiverDirect(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }

    public static void setAlphabeticShortcut(MenuItem menuItem, char alphaChar, int alphaModifiers) {
        menuItem.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static void setContentDescription(MenuItem menuItem, CharSequence contentDescription) {
        menuItem.setContentDescription(contentDescription);
    }

    public static void setIconTintList(MenuItem menuItem, ColorStateList tintList) {
        menuItem.setIconTintList(tintList);
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode tintMode) {
        menuItem.setIconTintMode(tintMode);
    }

    public static void setNumericShortcut(MenuItem menuItem, char numericChar, int numericModifiers) {
        menuItem.setNumericShortcut(numericChar, numericModifiers);
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence tooltipText) {
        menuItem.setTooltipText(tooltipText);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
