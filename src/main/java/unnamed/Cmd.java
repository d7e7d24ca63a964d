/*
 * Defines the fixed set of request commands, each pairing a sequential seq with the numeric cmdId
 * that identifies it, and maps cmdIds back to constants. getCmdId exposes the cmdId through
 * CmdIdentifiable. fromCmdId does the reverse lookup with a hand-written switch rather than a scan
 * of the constants, so the two directions agree only while every constant has a matching case.
 * Unknown ids come back as null rather than raising an error.
 */
package unnamed;

/**
 * seq runs from 0 to 76 in declaration order, so it equals each constant's ordinal(). cmdId is seq
 * + 1 for the first 69 constants, then jumps to 300 through 306, and MaxCmd takes 999.
 */
public enum Cmd implements CmdIdentifiable {
    Cmd_DefaultLogin(0, 1),// 默认登录
    Cmd_FeedBack(1, 2), // 意见反馈
    Cmd_OrdinaryList(2, 3), // 普通列表
    Cmd_GetArticleDetail(3, 4), // 文章详情
    Cmd_UserAction(4, 5), // 用户行为
    Cmd_CltSearch(5, 6), // 客户端搜索
    Cmd_PopAd(6, 7), // 弹窗接口
    Cmd_CheckVersion(7, 8), // 检测版本接口
    Cmd_NewGongLue(8, 9), // 新攻略
    Cmd_Echo(9, 10),
    Cmd_CheckNum(10, 11), // 检查信息数量接口
    Cmd_BindAccount(11, 12), //绑定账号
    Cmd_UploadIosDeviceToken(12, 13),//上传ios device token
    Cmd_CheckResVersion(13, 14),//检查资源版本
    Cmd_Logout(14, 15),//登出
    Cmd_Heart(15, 16),//发送心跳
    Cmd_Comment(16, 17),  // 评论接口
    Cmd_GetComment(17, 18),//获取评论列表
    Cmd_GetShareKey(18, 19),//获取分享key
    Cmd_GetNotifyList(19, 20),//获取消息列表
    Cmd_GetFamily(20, 21),//获取家族
    Cmd_Wallpaper(21, 22),//壁纸接口
    Cmd_NewLoveAccount(22, 23),//新建爱情账户
    Cmd_GetLoveAccountList(23, 24),//获取爱情账户列表
    Cmd_LoveAction(24, 25),//爱情操作相关
    Cmd_LoveComment(25, 26),//爱情评论相关
    Cmd_GetLoveCommentList(26, 27),//获取评论列表
    Cmd_GetMyLoveAccount(27, 28),//我的爱情
    Cmd_DownLoadWallPaper(28, 29 ),//下载壁纸
    Cmd_GetGiftList(29, 30),// 获取礼包列表
    Cmd_GetMyGiftList(30, 31),// 我的礼包
    Cmd_GetGift(31, 32),// 领取礼包
    Cmd_GetVideoCatalog(32, 33),// 获取视频目录
    Cmd_GetVideoList(33, 34),// 获取视频列表
    Cmd_VideoUserAction(34, 35),// 视频用户行为
    Cmd_GetGiftByFilter(35, 36),// 根据条件搜索礼包
    Cmd_GetGameConfig(36, 37),// 游戏配置
    Cmd_GetHomeDynamicData(37, 38),// 首页动态数据
    Cmd_GetFloatBar(38, 39),// 获取悬浮窗信息
    Cmd_GetOrdinaryGroup(39, 40),// 获取普通分组
    Cmd_GetForumGroupList(40, 41),// 获取论坛版块列表
    Cmd_GetBlockListByGroupId(41, 42),// 根据分组获取板块列表
    Cmd_GetArticlesListByBlockId(42, 43),// 根据板块获取文章列表
    Cmd_GetPostArticlesListByArticleId(43, 44),// 获取文章评论列表
    Cmd_GetMyArticleList(44, 45),//获取我的文章列表
    Cmd_PostArticle(45, 46),//发表文章
    Cmd_UploadPicToArticle(46, 47),//上传图片到文章
    Cmd_GenGoodArticle(47, 48),//产生精品文章
    Cmd_SpecialGroupList(48, 49),//专题列表
    Cmd_CheckArticleChanged(49, 50), //检查文章更新数
    Cmd_FollowGame(50, 51),//关注游戏
    Cmd_GetJHVideo(51, 52),//精华视频
    Cmd_DeleteForumArticle(52, 53),//删除帖子
    Cmd_GetForumRank(53, 54),//获取论坛排行榜
    Cmd_DBCardComment(54, 55),
    Cmd_GetDBCardCommentList(55, 56),
    Cmd_GetDBItemGroup(56, 57),
    Cmd_MatchDBItemGroup(57, 58),
    Cmd_ActionDBItemGroup(58, 59),
    Cmd_UploadDBItemGroup(59, 60),
    Cmd_GetUserInfo(60, 61),//获取用户信息
    Cmd_SyncAction(61, 62),//同步操作
    Cmd_SignIn(62 , 63),//签到
    Cmd_RegWanBaAccount(63, 64),//注册账户
    Cmd_GetGiftUploadPic(64, 65),//获取礼包上传图片
    Cmd_ModifyUserInfo(65, 66),//修改用户信息
    Cmd_ForumUserAction(66, 67),//论坛用户操作
    Cmd_GetForumStoreData(67, 68),//获取论坛商城数据
    Cmd_ForumStoreTrade(68, 69),//论坛的商城交易
    /**
     * From here cmdId no longer follows seq: seq continues at 69 but cmdId restarts at 300, so ids
     * 70 to 299 belong to no constant.
     */
    Cmd_GetRecommendData(69, 300),//获取推荐数据
    Cmd_GetFeedData(70, 301),//获取feed数据
    Cmd_GetFollowList(71, 302),  //获取关注列表
    Cmd_PlatFollowUser(72, 303),//关注用户，取消关注用户
    Cmd_PlatFollowGame(73, 304),//关注应用，取消关注应用
    Cmd_GetVideoDetail(74, 305),//获取视频详情
    Cmd_ConnectionClose(75, 306),//长连接关闭

