package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

/**
 * Passes the article page's comment editor actions to doComment, which acts on Send only.
 */
public class CommentEditorListener implements TextView.OnEditorActionListener {
    final ArticleDetailFragment fragment;

    public CommentEditorListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.doComment(actionId);
        return false;
    }
}
