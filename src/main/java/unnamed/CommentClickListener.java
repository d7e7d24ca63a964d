/*
 * Click handler bound to one comment. A click on a view with the hvAvatar id opens
 * UserCenterFragment with the author's "userId"; a click on any other view passes the comment to
 * the adapter's CommentActionListener, if one was given.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.seldaro.hdqb.R;

class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private Comment comment;

    public CommentClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        if (comment != null) {
            if (view.getId() == R.id.hvAvatar) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", comment.getUserId());
                adapter.host.getBaseActivity().pushFragment(new UserCenterFragment(), bundle);
            } else {
                if (adapter.listener != null) {
                    adapter.listener.onCommentClick(comment);
                }
            }
        }
    }
}
