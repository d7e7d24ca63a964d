package unnamed;

import java.util.List;

/**
 * Reply to command 34 (videos of a catalog).
 */
public class VideoListResponse extends BaseResponse {
    public int getPageIndex() {
        return getInt("pageIndex");
    }

    public List<VideoItem> getVideosList() {
        return getList("videosList", VideoItem.class);
    }
}
