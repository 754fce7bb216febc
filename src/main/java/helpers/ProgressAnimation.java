package helpers;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/** Fills a progress bar evenly from empty to full over the animation's duration (a reel's playing time). */
public final class ProgressAnimation extends Animation {
    private final ProgressBar progressBar;

    public ProgressAnimation(ProgressBar progressBar) {
        this.progressBar = progressBar;
        setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        progressBar.setProgress((int) (progressBar.getMax() * interpolatedTime));
    }
}
