package unnamed;

import java.util.LinkedList;

/**
 * First-in first-out queue of pictures waiting to be sent after their post was created.
 */
public class UploadQueue {

    private final LinkedList<PendingUpload> queue = new LinkedList<PendingUpload>();

    public synchronized void enqueue(int threadId, int postId, int postType, int index, byte[] data,
                                     int width, int height) {
        queue.add(new PendingUpload(threadId, postId, postType, index, data, width, height));
    }

    /** Removes and returns the oldest entry, or null when the queue is empty. */
    public synchronized PendingUpload poll() {
        return queue.poll();
    }
}
