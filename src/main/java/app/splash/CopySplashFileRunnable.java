/*
 * Copies a downloaded splash image file into a private app directory and records its name in
 * SharedPrefs under a key chosen by the image type in status. The target directory comes from
 * getDir with dirName in private mode, which creates it if it is absent. The copied file keeps
 * fileName. Any failure during the copy or the key choice is reported to Crashlytics instead of
 * thrown.
 */
package app.splash;

import android.content.ContextWrapper;

import app.pref.SharedPrefs;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import in.dmart.DmartApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class CopySplashFileRunnable implements Runnable {
    public final DmartApplication app;
    public final String dirName;
    public final String fileName;
    public final File source;
    public final Callback2 status;

    public CopySplashFileRunnable(DmartApplication dmartApplication, String dirName, String fileName, File file, Callback2 callback2) {
        this.app = dmartApplication;
        this.dirName = dirName;
        this.fileName = fileName;
        this.source = file;
        this.status = callback2;
    }

    @Override
    public final void run() {
        File dir = new ContextWrapper(this.app).getDir(this.dirName, 0);
        String fileName = this.fileName;
        File target = new File(dir, fileName);
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            // The buffer below is sized to the whole source and capped at Integer.MAX_VALUE, so
            // most files copy in one read; e.g. a 5000-byte file gets a 5000-byte buffer.
            long length = this.source.length();
            // an empty source still needs a non-empty buffer, else read() keeps returning 0
            byte[] buffer = new byte[length >= 1L && length <= 2147483647L ? (int) length : length < 1L ? 1 : Integer.MAX_VALUE];
            input = new FileInputStream(this.source);
            output = new FileOutputStream(target);
            // Copies chunk by chunk until read returns -1 at end of file. The SharedPrefs key is
            // written only after the whole copy has succeeded.
            for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                output.write(buffer, 0, read);
            }
            // remember the copied file under the key of its image type
            switch (this.status.ordinal()) {
                // Ordinals 0 to 3 select the splash image, overlay, splash logo and home page logo
                // keys. Any other ordinal throws, is logged by the catch, and leaves no key
                // written.
                case 0:
                    SharedPrefs.putString("keySplashImageName", fileName);
                    break;
                case 1:
                    SharedPrefs.putString("keySplashOverlayName", fileName);
                    break;
                case 2:
                    SharedPrefs.putString("keySplashLogoName", fileName);
                    break;
                case 3:
                    SharedPrefs.putString("keyHomePageLogoName", fileName);
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // Closes whichever streams were opened; if opening the output failed, output is still
            // null and only input is closed.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
