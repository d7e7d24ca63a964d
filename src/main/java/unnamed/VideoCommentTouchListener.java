/*
 * When a touch ends or is cancelled, drops an empty reply target and hides the comment box's soft
 * keyboard. It never consumes the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** 有关用户点击行为的处理*/
class VideoCommentTouchListener implements View.OnTouchListener
{
    /**
     * Hides the keyboard when a touch on the comment list ends.
     */
    final VideoCommentFragment fragment;

    VideoCommentTouchListener(VideoCommentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // hide keyboard
        if( event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP )
        {
            fragment.clearReplyIfEmpty();
            fragment.inputMethodManager.hideSoftInputFromWindow(fragment.commentInput.getWindowToken(), 0);
        }
        // Returning false lets the touched view go on handling the event as usual.
        return false;
    }
}
