/*
 * Stand-in for the SlidingMenu library's activity (not served by any registry), written from this
 * app's callers: a support-v4 FragmentActivity whose content shares one frame with a SlidingMenu.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;
    private FrameLayout frame;

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View content) {
        frame = new FrameLayout(this);
        frame.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        super.setContentView(frame);
        getSlidingMenu();
    }

    /** The menu layout shown behind (here: over) the content until a caller sets another. */
    public void setBehindContentView(int layoutResId) {
        getSlidingMenu().setMenu(layoutResId);
    }

    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
        }
        if (frame != null && slidingMenu.getParent() == null) {
            slidingMenu.attachTo(frame);
        }
        return slidingMenu;
    }
}
