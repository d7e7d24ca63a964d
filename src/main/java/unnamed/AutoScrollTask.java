/*
 * Advances the banner one page, then posts the banner's scroll task on its scroll handler to run
 * again 4000 ms later.
 */
package unnamed;

import com.seldaro.hdqb.ui.widget.Banner;

/** 轮播图定时播放任务*/
public class AutoScrollTask implements Runnable
{
    final Banner banner;

    public AutoScrollTask(Banner banner)
    {
        this.banner = banner;
    }

    @Override
    public void run()
    {
        Banner.nextPage(banner);
        Banner.getScrollHandler(banner).postDelayed(Banner.getScrollTask(banner), 4000L);
    }
}
