/*
 * Turns raw touch events into swipe directions and double taps. The owner passes every MotionEvent
 * to onTouchEvent, which forwards it to a GestureDetector that has this object as its listener.
 * The detector calls back onFling and onDoubleTap, and these report to the SimpleGestureListener
 * given at construction. The callbacks return false, and onTouchEvent discards the detector's
 * result anyway.
 */
package com.dratero.sqebook306sq;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Watches the touches that an activity feeds it and reports swipes, with their direction, and
 * double taps to its listener. It consumes no touch, so buttons and scrolling keep working.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener
{
    /**
     * These are the direction codes passed to onSwipe. The four values are distinct.
     */
    public final static int SWIPE_UP = 1;
    public final static int SWIPE_DOWN = 2;
    public final static int SWIPE_LEFT = 3;
    public final static int SWIPE_RIGHT = 4;

    /**
     * A fling counts as a swipe only when its distance in pixels and its velocity in pixels per
     * second both strictly exceed 100 on the dominant axis.
     */
    private final static int SWIPE_MIN_DISTANCE = 100;
    private final static int SWIPE_MIN_VELOCITY = 100;

    private final GestureDetector detector;
    private final SimpleGestureListener listener;

    public SimpleGestureFilter(Context context, SimpleGestureListener listener)
    {
        // Because SimpleOnGestureListener also implements OnDoubleTapListener, the detector
        // delivers double taps to this object as well as flings.
        this.detector = new GestureDetector(context, this);
        this.listener = listener;
    }

    /**
     * This must receive every event of a gesture, from down through up. The detector needs the
     * down event to recognise both flings and double taps.
     */
    public void onTouchEvent(MotionEvent event)
    {
        detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // The starting event can be null, for example when the down event was never passed in, and
        // then no distance can be measured.
        if (e1 == null) {
            return false;
        }
        float distanceX = e2.getX() - e1.getX();
        float distanceY = e2.getY() - e1.getY();
        // The longer axis decides the direction. With dx = 150 and dy = -120 the swipe is
        // horizontal; when the two are equal, the vertical branch is checked.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            // A horizontal fling that is too short or too slow reports nothing; the vertical test
            // is not tried as a fallback. For example, dx = 150 with velocityX = 80 is dropped.
            if (Math.abs(distanceX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                // Screen x grows to the right and y grows downward, so a positive dx means right
                // and a positive dy means down.
                listener.onSwipe(distanceX > 0 ? SWIPE_RIGHT : SWIPE_LEFT);
            }
        } else if (Math.abs(distanceY) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
            listener.onSwipe(distanceY > 0 ? SWIPE_DOWN : SWIPE_UP);
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        listener.onDoubleTap();
        return false;
    }

    /**
     * Implemented by the screen that feeds touches into this filter.
     */
    public interface SimpleGestureListener
    {
        void onSwipe(int direction);

        void onDoubleTap();
    }
}
