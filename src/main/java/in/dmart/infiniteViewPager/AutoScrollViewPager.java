package in.dmart.infiniteViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The banner pager: turns to the next page every slideInterval ms while auto-scrolling (message 1
 * on scrollHandler), each turn taking slideDuration ms. Direction 1 goes right, 0 left; with cycle
 * on, the last page goes on to the first. A touch stops the turning (stopWhenTouch) and it starts
 * again interceptDuration ms after the finger is lifted. The banner adapters keep here whether the
 * current page's picture has loaded (imageLoaded, itemLayout); a pager paused before its picture
 * came remembers to start again (pendingResume).
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int SCROLL_WHAT = 1;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private long slideInterval = 3000;
    private long interceptDuration = 3000;
    private long slideDuration = 600;
    private int direction = RIGHT;
    private boolean cycle = true;
    private boolean stopWhenTouch = true;
    public boolean isAutoScroll = false;
    public boolean pendingResume = false;
    public boolean imageLoaded = false;
    public View itemLayout;
    public final Handler scrollHandler;
    private boolean stoppedByTouch = false;

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SCROLL_WHAT && isAutoScroll) {
                    scrollOnce();
                    sendScrollMessage(slideInterval + slideDuration);
                }
            }
        };
        applySlideDuration();
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        sendScrollMessage(slideInterval + slideDuration);
    }

    public void startAutoScroll(int delayMs) {
        isAutoScroll = true;
        sendScrollMessage(delayMs);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        scrollHandler.removeMessages(SCROLL_WHAT);
    }

    private void sendScrollMessage(long delayMs) {
        scrollHandler.removeMessages(SCROLL_WHAT);
        scrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, delayMs);
    }

    /** Turns one page in the set direction (wrapping round with cycle on). */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) return;
        int current = getCurrentItem();
        int next = direction == LEFT ? current - 1 : current + 1;
        if (next < 0) {
            if (cycle) setCurrentItem(count - 1, false);
        } else if (next == count) {
            if (cycle) setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll((int) interceptDuration);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The page turn takes slideDuration ms: the pager's scroller is swapped for one with that length. */
    private void applySlideDuration() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, (int) slideDuration);
                }
            });
        } catch (Exception ignored) {
        }
    }

    public int getSlideInterval() { return (int) slideInterval; }
    public void setSlideInterval(int ms) { slideInterval = ms; }
    public void setSlideInterval(long ms) { slideInterval = ms; }
    public int getInterceptDuration() { return (int) interceptDuration; }
    public void setInterceptDuration(int ms) { interceptDuration = ms; }
    public void setInterceptDuration(long ms) { interceptDuration = ms; }
    public int getSlideDuration() { return (int) slideDuration; }
    public void setSlideDuration(int ms) { slideDuration = ms; }
    public void setSlideDuration(long ms) { slideDuration = ms; }
    public int getDirection() { return direction; }
    public void setDirection(int direction) { this.direction = direction; }
    public boolean isCycle() { return cycle; }
    public void setCycle(boolean cycle) { this.cycle = cycle; }
    public boolean isStopWhenTouch() { return stopWhenTouch; }
    public void setStopWhenTouch(boolean stop) { stopWhenTouch = stop; }
}
