/*
 * Applies the unselected look to the whole bottom navigation bar at once, across five slots whose
 * views live in the controller's BottomNavLayoutBinding. Like the selection updater it is a
 * deferred Kotlin no-argument callback: the controller and five menu items are captured at
 * construction and invoke() dispatches on kind. Kind 0 sets every slot's unselected background,
 * either a loaded image or a hex colour, and any other kind loads every slot's unselected icon
 * with a local drawable fallback. The first three slots are written even for null items, while the
 * fourth and fifth are skipped when their item is null.
 */
package app.base;

import android.view.View;
import android.widget.ImageView;

import app.ui.binding.BottomNavLayoutBinding;
import app.ui.binding.HomeScreenBinding2;
import in.dmart.dataprovider.model.bottomnav.BottomMenuItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class BottomNavStyler implements Function0 {
    /**
     * 0 runs applyFinalStyling; every other value runs loadMenuIcons.
     */
    public final int kind;
    public final BottomMenuItem firstItem;
    public final BottomMenuItem fifthItem;
    public final BottomMenuItem fourthItem;
    public final BottomMenuItem secondItem;
    public final BottomMenuItem thirdItem;
    public final BaseBottomNavUtil presenter;

    public BottomNavStyler(BaseBottomNavUtil presenter, BottomMenuItem firstItem, BottomMenuItem secondItem, BottomMenuItem thirdItem, BottomMenuItem fourthItem, BottomMenuItem fifthItem, int i) {
        this.kind = i;
        this.presenter = presenter;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                applyFinalStyling(presenter, firstItem, secondItem, thirdItem, fourthItem, fifthItem);
                return Unit.INSTANCE;
            default:
                loadMenuIcons(presenter, firstItem, secondItem, thirdItem, fourthItem, fifthItem);
                return Unit.INSTANCE;
        }
    }

    /**
     * For each slot the getUseBgImage flag decides the path: exactly "true" shows the slot's
     * background ImageView and loads the unselected value into it, while anything else, including
     * null or "TRUE", hides that view and paints the unselected value as a hex colour. The same
     * getUnselectedBgImgColor value thus serves as either an image source or a colour.
     */
    private static final void applyFinalStyling(BaseBottomNavUtil bottomNavController, BottomMenuItem firstItem, BottomMenuItem secondItem, BottomMenuItem thirdItem, BottomMenuItem fourthItem, BottomMenuItem fifthItem) {

        // These start as null so a missing first, second or third item still reaches the colour
        // branch with a null hex instead of skipping the slot.
        String firstBgColor = (String) null;
        String secondBgColor = (String) null;
        String thirdBgColor = (String) null;
        String fourthBgColor = (String) null;
        String fifthBgColor;
        String fourthUseBgImage;
        String fifthUseBgImage;

        if (firstItem != null) {
            firstBgColor = firstItem.getUnselectedBgImgColor();
        }

        if (secondItem != null) {
            secondBgColor = secondItem.getUnselectedBgImgColor();
        }

        if (thirdItem != null) {
            thirdBgColor = thirdItem.getUnselectedBgImgColor();
        }

        String useFirstBgImgStr = firstItem != null ? firstItem.getUseBgImage() : null;
        String useSecondBgImgStr = secondItem != null ? secondItem.getUseBgImage() : null;
        String useThirdBgImgStr = thirdItem != null ? thirdItem.getUseBgImage() : null;
        // Every branch below casts binding.eighthView again; if it holds another binding type, the
        // first cast throws ClassCastException before any slot is styled.
        HomeScreenBinding2 binding = bottomNavController.baseBinding;

        BottomNavLayoutBinding layoutBinding;
        // Visibility is set before the load or colour call, so a slot that switches from image to
        // colour between calls has its image view hidden again.
        if ("true".equals(useFirstBgImgStr)) {
            // Use background image
            ((BottomNavLayoutBinding) binding.eighthView).firstBgImage.setVisibility(View.VISIBLE);

            layoutBinding = (BottomNavLayoutBinding) binding.eighthView;
            ImageView targetImageView = layoutBinding.firstBgImage;

            bottomNavController.loadImage(targetImageView, firstBgColor);

        } else {
            ((BottomNavLayoutBinding) binding.eighthView).firstBgImage.setVisibility(View.GONE);
            // Use background color
            layoutBinding = (BottomNavLayoutBinding) binding.eighthView;
            BaseBottomNavUtil.setBackgroundColorFromHex(layoutBinding.firstBgColorView, firstBgColor);
        }
        if ("true".equals(useSecondBgImgStr)) {
            ((BottomNavLayoutBinding) binding.eighthView).secondBgImage.setVisibility(View.VISIBLE);
            layoutBinding = (BottomNavLayoutBinding) binding.eighthView;
            ImageView targetImageView = layoutBinding.secondBgImage;
            bottomNavController.loadImage(targetImageView, secondBgColor);

        } else {
            ((BottomNavLayoutBinding) binding.eighthView).secondBgImage.setVisibility(View.GONE);
            layoutBinding = (BottomNavLayoutBinding) binding.eighthView;
            BaseBottomNavUtil.setBackgroundColorFromHex(layoutBinding.secondBgColorView, secondBgColor);
        }

        if ("true".equals(useThirdBgImgStr)) {
            ((BottomNavLayoutBinding) binding.eighthView).thirdBgImage.setVisibility(View.VISIBLE);
            layoutBinding = (BottomNavLayoutBinding) binding.eighthView;
            ImageView targetImageView = layoutBinding.thirdBgImage;
            bottomNavController.loadImage(targetImageView, thirdBgColor);

        } else {
            ((BottomNavLayoutBinding) binding.eighthView).thirdBgImage.setVisibility(View.GONE);
            layoutBinding = (BottomNavLayoutBinding) binding.eighthView;
            BaseBottomNavUtil.setBackgroundColorFromHex(layoutBinding.thirdBgColorView, thirdBgColor);
        }

        // When fourthItem is null its background views are left untouched, so whatever an earlier
        // call set stays in place.
        if (fourthItem != null) {
            fourthBgColor = fourthItem.getUnselectedBgImgColor(); // Get from Fourth item
            fourthUseBgImage = fourthItem.getUseBgImage();        // Get from Fourth item

            if ("true".equals(fourthUseBgImage)) {
                ((BottomNavLayoutBinding) binding.eighthView).fourthBgImage.setVisibility(View.VISIBLE);
                layoutBinding = (BottomNavLayoutBinding) binding.eighthView;
                ImageView targetImageView = layoutBinding.fourthBgImage;
                bottomNavController.loadImage(targetImageView, fourthBgColor);
            } else {
                ((BottomNavLayoutBinding) binding.eighthView).fourthBgImage.setVisibility(View.GONE);
                layoutBinding = (BottomNavLayoutBinding) binding.eighthView;
                BaseBottomNavUtil.setBackgroundColorFromHex(layoutBinding.fourthBgColorView, fourthBgColor);
            }
        }

        // Same rule as the fourth slot: no fifth item means no change to its views.
        if (fifthItem != null) {
            fifthBgColor = fifthItem.getUnselectedBgImgColor(); // Get from fifth item
            fifthUseBgImage = fifthItem.getUseBgImage();        // Get from fifth item

            if ("true".equals(fifthUseBgImage)) {
                ((BottomNavLayoutBinding) binding.eighthView).fifthBgImage.setVisibility(View.VISIBLE);
                layoutBinding = (BottomNavLayoutBinding) binding.eighthView;
                ImageView targetImageView = layoutBinding.fifthBgImage;
                bottomNavController.loadImage(targetImageView, fifthBgColor);
            } else {
                ((BottomNavLayoutBinding) binding.eighthView).fifthBgImage.setVisibility(View.GONE);
                layoutBinding = (BottomNavLayoutBinding) binding.eighthView;
                BaseBottomNavUtil.setBackgroundColorFromHex(layoutBinding.fifthBgColorView, fifthBgColor);
            }
        }
    }

    /**
     * Each slot's icon path is tested after trimming: null, empty or whitespace-only paths set the
     * slot's local drawable directly, and anything else is loaded with that same drawable as
     * placeholder. The untrimmed path is what the loader receives, so " icon.png " keeps its
     * spaces.
     */
    private static final void loadMenuIcons(BaseBottomNavUtil bottomNavController, BottomMenuItem firstItem, BottomMenuItem secondItem, BottomMenuItem thirdItem, BottomMenuItem fourthItem, BottomMenuItem fifthItem) {

        HomeScreenBinding2 binding = bottomNavController.baseBinding;
        String firstIconPath = (firstItem != null) ? firstItem.getUnselectedIconPath() : null;
        String secondIconPath = (secondItem != null) ? secondItem.getUnselectedIconPath() : null;
        String thirdIconPath = (thirdItem != null) ? thirdItem.getUnselectedIconPath() : null;

        // Example: "  " trims to "", which is blank, so homeIcon gets the drawable through
        // setImageResource and no load is started.
        String trimmedFirstIconPath = firstIconPath != null ? StringsKt.trim(firstIconPath).toString() : null;
        if (trimmedFirstIconPath != null && !StringsKt.isBlank(trimmedFirstIconPath)) {
            bottomNavController.loadImageWithPlaceholder(((BottomNavLayoutBinding) binding.eighthView).homeIcon, firstIconPath, 2131231113);
        } else {
            // Use default local icon
            ((BottomNavLayoutBinding) binding.eighthView).homeIcon.setImageResource(2131231113);
        }
        String trimmedSecondIconPath = secondIconPath != null ? StringsKt.trim(secondIconPath).toString() : null;

        if (trimmedSecondIconPath != null && !StringsKt.isBlank(trimmedSecondIconPath)) {
            bottomNavController.loadImageWithPlaceholder(((BottomNavLayoutBinding) binding.eighthView).categoryIcon, secondIconPath, 2131231111);
        } else {
            // Use default local icon
            ((BottomNavLayoutBinding) binding.eighthView).categoryIcon.setImageResource(2131231111);
        }

        String trimmedThirdIconPath = thirdIconPath != null ? StringsKt.trim(thirdIconPath).toString() : null;
        if (trimmedThirdIconPath != null && !StringsKt.isBlank(trimmedThirdIconPath)) {
            bottomNavController.loadImageWithPlaceholder(((BottomNavLayoutBinding) binding.eighthView).myAccountIcon, thirdIconPath, 2131231115);
        } else {
            // Use default local icon
            ((BottomNavLayoutBinding) binding.eighthView).myAccountIcon.setImageResource(2131231115);
        }
        // The fourth and fifth icons are only touched when their item exists; a null item leaves
        // whatever the icon view already shows.
        if (fourthItem != null) {
            String fourthIconPath = fourthItem.getUnselectedIconPath();

            String trimmedfourthIconPath = fourthIconPath != null ? StringsKt.trim(fourthIconPath).toString() : null;
            if (trimmedfourthIconPath != null && !StringsKt.isBlank(trimmedfourthIconPath)) {
                bottomNavController.loadImageWithPlaceholder(((BottomNavLayoutBinding) binding.eighthView).dynamicOneIcon, fourthIconPath, 2131231156);
            } else {
                // Use default local icon
                ((BottomNavLayoutBinding) binding.eighthView).dynamicOneIcon.setImageResource(2131231156);
            }
        }
        if (fifthItem != null) {
            String fifthIconPath = fifthItem.getUnselectedIconPath();
            String trimmedfifthIconPath = fifthIconPath != null ? StringsKt.trim(fifthIconPath).toString() : null;

            if (trimmedfifthIconPath != null && !StringsKt.isBlank(trimmedfifthIconPath)) {
                bottomNavController.loadImageWithPlaceholder(((BottomNavLayoutBinding) binding.eighthView).dynamicTwoIcon, fifthIconPath, 2131231157);
            } else {
                // Use default local icon
                ((BottomNavLayoutBinding) binding.eighthView).dynamicTwoIcon.setImageResource(2131231157);
            }
        }


    }


}
