package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of one cosmetic shade swatch (layout dmart_d_cosmetic_shades_widget): the round shade
 * image in its ring container, the check icon of the selected shade, the shade name, the
 * recently-bought text and the inventory status row (icon and text).
 */
public final class CosmeticShadeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    public final ShapeableImageView shadeImage;
    public final ImageView selectedIcon, icon;
    public final LinearLayout invStatusLayout;
    public final RelativeLayout shadeImageContainer;
    public final View card;
    public final TextView recentlyBoughtText, shadeName, text;

    public CosmeticShadeBinding(@NonNull ConstraintLayout rootLayout, ShapeableImageView shadeImage, ImageView selectedIcon,
            ImageView icon, LinearLayout invStatusLayout, RelativeLayout shadeImageContainer, View card,
            TextView recentlyBoughtText, TextView shadeName, TextView text) {
        this.rootLayout = rootLayout;
        this.shadeImage = shadeImage;
        this.selectedIcon = selectedIcon;
        this.icon = icon;
        this.invStatusLayout = invStatusLayout;
        this.shadeImageContainer = shadeImageContainer;
        this.card = card;
        this.recentlyBoughtText = recentlyBoughtText;
        this.shadeName = shadeName;
        this.text = text;
    }

    /** The inventory status row. */
    public LinearLayout getContainer() {
        return invStatusLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
