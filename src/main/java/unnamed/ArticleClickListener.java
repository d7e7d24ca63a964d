package unnamed;

import android.view.View;

class ArticleClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;
	private final FeedItem article;

	ArticleClickListener(HomeFragment homefragment, FeedItem feeditem) {
		super();
		this.homeFragment = homefragment;
		article = feeditem;
	}

	@Override
	public void onClick(View view) {
		StatisticsAgent.onEvent(this.homeFragment.getContext(), "106", "Articles");

		// This uses the same rule as a feed list click: type 4 opens the video page, and
		// everything else opens the article page. No feed row is marked, so its 1001 updates none.
		this.homeFragment.position = -1;
		if (article.getType().getValue() == 4) {
			this.homeFragment.openVideo(article.getPostId());
		} else {
			this.homeFragment.openArticle(article.getPostId());
		}
	}
}
