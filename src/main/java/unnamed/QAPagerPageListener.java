/*
 * Keeps the dot indicator of a QAPagerWithIndicator in step with its pager by passing each newly
 * selected index to the indicator's setCurrItem.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.seldaro.hdqb.ui.widget.QAPagerWithIndicator;

/**
 * Moves the Q&A pager's dot indicator to the selected page.
 */
public class QAPagerPageListener implements ViewPager.OnPageChangeListener {
    final QAPagerWithIndicator pager;

    public QAPagerPageListener(QAPagerWithIndicator pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Scroll offsets and state changes are ignored, so the indicator jumps a whole page rather
        // than following a drag.
        QAPagerWithIndicator.getIndicator(pager).setCurrItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
