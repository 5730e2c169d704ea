// Stand-in for the app's backend (http://api.*.example/1.5/index.interface.php?a=..&m=..), which
// can't be had: the state behind every call, held in memory as loaded from a JSON data file (see
// data.json), each answer computed from it and each post changing it. BackendServer serves it.
//
// The data file is one JSON object of tables (every id a string):
//   login     the signed-in user as the app stores it (LoginInfo {code, msg, data:{userid, name, type,
//             xiaozhan:{family}}}); calls without a userid act for this user; with no login every call
//             answers 40000 请先登录
//   users     [{userid, name, type, avatar, hospital, subject_b, subject_s, title}] (editinfo adds profile:{key:value})
//   accounts  service accounts [{hname (IM id, e.g. sid_94), name, img}]; their userid is hname after 4 letters
//   follows   [{userid, touserid}] (touserid: a user's or an account's userid)
//   helps     doctor pairs [{helper, helped, helptime}]; the help ranking is counted from them
//   home      {top:{createtime (ms), intro}, account:{createtime (ms), money, remarks}} for user/xindex
//   classes   the course plan in order [{dynamicid, type (4: discussion), name, ftitle, intro, video, img, datetime,
//             started, doctor}]; signs [{userid, dynamicid}]; collections [{userid, dynamicid}]
//   comments  [{id, dynamicid, parentid ("0": a thread), replyto (the answered comment or "0"), userid, touserid,
//             content, createtime (s)}]; praises [{userid, commentid, createtime (s)}]
//   messages  IM messages for the IM stand-in, unused here: [{conversationId, from, time (ms), text, attributes}]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Backend {

    /** Page size of the paged calls: their lists call refreshComplete(20). */
    static final int PAGE_SIZE = 20;

    private static final Set<String> CALLS = new HashSet<String>(Arrays.asList(
            "user/xindex", "user/xhelps", "user/xhelplist", "user/editinfo",
            "friends/listfollow", "friends/fansfollow", "friends/addfollow",
            "classes/listclasses", "classes/sign", "dynamic/dynamic_row",
            "comment/comment", "comment/comment_num", "collection/collection", "praise/praise",
            "dynamicrow/mycomment", "dynamicrow/mypraise"));

    final JsonObject db;

    Backend(JsonObject db) {
        this.db = db;
    }

    /** The signed-in user's id (the session), or null when the data file has none. */
    String sessionUser() {
        JsonObject login = db.has("login") ? db.getAsJsonObject("login") : null;
        String id = login == null || !login.has("data") ? "" : s(login.getAsJsonObject("data"), "userid");
        return has(id) ? id : null;
    }

    /** Answers the call named by p's a and m; null when this backend has no such call. */
    synchronized JsonObject call(Map<String, String> p) {
        String call = p.get("a") + "/" + p.get("m");
        if (!CALLS.contains(call)) return null;
        String session = sessionUser();
        if (session == null) return result(40000, "请先登录");
        String user = has(p.get("userid")) ? p.get("userid") : session;
        switch (call) {
            case "user/xindex": return home(user);
            case "user/xhelps": return helps(user);
            case "user/xhelplist": return ranking();
            case "user/editinfo": return editInfo(user, p.get("key"), p.get("value"));
            case "friends/listfollow": return following(user, p.get("type"));
            case "friends/fansfollow": return fans(user);
            case "friends/addfollow": return addFollow(user, p.get("touserid"));
            case "classes/listclasses": return courses(user, p.get("type"), page(p));
            case "classes/sign": return sign(user, p.get("dynamicid"));
            case "dynamic/dynamic_row": return dynamicRow(user, p.get("dynamicid"));
            case "comment/comment": return comment(user, p);
            case "comment/comment_num": return commentNum(p.get("dynamicid"));
            case "collection/collection": return collection(user, p.get("dynamicid"));
            case "praise/praise": return praise(user, p.get("commentid"));
            case "dynamicrow/mycomment": return myComments(user, page(p));
            case "dynamicrow/mypraise": return myPraises(user, page(p));
            default: return null;
        }
    }

    // ---- the home, follows, pairs ----

    private JsonObject home(String user) {
        JsonObject r = result(10000, "");
        JsonObject home = db.has("home") ? db.getAsJsonObject("home") : new JsonObject();
        if (home.has("top")) {
            JsonObject top = home.getAsJsonObject("top").deepCopy();
            int rank = rankingIds().indexOf(user) + 1;
            top.addProperty("topnum", rank > 0 ? "第" + rank + "名" : "暂未上榜");
            r.add("top", top);
        } else {
            r.addProperty("top", "");
        }
        if (home.has("account")) r.add("account", home.get("account").deepCopy());
        else r.addProperty("account", "");
        r.add("class", progress(user));
        return r;
    }

    /** type sub: data the followed service accounts, sub all; allsub: data all the user follows (accounts, then users); else followed users. */
    private JsonObject following(String user, String type) {
        JsonArray data = new JsonArray();
        if ("sub".equals(type) || "allsub".equals(type)) {
            JsonArray all = new JsonArray();
            for (JsonObject a : rows("accounts")) {
                JsonObject bean = account(a);
                all.add(bean);
                if (follows(user, s(bean, "userid"))) data.add(bean.deepCopy());
            }
            if ("sub".equals(type)) {
                JsonObject r = list(data);
                r.add("sub", all);
                return r;
            }
        }
        for (JsonObject f : rows("follows")) {
            if (s(f, "userid").equals(user) && user(s(f, "touserid")) != null) data.add(withRelation(user, s(f, "touserid")));
        }
        return list(data);
    }

    private JsonObject fans(String user) {
        JsonArray data = new JsonArray();
        for (JsonObject f : rows("follows")) {
            if (s(f, "touserid").equals(user) && user(s(f, "userid")) != null) data.add(withRelation(user, s(f, "userid")));
        }
        return list(data);
    }

    private JsonObject addFollow(String user, String to) {
        if (!has(to) || user(to) == null && accountById(to) == null) return result(30000, "关注的用户不存在");
        if (!follows(user, to)) {
            JsonObject f = new JsonObject();
            f.addProperty("userid", user);
            f.addProperty("touserid", to);
            table("follows").add(f);
        }
        return result(10000, "关注成功");
    }

    /** data: every doctor paired with the user; list: whom the user helps (types 3, 4) or who help the user (others). */
    private JsonObject helps(String user) {
        if (user(user) == null) return result(30000, "用户不存在");
        boolean expert = Arrays.asList("3", "4").contains(s(user(user), "type"));
        JsonArray data = new JsonArray(), list = new JsonArray();
        for (JsonObject h : rows("helps")) {
            boolean helper = s(h, "helper").equals(user);
            if (!helper && !s(h, "helped").equals(user)) continue;
            JsonObject bean = person(helper ? s(h, "helped") : s(h, "helper"));
            bean.addProperty("helptime", s(h, "helptime"));
            data.add(bean);
            if (helper == expert) list.add(bean.deepCopy());
        }
        JsonObject r = data.size() == 0 ? result(20000, "暂无结对医生") : result(10000, "");
        r.add("data", data);
        r.add("list", list);
        return r;
    }

    private JsonObject ranking() {
        Map<String, Integer> count = helpCounts();
        JsonArray data = new JsonArray();
        for (String id : rankingIds()) {
            JsonObject bean = person(id);
            bean.addProperty("helpnum", count.get(id));
            data.add(bean);
        }
        return list(data);
    }

    private Map<String, Integer> helpCounts() {
        Map<String, Integer> count = new LinkedHashMap<String, Integer>();
        for (JsonObject h : rows("helps")) {
            Integer n = count.get(s(h, "helper"));
            count.put(s(h, "helper"), n == null ? 1 : n + 1);
        }
        return count;
    }

    /** Helpers by the number of doctors they help, most first (ties keep the data file's order). */
    private List<String> rankingIds() {
        final Map<String, Integer> count = helpCounts();
        List<String> ids = new ArrayList<String>(count.keySet());
        Collections.sort(ids, (a, b) -> count.get(b) - count.get(a));
        return ids;
    }

    private JsonObject editInfo(String user, String key, String value) {
        if (user(user) == null) return result(30000, "用户不存在");
        if (!has(key)) return result(30000, "参数错误");
        JsonObject u = user(user);
        if (!u.has("profile")) u.add("profile", new JsonObject());
        u.getAsJsonObject("profile").addProperty(key, value == null ? "" : value);
        return result(10000, "成功");
    }

    // ---- classes ----

    /** type 1: classes not started yet, type 2: started ones, none: the whole course plan. */
    private JsonObject courses(String user, String type, int page) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject c : rows("classes")) {
            boolean started = c.has("started") && c.get("started").getAsBoolean();
            if ("1".equals(type) && started || "2".equals(type) && !started) continue;
            all.add(c);
        }
        JsonObject r = all.isEmpty() ? result(20000, "暂无课程") : result(10000, "");
        r.add("num", progress(user));
        JsonArray data = new JsonArray();
        for (JsonObject c : page(all, page)) {
            JsonObject item = new JsonObject();
            item.addProperty("dynamicid", s(c, "dynamicid"));
            item.addProperty("type", c.get("type").getAsInt());
            boolean started = c.has("started") && c.get("started").getAsBoolean();
            item.addProperty("state", !started ? 0 : signed(user, s(c, "dynamicid")) ? 1 : 2);
            item.addProperty("datetime", s(c, "datetime"));
            item.addProperty("name", s(c, "name"));
            item.addProperty("intro", s(c, "intro"));
            JsonObject doctor = user(s(c, "doctor")), u = new JsonObject();
            u.addProperty("hospital", s(doctor, "hospital"));
            u.addProperty("name", s(doctor, "name"));
            u.addProperty("title", s(doctor, "title"));
            item.add("user", u);
            data.add(item);
        }
        r.add("data", data);
        return r;
    }

    /** The user's progress: the classes of the plan and how many of them the user signed in for. */
    private JsonObject progress(String user) {
        int done = 0;
        for (JsonObject c : rows("classes")) if (signed(user, s(c, "dynamicid"))) done++;
        JsonObject p = new JsonObject();
        p.addProperty("total", rows("classes").size());
        p.addProperty("done", done);
        return p;
    }

    private JsonObject sign(String user, String id) {
        if (classById(id) == null) return result(30000, "课程不存在");
        if (signed(user, id)) return result(10000, "已签到");
        table("signs").add(pair("userid", user, "dynamicid", id));
        return result(10000, "签到成功");
    }

    private boolean signed(String user, String id) {
        return find("signs", "userid", user, "dynamicid", id) != null;
    }

    private JsonObject dynamicRow(String user, String id) {
        JsonObject c = classById(id);
        if (c == null) return result(30000, "内容不存在");
        JsonObject d = new JsonObject();
        d.addProperty("commentNum", commentsOf(id).size());
        d.addProperty("is_collection", find("collections", "userid", user, "dynamicid", id) == null ? 0 : 1);
        d.addProperty("img", s(c, "img"));
        d.addProperty("userid", s(c, "doctor"));
        d.addProperty("dynamicid", id);
        JsonObject content = new JsonObject();
        content.addProperty("title", s(c, "name"));
        content.addProperty("ftitle", s(c, "ftitle"));
        content.addProperty("video", s(c, "video"));
        content.addProperty("intro", s(c, "intro"));
        d.add("content", content);
        d.add("doctor", person(s(c, "doctor")));
        JsonObject classes = progress(user);
        boolean started = c.has("started") && c.get("started").getAsBoolean();
        classes.addProperty("state", signed(user, id) ? -1 : started ? 1 : 0);
        d.add("classes", classes);
        JsonArray comments = new JsonArray();
        List<JsonObject> top = new ArrayList<JsonObject>();
        for (JsonObject cm : commentsOf(id)) if (isTop(cm)) top.add(0, cm);
        for (JsonObject cm : top) comments.add(commentJson(cm, user, true));
        d.add("data", comments);
        JsonObject r = result(0, "");
        r.add("data", d);
        return r;
    }

    // ---- comments, likes, favourites ----

    /** A comment on a class; with commentid it answers that comment (its author is the touser, its thread the parent). */
    private JsonObject comment(String user, Map<String, String> p) {
        if (!has(p.get("content")) || p.get("content").trim().isEmpty()) return result(30000, "评论内容不能为空");
        JsonObject c = classById(p.get("dynamicid"));
        if (c == null) return result(30000, "内容不存在");
        String answers = p.get("commentid");
        JsonObject target = has(answers) && !"0".equals(answers) ? commentById(answers) : null;
        if (has(answers) && !"0".equals(answers) && target == null) return result(30000, "评论不存在");
        JsonObject n = new JsonObject();
        int id = 0;
        for (JsonObject cm : rows("comments")) id = Math.max(id, Integer.parseInt(s(cm, "id")));
        n.addProperty("id", String.valueOf(id + 1));
        n.addProperty("dynamicid", s(c, "dynamicid"));
        n.addProperty("parentid", target == null ? "0" : isTop(target) ? s(target, "id") : s(target, "parentid"));
        n.addProperty("replyto", target == null ? "0" : s(target, "id"));
        n.addProperty("userid", user);
        String to = p.get("touserid");
        n.addProperty("touserid", target != null ? s(target, "userid") : has(to) && !"0".equals(to) ? to : s(c, "doctor"));
        n.addProperty("content", p.get("content"));
        n.addProperty("createtime", System.currentTimeMillis() / 1000);
        table("comments").add(n);
        JsonObject r = result(0, "评论成功");
        r.add("comment", commentJson(n, user, true));
        return r;
    }

    private JsonObject commentNum(String id) {
        if (classById(id) == null) return result(30000, "内容不存在");
        JsonObject r = result(0, "");
        r.addProperty("data", commentsOf(id).size());
        return r;
    }

    private JsonObject collection(String user, String id) {
        if (classById(id) == null) return result(30000, "内容不存在");
        return toggle("collections", pair("userid", user, "dynamicid", id))
                ? result(10000, "收藏成功") : result(10000, "已取消收藏");
    }

    private JsonObject praise(String user, String commentid) {
        if (commentById(commentid) == null) return result(30000, "评论不存在");
        JsonObject like = pair("userid", user, "commentid", commentid);
        like.addProperty("createtime", System.currentTimeMillis() / 1000);
        return toggle("praises", like) ? result(0, "点赞成功") : result(0, "已取消点赞");
    }

    /** Adds row unless a row with the same first two fields exists, which it removes instead; true when added. */
    private boolean toggle(String table, JsonObject row) {
        List<String> keys = new ArrayList<String>(row.keySet());
        JsonObject old = find(table, keys.get(0), s(row, keys.get(0)), keys.get(1), s(row, keys.get(1)));
        if (old != null) table(table).remove(old);
        else table(table).add(row);
        return old == null;
    }

    /** Comments from others addressed to the user, newest first. */
    private JsonObject myComments(String user, int page) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject c : rows("comments")) {
            if (s(c, "touserid").equals(user) && !s(c, "userid").equals(user)) mine.add(0, c);
        }
        sortNewestFirst(mine);
        JsonArray data = new JsonArray();
        for (JsonObject c : page(mine, page)) data.add(commentJson(c, user, false));
        return list(data);
    }

    /** Others' likes on the user's comments, newest first: the liker, the post and the liked comment. */
    private JsonObject myPraises(String user, int page) {
        List<JsonObject> likes = new ArrayList<JsonObject>();
        for (JsonObject like : rows("praises")) {
            JsonObject c = commentById(s(like, "commentid"));
            if (c != null && s(c, "userid").equals(user) && !s(like, "userid").equals(user)) likes.add(0, like);
        }
        sortNewestFirst(likes);
        JsonArray data = new JsonArray();
        for (JsonObject like : page(likes, page)) {
            JsonObject c = commentById(s(like, "commentid"));
            JsonObject item = new JsonObject();
            item.addProperty("id", s(like, "userid") + "_" + s(like, "commentid"));
            item.addProperty("createtime", like.get("createtime").getAsLong());
            item.add("user", person(s(like, "userid")));
            item.add("dynamic", dynamic(s(c, "dynamicid")));
            item.add("comment", commentJson(c, user, false));
            data.add(item);
        }
        return list(data);
    }

    /** A CommentData: author, touser, post, likes as seen by viewer, the comment it answers (row) and, for a thread, its replies. */
    private JsonObject commentJson(JsonObject c, String viewer, boolean replies) {
        JsonObject o = new JsonObject();
        String id = s(c, "id");
        o.addProperty("id", id);
        o.addProperty("parentid", s(c, "parentid"));
        o.addProperty("content", s(c, "content"));
        o.addProperty("createtime", c.get("createtime").getAsLong());
        int likes = 0;
        for (JsonObject like : rows("praises")) if (s(like, "commentid").equals(id)) likes++;
        o.addProperty("praisecount", likes);
        o.addProperty("is_praise", find("praises", "userid", viewer, "commentid", id) == null ? 0 : 1);
        o.add("user", person(s(c, "userid")));
        o.add("touser", person(s(c, "touserid")));
        o.add("dynamic", dynamic(s(c, "dynamicid")));
        JsonObject answered = commentById(s(c, "replyto"));
        if (answered != null) o.add("row", commentJson(answered, viewer, false));
        JsonArray list = new JsonArray();
        if (replies && isTop(c)) {
            for (JsonObject r : rows("comments")) if (s(r, "parentid").equals(id)) list.add(commentJson(r, viewer, false));
        }
        o.add("list", list);
        return o;
    }

    private List<JsonObject> commentsOf(String dynamicid) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : rows("comments")) if (s(c, "dynamicid").equals(dynamicid)) list.add(c);
        return list;
    }

    private static boolean isTop(JsonObject comment) {
        return !has(s(comment, "parentid")) || "0".equals(s(comment, "parentid"));
    }

    private static void sortNewestFirst(List<JsonObject> rows) {
        Collections.sort(rows, (a, b) -> Long.compare(b.get("createtime").getAsLong(), a.get("createtime").getAsLong()));
    }

    // ---- rows and beans ----

    private JsonObject person(String id) {
        JsonObject u = user(id), info = new JsonObject(), o = new JsonObject();
        for (String k : new String[]{"avatar", "name", "title", "hospital", "subject_b", "subject_s"}) info.addProperty(k, s(u, k));
        o.addProperty("userid", id);
        o.addProperty("name", s(u, "name"));
        o.addProperty("hname", "did_" + id);
        o.add("info", info);
        return o;
    }

    private JsonObject withRelation(String user, String other) {
        JsonObject o = person(other);
        o.addProperty("relation", (follows(user, other) ? 2 : 0) + (follows(other, user) ? 1 : 0));
        return o;
    }

    /** A service account as ServiceItemBean: its userid is its IM id after the 4-letter prefix (sid_94: 94). */
    private static JsonObject account(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", s(a, "hname").substring(4));
        o.addProperty("name", s(a, "name"));
        o.addProperty("img", s(a, "img"));
        o.addProperty("hname", s(a, "hname"));
        return o;
    }

    private JsonObject accountById(String id) {
        for (JsonObject a : rows("accounts")) if (s(a, "hname").substring(4).equals(id)) return a;
        return null;
    }

    private JsonObject dynamic(String id) {
        JsonObject c = classById(id), o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", s(c, "name"));
        o.addProperty("img", s(c, "img"));
        o.addProperty("source", c != null && c.get("type").getAsInt() == 4 ? "4" : "1");
        return o;
    }

    private boolean follows(String a, String b) {
        return find("follows", "userid", a, "touserid", b) != null;
    }

    private JsonObject user(String id) {
        return find("users", "userid", id, null, null);
    }

    private JsonObject classById(String id) {
        return find("classes", "dynamicid", id, null, null);
    }

    private JsonObject commentById(String id) {
        return find("comments", "id", id, null, null);
    }

    /** The first row of table whose k1 is v1 (and k2 is v2 when k2 is given). */
    private JsonObject find(String table, String k1, String v1, String k2, String v2) {
        for (JsonObject r : rows(table)) {
            if (s(r, k1).equals(v1) && (k2 == null || s(r, k2).equals(v2))) return r;
        }
        return null;
    }

    private JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : table(name)) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject pair(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject list(JsonArray data) {
        JsonObject r = result(10000, "");
        r.add("data", data);
        return r;
    }

    private static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.get("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static boolean has(String value) {
        return value != null && !value.isEmpty();
    }

    /** The field as text, "" when the row or the field is missing. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
