/*
 * Makes an edited copy of a FeedEntry. The constructor deep-copies the entry's JSON through its
 * text form, and the setters rewrite the comment and support counts on that copy only.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Rebuilds a feed entry with new reply and praise counts.
 */
public class FeedEntryBuilder extends ModelBuilder<FeedEntry> {

    FeedEntryBuilder(FeedEntry prototype) {
        super(JsonModel.of(FeedEntry.class, copy(prototype.json)));
    }

    private static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (Exception e) {
            // A copy failure surfaces unchecked.
            throw new IllegalStateException(e);
        }
    }

    public void setReplyCount(int replyCount) {
        put("commentCount", replyCount);
    }

    public void setPraiseCount(int praiseCount) {
        put("supportCount", praiseCount);
    }
}
