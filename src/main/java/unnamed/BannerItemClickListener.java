/*
 * Forwards a click on one banner page to the banner's item-selected listener, with the item this
 * listener was built for; nothing happens while no listener is set.
 */
package unnamed;

import android.view.View;

import com.seldaro.hdqb.ui.widget.Banner;

/** 轮播图每页的点击区域*/
public class BannerItemClickListener implements View.OnClickListener
{
	final Banner banner;
	private final BannerItem	item;

	public BannerItemClickListener(Banner banner, BannerItem item)
	{
		this.banner = banner;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		if( Banner.getItemSelectedListener(banner) != null )
		{
			Banner.getItemSelectedListener(banner).onItemSelected(item);
		}
	}
}
