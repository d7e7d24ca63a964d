/*
 * Fills the fields of an image upload request, one key per setter, naming the post and the
 * picture's position and size.
 */
package unnamed;

/**
 * Request of command 47 (image upload).
 */
public class ImageUploadBuilder extends BaseRequestBuilder {
    public void setPostType(PostTypes postType) {
        // The enum is sent as its int value, so E_PostType_Answer goes out as 2.
        put("postType", postType.getValue());
    }

    public void setThreadId(int threadId) {
        put("threadId", threadId);
    }

    public void setPostId(int postId) {
        put("postId", postId);
    }

    public void setIndex(int index) {
        put("index", index);
    }

    public void setContent(String content) {
        put("content", content);
    }

    public void setHeight(int height) {
        put("height", height);
    }

    public void setWidth(int width) {
        put("width", width);
    }
}
