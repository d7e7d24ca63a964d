/*
 * Turns requests into bytes and reply bytes into typed reply objects. encode hands back the
 * request's own byte form. decode reads the bytes as UTF-8 JSON text and wraps the object in the
 * class that replyClass picks for the command number, so each reader can cast the result to the
 * reply type it expects.
 */
package unnamed;

import org.json.JSONObject;

/**
 * JSON codec: a request is its JSON text; a reply is read into the reply class of its command.
 */
public class DefaultCodec implements Codec {

    @Override
    public byte[] encode(BaseRequest request) {
        return request.toByteArray();
    }

    @Override
    public BaseResponse decode(int cmd, byte[] reply) throws Exception {
        // Text that does not parse as a JSON object makes the JSONObject constructor throw
        // JSONException, which leaves decode instead of yielding a reply.
        return JsonModel.of(replyClass(cmd), new JSONObject(new String(reply, "UTF-8")));
    }

    /**
     * The class each command's reader casts to; commands nobody reads get a plain BaseResponse.
     */
    static Class<? extends BaseResponse> replyClass(int cmd) {
        // For example, command 301 maps to FeedEntryListResponse, which it shares with commands 3
        // and 9, while an unlisted number such as 2 falls through to a plain BaseResponse.
        switch (cmd) {
            case 1: return LoginResponse.class;
            case 4: return ArticleDetailResponse.class;
            case 5: return ActionResponse.class;
            case 15: return SettingResponse.class;
            case 17: return CommentResponse.class;
            case 18: return CommentListResponse.class;
            case 19: return UserInfoResponse.class;
            case 33: return CategoryListResponse.class;
            case 34: return VideoListResponse.class;
            case 35: return StatusResponse.class;
            case 37: return GameConfigResponse.class;
            case 43: return PostListResponse.class;
            case 44: return ReplyListResponse.class;
            case 45: return TopicListResponse.class;
            case 46: return CreatePostResponse.class;
            case 49: return UserListResponse.class;
            case 54: return ForumListResponse.class;
            case 61: return UserCenterResponse.class;
            case 63: return SignInResponse.class;
            case 300: return FeedListResponse.class;
            case 3: case 9: case 301: return FeedEntryListResponse.class;
            case 302: return FriendListResponse.class;
            case 303: return FollowResponse.class;
            case 305: return VideoDetailResponse.class;
            default: return BaseResponse.class;
        }
    }
}
