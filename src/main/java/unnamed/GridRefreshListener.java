/*
 * Turns a pull on the video grid into a page load relative to the fragment's last received page.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GridRefreshListener implements OnRefreshListener
{
	final VideoGridFragment fragment;

	GridRefreshListener(VideoGridFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView)
	{
		Mode currentMode = refreshView.getCurrentMode();
		if (currentMode == Mode.PULL_FROM_START) {
			// Pulling from the top loads pageNumber - 1 and pulling from the bottom loads
			// pageNumber + 1; with pageNumber 3, these are pages 2 and 4.
			fragment.loadPage(fragment.pageNumber - 1);
		}
		else if (currentMode == Mode.PULL_FROM_END) {
			fragment.loadPage(fragment.pageNumber + 1);
		}
	}
}
