/*
 * Sends the comment box's editor actions to VideoCommentFragment.handleEditorAction, which acts
 * only on the send action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/** 输入框编辑回车被点击*/
class VideoCommentEditorActionListener implements TextView.OnEditorActionListener
{
    final VideoCommentFragment fragment;

    VideoCommentEditorActionListener(VideoCommentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        fragment.handleEditorAction(actionId);
        // Returning false lets the text view still run its default handling of the action.
        return false;
    }
}
