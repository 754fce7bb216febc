/*
 * Loads the native library slib once, when the class initializes, and exposes two native lookups.
 * getApkPath reads the installed APK's path from PackageManager, passes it with the application to
 * dId, and returns that string.
 */
package in.dmart.slib;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import in.dmart.DmartApplication;

public final class NativeLib {
    static {
        System.loadLibrary("slib");
    }

    public final native String sId(Application app);

    private final native String dId(String apkPath, Application app);

    public final String getApkPath(DmartApplication app) {
        PackageInfo packageInfo;
        try {
            String packageName = app.getPackageName();
            PackageManager pm = app.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (Throwable th) {
            // getPackageInfo's checked NameNotFoundException, or anything else it throws, passes
            // out unchanged and undeclared.
            throw sneakyThrow(th);
        }
        ApplicationInfo androidAppInfo = packageInfo.applicationInfo;
        if (androidAppInfo == null) {
            // A missing application info or source path returns this fixed text and skips the
            // native call.
            return "no apk path";
        }
        String apkPath = androidAppInfo.sourceDir;
        if (apkPath == null) {
            return "no apk path";
        }
        return dId(apkPath, app);
    }

    // Rethrows the given throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
