package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;

/**
 * Each method fills one request builder and sends its bytes with a command number. The response
 * goes to the handler passed in. Game id 52 and page size 10 are fixed throughout.
 */
public class RequestSender {

    /**
     * Shared header for the requests that call setBase. Other requests set the same fields on
     * their own builder.
     */
    private static BaseRequest buildBaseRequest() {

        BaseRequestBuilder builder = BaseRequest.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);

        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        BaseRequest baseData = builder.build();
        return baseData;
    }

    /**
     * Command 1, shared with sendProfileRequest. Latitude and longitude are always sent as 0.
     */
    public static void sendDeviceLogin(Handler handler) {

        DeviceLoginBuilder builder = DeviceLoginBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);

        builder.setDeviceId(NetworkClient.getDeviceId());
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

        // Client info is set only while isCheckingApp is true. Otherwise the field is left unset.
        if (AccountManager.getInstance().getUserAccount().isCheckingApp()) {
            builder.setClientInfo(ClientInfo.valueOf(1));
        }

        NetworkClient.send(builder.build().toByteArray(),
                1,
                handler);
    }

    /**
     * Command 4. No platform, device id or version code is sent.
     */
    public static void sendIndexQuery(Handler handler, int area) {

        IndexQueryBuilder builder = IndexQueryBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);

        builder.setArea(area);
        builder.setPageSize(10);

        NetworkClient.send(builder.build().toByteArray(),
                4,
                handler);

    }

    public static void sendPairRequest(Handler handler, int groupId,
                                       int type) {

        PairBuilder builder = PairBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());

        builder.setType(type);
        builder.setGroupId(groupId);
        builder.setPageSize(10);

        NetworkClient.send(builder.build().toByteArray(),
                34,
                handler);
    }

    /**
     * The id argument is sent as the user id, not the logged-in account's id. Command 43.
     */
    public static void sendTripleRequest(Handler handler, int id, int type, int rank) {

        TripleBuilder builder = TripleBuilderFactory.newBuilder();

        builder.setUserId(id);
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setType(type);
        builder.setRank(rank);
        builder.setPageSize(10);

        NetworkClient.send(builder.build().toByteArray(),
                43,
                handler);
    }

    /**
     * As in sendTripleRequest, the id argument fills the user id. Command 44.
     */
    public static void sendFlaggedRequest(Handler handler, int id,
                                          int type, int index,
                                          boolean request) {
        FlaggedBuilder builder = FlaggedBuilderFactory.newBuilder();
        builder.setUserId(id);
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setType(type);
        builder.setPageSize(10);
        builder.setIndex(index);
        builder.setFlag(request);

        NetworkClient.send(builder.build().toByteArray(),
                44,
                handler);
    }

    /**
     * Command 45, shared with sendItemByIndexRequest.
     */
    public static void sendItemRequest(Handler handler, int id,
                                       int subType, PostTypes type) {
        ItemBuilder builder = ItemBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setDeviceId(NetworkClient.getDeviceId());

        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());

        builder.setPostType(type);
        builder.setSubType(subType);
        builder.setPageSize(10);
        builder.setItemId(id);

        NetworkClient.send(builder.build().toByteArray(),
                45,
                handler);
    }

    /**
     * Command 47. Also sent from MessageHandler after login for a pending upload.
     */
    public static void sendPayloadRequest(Handler handler, int id,
                                          int typeId, PostTypes type,
                                          int sortType, byte[] content,
                                          int groupId, int fileSize) {
        PayloadBuilder builder = PayloadBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());

        builder.setPostType(type);
        builder.setId(id);
        builder.setTypeId(typeId);
        builder.setSortType(sortType);

        // Content is sent as the string form of PayloadEncoder's output, not as raw bytes.
        char[] cnt = PayloadEncoder.encode(content);
        String tmp = new String(cnt);
        builder.setContent(tmp);

        builder.setFileSize(fileSize);
        builder.setGroupId(groupId);

        NetworkClient.send(builder.build().toByteArray(),
                47,
                handler);
    }

    /**
     * Command 302, using the shared header.
     */
    public static void sendConfigRequest(Handler handler,
                                         int count, int type,
                                         FollowType id) {
        FollowBuilder builder = FollowBuilderFactory.newBuilder();

        builder.setBase(buildBaseRequest());
        builder.setFollowType(id);
        builder.setType(type);
        builder.setCount(count);
        builder.setPageSize(10);

        NetworkClient.send(builder.build().toByteArray(),
                302,
                handler);
    }

    /**
     * Command 9. No user id or device id is sent.
     */
    public static void sendOptionRequest(Handler handler, int id, int size,
                                         boolean pin) {
        ToggleBuilder builder = ToggleBuilderFactory.newBuilder();

        builder.setGameId(52);
        builder.setId(id);
        builder.setSize(size);
        builder.setPageSize(10);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setPinned(pin);

        NetworkClient.send(builder.build().toByteArray(),
                9,
                handler);
    }

    /**
     * Command 17. No game id, platform or version code is sent.
     */
    public static void sendNamedRequest(Handler handler, int length,
                                        String name, int count,
                                        int space, int id) {
        NamedBuilder builder = NamedBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setLength(length);
        builder.setName(name);
        builder.setCount(count);
        builder.setSpace(space);
        builder.setPageSize(10);
        builder.setId(id);

        NetworkClient.send(builder.build().toByteArray(),
                17,
                handler);
    }

    /**
     * Command 5, shared with sendPresetRequest, which fixes action 4 and sets the flag.
     * MessageHandler has an arg1 5 branch.
     */
    public static void sendStatusRequest(Handler handler, int id,
                                         UserAction type) {

        UserActionBuilder builder = UserActionBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setItemId(id);
        builder.setAction(type);

        NetworkClient.send(builder.build().toByteArray(),
                5,
                handler);
    }

    public static void sendResourceRequest(Handler handler, int id,
                                           ForumGroupType type, int count) {
        ForumGroupBuilder builder = ForumGroupBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setId(id);
        builder.setCount(count);
        builder.setPageSize(10);
        builder.setGroupType(type);

        NetworkClient.send(builder.build().toByteArray(),
                49,
                handler);

    }

    public static void sendDetailRequest(Handler handler, int id,
                                         ForumRank rank,
                                         ForumRankSort sort, int count) {
        DetailBuilder builder = DetailBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setId(id);
        builder.setCount(count);
        builder.setPageSize(10);
        builder.setRank(rank);
        builder.setSort(sort);

        NetworkClient.send(builder.build().toByteArray(),
                54,
                handler);
    }

    public static void sendRoomRequest(Handler handler, int id,
                                       RequestType type,
                                       int count, boolean preset) {
        RoomBuilder builder = RoomBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());

        builder.setRequestType(type);
        builder.setId(id);
        builder.setPreset(preset);
        builder.setCount(count);

        NetworkClient.send(builder.build().toByteArray(),
                61,
                handler);
    }

    /**
     * Also command 45. groupId fills the user id field and space fills the sub type. No item id is
     * set.
     */
    public static void sendItemByIndexRequest(Handler handler,
                                              int groupId,
                                              PostTypes type, int space) {
        ItemBuilder builder = ItemBuilderFactory.newBuilder();

        builder.setUserId(groupId);
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setPostType(type);
        builder.setSubType(space);
        builder.setPageSize(10);

        NetworkClient.send(builder.build().toByteArray(),
                45,
                handler);
    }

    /**
     * Command 35, shared with sendModeRequest. MessageHandler has an arg1 35 branch.
     */
    public static void sendTypedRequest(Handler handler, int id,
                                        ActionType type) {
        ActionBuilder builder = ActionBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setId(id);
        builder.setActionType(type);
        NetworkClient.send(builder.build().toByteArray(),
                35,
                handler);
    }

    /**
     * Command 301. Game id is set in the header and on the builder itself.
     */
    public static void sendFlagRequest(Handler handler, int id,
                                       boolean type) {
        FlagBuilder builder = FlagBuilderFactory.newBuilder();

        builder.setBase(buildBaseRequest());
        builder.setFlag(type);
        builder.setId(id);
        builder.setGameId(52);

        NetworkClient.send(builder.build().toByteArray(),
                301,
                handler);

    }

    /**
     * Command 2. Account and password are sent as passed in, with the device model.
     */
    public static void sendAccountRequest(Handler handler, String account,
                                          String psw, int type) {
        AccountBuilder builder = AccountBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setAccount(account);
        builder.setPassword(psw);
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
     * Command 303, shared with sendToggleRequest. MessageHandler reads the arg1 303 response as a
     * FollowResponse.
     */
    public static void sendListRequest(Handler handler,
                                       List fillter) {
        ListBuilder builder = ListBuilderFactory.newBuilder();

        builder.setBase(buildBaseRequest());
        builder.setIds(fillter);

        NetworkClient.send(builder.build().toByteArray(),
                303,
                handler);
    }

    /**
     * Command 46. A null ids list sends no ids.
     */
    public static void sendGroupRequest(Handler handler,
                                        PostTypes type, Post postType,
                                        int count, List ids) {

        GroupRequestBuilder builder = GroupRequestBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setPostType(type);
        builder.setPost(postType);

        builder.setPageSize(10);
        builder.setCount(count);
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                // Every element must be a String holding a decimal int. Anything else throws
                // ClassCastException or NumberFormatException before sending.
                builder.addId(Integer.parseInt((String) ids.get(i)));
            }
        }

        NetworkClient.send(builder.build().toByteArray(),
                46,
                handler);
    }

    /**
     * Command 12. The flag is always true.
     */
    public static void sendLoginRequest(Handler handler,
                                        ThirdPartyType type, String openId,
                                        int space, String access) {
        LoginBuilder builder = LoginBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setThirdPartyType(type);

        builder.setAccessToken(access);
        builder.setOpenId(openId);
        builder.setSpace(space);
        builder.setFlag(true);

        NetworkClient.send(builder.build().toByteArray(),
                12,
                handler);
    }

    /**
     * Command 1, like sendDeviceLogin, but with third-party fields added.
     */
    public static void sendProfileRequest(Handler handler,
                                          ThirdPartyType type, String openId,
                                          String name, int account) {
        Context context = AccountManager.getInstance().getContext();
        String deviceId = SystemUtil.getDeviceId(context);
        // A blank device id falls back to the Wi-Fi MAC address. If that lookup throws, the blank
        // id is sent.
        if (TextUtils.isEmpty(deviceId.trim())) {
            try {
                WifiManager wifi_service = (WifiManager) (context.getSystemService("wifi"));
                deviceId = wifi_service.getConnectionInfo().getMacAddress();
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
            builder.setClientInfo(ClientInfo.valueOf(1));
        }
        // These setters run after the shared ones, so openId and userName replace the account
        // values set above.
        builder.setThirdPartyType(type);
        builder.setOpenId(openId);
        builder.setUserName(name);
        builder.setAccountType(account);

        NetworkClient.send(builder.build().toByteArray(),
                1,
                handler);
    }

    /**
     * Command 15. MessageHandler reads arg1 15 as a SettingResponse.
     */
    public static void sendNoticeRequest(Handler handler) {
        NoticeBuilder builder = NoticeBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        NetworkClient.send(builder.build().toByteArray(),
                15,
                handler);
    }

    /**
     * Command 305, using the shared header.
     */
    public static void sendCountRequest(Handler handler, int request) {
        CountBuilder builder = CountBuilderFactory.newBuilder();

        builder.setBase(buildBaseRequest());
        builder.setType(request);
        builder.setPageSize(10);
        NetworkClient.send(builder.build().toByteArray(),
                305,
                handler);

    }

    /**
     * Command 3.
     */
    public static void sendSwitchRequest(Handler handler, int id, int type,
                                         boolean preset) {
        SwitchBuilder builder = SwitchBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setId(id);
        builder.setPreset(preset);
        builder.setType(type);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setPageSize(10);
        NetworkClient.send(builder.build().toByteArray(),
                3,
                handler);
    }

    /**
     * Command 303. The id is added when preset is true and removed otherwise.
     */
    public static void sendToggleRequest(Handler handler, int id,
                                         boolean preset) {
        ListBuilder builder = ListBuilderFactory.newBuilder();

        builder.setBase(buildBaseRequest());
        if (preset) {
            builder.addId(id);
        } else {
            builder.removeId(id);
        }
        NetworkClient.send(builder.build().toByteArray(),
                303,
                handler);
    }

    /**
     * Command 18. Only user id, id, type, count and page size are sent.
     */
    public static void sendRangeRequest(Handler handler, int id, int type,
                                        int count) {
        RangeBuilder builder = RangeBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setId(id);
        builder.setType(type);
        builder.setPageSize(10);
        builder.setCount(count);

        NetworkClient.send(builder.build().toByteArray(),
                18,
                handler);

    }

    /**
     * Command 19, sent after each successful login. MessageHandler reads arg1 19 as a
     * UserInfoResponse and updates the account profile.
     */
    public static void sendHeartbeat(Handler handler) {
        HeartbeatBuilder builder = HeartbeatBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());

        NetworkClient.send(builder.build().toByteArray(),
                19,
                handler);
    }

    /**
     * Command 5 with action 4 and the flag set.
     */
    public static void sendPresetRequest(Handler handler, int id) {

        UserActionBuilder builder = UserActionBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setItemId(id);
        builder.setAction(UserAction.valueOf(4));
        builder.setFlag(true);

        NetworkClient.send(builder.build().toByteArray(),
                5,
                handler);
    }

    /**
     * Command 300. Only the shared header is sent.
     */
    public static void sendRankRequest(Handler handler) {

        RankBuilder builder = RankBuilderFactory.newBuilder();
        builder.setBase(buildBaseRequest());
        NetworkClient.send(builder.build().toByteArray(),
                300,
                handler);

    }

    /**
     * Command 35 with action type 3 and the flag set.
     */
    public static void sendModeRequest(Handler handler, int id) {

        ActionBuilder builder = ActionBuilderFactory.newBuilder();
        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        builder.setId(id);
        builder.setActionType(ActionType.valueOf(3));
        builder.setFlag(true);
        NetworkClient.send(builder.build().toByteArray(),
                35,
                handler);

    }

    /**
     * Command 33. Sends a count of 30 and no page size.
     */
    public static void sendVersionRequest(Handler handler) {
        VersionBuilder builder = VersionBuilderFactory.newBuilder();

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
     * Command 37, sent after each successful login. MessageHandler reads arg1 37 as a
     * GameConfigResponse and replaces state category 6.
     */
    public static void sendSyncRequest(Handler Handler) {
        SyncBuilder builder = SyncBuilderFactory.newBuilder();

        builder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        builder.setDeviceId(NetworkClient.getDeviceId());
        builder.setGameId(52);
        builder.setPlatform(Platform.E_PlatformAndroid);
        builder.setVersionCode(NetworkClient.getVersionCode());
        NetworkClient.send(builder.build().toByteArray(),
                37,
                Handler);
    }

    /**
     * Command 63. The header is built inline with the same fields as buildBaseRequest, and the
     * version code is read once.
     */
    public static void sendUpdateRequest(Handler handler) {

        int clientId = NetworkClient.getVersionCode();
        UpdateBuilder builder = UpdateBuilderFactory.newBuilder();
        BaseRequestBuilder baseData = BaseRequest.newBuilder();

        baseData.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
        baseData.setGameId(52);
        baseData.setPlatform(Platform.E_PlatformAndroid);
        baseData.setDeviceId(NetworkClient.getDeviceId());
        baseData.setVersionCode(clientId);
        builder.setBase(baseData.build());
        NetworkClient.send(builder.build().toByteArray(), 63, handler);
    }
}
