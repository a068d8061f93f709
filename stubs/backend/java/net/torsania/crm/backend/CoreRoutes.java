package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): login, sessions and the calls every
 * screen makes (status, feedback, analytics dots, crash reports, start page, versions, IM
 * account, file upload).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class CoreRoutes implements Routes {

    /** Staff accounts with their passwords and IM accounts (seed/accounts.json). */
    public static final String ACCOUNTS = "accounts";
    public static final String DEPARTMENTS = "departments";
    /** One record per login: token, sid (the account id), state. */
    public static final String SESSIONS = "sessions";
    public static final String VERSIONS = "versions";
    public static final String START_PAGES = "startpages";
    public static final String FEEDBACK = "feedback";
    /** operation/actionRecord/ dots. */
    public static final String ACTIONS = "actionRecords";
    /** operation/device/ dots. */
    public static final String DEVICES = "devices";
    /** CollapseLog/saveCollapseLog/ crash reports. */
    public static final String CRASHES = "crashes";
    /** Uploaded files: the FileUpload answered, plus sid, cid and path (the upload URL). */
    public static final String UPLOADS = "uploads";

    static final String ACTIVE = "active";
    static final String CHECKED_OUT = "out";
    static final String REPLACED = "replaced";

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        r.open("login/loginApp/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return login(req);
            }
        });

        r.auth("userinfo/checkOut/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                store.findBy(SESSIONS, "token", req.param("token")).addProperty("state", CHECKED_OUT);
                return Reply.ok(null, "退出成功");
            }
        });

        r.auth("userinfo/chengeStatus/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                String id = req.param("id");
                String status = req.param("status");
                if (id.isEmpty()) {
                    return Reply.error(Reply.USER_ID_EMPTY, "参数错误,用户id不能为空!");
                }
                if (!id.equals(req.userId())) {
                    return Reply.error(Reply.NO_AUTH, "用户未拥有该权限,无法访问");
                }
                if (!"1".equals(status) && !"2".equals(status)) {
                    return Reply.fail("状态参数错误");
                }
                req.user().addProperty("status", status);
                return Reply.ok(null, "修改成功");
            }
        });

        r.auth("imuser/getImUserInfo/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject account = store.find(ACCOUNTS, req.param("uid"));
                if (account == null || Store.str(account, "accid").isEmpty()) {
                    return Reply.fail("该用户没有云信账号");
                }
                JsonObject info = new JsonObject();
                info.addProperty("accid", Store.str(account, "accid"));
                info.addProperty("token", Store.str(account, "imToken"));
                return Reply.ok(info);
            }
        });

        r.auth("mbappcomment/addComment/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                if (req.param("content").trim().isEmpty()) {
                    return Reply.fail("反馈内容不能为空");
                }
                JsonObject record = req.record();
                record.addProperty("sid", req.userId());
                record.add("created", Store.now());
                store.add(FEEDBACK, record);
                return Reply.ok(null, "提交成功");
            }
        });

        // Dots are kept with or without a login: the login screen sends one before any token exists.
        r.open("operation/actionRecord/", keep(ACTIONS));
        r.open("operation/device/", keep(DEVICES));
        r.open("CollapseLog/saveCollapseLog/", keep(CRASHES));

        r.auth("home/getAppStartpage/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> pages = Store.sort(store.copy(START_PAGES), "id", true);
                return Reply.ok(pages.isEmpty() ? null : pages.get(0));
            }
        });

        r.auth("version/now/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> versions = versions(req.param("device"));
                return Reply.ok(versions.isEmpty() ? null : versions.get(0));
            }
        });

        r.auth("version/history/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(Store.array(Store.page(versions(req.param("device")), req)));
            }
        });

        r.auth("task/upload/", upload("image"));
        r.auth("upload/uploadFile/", upload("image"));
        r.auth("water/uploadImg/", upload("image"));
        r.auth("task/uploadrecord/", upload("voice"));
    }

    private Reply login(Request req) {
        JsonObject account = store.findBy(ACCOUNTS, "username", req.param("username"));
        if (account == null || req.param("password").isEmpty()
                || !req.param("password").equals(Store.str(account, "password"))) {
            return Reply.error(Reply.ACCOUNT_NOT_EXIST, "账号不存在或者密码错误");
        }
        String id = Store.str(account, "id");
        // One device per account: the token of an earlier login now answers 80004.
        for (JsonObject session : store.where(SESSIONS, "sid", id)) {
            if (ACTIVE.equals(Store.str(session, "state"))) {
                session.addProperty("state", REPLACED);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("sid", id);
        session.addProperty("state", ACTIVE);
        session.addProperty("regID", req.param("regID"));
        session.addProperty("loginDevice", req.param("loginDevice"));
        session.add("created", Store.now());
        store.add(SESSIONS, session);
        return Reply.ok(userBase(account, token), "登录成功").with("token", token);
    }

    /** The account as the app's UserBase: no password or IM secret, the department's name, the token. */
    private JsonObject userBase(JsonObject account, String token) {
        JsonObject user = Store.without(account, "password", "accid", "imToken");
        JsonObject department = store.find(DEPARTMENTS, Store.str(account, "did"));
        user.addProperty("didname", department == null ? "" : Store.str(department, "name"));
        user.addProperty("token", token);
        return user;
    }

    /** A device's versions, newest first. */
    private List<JsonObject> versions(String device) {
        List<JsonObject> list = new ArrayList<>(Store.filter(store.list(VERSIONS), "device", device));
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return compareVersion(Store.str(b, "version"), Store.str(a, "version"));
            }
        });
        return list;
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** Keeps the call's fields as a record of the collection. */
    private Router.Handler keep(final String collection) {
        return new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject record = req.record();
                record.add("created", Store.now());
                store.add(collection, record);
                return Reply.ok(null);
            }
        };
    }

    /**
     * uploadIMGSingle / uploadVoiceSingle: keeps the file part ("files"; the app also sends the
     * bytes as "requestBody") under files/upload/ and answers its FileUpload in a list.
     */
    private Router.Handler upload(final String type) {
        return new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                Request.Part part = req.part("files");
                if (part == null || part.filename == null || part.data.length == 0) {
                    return Reply.fail("上传文件为空");
                }
                String name = part.filename;
                int dot = name.lastIndexOf('.');
                String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
                String id = store.nextId(UPLOADS);
                String filename = id + (extension.isEmpty() ? "" : "." + extension);
                String path = "files/upload/" + filename;
                store.putFile(path, part.data, URLConnection.guessContentTypeFromName(name));

                JsonObject file = new JsonObject();
                file.addProperty("id", id);
                file.addProperty("name", name);
                file.addProperty("filename", filename);
                file.addProperty("filepath", store.root() + path);
                file.addProperty("extension", extension);
                file.addProperty("size", part.data.length);
                file.addProperty("type", type);
                if (!req.param("timeLength").isEmpty()) {
                    file.addProperty("time", req.intParam("timeLength", 0) * 1000L);
                }
                JsonObject record = file.deepCopy();
                record.addProperty("sid", req.param("sid"));
                record.addProperty("cid", req.param("cid"));
                record.addProperty("path", req.path);
                record.add("dateline", Store.now());
                store.add(UPLOADS, record);

                JsonArray answer = new JsonArray();
                answer.add(file);
                return Reply.ok(answer, "上传成功");
            }
        };
    }
}
