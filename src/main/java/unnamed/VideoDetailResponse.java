package unnamed;

/**
 * Reply to command 305 (video detail).
 */
public class VideoDetailResponse extends BaseResponse {
    public VideoItem getVideo() {
        return getModel("video", VideoItem.class);
    }
}
