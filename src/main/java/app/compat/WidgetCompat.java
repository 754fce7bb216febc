/*
 * Converts an IconCompat into a platform Icon and wraps single platform calls for text views,
 * drawables, popups and system services. createIcon switches on the value of field a and builds
 * the matching Icon. It picks the adaptive or plain bitmap path by Build.VERSION.SDK_INT, then
 * applies the stored tint list and tint mode. It calls PlatformCompat, SystemCompat and
 * AdaptiveIconCompat only behind those version checks. copyLayerDrawableProperties copies one
 * layer's placement from one LayerDrawable to another. The remaining methods forward straight to
 * the platform object with no checks.
 */
package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.A_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.IconCompat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class WidgetCompat {
    public static int getBreakStrategy(AppCompatTextView target) {
        return target.getBreakStrategy();
    }

    public static Drawable getButtonDrawable(CompoundButton radioButton) {
        return radioButton.getButtonDrawable();
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static int getHyphenationFrequency(AppCompatTextView target) {
        return target.getHyphenationFrequency();
    }

    public static int getLayoutDirection(Drawable d) {
        return d.getLayoutDirection();
    }

    public static Object getSystemService(Context context, Class cls) {
        return context.getSystemService(cls);
    }

    public static String getSystemServiceName(Context context, Class cls) {
        return context.getSystemServiceName(cls);
    }

    public static boolean hasGlyph(TextPaint textPaint, String str) {
        return textPaint.hasGlyph(str);
    }

    public static void setBreakStrategy(AppCompatTextView target, int breakStrategy) {
        target.setBreakStrategy(breakStrategy);
    }

    public static void setCompoundDrawableTintList(TextView textView, ColorStateList tint) {
        textView.setCompoundDrawableTintList(tint);
    }

    public static void setCompoundDrawableTintMode(TextView textView, PorterDuff.Mode tintMode) {
        textView.setCompoundDrawableTintMode(tintMode);
    }

    public static void setHyphenationFrequency(AppCompatTextView target, int hyphenationFrequency) {
        target.setHyphenationFrequency(hyphenationFrequency);
    }

    public static boolean setLayoutDirection(Drawable d, int dir) {
        return d.setLayoutDirection(dir);
    }

    public static void setOverlapAnchor(A_2 anchorPopup, boolean overlapAnchor) {
        anchorPopup.setOverlapAnchor(overlapAnchor);
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        popupWindow.setWindowLayoutType(layoutType);
    }

    /**
     * Each case casts field b to the class its Icon factory needs: Icon for -1, Bitmap for 1 and
     * 5, byte[] for 3, and String for 2 and 4. A mismatch throws ClassCastException. Any other
     * value of a throws IllegalArgumentException, and case 6 throws when it cannot open the
     * stream.
     */
    public static Icon createIcon(IconCompat ic, Context context) {
        Icon icon;
        int type = ic.a;
        switch (type) {
            case -1:
                // Returns the stored Icon as is, so this case skips the tint steps after the
                // switch.
                return (Icon) ic.b;
            case 1:
                icon = Icon.createWithBitmap((Bitmap) ic.b);
                break;
            case 2:
                int type2 = ic.a;
                String packName = null;
                if (type2 == -1 && Build.VERSION.SDK_INT >= 23) {
                    Object o = ic.b;
                    if (Build.VERSION.SDK_INT >= 28) {
                        packName = PlatformCompat.getResPackage(o);
                    } else {
                        try {
                            Method method = o.getClass().getMethod("getResPackage", new Class[0]);
                            packName = (String) method.invoke(o, new Object[0]);
                        } catch (IllegalAccessException e) {
                            Log.e("IconCompat", "Unable to get icon package", e);
                        } catch (InvocationTargetException e2) {
                            Log.e("IconCompat", "Unable to get icon package", e2);
                        } catch (NoSuchMethodException e3) {
                            Log.e("IconCompat", "Unable to get icon package", e3);
                        }
                    }
                } else if (type2 == 2) {
                    // In case 2 the package is field j when it is non-empty; otherwise it is the
                    // text of b before the first colon. For example, "com.example:drawable/logo"
                    // gives "com.example". A string with no colon is used whole, since split with
                    // limit -1 then returns one element.
                    String packName2 = ic.j;
                    if (packName2 != null && !TextUtils.isEmpty(ic.j)) {
                        packName = ic.j;
                    } else {
                        String resName = (String) ic.b;
                        String[] splits = resName.split(":", -1);
                        packName = splits[0];
                    }
                } else {
                    throw new IllegalStateException("called getResPackage() on " + ic);
                }
                icon = Icon.createWithResource(packName, ic.e);
                break;
            case 3:
                icon = Icon.createWithData((byte[]) ic.b, ic.e, ic.f);
                break;
            case 4:
                icon = Icon.createWithContentUri((String) ic.b);
                break;
            case 5:
                if (Build.VERSION.SDK_INT >= 26) {
                    icon = SystemCompat.createAdaptiveIcon((Bitmap) ic.b);
                } else {
                    // Below API 26 there is no adaptive bitmap factory, so a plain bitmap icon is
                    // built from the result of IconCompat.a instead.
                    icon = Icon.createWithBitmap(IconCompat.a((Bitmap) ic.b, false));
                }
                break;
            case 6:
                if (Build.VERSION.SDK_INT >= 30) {
                    icon = AdaptiveIconCompat.createFromContentUri(ic.f());
                    break;
                } else {
                    // Below API 30 the content is read through a stream, which needs a context. A
                    // null context or a null stream each throws before any Icon is built.
                    if (context == null) {
                        throw new IllegalArgumentException("Context is required to resolve the file uri of the icon: " + ic.f());
                    }
                    InputStream is = ic.g(context);
                    if (is == null) {
                        throw new IllegalStateException("Cannot load adaptive icon from uri: " + ic.f());
                    }
                    try {
                        if (Build.VERSION.SDK_INT >= 26) {
                            icon = SystemCompat.createAdaptiveIcon(BitmapFactory.decodeStream(is));
                        } else {
                            icon = Icon.createWithBitmap(IconCompat.a(BitmapFactory.decodeStream(is), false));
                        }
                    } finally {
                        try {
                            // Closing happens in finally, so the stream is released whether
                            // decoding succeeds or throws. A failure to close is only logged, and
                            // the built icon is still returned.
                            is.close();
                        } catch (IOException e) {
                            Log.e("IconCompat", "Unable to close icon stream", e);
                        }
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown type");
        }
        ColorStateList colorStateList = ic.g;
        // A null tint list leaves the icon's tint untouched.
        if (colorStateList != null) {
            icon.setTintList(colorStateList);
        }
        PorterDuff.Mode mode = ic.h;
        PorterDuff.Mode mode2 = IconCompat.k;
        // The tint mode is set only when it differs by reference from IconCompat.k, so a mode
        // equal to k is never passed to setTintMode.
        if (mode != mode2) {
            icon.setTintMode(mode);
        }
        return icon;
    }

    /**
     * Copies gravity, width, height and all six insets of the layer at index layer from src onto
     * the same index in dest. The index must name a layer in both drawables. Nothing else of the
     * layer, such as its drawable or id, is copied.
     */
    public static void copyLayerDrawableProperties(LayerDrawable src, LayerDrawable dest, int layer) {
        dest.setLayerGravity(layer, src.getLayerGravity(layer));
        dest.setLayerWidth(layer, src.getLayerWidth(layer));
        dest.setLayerHeight(layer, src.getLayerHeight(layer));
        dest.setLayerInsetLeft(layer, src.getLayerInsetLeft(layer));
        dest.setLayerInsetRight(layer, src.getLayerInsetRight(layer));
        dest.setLayerInsetTop(layer, src.getLayerInsetTop(layer));
        dest.setLayerInsetBottom(layer, src.getLayerInsetBottom(layer));
        dest.setLayerInsetStart(layer, src.getLayerInsetStart(layer));
        dest.setLayerInsetEnd(layer, src.getLayerInsetEnd(layer));
    }
}
