/*
 * Draws a row of stars from one rating value and lets a touch set it. onMeasure and onDraw size
 * the stars from the dp fields through px, and onTouchEvent maps the touch x into the same
 * star-plus-gap steps. Setters that change the geometry ask for layout and a redraw; stepSize and
 * indicator only affect touch handling, so they do neither.
 */
package in.dmart.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row of stars showing a rating. As an indicator it only shows the value (partly filled stars
 * for fractions); otherwise a tap or drag picks the rating in steps of stepSize and reports it to
 * the rating-change listener.
 */
public class CustomStarRatingView extends View {
    private float rating;
    private int maxStars = 5;
    private int starSizeDp = 20;
    private int starSpacingDp = 4;
    private float stepSize = 1f;
    private boolean indicator;
    private Function1<? super Float, Unit> onRatingChange;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public CustomStarRatingView(Context context) {
        this(context, null);
    }

    public CustomStarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#F9A825"));
        emptyPaint.setColor(Color.parseColor("#D7D7D7"));
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float value) {
        // Clamps to the star count: with 5 stars, 7 becomes 5 and -1 becomes 0.
        rating = Math.max(0f, Math.min(value, maxStars));
        invalidate();
    }

    public int getMaxStars() {
        return maxStars;
    }

    public void setMaxStars(int value) {
        // At least one star keeps the (maxStars - 1) gap count in onMeasure from going negative.
        maxStars = Math.max(1, value);
        requestLayout();
        invalidate();
    }

    public int getStarSizeDp() {
        return starSizeDp;
    }

    public void setStarSizeDp(int value) {
        starSizeDp = value;
        requestLayout();
        invalidate();
    }

    public int getStarSpacingDp() {
        return starSpacingDp;
    }

    public void setStarSpacingDp(int value) {
        starSpacingDp = value;
        requestLayout();
        invalidate();
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setStepSize(float value) {
        // Zero or a negative value falls back to 1, so onTouchEvent never divides by zero.
        stepSize = value > 0 ? value : 1f;
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setIndicator(boolean value) {
        indicator = value;
    }

    /** Hears each rating the user picks. */
    public void setOnRatingChange(Function1<? super Float, Unit> listener) {
        onRatingChange = listener;
    }

    private float px(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = px(starSizeDp);
        // Stars plus the gaps between them: 5 stars of 20 dp with 4 dp gaps at density 1 give 100
        // + 16 = 116 px. The width is rounded up before padding is added and resolveSize applies
        // the parent's limits.
        float width = maxStars * size + (maxStars - 1) * px(starSpacingDp);
        setMeasuredDimension(
                resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(size) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = px(starSizeDp);
        float step = size + px(starSpacingDp);
        for (int i = 0; i < maxStars; i++) {
            float left = getPaddingLeft() + i * step;
            float top = getPaddingTop();
            // buildStar rewrites the shared starPath, so each star is drawn right after it is
            // built.
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // The share of star i to fill: a rating of 3.5 fills stars 0 to 2 fully and star 3
            // half (3.5 - 3), and it leaves star 4 empty (-0.5 clamps to 0).
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                // Clipping to the left part of the star's box draws the filled colour over only
                // that share of the grey star.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.45f;
        // Ten points 36 degrees apart, starting at the top, alternate between the outer radius and
        // 45% of it; y is subtracted because screen y grows downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (k == 0) starPath.moveTo(x, y); else starPath.lineTo(x, y);
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to parent views and keeps later events of the gesture
        // away.
        if (indicator || !isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float step = px(starSizeDp) + px(starSpacingDp);
            // With 24 px per star and gap and no padding, x = 60 gives raw 2.5, so stepSize 1
            // picks 3 and stepSize 0.5 picks 2.5. A touch left of the first star still picks
            // stepSize, and one past the last star picks maxStars.
            float raw = (event.getX() - getPaddingLeft()) / step;
            float picked = (float) Math.ceil(raw / stepSize) * stepSize;
            picked = Math.max(stepSize, Math.min(picked, maxStars));
            // The listener hears only changes, so a drag inside one step reports once.
            if (picked != rating) {
                setRating(picked);
                if (onRatingChange != null) onRatingChange.invoke(picked);
            }
            if (action == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
