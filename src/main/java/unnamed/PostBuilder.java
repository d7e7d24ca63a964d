/*
 * Each setter writes one key into the wrapped Post's JSON, and build returns that same Post, so
 * calling a setter after build still changes it. Keys that Post has getters for, such as postId,
 * content and the counts, read back directly; the rest are only carried in the JSON.
 */
package unnamed;

/**
 * Builds a new forum question or answer to send with command 46.
 */
public class PostBuilder extends ModelBuilder<Post> {

    PostBuilder() {
        super(new Post());
    }

    public void setPostId(int postId) {
        put("postId", postId);
    }

    public void setFatherPostId(int fatherPostId) {
        put("fatherPostId", fatherPostId);
    }

    public void setFatherAuthorId(int fatherAuthorId) {
        put("fatherAuthorId", fatherAuthorId);
    }

    public void setGameId(int gameId) {
        put("gameId", gameId);
    }

    public void setContent(String content) {
        put("content", content);
    }

    public void setReplyCount(int replyCount) {
        put("replyCount", replyCount);
    }

    public void setPraiseCount(int praiseCount) {
        put("praiseCount", praiseCount);
    }

    public void setViewCount(int viewCount) {
        put("viewCount", viewCount);
    }

    public void setImageCount(int imageCount) {
        put("imageCount", imageCount);
    }

    public void setCreateTime(int createTime) {
        put("createTime", createTime);
    }

    public void setState(int state) {
        put("state", state);
    }

    public void setAuthor(UserInfo author) {
        // Stores the author's JSON under "author", where getAuthor reads it back as a UserInfo. A
        // null author throws a NullPointerException.
        put("author", author.json);
    }
}
