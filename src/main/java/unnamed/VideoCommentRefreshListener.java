/*
 * Loads the next comment page when the comment list is pulled.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 下拉刷新监听器*/
class VideoCommentRefreshListener implements OnRefreshListener
{
    final VideoCommentFragment fragment;

    VideoCommentRefreshListener(VideoCommentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        // Does nothing until the video detail has arrived; otherwise it requests page pageIndex +
        // 1, so after page 2 it asks for page 3.
        if (null != fragment.video) {
            fragment.showProgressDialog();
            RequestSender.sendCommentListRequest(fragment.mHandler, fragment.video.getId(), fragment.pageIndex + 1, 1);
        }
    }
}
