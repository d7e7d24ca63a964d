package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to command 61 (user centre): the profile or one list of its entries.
 */
public class UserCenterResponse extends BaseResponse {
    public int getUserId() {
        return getInt("userId");
    }

    public UserInfoResponse getUserInfo() {
        return getModel("userInfo", UserInfoResponse.class);
    }

    public RequestType getRequestType() {
        return RequestType.valueOf(getInt("requestType"));
    }

    public List<FeedEntry> getFeedList() {
        return getList("feedList", FeedEntry.class);
    }

    public boolean isNewer() {
        return getBoolean("newer");
    }

    /** The parts this user's centre has. */
    public List<RequestType> getTypeList() {
        List<RequestType> types = new ArrayList<RequestType>();
        for (Object value : getValues("typeList")) {
            types.add(RequestType.valueOf(((Number) value).intValue()));
        }
        return types;
    }
}
