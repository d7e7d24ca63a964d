package unnamed;

/**
 * One queued picture of a post: the post it belongs to, its position and its JPEG bytes.
 */
public class PendingUpload {

    public final int threadId;
    public final int postId;
    public final int postType;
    public final int index;
    public final byte[] data;
    public final int width;
    public final int height;

    PendingUpload(int threadId, int postId, int postType, int index, byte[] data, int width, int height) {
        this.threadId = threadId;
        this.postId = postId;
        this.postType = postType;
        this.index = index;
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
