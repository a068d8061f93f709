package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): maps a call's path to its handler.
 */

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Paths are relative to "/Api/", as AppApi names them ("login/loginApp/"). A route added with
 * auth() answers only a call that carries a valid token: none gives 104 (缺少token参数), one the
 * server does not know or that was checked out gives 103 (token不存在,或失效), one replaced by a
 * later login of the same account gives 80004 (logged in on another device). A route added with
 * open() needs none (the AppApi methods without a token parameter).
 */
public class Router {

    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    private static class Route {
        final Handler handler;
        final boolean token;

        Route(Handler handler, boolean token) {
            this.handler = handler;
            this.token = token;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    public Store store() {
        return store;
    }

    /** A call that needs a valid token; req.user() is then the caller's account. */
    public void auth(String path, Handler handler) {
        routes.put(path, new Route(handler, true));
    }

    /** A call answered without a token. */
    public void open(String path, Handler handler) {
        routes.put(path, new Route(handler, false));
    }

    /** The answer, or null when no route has this path. */
    Reply dispatch(Request req) throws Exception {
        Route route = routes.get(req.path);
        if (route == null) {
            return null;
        }
        if (route.token) {
            String token = req.param("token");
            if (token.isEmpty()) {
                return Reply.error(Reply.LACK_TOKEN, "缺少token参数");
            }
            JsonObject session = store.findBy(CoreRoutes.SESSIONS, "token", token);
            if (session == null || CoreRoutes.CHECKED_OUT.equals(Store.str(session, "state"))) {
                return Reply.error(Reply.TOKEN_INVALID, "token不存在,或失效");
            }
            if (CoreRoutes.REPLACED.equals(Store.str(session, "state"))) {
                return Reply.error(Reply.OTHER_DEVICE, "您的账号已在其他设备登录");
            }
            req.user = store.find(CoreRoutes.ACCOUNTS, Store.str(session, "sid"));
        }
        return route.handler.handle(req);
    }
}
