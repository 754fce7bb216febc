/*
 * Re-styles one bottom-navigation slot as selected, choosing the slot by which of five icon views
 * in the controller's bottom nav layout binding is the stored ImageView. Each object is a deferred
 * Kotlin callback: it captures the controller, the target view and the five menu items, and
 * invoke() dispatches on kind to set the slot's selected background (image or colour), its
 * selected stroke colour, or its selected icon. All three paths read the layout from the
 * controller's baseBinding when invoke runs, so the binding must hold a BottomNavLayoutBinding by
 * then.
 */
package app.base;

import android.view.View;
import android.widget.ImageView;

import app.ui.binding.BottomNavLayoutBinding;
import in.dmart.dataprovider.model.bottomnav.BottomMenuItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each instance does one job, fixed by kind at construction, and invoke returns Unit.INSTANCE so
 * the object can go wherever a Kotlin no-argument Unit function is expected.
 */
public final class BottomNavSelectionUpdater implements Function0 {
    public final BottomMenuItem firstItem;
    public final ImageView targetView;
    /**
     * 0 selects the background path, 1 the stroke path, and any other value the icon path.
     */
    public final int kind;
    public final BottomMenuItem fifthItem;
    public final BottomMenuItem fourthItem;
    public final BottomMenuItem secondItem;
    public final BottomMenuItem thirdItem;
    public final BaseBottomNavUtil presenter;

