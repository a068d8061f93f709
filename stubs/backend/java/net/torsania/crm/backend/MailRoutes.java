package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): a customer's e-mails, SMS and call records
 * (customers/getCustomerEmail*, customers/getCustomerSms*, seatcallrecord/*).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Records of "mails", "smses" and "callRecords" (seeds) carry the customer's id in cid; only the
 * customer's owner reads them. A call record names its contact (contactsId) and staff (sid); the
 * names, the customer and the department are looked up. Times are seconds; filepath is the URL
 * of the recording ("" when there is none).
 */
public class MailRoutes implements Routes, Router.Handler {

    public static final String MAILS = "mails";
    public static final String SMS = "smses";
    public static final String CALLS = "callRecords";

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();
        for (String path : new String[]{"customers/getCustomerEmailList/", "customers/getCustomerEmailInfo/",
                "customers/getCustomerSmsList/", "customers/getCustomerSmsInfo/",
                "seatcallrecord/getSeatCallrecordList/", "seatcallrecord/getSeatCallrecordInfo/"}) {
            r.auth(path, this);
        }
    }

    @Override
    public Reply handle(Request req) {
        JsonObject customer = store.find(CustomerRoutes.CUSTOMERS, req.param("cid"));
        if (customer == null || !req.userId().equals(Store.str(customer, "sid"))) {
            return Reply.fail("客户不存在或无权限查看该客户");
        }
        String cid = Store.str(customer, "id");
        switch (req.path) {
            case "customers/getCustomerEmailList/":
                JsonArray mails = new JsonArray();
                for (JsonObject mail : Store.sort(store.where(MAILS, "cid", cid), "sendTime", true)) {
                    mails.add(Store.without(mail, "content"));
                }
                return Reply.ok(mails);
            case "customers/getCustomerEmailInfo/":
                JsonObject mail = one(MAILS, req.param("eid"), cid);
                return mail == null ? Reply.fail("邮件不存在") : Reply.ok(mail);
            case "customers/getCustomerSmsList/":
                JsonArray list = new JsonArray();
                for (JsonObject sms : Store.sort(store.where(SMS, "cid", cid), "sendTime", true)) {
                    list.add(sms(sms, customer));
                }
                return Reply.ok(list);
            case "customers/getCustomerSmsInfo/":
                JsonObject sms = one(SMS, req.param("smsid"), cid);
                return sms == null ? Reply.fail("短信不存在") : Reply.ok(sms(sms, customer));
            case "seatcallrecord/getSeatCallrecordList/":
                List<JsonObject> calls = Store.page(Store.sort(store.where(CALLS, "cid", cid), "callStartTime", true), req);
                JsonArray rows = new JsonArray();
                for (JsonObject call : calls) {
                    JsonObject detail = call(call, customer);
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "callType", "contactsName", "staffName", "tel"}) {
                        row.add(field, detail.get(field));
                    }
                    row.add("callTime", detail.get("callStartTime"));
                    row.addProperty("callDate", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                            .format(new Date(Long.parseLong(Store.str(call, "callStartTime")) * 1000)));
                    rows.add(row);
                }
                return Reply.ok(rows);
            case "seatcallrecord/getSeatCallrecordInfo/":
                JsonObject call = one(CALLS, req.param("callId"), cid);
                return call == null ? Reply.fail("通话记录不存在") : Reply.ok(call(call, customer));
            default:
                return Reply.notFound();
        }
    }

    private JsonObject one(String collection, String id, String cid) {
        JsonObject record = store.find(collection, id);
        return record != null && cid.equals(Store.str(record, "cid")) ? record : null;
    }

    private JsonObject sms(JsonObject sms, JsonObject customer) {
        JsonObject row = sms.deepCopy();
        row.addProperty("customerName", Store.str(customer, "name"));
        JsonObject staff = store.find(CoreRoutes.ACCOUNTS, Store.str(sms, "sid"));
        row.addProperty("sender", staff == null ? "" : Store.str(staff, "name"));
        return row;
    }

    /** A call record as the app's CallRecordDetail. */
    private JsonObject call(JsonObject call, JsonObject customer) {
        JsonObject row = call.deepCopy();
        JsonObject contact = store.find(CustomerRoutes.CONTACTS, Store.str(call, "contactsId"));
        JsonObject staff = store.find(CoreRoutes.ACCOUNTS, Store.str(call, "sid"));
        JsonObject department = staff == null ? null : store.find(CoreRoutes.DEPARTMENTS, Store.str(staff, "did"));
        row.addProperty("customerId", Store.str(customer, "id"));
        row.addProperty("customerName", Store.str(customer, "name"));
        row.addProperty("contactsName", contact == null ? "" : Store.str(contact, "name"));
        row.addProperty("staffName", staff == null ? "" : Store.str(staff, "name"));
        row.addProperty("department", department == null ? "" : Store.str(department, "name"));
        long start = Long.parseLong(Store.str(call, "callStartTime"));
        long end = Long.parseLong(Store.str(call, "callEndTime"));
        row.addProperty("callDuration", String.valueOf(end - start));
        return row;
    }
}
