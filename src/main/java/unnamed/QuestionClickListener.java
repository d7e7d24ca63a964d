/*
 * Logs a statistics event for a question tap. A non-null item then opens its reply list at page 0,
 * with the tapped post as fatherPostId and the current account's user id.
 */
package unnamed;

import android.os.Bundle;

class QuestionClickListener implements QuestionListener {
    final HomeFragment homeFragment;

    QuestionClickListener(HomeFragment homefragment)
    {
        super();
        this.homeFragment = homefragment;
    }

    @Override
    public void onQuestionClick(FeedItem feeditem)
    {
        StatisticsAgent.onEvent(this.homeFragment.getContext(), "106", "question");
        if(feeditem != null)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("fatherPostId", feeditem.getPostId());
            bundle.putInt("userId", AccountManager.getInstance().getUserAccount().getUserId());
            bundle.putInt("pageNum", 0);
            this.homeFragment.getBaseActivity().pushFragment(new ReplyListFragment(), bundle);
        }
    }
}
