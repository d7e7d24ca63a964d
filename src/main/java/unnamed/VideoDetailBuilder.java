package unnamed;

/**
 * Request of command 305 (video detail).
 */
public class VideoDetailBuilder extends BaseRequestBuilder {
    public void setVideoId(int videoId) {
        put("videoId", videoId);
    }
}
