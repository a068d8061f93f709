package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): contacts (contacts/*, search/appContacts/),
 * group SMS (sms/addSmsQueue/), the SMS templates and the customer picker (search/appCustomer/).
 */

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contacts live in "contacts" (ContactsDetail fields; cid = customer id, sid = the staff who keeps
 * the contact, proposerId = the proposer it is bound to, "0" for none). Answers add cName (the
 * customer's name) and sName (the staff's name). A group SMS is sent at once: every recipient gets
 * one record in MailRoutes.SMS (Sms fields plus sid, cid, contactsId), which the customer's SMS
 * history lists, with the placeholders [客户], [联系人], [顾问], [顾问电话] filled in; a recipient
 * without a mobile number gets state "0" (not sent). Templates: "smsModelTypes" (type, name) and
 * "smsModels" (type, content).
 */
public class ContactsRoutes implements Routes {

    public static final String CONTACTS = "contacts";
    public static final String SMS_MODEL_TYPES = "smsModelTypes";
    public static final String SMS_MODELS = "smsModels";
    static final String CUSTOMERS = "customers";

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        r.auth("contacts/lists/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = select(req, req.userId());
                String[] order = req.param("order").split("\\|");
                if (!order[0].isEmpty()) {
                    Store.sort(list, order[0], order.length < 2 || !"asc".equals(order[1]));
                }
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject contact : Store.page(list, req)) {
                    JsonObject row = view(store, contact);
                    row.addProperty("total", String.valueOf(list.size()));
                    rows.add(row);
                }
                return Reply.ok(Store.array(rows));
            }
        });

        r.auth("contacts/info/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject contact = store.find(CONTACTS, req.param("id"));
                return contact == null ? Reply.fail("联系人不存在") : Reply.ok(view(store, contact));
            }
        });

        r.auth("contacts/save/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return save(req);
            }
        });

        r.auth("contacts/del/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject contact = store.find(CONTACTS, req.param("id"));
                if (contact == null) {
                    return Reply.fail("联系人不存在");
                }
                if ("1".equals(Store.str(contact, "ismain"))) {
                    return Reply.fail("不能删除主联系人");
                }
                if (!Store.str(contact, "proposerId").isEmpty() && !"0".equals(Store.str(contact, "proposerId"))) {
                    return Reply.fail("该联系人已绑定申请人，无法删除");
                }
                store.delete(CONTACTS, req.param("id"));
                return Reply.ok(null, "删除成功");
            }
        });

        // Opening a website account confirms the contact's name, e-mail and mobile.
        r.auth("contacts/torsaniaEdit/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject contact = store.find(CONTACTS, req.param("id"));
                if (contact == null || !Store.str(contact, "cid").equals(req.param("cid"))) {
                    return Reply.fail("联系人不存在");
                }
                if (req.param("name").trim().isEmpty()) {
                    return Reply.fail("联系人姓名不能为空");
                }
                Map<String, String> fields = new HashMap<>();
                fields.put("name", req.param("name"));
                fields.put("email", req.param("email"));
                fields.put("mobile", req.param("mobile"));
                fields.put("updated", Store.now().getAsString());
                store.edit(CONTACTS, req.param("id"), fields);
                return Reply.ok(null, "修改成功");
            }
        });

        r.auth("search/appContacts/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = req.param("cid").isEmpty()
                        ? store.where(CONTACTS, "sid", req.userId()) : store.where(CONTACTS, "cid", req.param("cid"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject contact : list) {
                    rows.add(view(store, contact));
                }
                List<JsonObject> found = Store.sort(Store.search(rows, req.param("search"), "name", "mobile", "tel", "cName"),
                        "recorddate", true);
                JsonObject answer = new JsonObject();
                answer.addProperty("contactsTotal", found.size());
                answer.add("contactsData", Store.array(Store.page(found, req)));
                answer.add("words", Reply.GSON.toJsonTree(Arrays.asList(req.param("search"))));
                return Reply.ok(answer);
            }
        });

        // The customer picker: the staff's customers (isOwn "1") or everyone's, by name, contact or phone.
        r.auth("search/appCustomer/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject customer : store.list(CUSTOMERS)) {
                    String sid = Store.str(customer, "sid");
                    if ("1".equals(req.param("isOwn")) && !sid.equals(req.userId())) {
                        continue;
                    }
                    JsonObject main = null;
                    for (JsonObject contact : store.where(CONTACTS, "cid", Store.str(customer, "id"))) {
                        main = main == null || "1".equals(Store.str(contact, "ismain")) ? contact : main;
                    }
                    JsonObject staff = store.find(CoreRoutes.ACCOUNTS, sid);
                    JsonObject row = new JsonObject();
                    for (String name : new String[]{"id", "name", "gid", "intention", "sid", "recorddate"}) {
                        row.addProperty(name, Store.str(customer, name));
                    }
                    row.addProperty("contacts_name", main == null ? Store.str(customer, "contactName") : Store.str(main, "name"));
                    row.addProperty("phone", main == null ? Store.str(customer, "tel") : Store.str(main, "mobile"));
                    row.addProperty("sName", staff == null ? "" : Store.str(staff, "name"));
                    row.addProperty("operation", sid.equals(req.userId()) ? "1" : "0");
                    rows.add(row);
                }
                List<JsonObject> found = Store.sort(Store.search(rows, req.param("search"), "name", "contacts_name", "phone"),
                        "recorddate", true);
                JsonObject answer = new JsonObject();
                answer.addProperty("customerTotal", found.size());
                answer.add("customerData", Store.array(Store.page(found, req)));
                return Reply.ok(answer);
            }
        });

        r.open("sms/addSmsQueue/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return sendSms(req);
            }
        });

        r.open("contacts/messageModelType/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(Store.array(store.list(SMS_MODEL_TYPES)));
            }
        });

        r.open("contacts/messageModel/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(Store.array(Store.page(store.where(SMS_MODELS, "type", req.param("type")), req)));
            }
        });
    }

    /**
     * The contacts a list or a group SMS covers: one customer's (cid), else the staff's own, with
     * the filters the list screens send (0 or -1 = any).
     */
    private List<JsonObject> select(Request req, String sid) {
        List<JsonObject> list = req.param("cid").isEmpty()
                ? store.where(CONTACTS, "sid", sid) : store.where(CONTACTS, "cid", req.param("cid"));
        if (req.intParam("attntype", 0) != 0) {
            list = Store.filter(list, "attntype", req.param("attntype"));
        }
        int ismain = req.intParam("ismain", 0);
        int makers = req.intParam("makers", -1);
        int intention = req.intParam("intention", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject contact : list) {
            boolean main = "1".equals(Store.str(contact, "ismain"));
            JsonObject customer = store.find(CUSTOMERS, Store.str(contact, "cid"));
            if ((ismain == 1 && !main) || (ismain == 2 && main)
                    || (makers != -1 && !String.valueOf(makers).equals(Store.str(contact, "makers")))
                    || (intention != 0 && (customer == null
                    || !String.valueOf(intention).equals(Store.str(customer, "intention"))))) {
                continue;
            }
            out.add(contact);
        }
        out = Store.search(out, req.param("searchName"), "name", "mobile", "tel");
        return Store.search(out, req.param("tel"), "mobile", "tel");
    }

    /** The contact as the app reads it: with its customer's and its staff's names. */
    static JsonObject view(Store store, JsonObject contact) {
        JsonObject row = contact.deepCopy();
        JsonObject customer = store.find(CUSTOMERS, Store.str(contact, "cid"));
        JsonObject staff = store.find(CoreRoutes.ACCOUNTS, Store.str(contact, "sid"));
        row.addProperty("cName", customer == null ? "" : Store.str(customer, "name"));
        row.addProperty("sName", staff == null ? "" : Store.str(staff, "name"));
        return row;
    }

    /** A country's or region's name by its code, from HomeRoutes' area collections; "" when unknown. */
    static String area(Store store, String code) {
        for (String collection : new String[]{HomeRoutes.COUNTRIES, HomeRoutes.AREAS}) {
            JsonObject area = store.find(collection, code);
            if (area != null) {
                return Store.str(area, "name");
            }
        }
        return "";
    }

    /** contacts/save/: a new contact when id is empty, else an edit of that contact. */
    private Reply save(Request req) {
        String id = req.param("id");
        JsonObject customer = store.find(CUSTOMERS, req.param("cid"));
        if (customer == null) {
            return Reply.fail("请选择客户");
        }
        if (req.param("name").trim().isEmpty() || req.param("type").isEmpty()
                || (req.param("mobile").isEmpty() && req.param("tel").isEmpty())) {
            return Reply.fail("请填写所有的必填项");
        }
        if (!id.isEmpty() && store.find(CONTACTS, id) == null) {
            return Reply.fail("联系人不存在");
        }
        Map<String, String> fields = new HashMap<>();
        for (String name : new String[]{"cid", "name", "mobile", "tel", "department", "duties",
                "qq", "email", "fax", "countyId", "province", "city", "description"}) {
            fields.put(name, req.param(name));
        }
        fields.put("attntype", req.param("type"));
        fields.put("attntype_sub", "2".equals(req.param("type")) ? req.param("type_sub") : "");
        fields.put("address", req.param("detailArea"));
        fields.put("provinceName", area(store, req.param("province")));
        fields.put("cityName", area(store, req.param("city")));
        fields.put("countyName", area(store, req.param("countyId")));
        // The app sends the birthday as "year-month-day"; an unknown part is "0".
        String[] birthday = req.param("birthday").split("-");
        fields.put("birthyear", birthday.length > 0 && !birthday[0].isEmpty() ? birthday[0] : "0");
        fields.put("birthmonth", birthday.length > 1 && !birthday[1].isEmpty() ? birthday[1] : "0");
        fields.put("birthday", birthday.length > 2 && !birthday[2].isEmpty() ? birthday[2] : "0");
        fields.put("updated", Store.now().getAsString());
        if (id.isEmpty()) {
            JsonObject added = new JsonObject();
            added.addProperty("sid", Store.str(customer, "sid"));
            added.addProperty("proposerId", "0");
            added.add("recorddate", Store.now());
            added.addProperty("vi_dateline", "0");
            id = Store.str(store.add(CONTACTS, added), "id");
        }
        JsonObject contact = store.edit(CONTACTS, id, fields);
        // Numbers in ContactsDetail; a choice left open is 0.
        for (String name : new String[]{"ismain", "sex", "makers"}) {
            contact.addProperty(name, req.intParam(name, 0));
        }
        // A customer has one main contact.
        if ("1".equals(req.param("ismain"))) {
            for (JsonObject other : store.where(CONTACTS, "cid", req.param("cid"))) {
                if (!id.equals(Store.str(other, "id"))) {
                    other.addProperty("ismain", 0);
                }
            }
        }
        return Reply.ok(null, "保存成功");
    }

    private Reply sendSms(Request req) {
        String sid = req.param("sid");
        JsonObject staff = store.find(CoreRoutes.ACCOUNTS, sid);
        if (staff == null) {
            return Reply.error(Reply.USER_ID_EMPTY, "参数错误,用户id不能为空!");
        }
        if (req.param("content").trim().isEmpty()) {
            return Reply.fail("短信内容不能为空");
        }
        List<JsonObject> recipients = new ArrayList<>();
        if ("1".equals(req.param("isall"))) {
            List<String> excluded = Arrays.asList(req.param("notcoids").split(","));
            for (JsonObject contact : select(req, sid)) {
                if (!excluded.contains(Store.str(contact, "id"))) {
                    recipients.add(contact);
                }
            }
        } else {
            for (String id : req.param("coids").split(",")) {
                JsonObject contact = store.find(CONTACTS, id);
                if (contact != null && sid.equals(Store.str(contact, "sid"))) {
                    recipients.add(contact);
                }
            }
        }
        if (recipients.isEmpty()) {
            return Reply.fail("请选择联系人");
        }
        for (JsonObject contact : recipients) {
            JsonObject row = view(store, contact);
            String content = req.param("content").replace("[客户]", Store.str(row, "cName"))
                    .replace("[联系人]", Store.str(row, "name"))
                    .replace("[顾问电话]", Store.str(staff, "mobile"))
                    .replace("[顾问]", Store.str(staff, "name"));
            boolean sent = !Store.str(contact, "mobile").isEmpty();
            JsonObject sms = new JsonObject();
            sms.addProperty("sid", sid);
            sms.addProperty("cid", Store.str(contact, "cid"));
            sms.addProperty("contactsId", Store.str(contact, "id"));
            sms.addProperty("contactsName", Store.str(row, "name"));
            sms.addProperty("customerName", Store.str(row, "cName"));
            sms.addProperty("mobile", Store.str(contact, "mobile"));
            sms.addProperty("content", content);
            sms.addProperty("sender", Store.str(staff, "name"));
            sms.add("propareSendTime", Store.now());
            sms.addProperty("sendTime", sent ? Store.now().getAsString() : "0");
            sms.addProperty("state", sent ? "1" : "0");
            // One charge per 70 characters.
            sms.addProperty("countCostTime", String.valueOf(sent ? (content.length() + 69) / 70 : 0));
            store.add(MailRoutes.SMS, sms);
        }
        return Reply.ok(null, "已加入发送队列");
    }
}
