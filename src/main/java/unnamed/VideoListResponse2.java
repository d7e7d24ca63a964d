package unnamed;

import java.util.List;

/**
 * Reply to command 34 (videos of a catalog).
 */
public class VideoListResponse2 extends BaseResponse {
    public int getPageIndex() {
        return getInt("pageIndex");
    }

    public List<ArticleItem2> getVideosList() {
        return getList("videosList", ArticleItem2.class);
    }
}