    /**
     * The kind is the last argument here; the other constructor takes the view before the
     * controller and fixes kind to 1, so the argument order differs between the two.
     */
    public BottomNavSelectionUpdater(BaseBottomNavUtil bottomNavController, ImageView imageView, BottomMenuItem firstItem, BottomMenuItem secondItem, BottomMenuItem thirdItem, BottomMenuItem fourthItem, BottomMenuItem fifthItem, int i) {
        this.kind = i;
        this.presenter = bottomNavController;
        this.targetView = imageView;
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
                styleSelectedBackground(presenter, targetView, firstItem, secondItem, thirdItem, fourthItem, fifthItem);
                return Unit.INSTANCE;
            case 1:
                updateSelectedStrokeColor(presenter, targetView, firstItem, secondItem, thirdItem, fourthItem, fifthItem);
                return Unit.INSTANCE;
            default:
                updateSelectedIconImage(presenter, targetView, firstItem, secondItem, thirdItem, fourthItem, fifthItem);
                return Unit.INSTANCE;
        }
    }

    /**
     * Matches imageView by reference against the layout's five icon views, in order; a view that
     * matches none, or the fourth or fifth icon while its item is null, changes nothing. For the
     * first three slots a null item still runs the colour branch with a null hex. The flag must
     * equal the exact string "true", so "True" or null take the colour branch.
     */
    private static final void styleSelectedBackground(BaseBottomNavUtil bottomNavController, ImageView imageView, BottomMenuItem firstItem, BottomMenuItem secondItem, BottomMenuItem thirdItem, BottomMenuItem fourthItem, BottomMenuItem fifthItem) {
        String useBgImg;
        // The cast throws ClassCastException if eighthView holds a different binding type.
        BottomNavLayoutBinding binding2 = (BottomNavLayoutBinding) bottomNavController.baseBinding.eighthView;

        // Compare against the icon views inside the layout
        if (imageView == binding2.homeIcon) {
            // First Icon's background
            useBgImg = firstItem != null ? firstItem.getUseBgImage() : null;
            ImageView firstBgImage = binding2.firstBgImage; // Use the specific image view
            // Reaching this branch means useBgImg was read from firstItem, so firstItem is
            // non-null and the unguarded getter call below cannot fail on it.
            if ("true".equals(useBgImg)) {
                firstBgImage.setVisibility(View.VISIBLE);
                // The same selectedBgImgColor value is the image source here and the hex colour in
                // the else branch, depending on the flag.
                bottomNavController.loadImage(firstBgImage, firstItem.getSelectedBgImgColor());
            } else {
                // Hidden whenever the flag is not "true", so an image shown by an earlier call
                // does not remain visible for this slot.
                firstBgImage.setVisibility(View.GONE);
                String colorHex = firstItem != null ? firstItem.getSelectedBgImgColor() : null;
                BaseBottomNavUtil.setBackgroundColorFromHex(binding2.firstBgColorView, colorHex);
            }
        } else if (imageView == binding2.categoryIcon) {
            // Second Icon's background
            useBgImg = secondItem != null ? secondItem.getUseBgImage() : null;
            ImageView secondBgImage = binding2.secondBgImage; // Use the specific image view
            if ("true".equals(useBgImg)) {
                secondBgImage.setVisibility(View.VISIBLE);
                bottomNavController.loadImage(secondBgImage, secondItem.getSelectedBgImgColor());
            } else {
                secondBgImage.setVisibility(View.GONE);
                String colorHex = secondItem != null ? secondItem.getSelectedBgImgColor() : null;
                BaseBottomNavUtil.setBackgroundColorFromHex(binding2.secondBgColorView, colorHex);
            }
        } else if (imageView == binding2.myAccountIcon) {
            // Third Icon's background
            useBgImg = thirdItem != null ? thirdItem.getUseBgImage() : null;
            ImageView thirdBgImage = binding2.thirdBgImage; // Use the specific image view
            if ("true".equals(useBgImg)) {
                thirdBgImage.setVisibility(View.VISIBLE);
                bottomNavController.loadImage(thirdBgImage, thirdItem.getSelectedBgImgColor());
            } else {
                thirdBgImage.setVisibility(View.GONE);
                String colorHex = thirdItem != null ? thirdItem.getSelectedBgImgColor() : null;
                BaseBottomNavUtil.setBackgroundColorFromHex(binding2.thirdBgColorView, colorHex);
            }
        } else if (fourthItem != null && imageView == binding2.dynamicOneIcon) {
            // Fourth Icon's background
            useBgImg = fourthItem.getUseBgImage();
            // Unlike the first three slots, this branch is only entered when fourthItem exists, so
            // its getters need no null checks.
            ImageView fourthBgImage = binding2.fourthBgImage; // Use the specific image view
            if ("true".equals(useBgImg)) {
                fourthBgImage.setVisibility(View.VISIBLE);
                bottomNavController.loadImage(fourthBgImage, fourthItem.getSelectedBgImgColor());
            } else {
                fourthBgImage.setVisibility(View.GONE);
                BaseBottomNavUtil.setBackgroundColorFromHex(binding2.fourthBgColorView, fourthItem.getSelectedBgImgColor());
            }
        } else if (fifthItem != null && imageView == binding2.dynamicTwoIcon) {
            // Fifth Icon's background
            useBgImg = fifthItem.getUseBgImage();
            ImageView fifthBgImage = binding2.fifthBgImage; // Use the specific image view
            if ("true".equals(useBgImg)) {
                fifthBgImage.setVisibility(View.VISIBLE);
                bottomNavController.loadImage(fifthBgImage, fifthItem.getSelectedBgImgColor());
            } else {
                fifthBgImage.setVisibility(View.GONE);
                BaseBottomNavUtil.setBackgroundColorFromHex(binding2.fifthBgColorView, fifthItem.getSelectedBgImgColor());
            }
        }
    }

    /**
     * As with the background colours, a missing item or a null or unparseable stroke colour
     * falls back to white instead of throwing. For example, "#FF0000" gives opaque red.
     */
    private static final void updateSelectedStrokeColor(BaseBottomNavUtil bottomNavController, ImageView imageView, BottomMenuItem firstItem, BottomMenuItem secondItem, BottomMenuItem thirdItem, BottomMenuItem fourthItem, BottomMenuItem fifthItem) {
        BottomNavLayoutBinding binding = (BottomNavLayoutBinding) bottomNavController.baseBinding.eighthView;

        // For example, when imageView is binding.categoryIcon, secondItem's selectedStrokeColor is
        // applied to secondStrokeView, and a null secondItem passes null instead; only one stroke
        // view is changed per call.
        if (imageView == binding.homeIcon) {
            String firstItemStrokeColor = (firstItem != null) ? firstItem.getSelectedStrokeColor() : null;
            BaseBottomNavUtil.setBackgroundColorFromHex(binding.firstStrokeView, firstItemStrokeColor);
        } else if (imageView == binding.categoryIcon) {
            String secondItemStrokeColor = (secondItem != null) ? secondItem.getSelectedStrokeColor() : null;
            BaseBottomNavUtil.setBackgroundColorFromHex(binding.secondStrokeView, secondItemStrokeColor);
        } else if (imageView == binding.myAccountIcon) {
            String thirdItemStrokeColor = thirdItem != null ? thirdItem.getSelectedStrokeColor() : null;
            BaseBottomNavUtil.setBackgroundColorFromHex(binding.thirdStrokeView, thirdItemStrokeColor);
        } else if (fourthItem != null && imageView == binding.dynamicOneIcon) {
            String fourthItemStrokeColor = fourthItem.getSelectedStrokeColor();
            BaseBottomNavUtil.setBackgroundColorFromHex(binding.fourthStrokeView, fourthItemStrokeColor);
        } else if (fifthItem != null && imageView == binding.dynamicTwoIcon) {
            String fifthItemStrokeColor = fifthItem.getSelectedStrokeColor();
            BaseBottomNavUtil.setBackgroundColorFromHex(binding.fifthStrokeView, fifthItemStrokeColor);
        }
    }

    /**
     * Loads the selected icon into the matched view itself, with a fixed drawable id per slot as
     * placeholder. The URL is passed on unchanged, null included, without the blank check that
     * BottomNavStyler.loadMenuIcons applies. For the first three slots the placeholder ids differ
     * from the ones loadMenuIcons uses for the same icons, while the fourth and fifth use the same
     * ids in both.
     */
    private static final void updateSelectedIconImage(BaseBottomNavUtil bottomNavController, ImageView imageView, BottomMenuItem firstItem, BottomMenuItem secondItem, BottomMenuItem thirdItem, BottomMenuItem fourthItem, BottomMenuItem fifthItem) {

        BottomNavLayoutBinding binding = (BottomNavLayoutBinding) bottomNavController.baseBinding.eighthView;

        // Only the first three icon views are held in locals; the two dynamic ones are read from
        // the binding inside their branches.
        ImageView firstIcon = binding.homeIcon;
        ImageView secondIcon = binding.categoryIcon;
        ImageView thirdIcon = binding.myAccountIcon;

        if (imageView == firstIcon) {
            String url = firstItem != null ? firstItem.getSelectedIconPath() : null;
            bottomNavController.loadImageWithPlaceholder(imageView, url, 2131231112);

        } else if (imageView == secondIcon) {
            String url = secondItem != null ? secondItem.getSelectedIconPath() : null;
            bottomNavController.loadImageWithPlaceholder(imageView, url, 2131231110);
        } else if (imageView == thirdIcon) {
            String url = thirdItem != null ? thirdItem.getSelectedIconPath() : null;
            bottomNavController.loadImageWithPlaceholder(imageView, url, 2131231114);
        } else if (fourthItem != null && imageView == binding.dynamicOneIcon) {
            String url = fourthItem.getSelectedIconPath();
            bottomNavController.loadImageWithPlaceholder(imageView, url, 2131231156);
        } else if (fifthItem != null && imageView == binding.dynamicTwoIcon) {
            String url = fifthItem.getSelectedIconPath();
            bottomNavController.loadImageWithPlaceholder(imageView, url, 2131231157);
        }
    }

    /**
     * Same fields as the main constructor but with view and controller swapped and kind fixed to
     * 1, so objects built here always run updateSelectedStrokeColor.
     */
    public BottomNavSelectionUpdater(ImageView imageView, BaseBottomNavUtil bottomNavController, BottomMenuItem firstItem, BottomMenuItem secondItem, BottomMenuItem thirdItem, BottomMenuItem fourthItem, BottomMenuItem fifthItem) {
        this.kind = 1;
        this.targetView = imageView;
        this.presenter = bottomNavController;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
    }
}
