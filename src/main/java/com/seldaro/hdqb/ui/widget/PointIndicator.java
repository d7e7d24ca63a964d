/*
 * Draws a row of dot images, one per page, and highlights the current one. setSize rebuilds all
 * the dots and focuses the first; setCurrItem then swaps the focused drawable as the page changes.
 * Every child must be an ImageView, since setCurrItem casts each one.
 */
package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldaro.hdqb.R;

public class PointIndicator extends LinearLayout {

    public PointIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointIndicator(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    private View createPointView() {
        ImageView view = new ImageView(getContext());
        view.setImageResource(R.drawable.point);
        return view;
    }

    public void setCurrItem(int index) {
        int totalCount = getChildCount();

        // An index at or past the child count is ignored and leaves the current highlight; with
        // three dots, index 3 changes nothing.
        if (index < totalCount) {

            ImageView pointView;
            for (int i = 0; i < totalCount; i++) {
                pointView = (ImageView) getChildAt(i);
                if (pointView != null) {
                    if (i == index) {
                        pointView.setImageResource(R.drawable.point_focus);
                    } else {
                        pointView.setImageResource(R.drawable.point);
                    }
                }
            }
        }

    }

    public void setSize(int size) {
        Resources res = getContext().getResources();
        int margin = res.getDimensionPixelOffset(R.dimen.point_indicator_margin);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only a right margin is set, spacing each dot from the next, and this same params object
        // is passed for every dot.
        layoutParams.setMargins(0, 0, margin, 0);

        // Old dots are removed first so repeated calls don't append. A size of 0 leaves no dots,
        // and the setCurrItem(0) below then does nothing because 0 < 0 is false.
        removeAllViews();
        for (int i = 0; i < size; i++) {
            addView(createPointView(), layoutParams);
        }
        setCurrItem(0);
    }

}
