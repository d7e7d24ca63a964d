package unnamed;

/**
 * Request of command 47 (image upload).
 */
public class PayloadBuilder extends BaseRequestBuilder {
    public void setPostType(PostTypes postType) {
        put("postType", postType.getValue());
    }

    public void setId(int id) {
        put("id", id);
    }

    public void setTypeId(int typeId) {
        put("typeId", typeId);
    }

    public void setSortType(int sortType) {
        put("sortType", sortType);
    }

    public void setContent(String content) {
        put("content", content);
    }

    public void setFileSize(int fileSize) {
        put("fileSize", fileSize);
    }

    public void setGroupId(int groupId) {
        put("groupId", groupId);
    }
}
