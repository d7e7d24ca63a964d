/*
 * Gesture callback that lets a CustomScrollView keep scrolling only while drags stay mostly
 * vertical.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.seldaro.hdqb.ui.widget.CustomScrollView;

/** 封装一套用于滚动手势允许和禁止的处理*/
public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final CustomScrollView view;

	public ScrollGestureListener(CustomScrollView view)
	{
		super();
		this.view = view;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY)
	{
		//允许滚动时按滑动方向更新是否继续滚动
		if (view.isScrollEnabled())
		{
			// Ties count as vertical: distanceY 5 with distanceX 5 keeps scrolling, while
			// distanceX 6 disables it. Once scrolling is disabled, this method never turns it back
			// on.
			if (Math.abs(distanceY) >= Math.abs(distanceX))
			{
				view.setScrollEnabled(true);
			}
			else
			{
				view.setScrollEnabled(false);
			}
		}
		// The result marks the scroll as consumed only while scrolling is still enabled.
		return view.isScrollEnabled();
	}
}
