package unnamed;

/**
 * Reply to command 305 (video detail).
 */
public class VideoDetailResponse extends BaseResponse {
    public ArticleItem2 getVideo() {
        return getModel("video", ArticleItem2.class);
    }
}
