/*
 * Holds the greeting widget's views as the caller hands them in. The constructor only stores them,
 * with no lookup and no null check, and getRoot returns the root LinearLayout, the one field
 * marked non-null.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the greeting widget (layout widget_tagged_pincode): the greeting block with its
 * header, description and left/right images, and the pincode row with its icon, area and address.
 */
public final class GreetingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final RelativeLayout pincodeContainer;
    public final ImageView leftImage, rightImage, iconImage;
    public final LinearLayout greetingContainer;
    public final TextView headerText, descriptionText, areaText, addressText;

    /**
     * The ten arguments fill the fields in declaration order. Four are TextViews and three are
     * ImageViews, so swapping two of the same type still compiles but binds the text or image to
     * the wrong view.
     */
    public GreetingBinding(@NonNull LinearLayout root, RelativeLayout pincodeContainer, ImageView leftImage,
            ImageView rightImage, ImageView iconImage, LinearLayout greetingContainer, TextView headerText,
            TextView descriptionText, TextView areaText, TextView addressText) {
        this.root = root;
        this.pincodeContainer = pincodeContainer;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.iconImage = iconImage;
        this.greetingContainer = greetingContainer;
        this.headerText = headerText;
        this.descriptionText = descriptionText;
        this.areaText = areaText;
        this.addressText = addressText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
