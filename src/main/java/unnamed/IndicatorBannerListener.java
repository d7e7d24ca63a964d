/*
 * Passes the item of a clicked banner page on to the owning BannerWithIndicator through its
 * onBannerClick.
 */
package unnamed;

import com.seldaro.hdqb.ui.widget.BannerWithIndicator;

/** 轮播图封装包含指示器时的点击监听器*/
public class IndicatorBannerListener implements OnItemSelectedListener
{
    final BannerWithIndicator bannerView;

    public IndicatorBannerListener(BannerWithIndicator bannerView)
    {
        this.bannerView = bannerView;
    }

    @Override
    public void onItemSelected(BannerItem item)
    {
        bannerView.onBannerClick(item);
    }
}
