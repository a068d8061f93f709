package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): the XYD community calls (water/*): posts,
 * their classes and subscriptions, praise and blame, comments, replies, official answers, the
 * author's message inbox and the caller's XYD rights.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XydRoutes implements Routes {

    /** Classes: id, pid ("0" for a top class), name. */
    public static final String CLASSES = "xydClasses";
    /** sid subscribed to the class cid (under pid). */
    public static final String SUBSCRIPTIONS = "xydSubscriptions";
    /** Posts: uid, title, content, num (0 real name, 1 anonymous, 3 nickname), nickname, source,
     * model, img (array), pid and cid (parallel arrays of its classes), created (seconds), is_red,
     * official (the official answer, when given). */
    public static final String POSTS = "xydPosts";
    /** Comments and replies: mid (the post), uid, content, num, nickname, type ("1" on the post,
     * "2" on the comment pid), pid, created. */
    public static final String REPLIES = "xydReplies";
    /** sid praised ("click") or blamed ("step") the post or reply (target) tid. */
    public static final String VOTES = "xydVotes";
    /** An author's inbox: sid, mid, type ("1" praise, "2" reply), name, checkbox, title, content,
     * created, status ("0" unread). */
    public static final String MESSAGES = "xydMessages";
    /** Rights per staff (sid): manage, ad, red, explain (official answers), vote; none = all "0". */
    public static final String RIGHTS = "xydRights";

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        r.open("water/getClassList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject caller = caller(req);
                JsonArray answer = new JsonArray();
                for (JsonObject top : store.where(CLASSES, "pid", "0")) {
                    JsonObject item = top.deepCopy();
                    JsonArray children = new JsonArray();
                    for (JsonObject child : store.where(CLASSES, "pid", Store.str(top, "id"))) {
                        JsonObject sub = child.deepCopy();
                        sub.addProperty("is_sub", subscription(caller, Store.str(child, "id")) != null ? "1" : "0");
                        children.add(sub);
                    }
                    item.add("children", children);
                    answer.add(item);
                }
                return Reply.ok(answer);
            }
        });

        r.open("water/subscribe/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject caller = caller(req);
                if (caller == null) {
                    return Reply.fail("请先登录");
                }
                JsonObject cls = store.find(CLASSES, req.param("cid"));
                if (cls == null || !Store.str(cls, "pid").equals(req.param("pid"))) {
                    return Reply.fail("分类不存在");
                }
                JsonObject sub = subscription(caller, req.param("cid"));
                if ("1".equals(req.param("type")) && sub == null) {
                    sub = new JsonObject();
                    sub.addProperty("sid", Store.str(caller, "id"));
                    sub.addProperty("pid", req.param("pid"));
                    sub.addProperty("cid", req.param("cid"));
                    store.add(SUBSCRIPTIONS, sub);
                } else if ("2".equals(req.param("type")) && sub != null) {
                    store.list(SUBSCRIPTIONS).remove(sub);
                }
                return Reply.ok(null, "1".equals(req.param("type")) ? "订阅成功" : "已取消订阅");
            }
        });

        r.open("water/messageList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return list(req, caller(req));
            }
        });

        r.auth("water/details/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject post = store.find(POSTS, req.param("id"));
                if (post == null) {
                    return Reply.fail("该吐槽不存在或已删除");
                }
                return Reply.ok(item(post, req.user()));
            }
        });

        r.open("water/waterAddSubmit/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return addPost(req, caller(req));
            }
        });

        r.auth("water/clickLikes/", vote("post", "click"));
        r.auth("water/clickStep/", vote("post", "step"));
        r.auth("water/replyClickLikes/", vote("reply", "click"));
        r.auth("water/replyClickStep/", vote("reply", "step"));

        r.auth("water/loadingReplyList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                if (store.find(POSTS, req.param("id")) == null) {
                    return Reply.fail("该吐槽不存在或已删除");
                }
                List<JsonObject> replies = Store.sort(store.where(REPLIES, "mid", req.param("id")), "id", true);
                JsonArray answer = new JsonArray();
                for (JsonObject reply : Store.page(replies, req)) {
                    answer.add(comment(reply, req.user(), true));
                }
                return Reply.ok(answer);
            }
        });

        r.auth("water/reply/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return reply(req);
            }
        });

        r.auth("water/deleted/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                boolean post = "1".equals(req.param("type"));
                JsonObject record = store.find(post ? POSTS : REPLIES, req.param("id"));
                if (record == null) {
                    return Reply.fail("该内容不存在或已删除");
                }
                if (!mayDelete(record, req.user())) {
                    return Reply.error(Reply.NO_AUTH, "没有删除权限");
                }
                store.list(post ? POSTS : REPLIES).remove(record);
                if (post) {
                    for (JsonObject reply : store.where(REPLIES, "mid", Store.str(record, "id"))) {
                        store.list(REPLIES).remove(reply);
                    }
                }
                return Reply.ok(null, "删除成功");
            }
        });

        r.auth("water/getRight/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject rights = store.findBy(RIGHTS, "sid", req.userId());
                JsonObject answer = new JsonObject();
                for (String right : new String[]{"manage", "ad", "red", "explain", "vote"}) {
                    answer.addProperty(right, rights == null || Store.str(rights, right).isEmpty() ? "0" : Store.str(rights, right));
                }
                return Reply.ok(answer);
            }
        });

        r.auth("water/tipNewList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> mine = Store.filter(store.where(MESSAGES, "sid", req.userId()), "status", req.param("status"));
                return Reply.ok(Store.array(Store.page(Store.sort(mine, "created", true), req)));
            }
        });

        // The Message tab's XYD row: the caller's latest inbox message and the number of unread ones.
        r.auth("water/getTipTotal/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> mine = Store.sort(store.where(MESSAGES, "sid", req.userId()), "created", true);
                JsonObject total = new JsonObject();
                total.addProperty("title", "信用鸽动态");
                total.addProperty("content", mine.isEmpty() ? ""
                        : Store.str(mine.get(0), "name") + "：" + Store.str(mine.get(0), "content"));
                total.addProperty("created", mine.isEmpty() ? "" : Store.str(mine.get(0), "created"));
                total.addProperty("num", String.valueOf(Store.filter(mine, "status", "0").size()));
                return Reply.ok(total);
            }
        });
    }

    /** The staff of the call's token; the open calls carry one too once the app has logged in. */
    private JsonObject caller(Request req) {
        if (req.user() != null) {
            return req.user();
        }
        JsonObject session = store.findBy(CoreRoutes.SESSIONS, "token", req.param("token"));
        if (session == null || !CoreRoutes.ACTIVE.equals(Store.str(session, "state"))) {
            return null;
        }
        return store.find(CoreRoutes.ACCOUNTS, Store.str(session, "sid"));
    }

    private JsonObject subscription(JsonObject caller, String cid) {
        if (caller == null) {
            return null;
        }
        for (JsonObject sub : store.where(SUBSCRIPTIONS, "sid", Store.str(caller, "id"))) {
            if (Store.str(sub, "cid").equals(cid)) {
                return sub;
            }
        }
        return null;
    }

    /**
     * water/messageList/: type 1 the newest posts, 5 the posts with the newest comments, 2 the
     * caller's own, 6 those in the caller's subscribed classes, 7 those of the class pid (and cid).
     */
    private Reply list(Request req, JsonObject caller) {
        String type = req.param("type");
        List<JsonObject> posts = Store.sort(Store.sort(store.copy(POSTS), "id", true), "created", true);
        List<JsonObject> chosen = new ArrayList<>();
        if ("5".equals(type)) {
            for (JsonObject reply : Store.sort(Store.sort(store.copy(REPLIES), "id", true), "created", true)) {
                JsonObject post = store.find(POSTS, Store.str(reply, "mid"));
                if (post != null && !chosen.contains(post)) {
                    chosen.add(post);
                }
            }
        } else if ("1".equals(type) || "2".equals(type) || "6".equals(type) || "7".equals(type)) {
            String uid = caller == null ? "" : Store.str(caller, "id");
            for (JsonObject post : posts) {
                boolean take = "1".equals(type)
                        || ("2".equals(type) && !uid.isEmpty() && uid.equals(Store.str(post, "uid")))
                        || ("6".equals(type) && subscribed(post, caller))
                        || ("7".equals(type) && inClass(post, req.param("pid"), req.param("cid")));
                if (take) {
                    chosen.add(post);
                }
            }
        } else {
            return Reply.fail("列表类型错误");
        }
        JsonArray answer = new JsonArray();
        for (JsonObject post : Store.page(chosen, req)) {
            answer.add(item(post, caller));
        }
        return Reply.ok(answer);
    }

    private boolean subscribed(JsonObject post, JsonObject caller) {
        JsonArray cids = array(post, "cid");
        for (int i = 0; i < cids.size(); i++) {
            if (subscription(caller, cids.get(i).getAsString()) != null) {
                return true;
            }
        }
        return false;
    }

    private static boolean inClass(JsonObject post, String pid, String cid) {
        JsonArray pids = array(post, "pid");
        JsonArray cids = array(post, "cid");
        for (int i = 0; i < pids.size(); i++) {
            if (pids.get(i).getAsString().equals(pid)
                    && (cid.isEmpty() || (i < cids.size() && cids.get(i).getAsString().equals(cid)))) {
                return true;
            }
        }
        return false;
    }

    private Reply addPost(Request req, JsonObject caller) {
        if (caller == null) {
            return Reply.fail("请先登录");
        }
        if (req.param("title").trim().isEmpty() || req.param("content").trim().isEmpty()) {
            return Reply.fail("标题和内容不能为空");
        }
        if ("3".equals(req.param("num")) && req.param("nickname").trim().isEmpty()) {
            return Reply.fail("昵称不能为空");
        }
        JsonArray pids = parse(req.param("class"));
        JsonArray cids = parse(req.param("type"));
        if (pids.size() != cids.size() || cids.size() > 3) {
            return Reply.fail("最多可选择三项");
        }
        JsonObject post = new JsonObject();
        post.addProperty("uid", Store.str(caller, "id"));
        for (String field : new String[]{"title", "content", "num", "nickname", "source", "model"}) {
            post.addProperty(field, req.param(field));
        }
        post.add("img", parse(req.param("img")));
        post.add("pid", pids);
        post.add("cid", cids);
        post.add("created", Store.now());
        post.addProperty("is_red", "0");
        store.add(POSTS, post);
        return Reply.ok(null, "发布成功");
    }

    /** Praise or blame ("click" / "step") of a post or a reply: type 1 adds, 2 takes it back. */
    private Router.Handler vote(final String target, final String kind) {
        return new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject record = store.find("post".equals(target) ? POSTS : REPLIES, req.param("pid"));
                if (record == null) {
                    return Reply.fail("该内容不存在或已删除");
                }
                JsonObject vote = findVote(target, req.param("pid"), kind, req.userId());
                if ("1".equals(req.param("type"))) {
                    if (vote != null) {
                        return Reply.fail("已经操作过了");
                    }
                    vote = new JsonObject();
                    vote.addProperty("sid", req.userId());
                    vote.addProperty("target", target);
                    vote.addProperty("tid", req.param("pid"));
                    vote.addProperty("kind", kind);
                    store.add(VOTES, vote);
                    if ("click".equals(kind)) {
                        JsonObject post = "post".equals(target) ? record : store.find(POSTS, Store.str(record, "mid"));
                        message(Store.str(record, "uid"), post, "1", req.user(), "0", "", Store.str(record, "content"));
                    }
                } else if ("2".equals(req.param("type"))) {
                    if (vote == null) {
                        return Reply.fail("还没有操作过");
                    }
                    store.list(VOTES).remove(vote);
                } else {
                    return Reply.fail("参数错误");
                }
                return Reply.ok(null, "操作成功");
            }
        };
    }

    private JsonObject findVote(String target, String tid, String kind, String sid) {
        for (JsonObject vote : store.where(VOTES, "tid", tid)) {
            if (target.equals(Store.str(vote, "target")) && kind.equals(Store.str(vote, "kind"))
                    && sid.equals(Store.str(vote, "sid"))) {
                return vote;
            }
        }
        return null;
    }

    private int votes(String target, String tid, String kind) {
        int count = 0;
        for (JsonObject vote : store.where(VOTES, "tid", tid)) {
            if (target.equals(Store.str(vote, "target")) && kind.equals(Store.str(vote, "kind"))) {
                count++;
            }
        }
        return count;
    }

    /**
     * water/reply/: a comment (type 1) on the post mid, a reply (type 2) to the comment pid, or,
     * with is_answer 0, the official answer, which takes the place of an earlier one.
     */
    private Reply reply(Request req) {
        JsonObject post = store.find(POSTS, req.param("mid"));
        if (post == null) {
            return Reply.fail("该吐槽不存在或已删除");
        }
        if (req.param("content").trim().isEmpty()) {
            return Reply.fail("内容不能为空");
        }
        if ("0".equals(req.param("is_answer"))) {
            JsonObject rights = store.findBy(RIGHTS, "sid", req.userId());
            if (rights == null || !"1".equals(Store.str(rights, "explain"))) {
                return Reply.error(Reply.NO_AUTH, "没有官方回复权限");
            }
            JsonObject official = new JsonObject();
            official.addProperty("id", Store.str(post, "id"));
            official.addProperty("userId", req.userId());
            official.addProperty("name", Store.str(req.user(), "name"));
            official.addProperty("content", req.param("content"));
            official.add("created", Store.now());
            post.add("official", official);
            return Reply.ok(null, "回复成功");
        }
        JsonObject father = null;
        if ("2".equals(req.param("type"))) {
            father = store.find(REPLIES, req.param("pid"));
            if (father == null) {
                return Reply.fail("该评论不存在或已删除");
            }
        }
        if ("3".equals(req.param("num")) && req.param("nickname").trim().isEmpty()) {
            return Reply.fail("昵称不能为空");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("mid", req.param("mid"));
        reply.addProperty("uid", req.userId());
        for (String field : new String[]{"content", "num", "nickname", "source", "model", "type", "pid"}) {
            reply.addProperty(field, req.param(field));
        }
        reply.add("created", Store.now());
        store.add(REPLIES, reply);
        message(Store.str(father != null ? father : post, "uid"), post, "2", req.user(), req.param("num"),
                req.param("nickname"), req.param("content"));
        return Reply.ok(null, "评论成功");
    }

    /** A message in the inbox of staff sid about the post, unless sid acted itself. */
    private void message(String sid, JsonObject post, String type, JsonObject actor, String num, String nickname,
                        String content) {
        if (sid.isEmpty() || sid.equals(Store.str(actor, "id"))) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("sid", sid);
        message.addProperty("mid", Store.str(post, "id"));
        message.addProperty("type", type);
        message.addProperty("name", name(actor, num, nickname));
        message.addProperty("checkbox", num);
        message.addProperty("title", Store.str(post, "title"));
        message.addProperty("content", content);
        message.add("created", Store.now());
        message.addProperty("status", "0");
        store.add(MESSAGES, message);
    }

    private boolean mayDelete(JsonObject record, JsonObject caller) {
        JsonObject rights = store.findBy(RIGHTS, "sid", Store.str(caller, "id"));
        return Store.str(record, "uid").equals(Store.str(caller, "id"))
                || (rights != null && "1".equals(Store.str(rights, "manage")));
    }

    /** The post as the app's XYDItem, with the caller's own flags. */
    private JsonObject item(JsonObject post, JsonObject caller) {
        String id = Store.str(post, "id");
        String sid = caller == null ? "" : Store.str(caller, "id");
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("uid", Store.str(post, "uid"));
        item.addProperty("title", Store.str(post, "title"));
        item.addProperty("content", Store.str(post, "content"));
        item.addProperty("created", time(Store.str(post, "created")));
        item.addProperty("checkbox", Store.str(post, "num"));
        item.addProperty("name", name(store.find(CoreRoutes.ACCOUNTS, Store.str(post, "uid")),
                Store.str(post, "num"), Store.str(post, "nickname")));
        item.addProperty("source", Store.str(post, "source"));
        item.addProperty("is_red", Store.str(post, "is_red").isEmpty() ? "0" : Store.str(post, "is_red"));
        item.add("mainImg", array(post, "img"));
        item.addProperty("click", String.valueOf(votes("post", id, "click")));
        item.addProperty("opposition", String.valueOf(votes("post", id, "step")));
        item.addProperty("total", String.valueOf(store.where(REPLIES, "mid", id).size()));
        item.addProperty("is_click", findVote("post", id, "click", sid) != null ? "1" : "0");
        item.addProperty("is_step", findVote("post", id, "step", sid) != null ? "1" : "0");
        item.addProperty("is_del", caller != null && mayDelete(post, caller) ? "1" : "0");
        if (post.has("official")) {
            item.add("official", post.get("official"));
        }
        return item;
    }

    /** A comment as the app's XYDComment; a reply carries the comment it answers as father. */
    private JsonObject comment(JsonObject reply, JsonObject caller, boolean withFather) {
        String id = Store.str(reply, "id");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("content", Store.str(reply, "content"));
        comment.addProperty("created", time(Store.str(reply, "created")));
        comment.addProperty("hide", Store.str(reply, "num"));
        comment.addProperty("name", name(store.find(CoreRoutes.ACCOUNTS, Store.str(reply, "uid")),
                Store.str(reply, "num"), Store.str(reply, "nickname")));
        comment.addProperty("click", String.valueOf(votes("reply", id, "click")));
        comment.addProperty("oppclick", String.valueOf(votes("reply", id, "step")));
        comment.addProperty("is_click", findVote("reply", id, "click", Store.str(caller, "id")) != null ? "1" : "0");
        comment.addProperty("is_step", findVote("reply", id, "step", Store.str(caller, "id")) != null ? "1" : "0");
        int answers = 0;
        for (JsonObject other : store.where(REPLIES, "pid", id)) {
            answers += "2".equals(Store.str(other, "type")) ? 1 : 0;
        }
        comment.addProperty("total", String.valueOf(answers));
        JsonObject father = "2".equals(Store.str(reply, "type")) ? store.find(REPLIES, Store.str(reply, "pid")) : null;
        if (withFather && father != null) {
            comment.add("father", comment(father, caller, false));
        }
        return comment;
    }

    /** The name shown: the staff's real name (num 0), 匿名用户 (1) or the nickname (3). */
    private static String name(JsonObject staff, String num, String nickname) {
        if ("3".equals(num)) {
            return nickname;
        }
        if ("0".equals(num) && staff != null) {
            return Store.str(staff, "name");
        }
        return "匿名用户";
    }

    private static String time(String seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    private static JsonArray array(JsonObject record, String field) {
        JsonElement e = record.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonArray parse(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }
}
