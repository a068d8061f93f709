package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): business opportunities (businessAnalysis/*).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Records: "businessNew" (one opportunity: sid = the staff it belongs to, type, state "1" undone /
 * "2" done / "3" given up, binding "0" linked to customer cid / anything else unlinked, extract =
 * the customer data a new customer starts from), "businessDetails" (its detail rows: bid, genre ""
 * or "0" trademarks / "1" patents for the company-change type), "businessTypes" (type, name, group).
 * Sent mails go to "businessMails", shares to "businessShares".
 */
public class BusinessRoutes implements Routes {

    public static final String BUSINESS = "businessNew";
    public static final String DETAILS = "businessDetails";
    public static final String TYPES = "businessTypes";
    public static final String MAILS = "businessMails";
    public static final String SHARES = "businessShares";

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        r.auth("businessAnalysis/count/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonArray counts = new JsonArray();
                for (JsonObject type : store.list(TYPES)) {
                    int num = undone(req.userId(), Store.str(type, "type"));
                    if (num > 0) {
                        counts.add(filter(type, num));
                    }
                }
                return Reply.ok(counts);
            }
        });

        r.auth("businessAnalysis/typelist/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonArray groups = new JsonArray();
                JsonObject group = null;
                for (JsonObject type : store.list(TYPES)) {
                    if (group == null || !Store.str(group, "name").equals(Store.str(type, "group"))) {
                        group = new JsonObject();
                        group.addProperty("name", Store.str(type, "group"));
                        group.add("type", new JsonArray());
                        groups.add(group);
                    }
                    group.getAsJsonArray("type").add(filter(type, undone(req.userId(), Store.str(type, "type"))));
                }
                return Reply.ok(groups);
            }
        });

        r.auth("businessAnalysis/lists/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                linkSavedCustomers();
                List<JsonObject> list = Store.filter(store.where(BUSINESS, "sid", req.userId()), "type", req.param("type"));
                if (!"0".equals(req.param("state"))) {
                    list = Store.filter(list, "state", req.param("state"));
                }
                list = Store.sort(Store.search(list, req.param("search"), "customerName", "proposerName", "tmname", "code"), "id", true);
                JsonObject page = new JsonObject();
                page.addProperty("count", String.valueOf(list.size()));
                JsonArray rows = new JsonArray();
                for (JsonObject record : Store.page(list, req)) {
                    rows.add(Store.without(record, "extract", "giveupReason"));
                }
                page.add("rows", rows);
                return Reply.ok(page);
            }
        });

        r.auth("businessAnalysis/details/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                if (own(req) == null) {
                    return Reply.fail("商机不存在");
                }
                List<JsonObject> list = Store.filter(store.where(DETAILS, "bid", req.param("id")), "genre", req.param("genre"));
                return Reply.ok(Store.array(Store.page(list, req)));
            }
        });

        r.auth("businessAnalysis/giveup/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject business = own(req);
                if (business == null) {
                    return Reply.fail("商机不存在");
                }
                if (!"1".equals(Store.str(business, "state"))) {
                    return Reply.fail("该商机已处理，不能放弃");
                }
                business.addProperty("state", "3");
                business.addProperty("giveupReason", req.param("message"));
                return Reply.ok(null, "放弃成功");
            }
        });

        r.auth("businessAnalysis/binding/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject business = own(req);
                JsonObject customer = store.find("customers", req.param("cid"));
                if (business == null) {
                    return Reply.fail("商机不存在");
                }
                if (customer == null || !req.userId().equals(Store.str(customer, "sid"))) {
                    return Reply.fail("客户不存在");
                }
                business.addProperty("binding", "0");
                business.addProperty("cid", Store.str(customer, "id"));
                business.addProperty("customerName", Store.str(customer, "name"));
                return Reply.ok(null, "关联成功");
            }
        });

        r.auth("businessAnalysis/newCustomer/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject business = own(req);
                if (business == null || !business.has("extract")) {
                    return Reply.fail("商机不存在");
                }
                JsonObject customer = business.getAsJsonObject("extract").deepCopy();
                customer.addProperty("monitorId", Store.str(business, "id"));
                customer.addProperty("isMonitor", "1");
                customer.addProperty("customerResources", "businessAnalysis");
                return Reply.ok(customer);
            }
        });

        r.auth("businessAnalysis/mailContent/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject business = own(req);
                if (business == null) {
                    return Reply.fail("商机不存在");
                }
                String typeName = typeName(Store.str(business, "type"));
                StringBuilder content = new StringBuilder("<html><body><p>尊敬的")
                        .append(Store.str(business, "customerName")).append("：</p><p>我们监测到与贵公司商标“")
                        .append(Store.str(business, "tmname")).append("”相关的").append(typeName).append("信息：</p><ul>");
                for (JsonObject detail : store.where(DETAILS, "bid", Store.str(business, "id"))) {
                    content.append("<li>").append(Store.str(detail, "name")).append(" ")
                            .append(Store.str(detail, "code")).append(" ").append(Store.str(detail, "proposerName")).append("</li>");
                }
                content.append("</ul><p>如需处理请及时与我们联系。</p></body></html>");
                JsonObject mail = new JsonObject();
                mail.addProperty("title", "关于“" + Store.str(business, "tmname") + "”的" + typeName + "提醒");
                mail.addProperty("content", content.toString());
                return Reply.ok(mail);
            }
        });

        r.auth("businessAnalysis/sendMail/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject business = own(req);
                if (business == null) {
                    return Reply.fail("商机不存在");
                }
                if (!req.param("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    return Reply.fail("邮箱格式不正确");
                }
                JsonObject mail = req.record();
                mail.addProperty("sid", req.userId());
                mail.add("created", Store.now());
                store.add(MAILS, mail);
                business.addProperty("state", "2");
                return Reply.ok(null, "发送成功");
            }
        });

        r.auth("businessAnalysis/share/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject business = own(req);
                if (business == null) {
                    return Reply.fail("商机不存在");
                }
                JsonObject share = new JsonObject();
                share.addProperty("id", store.nextId(SHARES));
                share.addProperty("bid", Store.str(business, "id"));
                share.addProperty("sid", req.userId());
                share.addProperty("url", store.root() + "share/business/" + Store.str(share, "id"));
                share.addProperty("state", "0");
                store.add(SHARES, share);
                return Reply.ok(Store.without(share, "bid", "sid", "state"));
            }
        });

        r.auth("businessAnalysis/shareState/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject share = store.find(SHARES, req.param("id"));
                if (share == null || !req.userId().equals(Store.str(share, "sid"))) {
                    return Reply.fail("分享记录不存在");
                }
                share.addProperty("state", "1");
                share.add("shared", Store.now());
                JsonObject business = store.find(BUSINESS, Store.str(share, "bid"));
                if (business != null) {
                    business.addProperty("state", "2");
                }
                return Reply.ok(Store.without(share, "bid", "sid", "state"));
            }
        });
    }

    /** The caller's opportunity named by the "id" field, or null. */
    private JsonObject own(Request req) {
        linkSavedCustomers();
        JsonObject business = store.find(BUSINESS, req.param("id"));
        return business != null && req.userId().equals(Store.str(business, "sid")) ? business : null;
    }

    /**
     * A customer saved from an opportunity's data (customers/saveCustomers/ with customerResources
     * "businessAnalysis" and monitorId = the opportunity's id, as newCustomer hands them out)
     * links that opportunity to it.
     */
    private void linkSavedCustomers() {
        for (JsonObject customer : store.where(CustomerRoutes.CUSTOMERS, "customerResources", "businessAnalysis")) {
            JsonObject business = store.find(BUSINESS, Store.str(customer, "monitorId"));
            if (business != null && !"0".equals(Store.str(business, "binding"))) {
                business.addProperty("binding", "0");
                business.addProperty("cid", Store.str(customer, "id"));
                business.addProperty("customerName", Store.str(customer, "name"));
            }
        }
    }

    private int undone(String sid, String type) {
        return Store.filter(Store.filter(store.where(BUSINESS, "sid", sid), "type", type), "state", "1").size();
    }

    private String typeName(String type) {
        JsonObject record = store.findBy(TYPES, "type", type);
        return record == null ? "" : Store.str(record, "name");
    }

    private static JsonObject filter(JsonObject type, int num) {
        JsonObject filter = new JsonObject();
        filter.addProperty("name", Store.str(type, "name"));
        filter.addProperty("type", Store.str(type, "type"));
        filter.addProperty("num", String.valueOf(num));
        return filter;
    }
}
