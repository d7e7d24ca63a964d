/*
 * Pages the guide views horizontally by scrolling the container itself. onMeasure sizes each child
 * to the container and onLayout places child i at i times the width. Touches past the slop are
 * intercepted and dragged with scrollTo. On release the page index moves by at most one, and a
 * Scroller animates to it through computeScroll.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.seldaro.hdqb.ui.widget.UpdateTipShowView;

/**
 * Horizontal pager of the first-launch guide pages: every page fills the container side by side,
 * and a swipe of a fifth of the width moves one page.
 */
public class GuideContainer extends ViewGroup {
	private final Scroller scroller;
	private final int touchSlop;
	private float downX;
	private float lastX;
	private boolean dragging;
	private int page;

	public GuideContainer(UpdateTipShowView owner, Context context) {
		super(context);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
		}
		// Re-aligns the scroll with the current page when the size changes, because the child
		// offsets have just moved.
		if (changed) {
			scrollTo(page * w, 0);
		}
	}

	/** Taps reach the pages; a horizontal move past the touch slop becomes a swipe. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
			lastX = ev.getX();
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Clamps the scroll between the first page and the last; with 3 pages 1080 wide, max
			// is 2160.
			int max = (getChildCount() - 1) * getWidth();
			int x = getScrollX() + (int) (lastX - ev.getX());
			scrollTo(Math.max(0, Math.min(max, x)), 0);
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float moved = downX - ev.getX();
			// The threshold is a fifth of the width in integer pixels. With a width of 1080 it is
			// 216, so a 300-pixel swipe left moves to the next page and a 100-pixel one springs
			// back.
			if (moved > getWidth() / 5) {
				page++;
			} else if (-moved > getWidth() / 5) {
				page--;
			}
			// Keeps the page within the children, so a swipe past the last page stays on it.
			page = Math.max(0, Math.min(getChildCount() - 1, page));
			scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, 300);
			dragging = false;
			invalidate();
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
