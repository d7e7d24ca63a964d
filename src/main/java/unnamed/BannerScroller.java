/*
 * Scroller for the banner's page scrolling that uses the interpolator given at construction and
 * runs every scroll for 1000 ms.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.seldaro.hdqb.ui.widget.Banner;

/** 轮播图定制的页滑滚动器*/
public class BannerScroller extends Scroller
{
    final Banner banner;

    public BannerScroller(Banner banner, Context context, Interpolator interpolator)
    {
        super(context, interpolator);
        this.banner = banner;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        // The requested duration is discarded, so both overloads animate for exactly 1000 ms.
        super.startScroll(startX, startY, dx, dy, 1000);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy)
    {
        super.startScroll(startX, startY, dx, dy, 1000);
    }
}
