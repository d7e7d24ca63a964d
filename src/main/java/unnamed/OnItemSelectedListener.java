/*
 * Callback that receives the banner item whose page was clicked.
 */
package unnamed;

public interface OnItemSelectedListener
{
	void onItemSelected(BannerItem item);
}
