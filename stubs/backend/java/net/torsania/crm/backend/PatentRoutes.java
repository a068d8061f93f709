package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): the patent search calls (wxy/*), which the
 * backend answers for the outside patent service (万象云) from the seeded patents. That service's
 * own addresses (figures and full texts, https://api.wanxiangyun.net/api/...) are stood in for by
 * the seed files under files/wxy/ (seed/files/wxy/api/figure/<value>,
 * seed/files/wxy/api/fulltext/<id>/<key>); the app reaches them when its setting wxy.server.url
 * points at <server>files/wxy/.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PatentRoutes implements Routes {

    /** Patents as the service describes them (the app's PatentDetail fields). */
    public static final String PATENTS = "patents";
    /** Access tokens handed out: access_token, sid, created (seconds). */
    public static final String TOKENS = "wxyTokens";
    /** Seconds an access token lives. */
    static final long TOKEN_LIFE = 7200;

    /** Fields only the detail carries. */
    private static final String[] DETAIL_ONLY = {"publication_history_map", "earliest_priority_date",
            "authorization_date", "lapse_date", "examiner", "agents", "agencies", "main_ipc", "ipcs",
            "main_cpc", "cpcs", "fulltextfigures", "fulltexts"};

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        r.auth("wxy/token/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                if (!"client_credentials".equals(req.param("grant_type")) || req.param("client_id").isEmpty()
                        || req.param("client_secret").isEmpty()) {
                    return Reply.fail("专利检索授权失败");
                }
                JsonObject token = new JsonObject();
                token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
                token.addProperty("sid", req.userId());
                token.add("created", Store.now());
                store.add(TOKENS, token);
                JsonObject answer = new JsonObject();
                answer.addProperty("access_token", Store.str(token, "access_token"));
                answer.addProperty("countdown", String.valueOf(TOKEN_LIFE));
                return Reply.ok(answer);
            }
        });

        r.auth("wxy/search/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                if (!valid(req.param("access_token"))) {
                    return Reply.fail("access_token 无效或已过期");
                }
                String q = req.param("q");
                int eq = q.indexOf('=');
                String type = eq < 0 ? "all" : q.substring(0, eq);
                String text = eq < 0 ? q : q.substring(eq + 1).trim();
                if (text.isEmpty()) {
                    return Reply.fail("请输入搜索关键字");
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject patent : store.list(PATENTS)) {
                    if (matches(patent, type, text)) {
                        found.add(Store.without(patent, DETAIL_ONLY));
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("total_count", String.valueOf(found.size()));
                answer.add("patents", Store.array(Store.page(found, req)));
                return Reply.ok(answer);
            }
        });

        r.auth("wxy/detail/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                if (!valid(req.param("access_token"))) {
                    return Reply.fail("access_token 无效或已过期");
                }
                JsonObject patent = store.find(PATENTS, req.param("id"));
                return patent == null ? Reply.fail("专利不存在") : Reply.ok(patent);
            }
        });
    }

    private boolean valid(String accessToken) {
        JsonObject token = store.findBy(TOKENS, "access_token", accessToken);
        if (token == null) {
            return false;
        }
        long created = Long.parseLong(Store.str(token, "created"));
        return System.currentTimeMillis() / 1000 - created < TOKEN_LIFE;
    }

    /**
     * q is "type=text": all searches titles, abstracts, numbers and names; apid, paid and inid
     * take the id of an applicant, assignee or inventor.
     */
    private static boolean matches(JsonObject patent, String type, String text) {
        switch (type) {
            case "apid":
                return hasPerson(patent, "applicants", text);
            case "paid":
                return hasPerson(patent, "assignees", text);
            case "inid":
                return hasPerson(patent, "inventors", text);
            default:
                String needle = text.toLowerCase();
                String hay = (Store.str(patent, "title") + Store.str(patent, "abstract")
                        + Store.str(patent, "application_number") + Store.str(patent, "publication_number")
                        + Store.str(patent, "applicants") + Store.str(patent, "inventors")
                        + Store.str(patent, "assignees")).toLowerCase();
                return hay.contains(needle);
        }
    }

    private static boolean hasPerson(JsonObject patent, String field, String id) {
        JsonElement people = patent.get(field);
        if (people == null || !people.isJsonArray()) {
            return false;
        }
        for (JsonElement person : (JsonArray) people) {
            if (id.equals(Store.str(person.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }
}
