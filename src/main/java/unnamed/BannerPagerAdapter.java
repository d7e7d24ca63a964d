/*
 * Supplies the banner pager with one page view per banner item. Views are built through
 * Banner.createItemView and recorded in the banner's added-items list, and the pager's count and
 * titles come from the items list.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;

import android.view.View;
import android.view.ViewGroup;

import com.seldaro.hdqb.ui.widget.Banner;

/** 轮播图适配器*/
public class BannerPagerAdapter extends PagerAdapter
{
	final Banner banner;

	public BannerPagerAdapter(Banner banner)
	{
		super();
		this.banner = banner;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		BannerItem item = Banner.getItems(banner).get(position);
		// When the item recorded at this index in the added list equals the requested one, the
		// container's existing child at the same index is returned instead of building a new view.
		// This assumes children were added in the same order as the added list.
		if (Banner.getAddedItems(banner).size() > position)
		{
			BannerItem addedItem = Banner.getAddedItems(banner).get(position);
			if( item != null && addedItem != null && item.equals(addedItem) )
			{
				return container.getChildAt(position);
			}
		}

		View view = Banner.createItemView(banner, item);
		container.addView(view);
		Banner.getAddedItems(banner).add(item);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{

	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself, so identity is enough to match a view to
		// its page.
		return (View) object == view;
	}

	@Override
	public int getCount()
	{
		return Banner.getItems(banner).size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return Banner.getItems(banner).get(position).getTitle();
	}
}
