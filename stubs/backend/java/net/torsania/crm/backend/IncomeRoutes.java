package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): salary slips (salary/*).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Slips live in "salaries" (sid = account id, staffid, date "yyyy-MM", dateline in seconds,
 * items = [name, amount] pairs, status "0" until the slip is read); each staff's slip query
 * password in "salaryPasswords" (staffid, pass). The detail answers a list holding one HTML page,
 * as the app shows it in a WebView, and marks the slip read; a wrong password answers the page
 * that asks for the right one.
 */
public class IncomeRoutes implements Routes {

    public static final String SALARIES = "salaries";
    public static final String PASSWORDS = "salaryPasswords";

    @Override
    public void register(Router r) {
        final Store store = r.store();

        r.auth("salary/getSalaryList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = Store.sort(store.where(SALARIES, "sid", req.userId()), "dateline", true);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject slip : Store.page(list, req)) {
                    rows.add(Store.without(slip, "items"));
                }
                return Reply.ok(Store.array(rows));
            }
        });

        // The Message tab's income row: the caller's latest slip and the number of unread ones.
        r.auth("salary/getSalaryMsg/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                if (!Store.str(req.user(), "staffid").equals(req.param("sid"))) {
                    return Reply.fail("工资条不存在");
                }
                List<JsonObject> slips = Store.sort(store.where(SALARIES, "sid", req.userId()), "dateline", true);
                JsonObject message = new JsonObject();
                message.addProperty("title", "收款提醒");
                message.addProperty("content", slips.isEmpty() ? "" : Store.str(slips.get(0), "date") + "工资条");
                message.addProperty("dateline", slips.isEmpty() ? "" : Store.str(slips.get(0), "dateline"));
                message.addProperty("num", String.valueOf(Store.filter(slips, "status", "0").size()));
                return Reply.ok(message);
            }
        });

        // sid is the caller's staff number (UserBase.staffid), wid the slip, pass the password.
        r.auth("salary/getSalaryInfo/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                String staffid = Store.str(req.user(), "staffid");
                JsonObject slip = store.find(SALARIES, req.param("wid"));
                if (!staffid.equals(req.param("sid")) || slip == null
                        || !req.userId().equals(Store.str(slip, "sid"))) {
                    return Reply.fail("工资条不存在");
                }
                JsonObject password = store.findBy(PASSWORDS, "staffid", staffid);
                JsonArray page = new JsonArray();
                if (password == null || !Store.str(password, "pass").equals(req.param("pass"))) {
                    page.add("<html><body><p>查询失败：请输入正确的查询密码</p></body></html>");
                    return Reply.ok(page);
                }
                StringBuilder html = new StringBuilder("<html><body><h3>")
                        .append(Store.str(slip, "date")).append("工资条</h3><table>");
                for (JsonElement item : slip.getAsJsonArray("items")) {
                    JsonArray pair = item.getAsJsonArray();
                    html.append("<tr><td>").append(pair.get(0).getAsString()).append("</td><td>")
                            .append(pair.get(1).getAsString()).append("</td></tr>");
                }
                page.add(html.append("</table></body></html>").toString());
                slip.addProperty("status", "1");
                return Reply.ok(page);
            }
        });
    }
}
