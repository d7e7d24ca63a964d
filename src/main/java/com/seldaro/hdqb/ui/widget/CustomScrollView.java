/*
 * Scroll view that intercepts child touches only when ScrollView itself would and a gesture
 * listener also agrees. It carries a scrollEnabled flag that is set from outside and forced back
 * to true on each ACTION_UP.
 */
package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.ScrollGestureListener;

public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Exposed through isScrollEnabled; within this class it is only reset on ACTION_UP.
     */
    private boolean scrollEnabled = true;

    private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener(this));

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollEnabled = true;
        }
        // The && short-circuits, so the gesture detector sees an event only when ScrollView would
        // intercept it.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

}
