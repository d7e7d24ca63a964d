/*
 * Stand-in for the app's backend server. A small HTTP server on 127.0.0.1: the app POSTs a JSON
 * request to /cmd/<cmd> and gets a JSON reply {"result":<code>, ...}; uploaded post pictures and
 * placeholder pictures are served over GET /img/<name>. State lives in memory, seeded from
 * /standin/seed.json, where "@/" stands for this server's own address.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class AppServer {
    // ResultCode numbers
    static final int SUCC = 1, PARAM = 5, NODATA = 6, SIGNED = 9, EXISTS = 11;
    // FollowType numbers: the viewer follows them, they follow the viewer, both, neither
    static final int FOLLOWING = 1, FOLLOWED = 2, EACH_OTHER = 3, NO_RELATION = 4;
    // PostTypes and RequestType numbers
    static final int ASK = 1, ANSWER = 2, REQ_PROFILE = 1, REQ_ARTICLES = 2,
            REQ_VIDEOS = 3, REQ_POSTS = 4;
    // FeedItem / FeedEntry content types and FeedEntry author types
    static final int FEED_USER = 1, FEED_QA = 2, FEED_ARTICLE = 3, FEED_VIDEO = 4, AUTHOR_ZONE = 1,
            AUTHOR_USER = 10;
    static final String[] USER_KEYS = {"userId", "nickname", "avatarUrl", "signature", "desc", "level",
            "experience", "score", "wanbaDou", "wanbaDan", "userType", "medalList", "flagList", "badge",
            "badgeList", "adoptCount"};

    private final HttpServer http;
    private final String base;
    private final JSONObject seed;
    private final Map<Integer, JSONObject> users = new LinkedHashMap<Integer, JSONObject>();
    private final Map<Integer, JSONObject> articles = new LinkedHashMap<Integer, JSONObject>();
    private final Map<Integer, JSONObject> videos = new LinkedHashMap<Integer, JSONObject>();
    private final Map<Integer, JSONObject> posts = new LinkedHashMap<Integer, JSONObject>();
    private final List<JSONObject> comments = new ArrayList<JSONObject>();
    private final List<JSONObject> feeds = new ArrayList<JSONObject>();
    private final List<JSONObject> feedback = new ArrayList<JSONObject>();
    /** follower id → ids it follows, in follow order */
    private final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();
    /** once-per-user acts ("a1:uid:id" support, "n:uid:id" notice read, ...) */
    private final Set<String> done = new HashSet<String>();
    private final Set<Integer> online = new HashSet<Integer>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private int nextId = 10000;

    private AppServer(int port) throws IOException, JSONException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        seed = new JSONObject(read(AppServer.class.getResourceAsStream("/standin/seed.json"))
                .replace("@/", base + "/"));
        load();
        http.createContext("/", this::handle);
    }

    public static AppServer start(int port) {
        try {
            AppServer server = new AppServer(port);
            server.http.start();
            return server;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Feedback received so far, oldest first. */
    public synchronized List<JSONObject> getFeedback() {
        return new ArrayList<JSONObject>(feedback);
    }

    /** An operator's notice, delivered once to each user at the next login. */
    public synchronized void postNotice(String title, String content) {
        try {
            JSONArray notices = seed.getJSONArray("notices");
            notices.put(new JSONObject().put("id", notices.length() + 1).put("title", title).put("content", content));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("stand-in server on port " + start(8090).getPort());
    }

    /** Seed times are ages in seconds before the server starts. */
    private void load() throws JSONException {
        int now = now();
        for (JSONObject u : list(seed.getJSONArray("users"))) {
            users.put(u.getInt("userId"), u);
        }
        for (JSONObject a : list(seed.getJSONArray("articles"))) {
            articles.put(a.getInt("articleId"), a.put("createTime", now - a.optInt("age")));
        }
        for (JSONObject v : list(seed.getJSONArray("videos"))) {
            videos.put(v.getInt("id"), v.put("createTime", now - v.optInt("age")));
        }
        for (JSONObject p : list(seed.getJSONArray("posts"))) {
            posts.put(p.getInt("postId"), p.put("createTime", now - p.optInt("age")));
        }
        for (JSONObject c : list(seed.getJSONArray("comments"))) {
            comments.add(c.put("createTime", now - c.optInt("age")));
        }
        feeds.addAll(list(seed.getJSONArray("feeds")));
        for (JSONObject f : list(seed.getJSONArray("follows"))) {
            follow(f.getInt("from"), f.getInt("to"));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out = null;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/cmd/") && "POST".equals(ex.getRequestMethod())) {
            String rsp;
            try {
                String body = read(ex.getRequestBody());
                JSONObject req = new JSONObject(body.trim().isEmpty() ? "{}" : body);
                synchronized (this) {
                    rsp = dispatch(Integer.parseInt(path.substring(5)), req).toString();
                }
            } catch (JSONException | NumberFormatException e) {
                rsp = "{\"result\":" + PARAM + "}";
            }
            out = rsp.getBytes("UTF-8");
        } else if (path.startsWith("/img/")) {
            synchronized (this) {
                out = image(path.substring(5));
            }
            type = path.endsWith(".jpg") ? "image/jpeg" : "image/png";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) {
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
        ex.close();
    }

    private JSONObject dispatch(int cmd, JSONObject r) throws JSONException {
        switch (cmd) {
            case 1: return login(r);
            case 2: return feedback(r);
            case 3: return groupArticles(r);
            case 4: return articleDetail(r);
            case 5: return articleAction(r);
            case 9: return newStrategies(r);
            case 12: return bindAccount(r);
            case 15: online.remove(r.optInt("userId"));
                return code(SUCC).put("setting", seed.getJSONObject("setting").toString());
            case 17: return postComment(r);
            case 18: return commentList(r);
            case 19: return userInfo(r.optInt("userId"));
            case 33: return code(SUCC).put("categoriesList", seed.getJSONArray("categories"));
            case 34: return videoList(r);
            case 35: return videoAction(r);
            case 37: return code(SUCC).put("stateList", seed.getJSONObject("gameConfig").getJSONArray("stateList"))
                    .put("config", seed.getJSONObject("gameConfig").getJSONObject("config").toString());
            case 43: return blockPosts(r);
            case 44: return replies(r);
            case 45: return userPosts(r);
            case 46: return createPost(r);
            case 47: return upload(r);
            case 49: return forumGroup(r);
            case 54: return ranking(r);
            case 61: return userHome(r);
            case 63: return signIn(uid(r));
            case 300: return recommend(uid(r));
            case 301: return feed(r);
            case 302: return followList(r);
            case 303: return followUsers(r);
            case 305: return videoDetail(r);
            default: return code(PARAM);
        }
    }

    // ---- account ----

    private JSONObject login(JSONObject r) throws JSONException {
        String openId = r.optString("openId");
        String name = r.optString("userName");
        JSONObject u = openId.isEmpty() ? null : byOpenId(openId);
        if (u == null && r.has("thirdPartyType") && !openId.isEmpty()) {
            // A device user without an account keeps its data when it first signs in.
            JSONObject current = users.get(r.optInt("userId"));
            u = current != null && current.optString("openId").isEmpty() ? current : newUser(name);
            u.put("openId", openId).put("thirdPartyType", r.getInt("thirdPartyType"));
        }
        if (u == null) {
            String device = r.optString("deviceId");
            for (JSONObject x : users.values()) {
                if (!device.isEmpty() && device.equals(x.optString("deviceId")) && x.optString("openId").isEmpty()) {
                    u = x;
                }
            }
            if (u == null) {
                u = newUser("").put("deviceId", device);
            }
        }
        int id = u.getInt("userId");
        online.add(id);
        JSONArray notices = new JSONArray();
        for (JSONObject n : list(seed.getJSONArray("notices"))) {
            if (done.add("n:" + id + ":" + n.getInt("id"))) {
                notices.put(n.getString("content"));
            }
        }
        JSONArray recommended = new JSONArray();
        for (int other : recommendable(id)) {
            recommended.put(user(other, id));
        }
        JSONArray groups = new JSONArray();
        for (JSONObject g : list(seed.getJSONArray("groups"))) {
            groups.put(new JSONObject().put("groupId", g.getInt("groupId")).put("name", g.getString("name")));
        }
        return code(SUCC).put("userInfo", user(id, id))
                .put("bannerList", seed.getJSONArray("banners")).put("noticeList", notices)
                .put("followList", recommended).put("articleList", groups);
    }

    private JSONObject newUser(String name) throws JSONException {
        int id = ++nextId;
        JSONObject u = new JSONObject(seed.getJSONObject("newUser").toString()).put("userId", id)
                .put("nickname", name.isEmpty() ? "玩家" + id : name);
        users.put(id, u);
        return u;
    }

    private JSONObject byOpenId(String openId) throws JSONException {
        for (JSONObject x : users.values()) {
            if (openId.equals(x.optString("openId"))) {
                return x;
            }
        }
        return null;
    }

    private JSONObject bindAccount(JSONObject r) throws JSONException {
        JSONObject u = users.get(r.optInt("userId"));
        String openId = r.optString("openId");
        if (u == null || openId.isEmpty()) {
            return code(PARAM);
        }
        JSONObject owner = byOpenId(openId);
        if (owner != null && owner != u) {
            return code(EXISTS);
        }
        // The share account stands beside the login's openId, so the device login still finds its user.
        JSONObject shares = u.optJSONObject("shareAccounts");
        u.put("shareAccounts", (shares == null ? new JSONObject() : shares).put("" + r.optInt("thirdPartyType"), openId));
        return code(SUCC);
    }

    private JSONObject userInfo(int id) throws JSONException {
        JSONObject u = users.get(id);
        if (u == null) {
            return code(PARAM);
        }
        JSONObject info = user(id, id);
        return code(SUCC).put("nickname", u.getString("nickname")).put("avatarUrl", u.optString("avatarUrl"))
                .put("level", u.optInt("level")).put("experience", u.optInt("experience"))
                .put("score", u.optInt("score")).put("signature", u.optString("signature"))
                .put("userInfo", info).put("userProfile", info);
    }

    private JSONObject feedback(JSONObject r) throws JSONException {
        String content = r.optString("content").trim();
        if (content.isEmpty()) {
            return code(PARAM);
        }
        feedback.add(new JSONObject().put("userId", r.optInt("userId")).put("content", content)
                .put("contact", r.optString("contact")).put("type", r.optInt("type"))
                .put("model", r.optString("model")).put("createTime", now()));
        return code(SUCC);
    }

    private JSONObject signIn(int id) throws JSONException {
        JSONObject u = users.get(id);
        if (u == null) {
            return code(PARAM);
        }
        long today = LocalDate.now().toEpochDay();
        long last = u.optLong("lastSignDay", -1);
        if (last == today) {
            return code(SIGNED).put("signDays", u.optInt("signDays"));
        }
        int days = last == today - 1 ? u.optInt("signDays") + 1 : 1;
        int egg = Math.min(days, 7);
        int bean = 5;
        u.put("lastSignDay", today).put("signDays", days).put("wanbaDan", u.optInt("wanbaDan") + egg)
                .put("wanbaDou", u.optInt("wanbaDou") + bean);
        JSONArray levels = seed.getJSONArray("levelScore");
        while (u.optInt("level") < levels.length() - 1 && u.getInt("wanbaDou") >= levels.getInt(u.optInt("level"))) {
            u.put("level", u.optInt("level") + 1);
        }
        return code(SUCC).put("eggChange", egg).put("beanChange", bean).put("signDays", days);
    }

    // ---- users and follows ----

    /** A user as the viewer sees it: relation, counts and levels filled in. */
    private JSONObject user(int id, int viewer) throws JSONException {
        JSONObject u = users.get(id);
        if (u == null) {
            return null;
        }
        JSONObject o = new JSONObject();
        for (String k : USER_KEYS) {
            o.putOpt(k, u.opt(k));
        }
        int replies = 0;
        for (JSONObject p : posts.values()) {
            if (p.optInt("fatherPostId") != 0 && p.getInt("authorId") == id) {
                replies++;
            }
        }
        JSONArray levels = seed.getJSONArray("levelScore");
        int relation = relation(viewer, id);
        return o.put("relation", relation).put("followType", relation).put("fansCount", fans(id).size())
                .put("followCount", following(id).size()).put("replyCount", replies)
                .put("levelCount", levels.length()).put("levelScore", levels);
    }

    private int relation(int viewer, int other) {
        if (viewer == other) {
            return 0;
        }
        boolean out = following(viewer).contains(other);
        boolean in = following(other).contains(viewer);
        return out && in ? EACH_OTHER : out ? FOLLOWING : in ? FOLLOWED : NO_RELATION;
    }

    private Set<Integer> following(int id) {
        Set<Integer> s = follows.get(id);
        return s != null ? s : Collections.<Integer>emptySet();
    }

    private List<Integer> fans(int id) {
        List<Integer> l = new ArrayList<Integer>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) {
            if (e.getValue().contains(id)) {
                l.add(e.getKey());
            }
        }
        return l;
    }

    private void follow(int from, int to) {
        Set<Integer> s = follows.get(from);
        if (s == null) {
            follows.put(from, s = new LinkedHashSet<Integer>());
        }
        s.add(to);
    }

    /** Followable users (user types 2 and 4) the viewer does not follow yet. */
    private List<Integer> recommendable(int viewer) throws JSONException {
        List<Integer> l = new ArrayList<Integer>();
        for (JSONObject u : users.values()) {
            int id = u.getInt("userId");
            int t = u.optInt("userType");
            if (id != viewer && (t == 2 || t == 4) && !following(viewer).contains(id)) {
                l.add(id);
            }
        }
        return l;
    }

    private JSONObject followList(JSONObject r) throws JSONException {
        int viewer = uid(r);
        int target = r.optInt("targetUserId");
        int kind = r.optInt("followType");
        List<Integer> ids;
        if (kind == FOLLOWED) {
            ids = fans(target);
        } else if (kind == FOLLOWING) {
            ids = new ArrayList<Integer>(following(target));
        } else {
            return code(PARAM);
        }
        Collections.reverse(ids);
        int page = r.optInt("page");
        JSONArray friends = new JSONArray();
        for (int id : page(ids, page, size(r))) {
            friends.put(user(id, viewer));
        }
        return paged(page, friends).put("page", page).put("friends", friends);
    }

    private JSONObject followUsers(JSONObject r) throws JSONException {
        int viewer = uid(r);
        if (!users.containsKey(viewer)) {
            return code(PARAM);
        }
        JSONArray add = r.optJSONArray("ids");
        for (int i = 0; add != null && i < add.length(); i++) {
            if (add.getInt(i) != viewer && users.containsKey(add.getInt(i))) {
                follow(viewer, add.getInt(i));
            }
        }
        JSONArray remove = r.optJSONArray("removeIds");
        for (int i = 0; remove != null && i < remove.length(); i++) {
            following(viewer).remove(remove.getInt(i));
        }
        return code(SUCC);
    }

    private JSONObject userHome(JSONObject r) throws JSONException {
        int viewer = r.optInt("userId");
        int target = r.optInt("id");
        int type = r.optInt("requestType");
        if (!users.containsKey(target)) {
            return code(NODATA);
        }
        JSONObject rsp = code(SUCC).put("requestType", type).put("userId", target);
        if (type == REQ_PROFILE) {
            JSONObject info = userInfo(target).put("userProfile", user(target, viewer));
            JSONArray tabs = new JSONArray();
            if (!userFeeds(target, FEED_ARTICLE, viewer).isEmpty()) {
                tabs.put(REQ_ARTICLES);
            }
            if (!userFeeds(target, FEED_VIDEO, viewer).isEmpty()) {
                tabs.put(REQ_VIDEOS);
            }
            for (JSONObject p : posts.values()) {
                if (p.getInt("authorId") == target && p.optInt("fatherPostId") == 0) {
                    tabs.put(REQ_POSTS);
                    break;
                }
            }
            return rsp.put("userInfo", info).put("typeList", tabs);
        }
        if (type != REQ_ARTICLES && type != REQ_VIDEOS) {
            return code(PARAM);
        }
        boolean newer = r.optBoolean("newer");
        List<JSONObject> entries = userFeeds(target, type == REQ_ARTICLES ? FEED_ARTICLE : FEED_VIDEO, viewer);
        return rsp.put("feedList", new JSONArray(anchored(entries, r.optInt("orderId"), newer, 10))).put("newer", newer);
    }

    // ---- articles, comments, strategy lists ----

    private JSONObject article(JSONObject a) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : new String[] {"articleId", "groupId", "title", "summary", "content", "imageUrl", "typeName",
                "createTime", "readNum", "supportNum", "collectNum", "shareNum"}) {
            o.putOpt(k, a.opt(k));
        }
        return o.put("commentNum", commentCount(0, a.getInt("articleId")));
    }

    private JSONObject articleDetail(JSONObject r) throws JSONException {
        int viewer = r.optInt("userId");
        JSONObject a = articles.get(r.optInt("articleId"));
        if (a == null) {
            return code(NODATA);
        }
        a.put("readNum", a.optInt("readNum") + 1);
        JSONObject rsp = code(SUCC).put("article", article(a)).put("contentTips", a.optString("contentTips"));
        JSONObject author = user(a.optInt("authorId"), viewer);
        if (author != null) {
            return rsp.put("author", true).put("userInfo", author);
        }
        JSONObject zone = seed.getJSONObject("zone");
        return rsp.put("userInfo", new JSONObject().put("userId", 0).put("nickname", zone.getString("name"))
                .put("avatarUrl", zone.getString("iconUrl")).put("signature", "").put("relation", NO_RELATION)
                .put("followType", NO_RELATION));
    }

    private JSONObject articleAction(JSONObject r) throws JSONException {
        int viewer = r.optInt("userId");
        JSONObject a = articles.get(r.optInt("itemId"));
        if (a == null) {
            return code(NODATA);
        }
        int action = r.optInt("action");
        String key = action == 1 ? "supportNum" : action == 3 ? "collectNum" : action == 4 ? "shareNum" : null;
        if (key == null) {
            return code(PARAM);
        }
        // Support and collect count once per user; a share counts only in the finished report.
        if (action == 4 ? r.optBoolean("finished") : done.add("a" + action + ":" + viewer + ":" + a.getInt("articleId"))) {
            a.put(key, a.optInt(key) + 1);
        }
        return code(SUCC);
    }

    /** Command 3: articles of one group, newest first. */
    private JSONObject groupArticles(JSONObject r) throws JSONException {
        return articleList(r.optInt("id"), r.optInt("page"), size(r), r.optBoolean("goodOnly"), r.optInt("userId"));
    }

    /** Command 9: the newest articles of every group (id 10086). */
    private JSONObject newStrategies(JSONObject r) throws JSONException {
        return articleList(10086, r.optInt("page"), size(r), r.optBoolean("goodOnly"), 0);
    }

    /** Articles as feed entries; group 10086 stands for all groups. */
    private JSONObject articleList(int group, int page, int size, boolean goodOnly, int viewer) throws JSONException {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject a : articles.values()) {
            if ((group == 10086 || a.optInt("groupId") == group) && (!goodOnly || a.optBoolean("good"))) {
                all.add(a);
            }
        }
        newestFirst(all);
        JSONArray items = new JSONArray();
        for (JSONObject a : page(all, page, size)) {
            JSONObject f = new JSONObject().put("articleId", a.getInt("articleId")).put("feedId", 0);
            for (JSONObject x : feeds) {
                f = x.optInt("articleId") == a.getInt("articleId") ? x : f;
            }
            items.put(feedEntry(f, viewer));
        }
        return paged(page, items).put("items", items).put("refresh", false);
    }

    private int commentCount(int kind, int target) throws JSONException {
        int n = 0;
        for (JSONObject c : comments) {
            if (c.getInt("kind") == kind && c.getInt("targetId") == target) {
                n++;
            }
        }
        return n;
    }

    private JSONObject commentJson(JSONObject c) throws JSONException {
        JSONObject u = users.get(c.getInt("userId"));
        return new JSONObject().put("id", c.getInt("id")).put("parentId", c.optInt("parentId"))
                .put("userId", c.getInt("userId")).put("userName", u == null ? "" : u.getString("nickname"))
                .put("avatarUrl", u == null ? "" : u.optString("avatarUrl")).put("content", c.getString("content"))
                .put("createTime", c.getInt("createTime"));
    }

    /** Command 17: targetType 0 comments on an article, 1 on a video; parentId is the root comment. */
    private JSONObject postComment(JSONObject r) throws JSONException {
        int viewer = r.optInt("userId");
        int kind = r.optInt("targetType");
        int target = r.optInt("targetId");
        int parent = r.optInt("parentId");
        String content = r.optString("content").trim();
        if (!users.containsKey(viewer) || content.isEmpty()) {
            return code(PARAM);
        }
        if (kind == 0 ? !articles.containsKey(target) : !videos.containsKey(target)) {
            return code(NODATA);
        }
        if (parent != 0 && find(kind, target, parent) == null) {
            return code(PARAM);
        }
        JSONObject c = new JSONObject().put("id", ++nextId).put("kind", kind).put("targetId", target)
                .put("parentId", parent).put("replyTo", r.optInt("replyToId")).put("userId", viewer)
                .put("content", content).put("createTime", now());
        comments.add(c);
        return code(SUCC);
    }

    private JSONObject find(int kind, int target, int rootId) throws JSONException {
        for (JSONObject c : comments) {
            if (c.getInt("id") == rootId && c.getInt("kind") == kind && c.getInt("targetId") == target
                    && c.optInt("parentId") == 0) {
                return c;
            }
        }
        return null;
    }

    /** Command 18: pages over root comments, newest first; each root comes with its replies. */
    private JSONObject commentList(JSONObject r) throws JSONException {
        int target = r.optInt("targetId");
        int kind = r.optInt("targetType");
        int page = r.optInt("page");
        List<JSONObject> roots = new ArrayList<JSONObject>();
        for (JSONObject c : comments) {
            if (c.getInt("kind") == kind && c.getInt("targetId") == target && c.optInt("parentId") == 0) {
                roots.add(c);
            }
        }
        newestFirst(roots);
        JSONArray out = new JSONArray();
        for (JSONObject root : page(roots, page, size(r))) {
            out.put(commentJson(root));
            for (JSONObject c : comments) {
                if (c.optInt("parentId") == root.getInt("id")) {
                    out.put(commentJson(c));
                }
            }
        }
        return paged(page, out).put("pageIndex", page).put("comments", out);
    }

    // ---- home feed ----

    /** Command 300: one user to follow, the newest questions, the recommended articles and videos. */
    private JSONObject recommend(int viewer) throws JSONException {
        JSONArray items = new JSONArray();
        List<Integer> users = recommendable(viewer);
        if (!users.isEmpty()) {
            items.put(new JSONObject().put("type", FEED_USER).put("user", user(users.get(0), viewer)));
        }
        List<JSONObject> asks = roots(1006);
        for (JSONObject p : asks.subList(0, Math.min(3, asks.size()))) {
            items.put(new JSONObject().put("type", FEED_QA).put("postId", p.getInt("postId"))
                    .put("title", p.getString("content")).put("user", user(p.getInt("authorId"), viewer)));
        }
        for (JSONObject a : articles.values()) {
            if (a.optBoolean("recommend")) {
                items.put(new JSONObject().put("type", FEED_ARTICLE).put("postId", a.getInt("articleId"))
                        .put("title", a.getString("title")).put("user", user(a.optInt("authorId"), viewer)));
            }
        }
        for (JSONObject v : videos.values()) {
            if (v.optBoolean("recommend")) {
                items.put(new JSONObject().put("type", FEED_VIDEO).put("postId", v.getInt("id"))
                        .put("title", v.getString("title")).put("user", user(v.optInt("authorId"), viewer)));
            }
        }
        return code(SUCC).put("items", items);
    }

    private JSONObject feedEntry(JSONObject f, int viewer) throws JSONException {
        boolean isVideo = f.has("videoId");
        JSONObject src = isVideo ? videos.get(f.getInt("videoId")) : articles.get(f.getInt("articleId"));
        int id = f.getInt(isVideo ? "videoId" : "articleId");
        int kind = isVideo ? FEED_VIDEO : FEED_ARTICLE;
        JSONObject e = new JSONObject().put("feedId", f.getInt("feedId")).put("orderId", f.getInt("feedId"))
                .put("type", kind).put("contentType", kind).put("postId", id).put(isVideo ? "videoId" : "articleId", id)
                .put("title", src.getString("title")).put("previewPicUrl", src.optString("imageUrl"))
                .put("previewText", src.optString(isVideo ? "description" : "summary"))
                .put("createTime", src.getInt("createTime")).put("commentCount", commentCount(isVideo ? 1 : 0, id))
                .put("supportCount", src.optInt(isVideo ? "supportCount" : "supportNum"))
                .put("feedType", f.optInt("feedType", 1)).put("recommend", f.optBoolean("recommend"));
        if (isVideo) {
            e.put("duration", src.optInt("duration")).put("playCount", src.optInt("viewCount"));
        }
        JSONObject author = user(src.optInt("authorId"), viewer);
        if (author != null) {
            return e.put("authorType", AUTHOR_USER).put("author", author);
        }
        return e.put("authorType", AUTHOR_ZONE).put("zone", seed.getJSONObject("zone"));
    }

    /** Feed entries, newest first; author 0 means all authors. */
    private List<JSONObject> userFeeds(int author, int kind, int viewer) throws JSONException {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject f : feeds) {
            JSONObject e = feedEntry(f, viewer);
            if ((kind == 0 || e.getInt("type") == kind)
                    && (author == 0 || e.has("author") && e.getJSONObject("author").getInt("userId") == author)) {
                l.add(e);
            }
        }
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.optInt("feedId") - a.optInt("feedId");
            }
        });
        return l;
    }

    /** Entries newer (or older) than the anchor feed id; anchor 0 gives the newest. */
    private List<JSONObject> anchored(List<JSONObject> newestFirst, int anchor, boolean newer, int size) throws JSONException {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject e : newestFirst) {
            int id = e.getInt("feedId");
            if (l.size() < size && (anchor == 0 || (newer ? id > anchor : id < anchor))) {
                l.add(e);
            }
        }
        return l;
    }

    /** Command 301: newer true asks for entries newer than feedId, false for older ones. */
    private JSONObject feed(JSONObject r) throws JSONException {
        boolean newer = r.optBoolean("newer");
        List<JSONObject> l = anchored(userFeeds(0, 0, uid(r)), r.optInt("feedId"), newer, 10);
        return code(SUCC).put("items", new JSONArray(l)).put("refresh", newer);
    }

    // ---- videos ----

    private JSONObject video(JSONObject v) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : new String[] {"id", "categoryId", "title", "description", "imageUrl", "videoUrl", "duration",
                "createTime", "viewCount", "supportCount", "collectCount", "shareCount"}) {
            o.putOpt(k, v.opt(k));
        }
        JSONObject author = users.get(v.optInt("authorId"));
        o.put("commentCount", commentCount(1, v.getInt("id"))).put("authorId", v.optInt("authorId"));
        if (author == null) {
            return o.put("authorName", "").put("authorAvatar", "").put("authorType", 0);
        }
        return o.put("authorName", author.getString("nickname")).put("authorAvatar", author.optString("avatarUrl"))
                .put("authorType", author.optInt("userType"));
    }

    private JSONObject videoList(JSONObject r) throws JSONException {
        int page = r.optInt("page");
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject v : videos.values()) {
            if (v.optInt("categoryId") == r.optInt("groupId")) {
                all.add(v);
            }
        }
        newestFirst(all);
        JSONArray out = new JSONArray();
        for (JSONObject v : page(all, page, size(r))) {
            out.put(video(v));
        }
        return paged(page, out).put("pageIndex", page).put("videosList", out);
    }

    private JSONObject videoDetail(JSONObject r) throws JSONException {
        JSONObject v = videos.get(r.optInt("videoId"));
        if (v == null) {
            return code(NODATA);
        }
        v.put("viewCount", v.optInt("viewCount") + 1);
        return code(SUCC).put("video", video(v));
    }

    private JSONObject videoAction(JSONObject r) throws JSONException {
        int viewer = r.optInt("userId");
        JSONObject v = videos.get(r.optInt("id"));
        if (v == null) {
            return code(NODATA);
        }
        int action = r.optInt("actionType");
        String key = action == 2 ? "supportCount" : action == 5 ? "collectCount" : action == 3 ? "shareCount" : null;
        if (key == null) {
            return code(PARAM);
        }
        if (action == 3 ? r.optBoolean("finished") : done.add("v" + action + ":" + viewer + ":" + v.getInt("id"))) {
            v.put(key, v.optInt(key) + 1);
        }
        return code(SUCC).put("stateItem", new JSONObject().put("id", v.getInt("id")).put("value", v.getInt(key)));
    }

    // ---- forum ----

    private JSONObject post(JSONObject p, int viewer) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : new String[] {"postId", "fatherPostId", "fatherAuthorId", "authorId", "content", "praiseCount",
                "viewCount", "createTime", "state", "gameId"}) {
            o.putOpt(k, p.opt(k));
        }
        int replies = 0;
        for (JSONObject x : posts.values()) {
            if (x.optInt("fatherPostId") == p.getInt("postId")) {
                replies++;
            }
        }
        JSONArray pics = new JSONArray();
        JSONArray urls = p.optJSONArray("images");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            pics.put(new JSONObject().put("url", urls.getString(i)));
        }
        return o.put("replyCount", replies).put("author", user(p.getInt("authorId"), viewer))
                .put("imageCount", pics.length()).put("imageList", pics);
    }

    /** Root posts of a block, newest first. */
    private List<JSONObject> roots(int block) throws JSONException {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject p : posts.values()) {
            if (p.optInt("fatherPostId") == 0 && p.optInt("gameId", 1006) == block) {
                l.add(p);
            }
        }
        newestFirst(l);
        return l;
    }

    private JSONObject postPage(List<JSONObject> all, int page, int size, int viewer) throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject p : page(all, page, size)) {
            items.put(post(p, viewer));
        }
        return paged(page, items).put("pageIndex", page).put("lastId", pages(all.size(), size)).put("items", items);
    }

    /** Command 43: the root posts of a block, newest first. */
    private JSONObject blockPosts(JSONObject r) throws JSONException {
        return postPage(roots(r.optInt("blockId")), r.optInt("page"), size(r), r.optInt("userId"));
    }

    /** Command 45: a user's questions (Ask) or the questions the user answered (Answer). */
    private JSONObject userPosts(JSONObject r) throws JSONException {
        int viewer = r.optInt("userId");
        int target = r.optInt("targetUserId") != 0 ? r.optInt("targetUserId") : viewer;
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject p : posts.values()) {
            if (r.optInt("postType") == ASK && p.optInt("fatherPostId") == 0 && p.getInt("authorId") == target) {
                l.add(p);
            } else if (r.optInt("postType") == ANSWER && p.optInt("fatherPostId") != 0 && p.getInt("authorId") == target) {
                JSONObject root = posts.get(p.getInt("fatherPostId"));
                if (!l.contains(root)) {
                    l.add(root);
                }
            }
        }
        newestFirst(l);
        return postPage(l, r.optInt("page"), size(r), viewer);
    }

    /** Command 44: replies oldest first; the first load gives the last page. */
    private JSONObject replies(JSONObject r) throws JSONException {
        int viewer = r.optInt("userId");
        JSONObject father = posts.get(r.optInt("fatherPostId"));
        if (father == null) {
            return code(NODATA).put("fatherPost", new JSONObject());
        }
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject p : posts.values()) {
            if (p.optInt("fatherPostId") == father.getInt("postId")) {
                all.add(p);
            }
        }
        Collections.reverse(newestFirst(all));
        int size = size(r);
        int total = pages(all.size(), size);
        boolean first = r.optBoolean("firstLoad");
        int page = first ? total - 1 : r.optInt("index");
        if (first) {
            father.put("viewCount", father.optInt("viewCount") + 1);
        }
        JSONArray out = new JSONArray();
        for (JSONObject p : page(all, page, size)) {
            out.put(post(p, viewer));
        }
        return paged(page, out).put("fatherPost", post(father, viewer)).put("pageNum", page)
                .put("totalPages", total).put("replies", out).put("position", out.length());
    }

    /** Command 46: a question (Ask) or a reply (Answer); imageCount pictures get URLs that command 47 fills. */
    private JSONObject createPost(JSONObject r) throws JSONException {
        int viewer = r.optInt("userId");
        int type = r.optInt("postType");
        JSONObject p = r.optJSONObject("post");
        if (!users.containsKey(viewer) || p == null || p.optString("content").trim().isEmpty()) {
            return code(PARAM);
        }
        int fatherId = type == ANSWER ? p.optInt("fatherPostId") : 0;
        JSONObject father = posts.get(fatherId);
        if (type == ANSWER ? father == null || father.optInt("fatherPostId") != 0 : type != ASK) {
            return code(PARAM);
        }
        int id = ++nextId;
        JSONArray pics = new JSONArray();
        for (int i = 1; i <= r.optInt("imageCount"); i++) {
            pics.put(base + "/img/p" + id + "_" + i + ".jpg");
        }
        JSONObject n = new JSONObject().put("postId", id).put("fatherPostId", fatherId)
                .put("fatherAuthorId", father == null ? 0 : father.getInt("authorId")).put("authorId", viewer)
                .put("content", p.getString("content").trim()).put("praiseCount", 0).put("viewCount", 0)
                .put("createTime", now()).put("state", 0)
                .put("gameId", father == null ? p.optInt("gameId", 1006) : father.optInt("gameId", 1006))
                .put("images", pics).put("invitedIds", r.optJSONArray("invitedIds") == null ? new JSONArray() : r.getJSONArray("invitedIds"));
        posts.put(id, n);
        return code(SUCC).put("threadId", father == null ? id : fatherId).put("postId", id).put("postType", type)
                .put("posts", new JSONArray().put(post(n, viewer)));
    }

    /** Command 47: the picture's index counts from 1, content holds the Base64 bytes. */
    private JSONObject upload(JSONObject r) throws JSONException {
        JSONObject p = posts.get(r.optInt("postId"));
        int index = r.optInt("index");
        if (p == null || index < 1 || index > p.optJSONArray("images").length()) {
            return code(PARAM);
        }
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(r.optString("content"));
        } catch (IllegalArgumentException e) {
            return code(PARAM);
        }
        if (data.length == 0) {
            return code(PARAM);
        }
        String name = "p" + p.getInt("postId") + "_" + index + ".jpg";
        images.put(name, data);
        return code(SUCC).put("url", base + "/img/" + name);
    }

    /** Command 49: experts or famous users of the forum, most adopted answers first. */
    private JSONObject forumGroup(JSONObject r) throws JSONException {
        int group = r.optInt("groupType");
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject u : users.values()) {
            if (u.optInt("forumGroup") == group) {
                l.add(user(u.getInt("userId"), r.optInt("userId")));
            }
        }
        sortBy(l, "adoptCount", "replyCount");
        return userPage(l, r.optInt("page"), size(r)).put("groupType", group);
    }

    /** Command 54: this month's ranking by adopted answers, then by replies posted this month. */
    private JSONObject ranking(JSONObject r) throws JSONException {
        int monthStart = (int) ZonedDateTime.now().withDayOfMonth(1).toLocalDate()
                .atStartOfDay(ZonedDateTime.now().getZone()).toEpochSecond();
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject u : users.values()) {
            int month = 0;
            for (JSONObject p : posts.values()) {
                if (p.optInt("fatherPostId") != 0 && p.getInt("authorId") == u.getInt("userId")
                        && p.getInt("createTime") >= monthStart) {
                    month++;
                }
            }
            if (month > 0 || u.optInt("adoptCount") > 0) {
                l.add(user(u.getInt("userId"), r.optInt("userId")).put("monthReplies", month));
            }
        }
        sortBy(l, "adoptCount", "monthReplies");
        return userPage(l, r.optInt("page"), size(r));
    }

    private JSONObject userPage(List<JSONObject> all, int page, int size) throws JSONException {
        JSONArray out = new JSONArray(page(all, page, size));
        return paged(page, out).put("pageIndex", page).put("pageCount", pages(all.size(), size)).put("users", out);
    }

    // ---- pictures ----

    /** An uploaded picture, 404 for a post picture not uploaded yet, else a solid placeholder PNG. */
    private byte[] image(String name) throws IOException {
        byte[] data = images.get(name);
        if (data != null || name.matches("p\\d+_\\d+\\.jpg")) {
            return data;
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        images.put(name, bos.toByteArray());
        return bos.toByteArray();
    }

    // ---- helpers ----

    private static JSONObject code(int code) throws JSONException {
        return new JSONObject().put("result", code);
    }

    /** An empty page past the first, or a negative page, has no data. */
    private static JSONObject paged(int page, JSONArray items) throws JSONException {
        return code(page < 0 || page > 0 && items.length() == 0 ? NODATA : SUCC);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = page * size;
        if (page < 0 || from >= all.size()) {
            return new ArrayList<T>();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static int size(JSONObject r) {
        return r.optInt("pageSize") > 0 ? r.optInt("pageSize") : 10;
    }

    /** The caller's user id, from the shared header when the request has one. */
    private static int uid(JSONObject r) throws JSONException {
        return r.has("base") ? r.getJSONObject("base").optInt("userId") : r.optInt("userId");
    }

    private static List<JSONObject> newestFirst(List<JSONObject> l) {
        sortBy(l, "createTime", "postId");
        return l;
    }

    private static void sortBy(List<JSONObject> l, final String key, final String then) {
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = b.optInt(key) - a.optInt(key);
                return c != 0 || then == null ? c : b.optInt(then) - a.optInt(then);
            }
        });
    }

    private static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (int i = 0; i < a.length(); i++) {
            l.add(a.getJSONObject(i));
        }
        return l;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toString("UTF-8");
    }
}
