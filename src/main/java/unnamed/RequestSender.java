/*
 * Builds one request message per server call and hands its serialized bytes, a command number and
 * the given handler to NetworkClient.send. Every method is static and the class keeps no fields;
 * user id, device id, version code, channel and similar values are read from AccountManager and
 * NetworkClient at call time. Most requests set game id 52, Platform.E_PlatformAndroid and a page
 * size of 10 directly, while the 300-range commands wrap the common fields in buildBaseRequest.
 * MessageHandler branches on the same numbers for replies such as 1, 5, 19, 35, 37 and 303.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;

public class RequestSender {

    /**
     * Shared header for commands 300, 301, 302, 303 and 305: user id, device id from
     * NetworkClient, game id 52, Android platform and version code. sendSignInRequest fills the
     * same five fields on its own builder instead of calling this.
     */
    private static BaseRequest buildBaseRequest() {

        BaseRequestBuilder builder = BaseRequest.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);

        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        return builder.build();
    }

    /**
     * Command 1, shared with sendThirdPartyLogin. Latitude and longitude are always sent as 0.
     */
    public static void sendDeviceLogin(Handler handler) {

        DeviceLoginBuilder builder = DeviceLoginBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);

        builder.setDeviceId(NetworkClient.getDeviceId());
        // The OS version is the numeric SDK level as text, e.g. "30", not a release name.
        builder.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));

        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setPlatform(Platform.E_PlatformAndroid);

        builder.setModel(Build.MODEL);
        builder.setOsName("android");

        builder.setLatitude(0.0);
        builder.setLongitude(0.0);

        // Channel, open id and user name come from the stored account; sendThirdPartyLogin sets
        // the same three and then overwrites the last two.
        builder.setChannel(AccountManager.getInstance().getUserAccount().getChannel());
        builder.setOpenId(AccountManager.getInstance().getUserAccount().getOpenId());
        builder.setUserName(AccountManager.getInstance().getUserAccount().getUserName());

        builder.setLoginMode(0);

        // Client info is set only in the checking case; otherwise the field keeps the builder's
        // default.
        if (AccountManager.getInstance().getUserAccount().isCheckingApp()) {
            builder.setClientInfo(ClientInfo.E_ClientInfo_Checking);
        }

        NetworkClient.send(builder.build().toByteArray(),
                1,
                handler);
    }

    /**
     * Command 4. Carries only user id, game id, the article id and page size 10, with no device
     * id, platform or version code.
     */
    public static void sendArticleDetailRequest(Handler handler, int articleId) {

        ArticleDetailBuilder builder = ArticleDetailBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);

        builder.setArticleId(articleId);
        builder.setPageSize(10);

        NetworkClient.send(builder.build().toByteArray(),
                4,
                handler);

    }

    /**
     * Command 34. The page and group id are passed through as given, with 10 items per page.
     */
    public static void sendVideoListRequest(Handler handler, int groupId,
                                       int page) {

        VideoListBuilder builder = VideoListBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());

        builder.setPage(page);
        builder.setGroupId(groupId);
        builder.setPageSize(10);

        NetworkClient.send(builder.build().toByteArray(),
                34,
                handler);
    }

    /**
     * The userId argument is sent as the user id, not the logged-in account's id. Command 43.
     */
    public static void sendPostListRequest(Handler handler, int userId, int blockId, int page) {

        PostListBuilder builder = PostListBuilderFactory.newBuilder();

        builder.setUserId(userId);
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setBlockId(blockId);
        builder.setPage(page);
        builder.setPageSize(10);

        NetworkClient.send(builder.build().toByteArray(),
                43,
                handler);
    }

    /**
     * As in sendPostListRequest, the userId argument fills the user id. Command 44.
     */
    public static void sendReplyListRequest(Handler handler, int userId,
                                          int fatherPostId, int index,
                                          boolean firstLoad) {
        ReplyListBuilder builder = ReplyListBuilderFactory.newBuilder();
        builder.setUserId(userId);
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setFatherPostId(fatherPostId);
        builder.setPageSize(10);
        builder.setIndex(index);
        builder.setFirstLoad(firstLoad);

        NetworkClient.send(builder.build().toByteArray(),
                44,
                handler);
    }

    /**
     * Command 45, shared with sendMyPostsRequest.
     */
    public static void sendUserPostsRequest(Handler handler, int targetUserId,
                                       int page, PostTypes postType) {
        UserPostsBuilder builder = UserPostsBuilderFactory.newBuilder();

        // The sender is the logged-in account; the user whose posts are listed goes in
        // targetUserId.
        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setDeviceId(NetworkClient.getDeviceId());

        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());

        builder.setPostType(postType);
        builder.setPage(page);
        builder.setPageSize(10);
        builder.setTargetUserId(targetUserId);

        NetworkClient.send(builder.build().toByteArray(),
                45,
                handler);
    }

    /**
     * Command 47. MessageHandler also calls this after a successful login for one entry taken from
     * the upload queue.
     */
    public static void sendImageUploadRequest(Handler handler, int threadId,
                                          int postId, PostTypes postType,
                                          int index, byte[] content,
                                          int width, int height) {
        ImageUploadBuilder builder = ImageUploadBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());

        builder.setPostType(postType);
        builder.setThreadId(threadId);
        builder.setPostId(postId);
        builder.setIndex(index);

        // The raw image bytes go through PayloadEncoder.encode and are then turned into a String
        // with the platform default charset before being stored as text content.
        builder.setContent(new String(PayloadEncoder.encode(content)));

        builder.setHeight(height);
        builder.setWidth(width);

        NetworkClient.send(builder.build().toByteArray(),
                47,
                handler);
    }

    /**
     * Command 302 with the shared header; follow type, target user and page are passed through, 10
     * per page.
     */
    public static void sendFollowListRequest(Handler handler,
                                         int page, int targetUserId,
                                         FollowType followType) {
        FollowListBuilder builder = FollowListBuilderFactory.newBuilder();

        builder.setBase(buildBaseRequest());
        builder.setFollowType(followType);
        builder.setTargetUserId(targetUserId);
        builder.setPage(page);
        builder.setPageSize(10);

        NetworkClient.send(builder.build().toByteArray(),
                302,
                handler);
    }

    /**
     * Command 9. Unlike sendStrategyListRequest, which uses command 3, no user id is set; groupId
     * goes into the id field and goodOnly is passed as given.
     */
    public static void sendNewStrategyListRequest(Handler handler, int groupId, int page,
                                         boolean goodOnly) {
        NewStrategyListBuilder builder = NewStrategyListBuilderFactory.newBuilder();

        builder.setGameId(52);
        builder.setId(groupId);
        builder.setPage(page);
        builder.setPageSize(10);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setGoodOnly(goodOnly);

        NetworkClient.send(builder.build().toByteArray(),
                9,
                handler);
    }

    /**
     * Command 17. Sets no game id, platform or device id; parentId and replyToId are passed
     * through as given, with page size 10.
     */
    public static void sendCommentRequest(Handler handler, int targetId,
                                        String content, int parentId,
                                        int replyToId, int targetType) {
        CommentBuilder builder = CommentBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setTargetId(targetId);
        builder.setContent(content);
        builder.setParentId(parentId);
        builder.setReplyToId(replyToId);
        builder.setPageSize(10);
        builder.setTargetType(targetType);

        NetworkClient.send(builder.build().toByteArray(),
                17,
                handler);
    }

    /**
     * Command 5, shared with sendArticleShareRequest, which fixes the share action and sets finished.
     * MessageHandler has an arg1 5 branch.
     */
    public static void sendArticleActionRequest(Handler handler, int articleId,
                                         UserAction action) {

        UserActionBuilder builder = UserActionBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setItemId(articleId);
        builder.setAction(action);

        NetworkClient.send(builder.build().toByteArray(),
                5,
                handler);
    }

    /**
     * Command 49. forumId goes into the id field and groupType is passed through, 10 per page.
     */
    public static void sendForumGroupRequest(Handler handler, int forumId,
                                           ForumGroupType groupType, int page) {
        ForumGroupBuilder builder = ForumGroupBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setId(forumId);
        builder.setPage(page);
        builder.setPageSize(10);
        builder.setGroupType(groupType);

        NetworkClient.send(builder.build().toByteArray(),
                49,
                handler);

    }

    /**
     * Command 54. Same common fields as sendForumGroupRequest, with forumId as id and rank and
     * sort passed through unchanged.
     */
    public static void sendForumRankRequest(Handler handler, int forumId,
                                         ForumRank rank,
                                         ForumRankSort sort, int page) {
        ForumRankBuilder builder = ForumRankBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setId(forumId);
        builder.setPage(page);
        builder.setPageSize(10);
        builder.setRank(rank);
        builder.setSort(sort);

        NetworkClient.send(builder.build().toByteArray(),
                54,
                handler);
    }

    /**
     * Command 61. targetUserId is stored in the id field while the logged-in user id fills userId;
     * requestType, orderId and newer are passed through unchanged.
     */
    public static void sendUserCenterRequest(Handler handler, int targetUserId,
                                       RequestType requestType,
                                       int orderId, boolean newer) {
        UserCenterBuilder builder = UserCenterBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());

        builder.setRequestType(requestType);
        builder.setId(targetUserId);
        builder.setNewer(newer);
        builder.setOrderId(orderId);

        NetworkClient.send(builder.build().toByteArray(),
                61,
                handler);
    }

    /**
     * Also command 45. The userId argument fills the user id field, and no target user id is
     * set.
     */
    public static void sendMyPostsRequest(Handler handler,
                                              int userId,
                                              PostTypes postType, int page) {
        UserPostsBuilder builder = UserPostsBuilderFactory.newBuilder();

        builder.setUserId(userId);
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setPostType(postType);
        builder.setPage(page);
        builder.setPageSize(10);

        NetworkClient.send(builder.build().toByteArray(),
                45,
                handler);
    }

    /**
     * Command 35, shared with sendVideoShareRequest. MessageHandler has an arg1 35 branch.
     */
    public static void sendVideoActionRequest(Handler handler, int videoId,
                                        ActionType actionType) {
        ActionBuilder builder = ActionBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setId(videoId);
        builder.setActionType(actionType);
        NetworkClient.send(builder.build().toByteArray(),
                35,
                handler);
    }

    /**
     * Command 301. Game id 52 is set on the feed message as well as inside the shared header;
     * feedId and newer are passed through.
     */
    public static void sendFeedRequest(Handler handler, int feedId,
                                       boolean newer) {
        FeedBuilder builder = FeedBuilderFactory.newBuilder();

        builder.setBase(buildBaseRequest());
        builder.setNewer(newer);
        builder.setFeedId(feedId);
        builder.setGameId(52);

        NetworkClient.send(builder.build().toByteArray(),
                301,
                handler);

    }

    /**
     * Command 2. Content and contact are sent as passed in, with the device model.
     */
    public static void sendFeedbackRequest(Handler handler, String content,
                                          String contact, int type) {
        FeedbackBuilder builder = FeedbackBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setContent(content);
        builder.setContact(contact);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setModel(Build.MODEL);

        builder.setGameId(52);
        builder.setType(type);

        NetworkClient.send(builder.build().toByteArray(),
                2,
                handler);

    }

    /**
     * Command 303, shared with sendFollowRequest. MessageHandler reads the arg1 303 response as a
     * FollowResponse.
     */
    public static void sendFollowUsersRequest(Handler handler,
                                       List userIds) {
        FollowUsersBuilder builder = FollowUsersBuilderFactory.newBuilder();

        builder.setBase(buildBaseRequest());
        // The given list is set as the ids in one call, whereas sendFollowRequest adds or removes
        // a single id.
        builder.setIds(userIds);

        NetworkClient.send(builder.build().toByteArray(),
                303,
                handler);
    }

    /**
     * Command 46. A null invitedIds list sends no invited ids.
     */
    public static void sendCreatePostRequest(Handler handler,
                                        PostTypes postType, Post post,
                                        int imageCount, List invitedIds) {

        CreatePostBuilder builder = CreatePostBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setPostType(postType);
        builder.setPost(post);

        builder.setPageSize(10);
        builder.setImageCount(imageCount);
        if (invitedIds != null) {
            for (int i = 0; i < invitedIds.size(); i++) {
                // Each entry must be a String holding a decimal integer: another type throws
                // ClassCastException and text such as "abc" throws NumberFormatException, in both
                // cases before anything is sent. E.g. ["12", "7"] adds 12 and then 7.
                builder.addInvitedId(Integer.parseInt((String) invitedIds.get(i)));
            }
        }

        NetworkClient.send(builder.build().toByteArray(),
                46,
                handler);
    }

    /**
     * Command 12. The flag is always true; only user id, third-party type, access token, open id
     * and expiry are sent, with no game id.
     */
    public static void sendBindAccountRequest(Handler handler,
                                        ThirdPartyType type, String openId,
                                        int expiresAt, String accessToken) {
        BindAccountBuilder builder = BindAccountBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setThirdPartyType(type);

        builder.setAccessToken(accessToken);
        builder.setOpenId(openId);
        builder.setExpiresAt(expiresAt);
        builder.setFlag(true);

        NetworkClient.send(builder.build().toByteArray(),
                12,
                handler);
    }

    /**
     * Command 1, as in sendDeviceLogin, plus the third-party type, open id, user name and expiry
     * from the arguments. The device id comes from SystemUtil rather than NetworkClient.
     */
    public static void sendThirdPartyLogin(Handler handler,
                                          ThirdPartyType type, String openId,
                                          String userName, int expiresAt) {
        Context context = AccountManager.getInstance().getContext();
        String deviceId = SystemUtil.getDeviceId(context);
        // getDeviceId must not return null here, since trim is called on it. A blank id falls back
        // to the Wi-Fi MAC address, and if that lookup throws, the blank id is sent.
        if (TextUtils.isEmpty(deviceId.trim())) {
            try {
                WifiManager wifiManager = (WifiManager) (context.getSystemService(Context.WIFI_SERVICE));
                deviceId = wifiManager.getConnectionInfo().getMacAddress();
            } catch (Exception ex) {
                ;
            }
        }
        DeviceLoginBuilder builder = DeviceLoginBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);

        builder.setDeviceId(deviceId);
        builder.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));

        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setPlatform(Platform.E_PlatformAndroid);

        builder.setModel(Build.MODEL);
        builder.setOsName("android");

        builder.setLatitude(0.0);
        builder.setLongitude(0.0);

        builder.setChannel(AccountManager.getInstance().getUserAccount().getChannel());
        builder.setOpenId(AccountManager.getInstance().getUserAccount().getOpenId());
        builder.setUserName(AccountManager.getInstance().getUserAccount().getUserName());

        builder.setLoginMode(0);

        if (AccountManager.getInstance().getUserAccount().isCheckingApp()) {
            builder.setClientInfo(ClientInfo.E_ClientInfo_Checking);
        }
        builder.setThirdPartyType(type);
        // These replace the open id and user name taken from the account above, so the arguments
        // are what get sent.
        builder.setOpenId(openId);
        builder.setUserName(userName);
        builder.setExpiresAt(expiresAt);

        NetworkClient.send(builder.build().toByteArray(),
                1,
                handler);
    }

    /**
     * Command 15 with only the user id.
     */
    public static void sendLogoutRequest(Handler handler) {
        LogoutBuilder builder = LogoutBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        NetworkClient.send(builder.build().toByteArray(),
                15,
                handler);
    }

    /**
     * Command 305 with the shared header, the video id and page size 10.
     */
    public static void sendVideoDetailRequest(Handler handler, int videoId) {
        VideoDetailBuilder builder = VideoDetailBuilderFactory.newBuilder();

        builder.setBase(buildBaseRequest());
        builder.setVideoId(videoId);
        builder.setPageSize(10);
        NetworkClient.send(builder.build().toByteArray(),
                305,
                handler);

    }

    /**
     * Command 3 with the logged-in user id, groupId as id and the goodOnly flag, 10 per page.
     */
    public static void sendStrategyListRequest(Handler handler, int groupId, int page,
                                         boolean goodOnly) {
        StrategyListBuilder builder = StrategyListBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setId(groupId);
        builder.setGoodOnly(goodOnly);
        builder.setPage(page);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setPageSize(10);
        NetworkClient.send(builder.build().toByteArray(),
                3,
                handler);
    }

    /**
     * Command 303. The user is followed when follow is true and unfollowed otherwise.
     */
    public static void sendFollowRequest(Handler handler, int userId,
                                         boolean follow) {
        FollowUsersBuilder builder = FollowUsersBuilderFactory.newBuilder();

        builder.setBase(buildBaseRequest());
        if (follow) {
            builder.addId(userId);
        } else {
            builder.removeId(userId);
        }
        NetworkClient.send(builder.build().toByteArray(),
                303,
                handler);
    }

    /**
     * Command 18. Only user id, target id, page, target type and page size are sent.
     */
    public static void sendCommentListRequest(Handler handler, int targetId, int page,
                                        int targetType) {
        CommentListBuilder builder = CommentListBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setTargetId(targetId);
        builder.setPage(page);
        builder.setPageSize(10);
        builder.setTargetType(targetType);

        NetworkClient.send(builder.build().toByteArray(),
                18,
                handler);

    }

    /**
     * Command 19 carrying only the user id. MessageHandler sends it after each successful login
     * and reads the arg1 19 reply to refresh the account profile.
     */
    public static void sendHeartbeat(Handler handler) {
        HeartbeatBuilder builder = HeartbeatBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());

        NetworkClient.send(builder.build().toByteArray(),
                19,
                handler);
    }

    /**
     * Command 5 with the share action and the finished flag set.
     */
    public static void sendArticleShareRequest(Handler handler, int articleId) {

        UserActionBuilder builder = UserActionBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setItemId(articleId);
        builder.setAction(UserAction.E_UserAction_Share);
        builder.setFinished(true);

        NetworkClient.send(builder.build().toByteArray(),
                5,
                handler);
    }

    /**
     * Command 300 with nothing but the shared header.
     */
    public static void sendRecommendRequest(Handler handler) {

        RecommendBuilder builder = RecommendBuilderFactory.newBuilder();
        builder.setBase(buildBaseRequest());
        NetworkClient.send(builder.build().toByteArray(),
                300,
                handler);

    }

    /**
     * Command 35 with the share action type and the finished flag set.
     */
    public static void sendVideoShareRequest(Handler handler, int videoId) {

        ActionBuilder builder = ActionBuilderFactory.newBuilder();
        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setId(videoId);
        builder.setActionType(ActionType.E_ActionType_Share);
        builder.setFinished(true);
        NetworkClient.send(builder.build().toByteArray(),
                35,
                handler);

    }

    /**
     * Command 33. Asks for a count of 30 rather than a page and page size.
     */
    public static void sendVideoCatalogRequest(Handler handler) {
        VideoCatalogBuilder builder = VideoCatalogBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setCount(30);

        NetworkClient.send(builder.build().toByteArray(),
                33,
                handler);
    }

    /**
     * Command 37. MessageHandler sends it after a successful login, and its arg1 37 reply replaces
     * the states stored under 6 and updates the game config.
     */
    public static void sendGameConfigRequest(Handler handler) {
        GameConfigBuilder builder = GameConfigBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        NetworkClient.send(builder.build().toByteArray(),
                37,
                handler);
    }

    /**
     * Command 63. Builds its own header with the same five fields that buildBaseRequest sets,
     * reading the version code into a local first.
     */
    public static void sendSignInRequest(Handler handler) {

        int versionCode = NetworkClient.getVersionCode();
        SignInBuilder builder = SignInBuilderFactory.newBuilder();
        BaseRequestBuilder baseBuilder = BaseRequest.newBuilder();

        baseBuilder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        baseBuilder.setGameId(52);
        baseBuilder.setPlatform(Platform.E_PlatformAndroid);
        baseBuilder.setDeviceId(NetworkClient.getDeviceId());
        baseBuilder.setVersionCode(versionCode);
        builder.setBase(baseBuilder.build());
        NetworkClient.send(builder.build().toByteArray(), 63, handler);
    }
}
