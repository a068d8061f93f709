package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): the business-resource and customer-resource
 * pools (resource/*).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Records: "businessResources" (type = the category code 3/9/10/11/12/13, widelyId, the detail
 * fields, customer + contact = what an extraction starts from) and "customerResources" (company,
 * companyId, widelyId, customer + contact). Both pools are shared by all staff; a resource that has
 * been extracted carries cid (the customer made from it) and leaves its pool.
 */
public class ResourceRoutes implements Routes {

    public static final String BUSINESS = "businessResources";
    public static final String CUSTOMER = "customerResources";
    /** The categories of the business-resource overview. */
    static final String[] CATEGORIES = {"3", "9", "11", "10", "12", "13"};
    /** Fields of a resource the detail and list answers leave out. */
    private static final String[] INTERNAL = {"customer", "contact", "widelyId", "cid", "sid"};

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        r.auth("resource/businessNum/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonArray nums = new JsonArray();
                for (String category : CATEGORIES) {
                    JsonObject num = new JsonObject();
                    num.addProperty("id", category);
                    num.addProperty("num", String.valueOf(pool(BUSINESS, category).size()));
                    nums.add(num);
                }
                return Reply.ok(nums);
            }
        });

        r.auth("resource/business/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(rows(Store.sort(pool(BUSINESS, req.param("type")), "recorddate", true), req));
            }
        });

        r.auth("resource/businessDetails/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject resource = store.find(BUSINESS, req.param("id"));
                if (resource == null || !Store.str(resource, "type").equals(req.param("type"))) {
                    return Reply.fail("该资源不存在");
                }
                return Reply.ok(Store.without(resource, INTERNAL));
            }
        });

        r.auth("resource/businessExtract/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject resource = store.find(BUSINESS, req.param("id"));
                if (resource == null || !Store.str(resource, "type").equals(req.param("type"))) {
                    return Reply.fail("该资源不存在");
                }
                return Reply.ok(extraction(resource));
            }
        });

        r.auth("resource/customer/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = Store.search(pool(CUSTOMER, ""), req.param("search"), "company");
                return Reply.ok(rows(list, req));
            }
        });

        r.auth("resource/customerExtract/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject resource = store.find(CUSTOMER, req.param("id"));
                return resource == null ? Reply.fail("该资源不存在") : Reply.ok(extraction(resource));
            }
        });

        // The customer form of an extraction: saved as customers/saveCustomers/ saves a customer,
        // then the resource named by widelyId leaves its pool.
        final CustomerRoutes customers = new CustomerRoutes();
        customers.register(new Router(store));
        r.auth("resource/saveCustomers/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject resource = store.findBy(BUSINESS, "widelyId", req.param("widelyId"));
                if (resource == null) {
                    resource = store.findBy(CUSTOMER, "widelyId", req.param("widelyId"));
                }
                if (resource == null || !Store.str(resource, "cid").isEmpty()) {
                    return Reply.fail("该资源不存在或已被提取");
                }
                Request save = new Request(req.method, "customers/saveCustomers/", null, null, new byte[0]);
                save.params.putAll(req.params);
                save.user = req.user();
                Reply reply = customers.handle(save);
                if (reply.envelope.get("code").getAsInt() == Reply.SUCCESS) {
                    JsonObject customer = store.findBy(CustomerRoutes.CUSTOMERS, "name", req.param("customersName").trim());
                    resource.addProperty("cid", Store.str(customer, "id"));
                    resource.addProperty("sid", req.userId());
                    return Reply.ok(null, "成功提取客户");
                }
                return reply;
            }
        });
    }

    /** The resources of a pool (of one category, or all) not yet extracted. */
    private List<JsonObject> pool(String name, String type) {
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject resource : Store.filter(store.list(name), "type", type)) {
            if (Store.str(resource, "cid").isEmpty()) {
                pool.add(resource);
            }
        }
        return pool;
    }

    private static JsonArray rows(List<JsonObject> list, Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject resource : Store.page(list, req)) {
            rows.add(Store.without(resource, INTERNAL));
        }
        return rows;
    }

    /** What the customer form starts from; addCustomer "1" while the resource can still be extracted. */
    private static JsonObject extraction(JsonObject resource) {
        JsonObject info = new JsonObject();
        info.add("customer", resource.getAsJsonObject("customer"));
        info.add("contact", resource.getAsJsonObject("contact"));
        info.addProperty("addCustomer", Store.str(resource, "cid").isEmpty() ? "1" : "0");
        info.addProperty("widelyId", Store.str(resource, "widelyId"));
        info.addProperty("monitorId", "");
        info.addProperty("isMonitor", "0");
        return info;
    }
}
