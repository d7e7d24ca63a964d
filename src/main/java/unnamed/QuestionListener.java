package unnamed;

/**
 * Called when a question page of the home Q&A pager is tapped.
 */
public interface QuestionListener {
    void onQuestionClick(FeedItem item);
}
