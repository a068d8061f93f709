package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): the Home screen's own calls: the undealt
 * totals (statistical/statisticalInfo/), the important notice and its detail
 * (mbappcomment/getAppImportantRemind/, getAppImportantContent/) and the area lists
 * (area/getCountry/, area/lists/).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

/**
 * Collections:
 * "hints" (HintImportant: id, title, img, content, url; the notice shows from "daysAgo" days
 * before today for "days" days, answered as startTime/endTime in seconds);
 * "checkReports" (CheckingInReport of one staff: sid, title, report_url; the latest is sent with
 * the totals); "countries" (Country: id, name; id "1" is China, whose provinces are "areas");
 * "areas" (Area: id, name, reid = the parent area, "0" for a province).
 * The totals count the records of the other areas: untreated leads ("netinfos", status "1"),
 * trademark to-dos ("todos", category "tmdata"), open tasks ("tasks") and unopened tiger reports
 * ("informs").
 */
public class HomeRoutes implements Routes {

    public static final String HINTS = "hints";
    public static final String CHECK_REPORTS = "checkReports";
    public static final String COUNTRIES = "countries";
    public static final String AREAS = "areas";

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        // No token: the app sends the staff id as sid (type "1" is the only kind it asks for).
        r.open("statistical/statisticalInfo/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                String sid = req.param("sid");
                if (store.find(CoreRoutes.ACCOUNTS, sid) == null) {
                    return Reply.fail("员工不存在");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("networkCount", String.valueOf(
                        Store.filter(store.where(NetInfoRoutes.NETINFOS, "api_sid", sid), "status", "1").size()));
                answer.addProperty("tmCount", String.valueOf(
                        Store.filter(store.where(TaskRoutes.TODOS, "sid", sid), "category", "tmdata").size()));
                answer.addProperty("informCount", String.valueOf(unopenedTigers()));
                answer.add("taksCount", taskCount(sid));
                List<JsonObject> reports = Store.sort(store.where(CHECK_REPORTS, "sid", sid), "id", true);
                if (!reports.isEmpty()) {
                    answer.add("checkReport", Store.without(reports.get(0), "id", "sid"));
                }
                return Reply.ok(answer);
            }
        });

        r.auth("mbappcomment/getAppImportantRemind/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                long now = System.currentTimeMillis() / 1000;
                for (JsonObject hint : Store.sort(store.copy(HINTS), "id", true)) {
                    JsonObject answer = hint(hint);
                    if (now >= Long.parseLong(Store.str(answer, "startTime"))
                            && now < Long.parseLong(Store.str(answer, "endTime"))) {
                        return Reply.ok(answer);
                    }
                }
                return Reply.ok(null, "暂无提醒");
            }
        });

        r.auth("mbappcomment/getAppImportantContent/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject hint = store.find(HINTS, req.param("id"));
                return hint == null ? Reply.fail("提醒不存在") : Reply.ok(hint(hint));
            }
        });

        r.auth("area/getCountry/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(Store.array(Store.sort(store.copy(COUNTRIES), "id", false)));
            }
        });

        // The provinces with their cities and towns nested in "sub".
        r.auth("area/lists/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(children("0"));
            }
        });
    }

    private JsonObject hint(JsonObject hint) {
        JsonObject answer = Store.without(hint, "daysAgo", "days");
        long start = RelativeDays.dayOf(hint, "daysAgo");
        answer.addProperty("startTime", RelativeDays.seconds(start));
        answer.addProperty("endTime", RelativeDays.seconds(RelativeDays.add(start, Calendar.DAY_OF_MONTH,
                Integer.parseInt(Store.str(hint, "days").trim()))));
        return answer;
    }

    private JsonArray children(String reid) {
        JsonArray list = new JsonArray();
        for (JsonObject area : Store.sort(store.where(AREAS, "reid", reid), "id", false)) {
            JsonObject item = area.deepCopy();
            JsonArray sub = children(Store.str(area, "id"));
            if (sub.size() > 0) {
                item.add("sub", sub);
            }
            list.add(item);
        }
        return list;
    }

    /** TaskCount: open tasks of today, from today on and before today; finished; all. */
    private JsonObject taskCount(String sid) {
        long today = RelativeDays.today() / 1000;
        long tomorrow = today + RelativeDays.DAY / 1000;
        int countToday = 0, countTodo = 0, countOutOfDate = 0, countFinished = 0;
        List<JsonObject> tasks = store.where(TaskRoutes.TASKS, "sid", sid);
        for (JsonObject task : tasks) {
            long start = Long.parseLong(Store.str(task, "startdate").trim());
            if ("2".equals(Store.str(task, "status"))) {
                countFinished++;
            } else if (start < today) {
                countOutOfDate++;
            } else {
                countTodo++;
                if (start < tomorrow) {
                    countToday++;
                }
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("countAll", String.valueOf(tasks.size()));
        count.addProperty("countToday", String.valueOf(countToday));
        count.addProperty("countTodo", String.valueOf(countTodo));
        count.addProperty("countOutOfDate", String.valueOf(countOutOfDate));
        count.addProperty("countFinished", String.valueOf(countFinished));
        return count;
    }

    /** Tiger reports nobody has opened yet (status "1" once opened). */
    private int unopenedTigers() {
        int count = 0;
        for (JsonObject tiger : store.list(ShareRoutes.INFORMS)) {
            if (!"1".equals(Store.str(tiger, "status"))) {
                count++;
            }
        }
        return count;
    }
}
