/*
 * Keeps a BannerWithIndicator's indicator and title in step with its pager. On each page selection
 * it moves the indicator to that position and applies the title that the banner's adapter reports
 * for it. Scroll progress and scroll state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.seldaro.hdqb.ui.widget.BannerWithIndicator;

/** 轮播图封装包含指示器时的页变化
 *监听器
 */
public class IndicatorPageChangeListener implements OnPageChangeListener
{
    final BannerWithIndicator bannerView;

    public IndicatorPageChangeListener(BannerWithIndicator bannerView)
    {
        this.bannerView = bannerView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        BannerWithIndicator.getIndicator(bannerView).setCurrItem(position);
        String title = bannerView.getBanner().getAdapter().getPageTitle(position).toString();
        BannerWithIndicator.applyTitle(bannerView,title);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
