package unnamed;

/**
 * Called with the page index when the icon of a Q&A pager page is tapped.
 */
public interface QuestionIconListener {
    void onIconClick(int index);
}
