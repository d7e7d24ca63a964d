/*
 * Checks that PointIndicator makes one ImageView dot per page and marks the current page with
 * point_focus. Each dot's drawable is identified by the resource id its shadow records.
 */
package com.seldaro.hdqb.ui.widget;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import com.seldaro.hdqb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointIndicatorTest {

    private static int drawableOf(PointIndicator indicator, int i) {
        return shadowOf(((ImageView) indicator.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void focusFollowsIndexAndOutOfRangeKeepsDots() {
        PointIndicator indicator = new PointIndicator(RuntimeEnvironment.getApplication());
        // Three dots, and the first is focused before any setCurrItem call.
        indicator.setSize(3);
        assertEquals(3, indicator.getChildCount());
        assertEquals(R.drawable.point_focus, drawableOf(indicator, 0));

        indicator.setCurrItem(2);
        assertEquals(R.drawable.point, drawableOf(indicator, 0));
        assertEquals(R.drawable.point_focus, drawableOf(indicator, 2));

        // Index 3 is past the last of three dots, so focus stays on dot 2.
        indicator.setCurrItem(3);
        assertEquals(R.drawable.point_focus, drawableOf(indicator, 2));
    }
}
