package unnamed;

import android.os.Bundle;
import android.view.View;

import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

/**
 * Opens the comment list of the article; new comments are reported back to the article page's
 * handler.
 */
public class CommentButtonListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;

    public CommentButtonListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putInt("Article", fragment.mArticleId);
        fragment.getBaseActivity().pushFragment(new CommentFragment(fragment.mHandler), args);
    }
}
