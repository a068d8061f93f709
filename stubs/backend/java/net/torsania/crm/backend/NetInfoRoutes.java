package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): net-info leads (netinfo/*).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Leads live in "netinfos" (seed/netinfos.json), one record per lead with the fields of the app's
 * NetInfo and NetInfoDetail (traceInfo, fileInfo). api_sid is the staff the lead is allotted to,
 * api_cid the customer it is linked to ("" or "0" = none), status "1" untreated / "3" treated.
 * Extracting a lead into a new customer is finished by customers/saveNetInfoCustomers/ (the
 * customers area), which sets api_cid, customersName and status "3" here.
 */
public class NetInfoRoutes implements Routes {

    public static final String NETINFOS = "netinfos";

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        // status "1"/"3" filters, "0" or "" all; repeat "0"/"1" filters, "2" or "" all;
        // cid lists the leads linked to one customer; order "field|asc" or "field|desc".
        r.auth("netinfo/getNetinfoList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = req.param("cid").isEmpty()
                        ? store.where(NETINFOS, "api_sid", req.userId())
                        : store.where(NETINFOS, "api_cid", req.param("cid"));
                list = Store.filter(list, "type", req.param("type"));
                if ("1".equals(req.param("status")) || "3".equals(req.param("status"))) {
                    list = Store.filter(list, "status", req.param("status"));
                }
                if ("0".equals(req.param("repeat")) || "1".equals(req.param("repeat"))) {
                    list = Store.filter(list, "repeat", req.param("repeat"));
                }
                list = Store.search(list, req.param("title"), "subject", "company", "name", "tel");
                list = Store.search(list, req.param("tel"), "tel");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject lead : list) {
                    JsonObject row = Store.without(lead, "traceInfo", "fileInfo");
                    row.addProperty("expiredate", expireDate(lead));
                    rows.add(row);
                }
                String[] order = req.param("order").split("\\|");
                Store.sort(rows, order[0].isEmpty() ? "up_dateline" : order[0],
                        order.length < 2 || !"asc".equals(order[1]));
                JsonObject answer = new JsonObject();
                answer.add("rows", Store.array(Store.page(rows, req)));
                answer.addProperty("total", rows.size());
                return Reply.ok(answer);
            }
        });

        r.auth("netinfo/getNetInfo/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject lead = lead(req);
                return lead == null ? Reply.fail("该网络信息不存在") : Reply.ok(lead);
            }
        });

        r.auth("netinfo/getNetInfoDistill/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject lead = lead(req);
                if (lead == null) {
                    return Reply.fail("该网络信息不存在");
                }
                if (linked(lead)) {
                    return Reply.fail("该网络信息已关联客户");
                }
                return Reply.ok(extractInfo(lead));
            }
        });

        // Candidates: the caller's customers whose name is the lead's company, or whose phone or
        // one of whose contacts' phones is the lead's phone.
        r.auth("netinfo/getAssociateCustomer/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject lead = lead(req);
                if (lead == null) {
                    return Reply.fail("该网络信息不存在");
                }
                String tel = Store.str(lead, "tel");
                String company = Store.str(lead, "company");
                JsonArray answer = new JsonArray();
                for (JsonObject customer : store.where("customers", "sid", req.userId())) {
                    String id = Store.str(customer, "id");
                    boolean hit = !company.isEmpty() && company.equals(Store.str(customer, "name"))
                            || !tel.isEmpty() && tel.equals(Store.str(customer, "tel"));
                    for (JsonObject contact : store.where("contacts", "cid", id)) {
                        hit |= !tel.isEmpty() && (tel.equals(Store.str(contact, "mobile"))
                                || tel.equals(Store.str(contact, "tel")));
                    }
                    if (hit) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", id);
                        item.addProperty("name", Store.str(customer, "name"));
                        item.addProperty("contacts_name", Store.str(customer, "contactName"));
                        item.addProperty("phone", Store.str(customer, "tel"));
                        item.addProperty("intention", Store.str(customer, "intention"));
                        item.addProperty("gid", Store.str(customer, "gid"));
                        item.addProperty("sid", Store.str(customer, "sid"));
                        item.addProperty("sName", Store.str(req.user(), "name"));
                        item.addProperty("operation", "1");
                        answer.add(item);
                    }
                }
                return Reply.ok(answer);
            }
        });

        r.auth("netinfo/setNetinfoRelation/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject lead = lead(req);
                JsonObject customer = store.find("customers", req.param("cid"));
                if (lead == null || customer == null) {
                    return Reply.fail(lead == null ? "该网络信息不存在" : "客户不存在");
                }
                if (linked(lead)) {
                    return Reply.fail("该网络信息已关联客户");
                }
                lead.addProperty("api_cid", Store.str(customer, "id"));
                lead.addProperty("customersName", Store.str(customer, "name"));
                lead.addProperty("status", "3");
                return Reply.ok(null, "关联成功");
            }
        });

        r.auth("netinfo/setNetinfoInvalid/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject lead = lead(req);
                if (lead == null) {
                    return Reply.fail("该网络信息不存在");
                }
                if (req.param("reason").trim().isEmpty()) {
                    return Reply.fail("无效原因不能为空");
                }
                lead.addProperty("invalid", "1");
                lead.addProperty("reason", req.param("reason"));
                lead.addProperty("status", "3");
                return Reply.ok(null, "设置成功");
            }
        });
    }

    /** The lead "nid" when it is the caller's, else null. */
    private JsonObject lead(Request req) {
        JsonObject lead = store.find(NETINFOS, req.param("nid"));
        return lead != null && req.userId().equals(Store.str(lead, "api_sid")) ? lead : null;
    }

    private static boolean linked(JsonObject lead) {
        String cid = Store.str(lead, "api_cid");
        return !cid.isEmpty() && !"0".equals(cid);
    }

    /** The deadline (seconds): allotted time plus 15 minutes for online or phone leads, else 30. */
    private static long expireDate(JsonObject lead) {
        String source = Store.str(lead, "sourceName");
        long minutes = source.contains("在线咨询") || source.contains("400电话") ? 15 : 30;
        long allotted;
        try {
            allotted = Long.parseLong(Store.str(lead, "up_dateline"));
        } catch (NumberFormatException e) {
            allotted = 0;
        }
        return allotted + minutes * 60;
    }

    /** The customer and contact a lead becomes (the app's ExtractCustomerInfo). */
    private static JsonObject extractInfo(JsonObject lead) {
        String type = customerType(Store.str(lead, "type"));
        String source = Store.str(lead, "sourceName");
        JsonObject customer = new JsonObject();
        customer.addProperty("name", Store.str(lead, "company").isEmpty()
                ? Store.str(lead, "name") : Store.str(lead, "company"));
        customer.addProperty("address", Store.str(lead, "address"));
        customer.addProperty("zip", Store.str(lead, "postcode"));
        customer.addProperty("description", Store.str(lead, "remarks"));
        customer.addProperty("intention", "2");
        customer.addProperty("type", type);
        customer.addProperty("source_top", "3");
        customer.addProperty("source_sub", source.contains("在线咨询") ? "32" : source.contains("400电话") ? "33" : "31");
        JsonObject contact = new JsonObject();
        contact.addProperty("name", Store.str(lead, "name"));
        contact.addProperty("mobile", Store.str(lead, "tel"));
        contact.addProperty("tel", "");
        contact.addProperty("qq", "");
        contact.addProperty("email", Store.str(lead, "email"));
        contact.addProperty("attntype", type);
        JsonObject info = new JsonObject();
        info.add("customer", customer);
        info.add("contact", contact);
        info.addProperty("addCustomer", "0");
        return info;
    }

    /** Lead type to customer type: trademarks 1, patents 2, copyright 3, domains 4, others 5. */
    private static String customerType(String leadType) {
        switch (leadType) {
            case "1":
            case "2":
            case "5":
                return "1";
            case "3":
            case "4":
            case "7":
                return "2";
            case "6":
                return "3";
            case "11":
                return "4";
            default:
                return "5";
        }
    }
}
