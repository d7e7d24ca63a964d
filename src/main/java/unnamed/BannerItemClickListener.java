package unnamed;

import android.view.View;

import com.seldaro.hdqb.ui.widget.Banner;

/** 轮播图每页的点击区域*/
public class BannerItemClickListener implements View.OnClickListener
{
	final Banner banner;
	/**
	 * The banner item of the page this listener is attached to.
	 */
	private final BannerItem	listener;

	public BannerItemClickListener(Banner banner, BannerItem listener)
	{
		this.banner = banner;
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		// Taps are ignored when the banner has no selection listener.
		if( Banner.getItemSelectedListener(banner) != null )
		{
			Banner.getItemSelectedListener(banner).onItemSelected(listener);
		}
	}
}
