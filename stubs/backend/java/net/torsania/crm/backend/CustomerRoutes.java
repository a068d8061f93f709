package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): customers, their documents, operation log,
 * website accounts and company registration info, and the customer and complex searches
 * (customers/*, document/*, chofnweb/*, companyinfo/*, search/appComplex/, search/customer/).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.data.constants.DataSource;

/**
 * Customers (seed/customers.json) belong to the staff "sid"; only the owner reads or changes one.
 * Their main contact is the record of "contacts" with cid and ismain 1. Codes are the app's
 * (intention 1 none / 2 some / 9 dealt, DataSource's level, type, source, trade and scale codes);
 * dates are seconds. Tasks and talk records are TaskRoutes' "tasks" and "visits"; documents are
 * the seeded "documents" plus the files uploaded for the customer ("uploads"). Adding, editing
 * and opening a website account each write an operation log entry ("customerLogs").
 */
public class CustomerRoutes implements Routes, Router.Handler {

    public static final String CUSTOMERS = "customers";
    public static final String GROUPS = "customerGroups";
    public static final String LOGS = "customerLogs";
    public static final String DOCUMENTS = "documents";
    public static final String PEER_LIMITS = "peerLimits";
    public static final String WEB_ACCOUNTS = "webAccounts";
    public static final String COMPANIES = "companies";
    /** Other areas' records that the counts and the complex search read. */
    static final String CONTACTS = "contacts";
    static final String PROPOSERS = "proposers";
    static final String INVENTORS = "inventors";
    static final String COUNTRIES = "countries";
    static final String AREAS = "areas";

    /** Request fields kept on a customer under the same name. */
    private static final String[] FIELDS = {"intention", "source_top", "source_sub", "group", "state", "province",
            "city", "level", "scale", "largesingle", "zip", "trade", "siteweb", "description"};

    private static final String[] PATHS = {"customers/getCustomersList/", "customers/getGroup/",
            "customers/getCustomerAllCount/", "customers/getCustomersDetailed/", "customers/checkCustomers/",
            "customers/saveCustomers/", "customers/saveNetInfoCustomers/", "customers/updateCustomers/",
            "customers/getCustomerLog/", "customers/getPeerlimit/", "chofnweb/emailRegForCrm/",
            "companyinfo/getCompanyinfo/", "search/appComplex/", "search/customer/", "document/getDocumentList/",
            "document/delDocument/"};

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();
        for (String path : PATHS) {
            r.auth(path, this);
        }
    }

    @Override
    public Reply handle(Request req) {
        switch (req.path) {
            case "customers/getCustomersList/":
                return list(req);
            case "customers/getGroup/":
                JsonArray groups = new JsonArray();
                for (JsonObject group : store.where(GROUPS, "sid", req.userId())) {
                    groups.add(Store.str(group, "name"));
                }
                return Reply.ok(groups);
            case "customers/checkCustomers/":
                return store.findBy(CUSTOMERS, "name", req.param("customersName").trim()) != null
                        ? Reply.fail("该客户名称已存在") : Reply.ok(null, "该客户名称可用");
            case "customers/getPeerlimit/":
                for (JsonObject limit : store.list(PEER_LIMITS)) {
                    if (req.param("customersName").contains(Store.str(limit, "keyword"))) {
                        return Reply.ok(Store.without(limit, "id", "keyword"));
                    }
                }
                return Reply.ok(null);
            case "customers/saveCustomers/":
            case "customers/saveNetInfoCustomers/":
                return add(req);
            case "companyinfo/getCompanyinfo/":
                JsonObject company = store.find(COMPANIES, req.param("id"));
                return company == null ? Reply.fail("暂无该企业的工商信息") : Reply.ok(company);
            case "search/appComplex/":
                return complexSearch(req);
            case "search/customer/":
                List<JsonObject> found = customerSearch(req, "1".equals(req.param("isOwn")));
                JsonObject answer = words(req);
                answer.addProperty("customerTotal", found.size());
                answer.add("customerData", Store.array(Store.page(found, req)));
                return Reply.ok(answer);
            default:
                break;
        }
        // The remaining calls are about one of the caller's customers.
        JsonObject customer = store.find(CUSTOMERS, req.param("cid"));
        if (customer == null || !req.userId().equals(Store.str(customer, "sid"))) {
            return Reply.fail("客户不存在或无权限查看该客户");
        }
        String cid = Store.str(customer, "id");
        switch (req.path) {
            case "customers/getCustomersDetailed/":
                return Reply.ok(detail(customer));
            case "customers/getCustomerAllCount/":
                return Reply.ok(counts(cid));
            case "customers/updateCustomers/":
                return update(req, customer);
            case "customers/getCustomerLog/":
                JsonArray logs = new JsonArray();
                for (JsonObject log : Store.sort(store.where(LOGS, "cid", cid), "created", true)) {
                    logs.add(Store.without(log, "id", "cid", "sid", "created"));
                }
                return Reply.ok(logs);
            case "chofnweb/emailRegForCrm/":
                return openAccount(req, customer);
            case "document/getDocumentList/":
                return Reply.ok(Store.array(Store.page(Store.sort(documents(cid), "dateline", true), req)));
            case "document/delDocument/":
                JsonObject doc = store.find(DOCUMENTS, req.param("id"));
                String from = doc != null ? DOCUMENTS : CoreRoutes.UPLOADS;
                doc = doc != null ? doc : store.find(CoreRoutes.UPLOADS, req.param("id"));
                if (doc == null || !cid.equals(Store.str(doc, "cid"))) {
                    return Reply.fail("文档不存在");
                }
                store.delete(from, req.param("id"));
                return Reply.ok(null, "删除成功");
            default:
                return Reply.notFound();
        }
    }

    private Reply list(Request req) {
        List<JsonObject> list = store.where(CUSTOMERS, "sid", req.userId());
        list = Store.filter(list, "intention", all(req.param("intention")));
        list = Store.filter(list, "level", all(req.param("level")));
        list = Store.filter(list, "source_top", all(req.param("source_top")));
        list = Store.filter(list, "type", all(req.param("customersType")));
        list = Store.filter(list, "group", req.param("group"));
        String[] order = req.param("order").split("\\|");
        Store.sort(list, order[0].isEmpty() ? "vi_dateline" : order[0], !"asc".equals(order[order.length - 1]));
        JsonArray rows = new JsonArray();
        for (JsonObject customer : Store.page(list, req)) {
            rows.add(row(customer, false));
        }
        return Reply.ok(rows);
    }

    /** The filter codes: "0" means any. */
    private static String all(String code) {
        return "0".equals(code) ? "" : code;
    }

    /** A customer as the lists show it (Customer, or CustomerSearch when searched). */
    private JsonObject row(JsonObject customer, boolean search) {
        String cid = Store.str(customer, "id");
        JsonObject contact = mainContact(cid);
        String contactName = contact != null ? Store.str(contact, "name") : Store.str(customer, "contactName");
        String tel = contact == null ? Store.str(customer, "tel")
                : Store.str(contact, "mobile").isEmpty() ? Store.str(contact, "tel") : Store.str(contact, "mobile");
        int open = 0;
        for (JsonObject task : store.where(TaskRoutes.TASKS, "cid", cid)) {
            open += "2".equals(Store.str(task, "status")) ? 0 : 1;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", cid);
        row.addProperty("name", Store.str(customer, "name"));
        row.addProperty("intention", Store.str(customer, "intention"));
        row.addProperty("taskNum", String.valueOf(open));
        row.addProperty(search ? "contacts_name" : "contactName", contactName);
        row.addProperty(search ? "phone" : "tel", tel);
        if (search) {
            row.addProperty("sid", Store.str(customer, "sid"));
            row.addProperty("sName", staffName(Store.str(customer, "sid")));
            row.addProperty("gid", Store.str(customer, "gid"));
        }
        return row;
    }

    private JsonObject mainContact(String cid) {
        JsonObject first = null;
        for (JsonObject contact : store.where(CONTACTS, "cid", cid)) {
            if ("1".equals(Store.str(contact, "ismain"))) {
                return contact;
            }
            first = first == null ? contact : first;
        }
        return first;
    }

    private String staffName(String sid) {
        JsonObject account = store.find(CoreRoutes.ACCOUNTS, sid);
        return account == null ? "" : Store.str(account, "name");
    }

    private JsonObject detail(JsonObject customer) {
        JsonObject detail = customer.deepCopy();
        JsonObject contact = mainContact(Store.str(customer, "id"));
        if (contact != null) {
            detail.add("contactsInfo", contact);
        }
        JsonArray groups = new JsonArray();
        for (JsonObject group : store.where(GROUPS, "sid", Store.str(customer, "sid"))) {
            groups.add(Store.str(group, "name"));
        }
        detail.add("groups", groups);
        detail.addProperty("staffname", staffName(Store.str(customer, "sid")));
        detail.addProperty("typeName", label(DataSource.getInstance().customerTypeData.get(Store.str(customer, "type"))));
        detail.addProperty("tradeName", label(DataSource.getInstance().tradeData.get(Store.str(customer, "trade"))));
        return detail;
    }

    private static String label(String label) {
        return label == null ? "" : label;
    }

    private JsonArray counts(String cid) {
        JsonArray counts = new JsonArray();
        count(counts, 0, "联系人", store.where(CONTACTS, "cid", cid).size());
        count(counts, 1, "申请人", store.where(PROPOSERS, "cid", cid).size());
        count(counts, 4, "文档", documents(cid).size());
        count(counts, 5, "任务", store.where(TaskRoutes.TASKS, "cid", cid).size());
        count(counts, 6, "发明人", store.where(INVENTORS, "cid", cid).size());
        count(counts, 7, "邮件", store.where(MailRoutes.MAILS, "cid", cid).size());
        count(counts, 8, "短信", store.where(MailRoutes.SMS, "cid", cid).size());
        count(counts, 9, "通话记录", store.where(MailRoutes.CALLS, "cid", cid).size());
        count(counts, 10, "网络情报", store.where(NetInfoRoutes.NETINFOS, "api_cid", cid).size());
        count(counts, 11, "操作记录", store.where(LOGS, "cid", cid).size());
        return counts;
    }

    private static void count(JsonArray counts, int type, String name, int total) {
        JsonObject count = new JsonObject();
        count.addProperty("type", type);
        count.addProperty("name", name);
        count.addProperty("total", String.valueOf(total));
        counts.add(count);
    }

    /** customers/saveCustomers/ (plain and from a business lead) and saveNetInfoCustomers/ (nid). */
    private Reply add(Request req) {
        String name = req.param("customersName").trim();
        if (name.isEmpty() || req.param("intention").isEmpty() || req.param("customersType").isEmpty()
                || req.param("contactName").trim().isEmpty()
                || req.param("mobile").isEmpty() && req.param("tel").isEmpty()) {
            return Reply.fail("请填写所有的必填项");
        }
        if (store.findBy(CUSTOMERS, "name", name) != null) {
            return Reply.fail("该客户名称已存在");
        }
        JsonObject lead = null;
        if (req.path.equals("customers/saveNetInfoCustomers/")) {
            lead = store.find(NetInfoRoutes.NETINFOS, req.param("nid"));
            if (lead == null || !req.userId().equals(Store.str(lead, "api_sid"))) {
                return Reply.fail("该网络信息不存在");
            }
            String linked = Store.str(lead, "api_cid");
            if (!linked.isEmpty() && !"0".equals(linked)) {
                return Reply.fail("该网络信息已关联客户");
            }
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("sid", req.userId());
        customer.addProperty("name", name);
        for (String field : FIELDS) {
            customer.addProperty(field, req.param(field));
        }
        customer.addProperty("type", req.param("customersType"));
        customer.addProperty("address", req.param("customersAddress"));
        customer.addProperty("stateName", areaName(COUNTRIES, req.param("state")));
        customer.addProperty("provinceName", areaName(AREAS, req.param("province")));
        customer.addProperty("cityName", areaName(AREAS, req.param("city")));
        for (String field : new String[]{"nid", "monitorId", "isMonitor", "customerResources"}) {
            if (!req.param(field).isEmpty()) {
                customer.addProperty(field, req.param(field));
            }
        }
        String now = Store.now().getAsString();
        customer.addProperty("recorddate", now);
        customer.addProperty("vi_dateline", now);
        customer.addProperty("firstdate", "9".equals(req.param("intention")) ? now : "0");
        customer.addProperty("lastdate", "0");
        customer.addProperty("gid", "");
        customer.addProperty("companyId", "");
        store.add(CUSTOMERS, customer);
        String cid = Store.str(customer, "id");

        JsonObject contact = new JsonObject();
        contact.addProperty("sid", req.userId());
        contact.addProperty("cid", cid);
        contact.addProperty("cName", name);
        contact.addProperty("name", req.param("contactName").trim());
        for (String field : new String[]{"mobile", "tel", "attntype", "attntype_sub", "department", "duties", "qq",
                "email", "fax", "address"}) {
            contact.addProperty(field, req.param(field));
        }
        contact.addProperty("sex", req.intParam("sex", 0));
        contact.addProperty("makers", req.intParam("makers", 0));
        contact.addProperty("ismain", 1);
        String[] birthday = (req.param("birthday") + "--").split("-", -1);
        contact.addProperty("birthyear", birthday[0]);
        contact.addProperty("birthmonth", birthday[1]);
        contact.addProperty("birthday", birthday[2]);
        contact.addProperty("province", req.param("contactProvince"));
        contact.addProperty("city", req.param("contactCity"));
        contact.addProperty("countyId", req.param("contactCounty"));
        contact.addProperty("provinceName", areaName(AREAS, req.param("contactProvince")));
        contact.addProperty("cityName", areaName(AREAS, req.param("contactCity")));
        contact.addProperty("countyName", areaName(AREAS, req.param("contactCounty")));
        contact.addProperty("description", req.param("contactDescription"));
        contact.addProperty("recorddate", now);
        store.add(CONTACTS, contact);

        if (!req.param("taskSubject").trim().isEmpty()) {
            JsonObject task = new JsonObject();
            task.addProperty("sid", req.userId());
            task.addProperty("cid", cid);
            task.addProperty("contact", Store.str(contact, "id"));
            task.addProperty("contact_name", Store.str(contact, "name"));
            task.addProperty("customer_name", name);
            task.addProperty("cName", name);
            task.addProperty("subject", req.param("taskSubject").trim());
            task.addProperty("tasks_name", req.param("taskSubject").trim());
            task.addProperty("important", "1".equals(req.param("taskImport")) ? "1" : "0");
            task.addProperty("startdate", seconds(req.param("taskStartdate"), now));
            task.addProperty("remindtime", req.param("taskRemindtime"));
            task.addProperty("status", "0");
            task.addProperty("created", now);
            store.add(TaskRoutes.TASKS, task);
        }
        if (lead != null) {
            lead.addProperty("api_cid", cid);
            lead.addProperty("customersName", name);
            lead.addProperty("status", "3");
        }
        log(customer, req, lead != null ? "从网络信息提取客户" : "新增客户");
        return Reply.ok(null, "新增客户成功");
    }

    private Reply update(Request req, JsonObject customer) {
        String name = req.param("customersName").trim();
        if (name.isEmpty() || req.param("intention").isEmpty() || req.param("customersType").isEmpty()) {
            return Reply.fail("请填写所有的必填项");
        }
        JsonObject same = store.findBy(CUSTOMERS, "name", name);
        if (same != null && same != customer) {
            return Reply.fail("该客户名称已存在");
        }
        String[][] areas = {{"state", "stateName", COUNTRIES}, {"province", "provinceName", AREAS},
                {"city", "cityName", AREAS}};
        for (String[] area : areas) {
            if (!req.param(area[0]).equals(Store.str(customer, area[0]))) {
                customer.addProperty(area[1], areaName(area[2], req.param(area[0])));
            }
        }
        if ("9".equals(req.param("intention")) && "0".equals(Store.str(customer, "firstdate"))) {
            customer.addProperty("firstdate", Store.now().getAsString());
        }
        customer.addProperty("name", name);
        for (String field : FIELDS) {
            customer.addProperty(field, req.param(field));
        }
        customer.addProperty("type", req.param("customersType"));
        customer.addProperty("address", req.param("customersAddress"));
        log(customer, req, "修改客户信息");
        return Reply.ok(null, "更新成功");
    }

    /** The name of an area code in the area lists (countries, or provinces with their sub levels). */
    private String areaName(String collection, String id) {
        return id.isEmpty() ? "" : areaName(store.list(collection), id);
    }

    private static String areaName(Iterable<? extends JsonElement> areas, String id) {
        for (JsonElement element : areas) {
            JsonObject area = element.getAsJsonObject();
            if (id.equals(Store.str(area, "id"))) {
                return Store.str(area, "name");
            }
            if (area.has("sub") && area.get("sub").isJsonArray()) {
                String name = areaName(area.getAsJsonArray("sub"), id);
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        return "";
    }

    /** A date as the app writes it ("2026-12-20 9:05" or "2026-12-20") in seconds; else the default. */
    private static String seconds(String date, String otherwise) {
        for (String pattern : new String[]{"yyyy-M-d H:m", "yyyy-M-d"}) {
            try {
                return String.valueOf(new SimpleDateFormat(pattern).parse(date.trim()).getTime() / 1000);
            } catch (ParseException ignored) {
            }
        }
        return otherwise;
    }

    private void log(JsonObject customer, Request req, String contents) {
        JsonObject log = new JsonObject();
        log.addProperty("cid", Store.str(customer, "id"));
        log.addProperty("sid", req.userId());
        log.addProperty("contents", contents + "：" + Store.str(customer, "name"));
        log.addProperty("ip", req.param("recordip").isEmpty() ? "127.0.0.1" : req.param("recordip"));
        log.addProperty("operateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        log.add("created", Store.now());
        store.add(LOGS, log);
    }

    private Reply openAccount(Request req, JsonObject customer) {
        String gid = Store.str(customer, "gid");
        if (!gid.isEmpty() && !"0".equals(gid)) {
            return Reply.fail("该客户已开通示例网账号");
        }
        if (req.param("account").trim().isEmpty()) {
            return Reply.fail("请填写所有的必填项");
        }
        if (store.findBy(WEB_ACCOUNTS, "account", req.param("account").trim()) != null) {
            return Reply.fail("该邮箱已注册示例网账号");
        }
        JsonObject account = Store.without(req.record(), "password");
        account.add("created", Store.now());
        store.add(WEB_ACCOUNTS, account);
        customer.addProperty("gid", Store.str(account, "id"));
        log(customer, req, "开通示例网账号");
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Store.str(account, "id"));
        return Reply.ok(answer, "开通成功");
    }

    /** The seeded documents of a customer and every file uploaded for it, as the app's FileDoc. */
    private List<JsonObject> documents(String cid) {
        List<JsonObject> docs = new ArrayList<>(store.where(DOCUMENTS, "cid", cid));
        for (JsonObject upload : store.where(CoreRoutes.UPLOADS, "cid", cid)) {
            JsonObject doc = new JsonObject();
            doc.addProperty("id", Store.str(upload, "id"));
            doc.addProperty("filename", Store.str(upload, "name"));
            doc.addProperty("filepath", Store.str(upload, "filepath"));
            doc.addProperty("filesize", Store.str(upload, "size"));
            doc.addProperty("dateline", Store.str(upload, "dateline"));
            doc.addProperty("typeName", "voice".equals(Store.str(upload, "type")) ? "录音" : "图片");
            docs.add(doc);
        }
        return docs;
    }

    /** Customers whose name, contact or phone hold the text: all staff's, or the caller's only. */
    private List<JsonObject> customerSearch(Request req, boolean own) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject customer : store.list(CUSTOMERS)) {
            boolean mine = req.userId().equals(Store.str(customer, "sid"));
            if (mine || !own) {
                JsonObject row = row(customer, true);
                row.addProperty("operation", mine ? "1" : "0");
                row.addProperty("recorddate", Store.str(customer, "recorddate"));
                rows.add(row);
            }
        }
        String text = req.param("search").trim();
        rows = text.isEmpty() ? new ArrayList<JsonObject>() : Store.search(rows, text, "name", "contacts_name", "phone");
        return Store.sort(rows, "recorddate", true);
    }

    private static JsonObject words(Request req) {
        JsonObject answer = new JsonObject();
        JsonArray words = new JsonArray();
        words.add(req.param("search").trim());
        answer.add("words", words);
        return answer;
    }

    /** search/appComplex/: up to three of each kind, with each kind's total. */
    private Reply complexSearch(Request req) {
        String text = req.param("search").trim();
        if (text.isEmpty()) {
            return Reply.fail("请输入搜索关键字");
        }
        JsonObject answer = words(req);
        kind(answer, "customer", customerSearch(req, false));

        List<JsonObject> contacts = new ArrayList<>();
        for (JsonObject contact : Store.search(store.where(CONTACTS, "sid", req.userId()), text,
                "name", "mobile", "tel", "email")) {
            JsonObject row = contact.deepCopy();
            JsonObject customer = store.find(CUSTOMERS, Store.str(contact, "cid"));
            row.addProperty("cName", customer == null ? "" : Store.str(customer, "name"));
            contacts.add(row);
        }
        kind(answer, "contacts", contacts);

        List<JsonObject> proposers = new ArrayList<>();
        for (JsonObject proposer : Store.search(store.list(PROPOSERS), text, "name")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(proposer, "id"));
            row.addProperty("name", Store.str(proposer, "name"));
            row.addProperty("type", Store.str(proposer, "type"));
            row.addProperty("sid", Store.str(proposer, "sid"));
            row.addProperty("sName", staffName(Store.str(proposer, "sid")));
            JsonObject customer = store.find(CUSTOMERS, Store.str(proposer, "cid"));
            row.addProperty("cName", customer == null ? "" : Store.str(customer, "name"));
            row.addProperty("operation", req.userId().equals(Store.str(proposer, "sid")) ? "1" : "0");
            proposers.add(row);
        }
        kind(answer, "proposer", proposers);

        kind(answer, "tasks", Store.sort(Store.search(store.where(TaskRoutes.TASKS, "sid", req.userId()), text,
                "subject"), "startdate", true));
        kind(answer, "tracksVisits", Store.sort(Store.search(store.where(TaskRoutes.VISITS, "sid", req.userId()), text,
                "description"), "recorddate", true));
        return Reply.ok(answer);
    }

    private static void kind(JsonObject answer, String kind, List<JsonObject> found) {
        answer.addProperty(kind + "Total", found.size());
        answer.add(kind + "Data", Store.array(found.subList(0, Math.min(3, found.size()))));
    }
}