    /**
     * MaxCmd's seq of 76 equals the number of constants declared before it. Its cmdId 999 has its
     * own case in fromCmdId.
     */
    MaxCmd(76, 999);


    /**
     * Static and not final, so one instance is shared by all constants and can be replaced at run
     * time. It starts as a DefaultCodec.
     */
    private static Codec codec = new DefaultCodec();
    /**
     * values() returns a new array on each call. This array is taken once, in declaration order,
     * when the enum class initializes.
     */
    private final static Cmd[] ALL = Cmd.values();

    /**
     * Position in declaration order, kept equal to ordinal(). Inserting a constant in the middle
     * means renumbering every later seq to keep that match.
     */
    private final int seq;
    /**
     * Identifier returned by getCmdId. Each value appears on only one constant, which fromCmdId
     * relies on to resolve to a single constant.
     */
    private final int cmdId;

    Cmd(int seq, int cmdId) {
        this.seq = seq;
        this.cmdId = cmdId;
    }

    /**
     * Reverse lookup from cmdId to constant through an explicit switch. A new constant also needs
     * a case here, or its id resolves to null. For example, 5 gives Cmd_UserAction, 300 gives
     * Cmd_GetRecommendData, and 0, 70 or any negative id give null.
     */
    public static Cmd fromCmdId(int cmdId) {
        Cmd cmd;
        switch (cmdId) {
            case 1:
                cmd = Cmd_DefaultLogin;
                break;
            case 2:
                cmd = Cmd_FeedBack;
                break;
            case 3:
                cmd = Cmd_OrdinaryList;
                break;
            case 4:
                cmd = Cmd_GetArticleDetail;
                break;
            case 5:
                cmd = Cmd_UserAction;
                break;
            case 6:
                cmd = Cmd_CltSearch;
                break;
            case 7:
                cmd = Cmd_PopAd;
                break;
            case 8:
                cmd = Cmd_CheckVersion;
                break;
            case 9:
                cmd = Cmd_NewGongLue;
                break;
            case 10:
                cmd = Cmd_Echo;
                break;
            case 11:
                cmd = Cmd_CheckNum;
                break;
            case 12:
                cmd = Cmd_BindAccount;
                break;
            case 13:
                cmd = Cmd_UploadIosDeviceToken;
                // Cases 14 through 29 follow the same pattern as the ones above: each case value
                // is the cmdId of the constant it returns.
                break;case 14:
                cmd = Cmd_CheckResVersion;
                break;case 15:
                cmd = Cmd_Logout;
                break;case 16:
                cmd = Cmd_Heart;
                break;case 17:
                cmd = Cmd_Comment;
                break;case 18:
                cmd = Cmd_GetComment;
                break;case 19:
                cmd = Cmd_GetShareKey;
                break;case 20:
                cmd = Cmd_GetNotifyList;
                break;case 21:
                cmd = Cmd_GetFamily;
                break;case 22:
                cmd = Cmd_Wallpaper;
                break;case 23:
                cmd = Cmd_NewLoveAccount;
                break;case 24:
                cmd = Cmd_GetLoveAccountList;
                break;case 25:
                cmd = Cmd_LoveAction;
                break;case 26:
                cmd = Cmd_LoveComment;
                break;case 27:
                cmd = Cmd_GetLoveCommentList;
                break;case 28:
                cmd = Cmd_GetMyLoveAccount;
                break;case 29:
                cmd = Cmd_DownLoadWallPaper;
                break;
            case 30:// 获取礼包列表
                cmd = Cmd_GetGiftList;
                break;
            case 31:// 获取我的礼包列表
                cmd = Cmd_GetMyGiftList;
                break;
            case 32:// 获取指定礼包
                cmd = Cmd_GetGift;
                break;
            case 33:// 获取视频目录
                cmd = Cmd_GetVideoCatalog;
                break;
            case 34:// 获取视频列表
                cmd = Cmd_GetVideoList;
                break;
            case 35:// 视频用户行为
                cmd = Cmd_VideoUserAction;
                break;
            case 36:// 根据条件筛选礼包
                cmd = Cmd_GetGiftByFilter;
                break;
            case 37:// 获取游戏配置
                cmd = Cmd_GetGameConfig;
                break;
            case 38:// 获取动态数据
                cmd = Cmd_GetHomeDynamicData;
                break;
            case 39:// 获取悬浮窗信息
                cmd = Cmd_GetFloatBar;
                break;
            case 40:// 获取普通分组
                cmd = Cmd_GetOrdinaryGroup;
                break;
            case 41:// 获取论坛分组列表
                cmd = Cmd_GetForumGroupList;
                break;
            case 42:// 根据分组获取板块列表
                cmd = Cmd_GetBlockListByGroupId;
                break;
            case 43:// 根据板块获取文章列表
                cmd = Cmd_GetArticlesListByBlockId;
                break;
            case 44:// 获取文章评论列表
                cmd = Cmd_GetPostArticlesListByArticleId;
                break;
            case 45:// 获取我的文章列表
                cmd = Cmd_GetMyArticleList;
                break;
            case 46:// 发表文章
                cmd = Cmd_PostArticle;
                break;
            case 47:// 上传文章图片
                cmd = Cmd_UploadPicToArticle;
                break;
            case 48:
                cmd = Cmd_GenGoodArticle;
                break;
            case 49://获取专题列表
                cmd = Cmd_SpecialGroupList;
                break;
            case 50://检查文章是否有更新
                cmd = Cmd_CheckArticleChanged;
                break;
            case 51:
                cmd = Cmd_FollowGame;
                break;
            case 52:
                cmd = Cmd_GetJHVideo;
                break;
            case 53:
                cmd = Cmd_DeleteForumArticle;
                break;
            case 54://获取论坛排行榜
                cmd = Cmd_GetForumRank;
                break;
            case 55:
                cmd = Cmd_DBCardComment;
                break;
            case 56:
                cmd = Cmd_GetDBCardCommentList;
                break;
            case 57:
                cmd = Cmd_GetDBItemGroup;
                break;
            case 58:
                cmd = Cmd_MatchDBItemGroup;
                break;
            case 59:
                cmd = Cmd_ActionDBItemGroup;
                break;
            case 60:
                cmd = Cmd_UploadDBItemGroup;
                break;
            case 61:
                cmd = Cmd_GetUserInfo;
                break;
            case 62:
                cmd = Cmd_SyncAction;
                break;
            case 63:
                cmd = Cmd_SignIn;
                break;
            case 64:
                cmd = Cmd_RegWanBaAccount;
                break;
            case 65:
                cmd = Cmd_GetGiftUploadPic;
                break;
            case 66:
                cmd = Cmd_ModifyUserInfo;
                break;
            case 67:
                cmd = Cmd_ForumUserAction;
                break;
            case 68:
                cmd = Cmd_GetForumStoreData;
                break;
            case 69:
                cmd = Cmd_ForumStoreTrade;
                break;
            // Ids 70 to 299 have no case and fall to default, so any id in that range resolves to
            // null.
            case 300:
                cmd = Cmd_GetRecommendData;
                break;
            case 301:
                cmd = Cmd_GetFeedData;
                break;
            case 302:
                cmd = Cmd_GetFollowList;
                break;
            case 303:
                cmd = Cmd_PlatFollowUser;
                break;
            case 304:
                cmd = Cmd_PlatFollowGame;
                break;
            case 305:
                cmd = Cmd_GetVideoDetail;
                break;
            case 306:
                cmd = Cmd_ConnectionClose;
                break;
            // 999 resolves to MaxCmd, the last declared constant.
            case 999:
                cmd = MaxCmd;
                break;
            // Any id without a case yields null rather than an exception, so callers have to check
            // the result before dereferencing it.
            default:
                cmd = null;
        }
        return cmd;
    }

    /**
     * Returns cmdId, not seq. The two differ by one for the early constants and by more from
     * Cmd_GetRecommendData on, so they are not interchangeable.
     */
    @Override
    public final int getCmdId() {
        return this.cmdId;
    }


}
