/*
 * Runnable that chains a three-step logo animation on an ImageView, with the step chosen by mode.
 * Any mode other than 0 or 1 shows the view and fades it to full alpha over 1000 ms, then
 * schedules a mode 0 copy. Mode 0 slides it back to translationX 0 over 800 ms, then schedules a
 * mode 1 copy. Mode 1 shrinks width and height together and hands the remaining views to an
 * AnimationEndCallback. Each step passes every captured reference forward unchanged through the
 * constructors.
 */
package app.home;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.callbacks3.HomeUiHelper;
import app.widget.actions.ViewUpdateTask;
import app.errors.AppUtils;

public final class LogoAnimator implements Runnable {
    public final int mode;
    public final HomeUiHelper homeUiHelper;
    public final LinearLayout container;
    public final View view;
    public final ImageView imageView;
    public final SearchHintController searchHintController;
    public final ViewUpdateTask viewUpdateTask;

    /**
     * This six-argument constructor always produces mode 1, the shrink step.
     */
    public LogoAnimator(HomeUiHelper homeUiHelper, LinearLayout linearLayout, View view, ImageView imageView, SearchHintController searchHintController, ViewUpdateTask viewUpdateTask) {
        this.mode = 1;
        this.homeUiHelper = homeUiHelper;
        this.container = linearLayout;
        this.view = view;
        this.imageView = imageView;
        this.searchHintController = searchHintController;
        this.viewUpdateTask = viewUpdateTask;
    }

    /**
     * Mode is given explicitly; the fade step calls this with 0 to start the slide.
     */
    public LogoAnimator(ImageView imageView, HomeUiHelper homeUiHelper, LinearLayout linearLayout, View view, SearchHintController searchHintController, ViewUpdateTask viewUpdateTask, int i) {
        this.mode = i;
        this.imageView = imageView;
        this.homeUiHelper = homeUiHelper;
        this.container = linearLayout;
        this.view = view;
        this.searchHintController = searchHintController;
        this.viewUpdateTask = viewUpdateTask;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                this.imageView.animate().translationX(0.0f).setDuration(800L).withEndAction(new LogoAnimator(this.homeUiHelper, this.container, this.view, this.imageView, this.searchHintController, this.viewUpdateTask));
                return;
            case 1:
                int[] heights = new int[2];
                int[] widths = new int[2];
                ImageView imageView = this.imageView;
                // The target size is the current size divided by 1.7 and truncated, e.g. a width
                // of 340 px animates down to 200 px.
                widths[0] = imageView.getWidth();
                widths[1] = (int) (widths[0] / 1.7d);
                heights[0] = imageView.getHeight();
                heights[1] = (int) (heights[0] / 1.7d);
                ValueAnimator widthAnimator = ValueAnimator.ofInt(widths);
                ValueAnimator heightAnimator = ValueAnimator.ofInt(heights);
                widthAnimator.addUpdateListener(new SizeAnimatorListener(imageView, 0));
                heightAnimator.addUpdateListener(new SizeAnimatorListener(imageView, 1));
                // Only the width animator gets the end listener. Both run for 800 ms and start
                // together, so the callback fires about when the height animation also finishes.
                widthAnimator.addListener(new AnimationEndCallback(this.view, this.container, this.searchHintController, this.viewUpdateTask));
                widthAnimator.setDuration(800L);
                heightAnimator.setDuration(800L);
                widthAnimator.start();
                heightAnimator.start();
                return;
            default:
                ImageView imageView2 = this.imageView;
                AppUtils.showView(imageView2);
                imageView2.animate().alpha(1.0f).setDuration(1000L).withEndAction(new LogoAnimator(imageView2, this.homeUiHelper, this.container, this.view, this.searchHintController, this.viewUpdateTask, 0));
                return;
        }
    }
}
