/*
 * Opens the reply list of a tapped post, passing its id, its author's id and page 0, then closes
 * the sliding menu if it is showing.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class PostItemClickListener implements AdapterView.OnItemClickListener {
	
	final BbsListFragment fragment;
	
	PostItemClickListener(BbsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int location,
			long id) {

		// The list position also counts header views, so they are subtracted to index items; with
		// one header, position 3 maps to items[2].
		int index = location
				- fragment.listView.getRefreshableView().getHeaderViewsCount();

		Post post = (Post) fragment.items.get(index);
		
		Bundle bundle = new Bundle();
		bundle.putInt("fatherPostId", post.getPostId());
		bundle.putInt("userId", post.getAuthor().getUserId());
		bundle.putInt("pageNum", 0);		
				
		fragment.getBaseActivity().pushFragment(new ReplyListFragment(), bundle);
		
		if(fragment.slidingMenu!=null && fragment.slidingMenu.isMenuShowing()){
			fragment.slidingMenu.showContent();
		}
		
	}
}
