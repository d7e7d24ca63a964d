/*
 * Callback the comment list calls when a comment's reply icon is clicked.
 */
package unnamed;

public interface CommentActionListener {
    public void onCommentClick(Comment comment);
}
