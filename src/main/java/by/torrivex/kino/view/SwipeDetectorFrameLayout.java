/*
 * Watches the touches passing to its children and, on a quick and mostly horizontal drag, takes
 * over the gesture and asks the Main activity to open or close its menu. ACTION_DOWN has to arrive
 * first, because it records the start point that every later event is measured against. No
 * constructor with only a Context is declared, so code that creates this view must pass an
 * AttributeSet.
 */
package by.torrivex.kino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import by.torrivex.kino.Main;

public class SwipeDetectorFrameLayout extends FrameLayout {
    /**
     * Distances are compared in raw event coordinates, so these values are pixels, not dp.
     */
    private static final int MIN_SWIPE_WIDTH = 60;
    private static final float ALLOWED_DIRECTION_FACTOR = 0.2f;
    private static final int SLOW_SWIPE_WIDTH = 30;

    private float initialX;
    private float initialY;
    /**
     * Position of the previous event, used to require movement between consecutive events as well
     * as in total.
     */
    private float previousX;



    public SwipeDetectorFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwipeDetectorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                initialX = ev.getX();
                initialY = ev.getY();
                previousX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            // ACTION_DOWN breaks out of the switch; the actions listed here go to handleMovement
            // and reach super when it returns false. Returning true takes the rest of the gesture
            // away from the children.
            case MotionEvent.ACTION_OUTSIDE: {
                if (handleMovement(ev))
                    return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    private boolean handleMovement(MotionEvent ev) {
        // A positive deltaX means the finger has moved left of where it started.
        float deltaX = initialX - ev.getX();
        float deltaXSlow = previousX - ev.getX();
        float deltaY = initialY - ev.getY();
        previousX = ev.getX();

        // Horizontal swipe detection.
        if (Math.abs(deltaX) >= MIN_SWIPE_WIDTH && (Math.abs(deltaXSlow) >= SLOW_SWIPE_WIDTH) && Math.abs(deltaY / deltaX) <= ALLOWED_DIRECTION_FACTOR) {
            if (getContext() instanceof Main) {
                Main mainActivity = (Main) getContext();
                // A drag to the right opens the menu; a drag to the left closes it.
                if (deltaX < 0) {
                    mainActivity.openMenu();
                }
                else {
                    mainActivity.closeMenu();
                }
            }

            // The gesture is claimed even when the context is not Main.
            return true;
        }

        return false;
    }
}
