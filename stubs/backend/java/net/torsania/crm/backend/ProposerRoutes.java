package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): proposers (proposer/*, search/proposer/),
 * inventors (inventor/*) and the reading of scanned ID cards and business licences
 * (upload/idCard/, upload/businessLicense/).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proposers live in "proposers" (ProposerDetail fields but cid for customerid; sid, contactId, files =
 * {license, licenseTranslate, idCard, officialSeal} lists of FileNet); a proposer's contact is a
 * record of "contacts" whose proposerId points back at it. Inventors live in "inventors"
 * (InventorDetail fields; cid, isFirst, isMain, files). The region names of a saved record come
 * from HomeRoutes' area collections.
 * <p>
 * There is no OCR here: a scanned image is stored like any upload and read from the record of
 * "papers" whose sha1 is the image's SHA-1 (sample papers with their fields); an image no record
 * pairs answers status "-1" (nothing recognised).
 */
public class ProposerRoutes implements Routes {

    public static final String PROPOSERS = "proposers";
    public static final String INVENTORS = "inventors";
    public static final String PAPERS = "papers";

    private static final String[] FILE_GROUPS = {"license", "licenseTranslate", "idCard", "officialSeal"};

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        r.auth("proposer/getProposerList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = Store.search(store.where(PROPOSERS, "cid", req.param("cid")),
                        req.param("proposerName"), "name");
                JsonArray rows = new JsonArray();
                for (JsonObject proposer : Store.page(Store.sort(list, "recorddate", true), req)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Store.str(proposer, "id"));
                    row.addProperty("name", Store.str(proposer, "name"));
                    row.addProperty("type", Store.str(proposer, "type"));
                    JsonObject contact = store.find(ContactsRoutes.CONTACTS, Store.str(proposer, "contactId"));
                    if (contact != null) {
                        JsonObject info = new JsonObject();
                        info.addProperty("name", Store.str(contact, "name"));
                        info.addProperty("mobile", Store.str(contact, "mobile"));
                        row.add("contactsInfo", info);
                    }
                    rows.add(row);
                }
                JsonObject answer = new JsonObject();
                answer.add("rows", rows);
                return Reply.ok(answer);
            }
        });

        r.auth("proposer/getProposerDetailed/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject proposer = store.find(PROPOSERS, req.param("pid"));
                if (proposer == null) {
                    return Reply.fail("申请人不存在");
                }
                JsonObject detail = Store.without(proposer, "contactId", "sid", "cid");
                detail.addProperty("customerid", Store.str(proposer, "cid"));
                JsonObject customer = store.find(ContactsRoutes.CUSTOMERS, Store.str(proposer, "cid"));
                JsonObject staff = store.find(CoreRoutes.ACCOUNTS, Store.str(proposer, "sid"));
                JsonObject contact = store.find(ContactsRoutes.CONTACTS, Store.str(proposer, "contactId"));
                detail.addProperty("customersName", customer == null ? "" : Store.str(customer, "name"));
                detail.addProperty("counselorname", staff == null ? "" : Store.str(staff, "name"));
                if (contact != null) {
                    detail.add("contactsInfo", ContactsRoutes.view(store, contact));
                }
                return Reply.ok(detail);
            }
        });

        r.auth("proposer/checkProposerName/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return taken(req.param("proposerName"), req.param("proposerType"), "")
                        ? Reply.fail("该申请人已存在") : Reply.ok(null, "该申请人可以使用");
            }
        });

        r.auth("proposer/saveProposer/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject customer = store.find(ContactsRoutes.CUSTOMERS, req.param("cid"));
                if (customer == null) {
                    return Reply.fail("请选择客户名义");
                }
                String gid = Store.str(customer, "gid");
                if (gid.isEmpty() || "0".equals(gid)) {
                    return Reply.fail("该客户未开通网站账号，不能新增申请人");
                }
                JsonObject proposer = new JsonObject();
                proposer.addProperty("sid", req.userId());
                proposer.addProperty("cid", req.param("cid"));
                proposer.add("recorddate", Store.now());
                proposer.add("files", files(req.param("imgAppjson")));
                return saveProposer(req, proposer);
            }
        });

        r.auth("proposer/updateProposer/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject proposer = store.find(PROPOSERS, req.param("proposerId"));
                if (proposer == null) {
                    return Reply.fail("申请人不存在");
                }
                if (!req.param("imgAppjson").isEmpty()) {
                    proposer.add("files", files(req.param("imgAppjson")));
                }
                return saveProposer(req, proposer);
            }
        });

        r.auth("proposer/deleteProposer/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject proposer = store.find(PROPOSERS, req.param("proposerId"));
                if (proposer == null) {
                    return Reply.fail("申请人不存在");
                }
                if (!req.userId().equals(Store.str(proposer, "sid"))) {
                    return Reply.error(Reply.NO_AUTH, "用户未拥有该权限,无法访问");
                }
                bindContact(Store.str(proposer, "contactId"), "0");
                store.delete(PROPOSERS, Store.str(proposer, "id"));
                return Reply.ok(null, "删除成功");
            }
        });

        // isOwn "1" searches the caller's proposers, otherwise everyone's; only the own ones open.
        r.auth("search/proposer/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = "1".equals(req.param("isOwn"))
                        ? store.where(PROPOSERS, "sid", req.userId()) : store.copy(PROPOSERS);
                JsonArray rows = new JsonArray();
                List<JsonObject> found = Store.sort(Store.search(list, req.param("search"), "name", "cardno"), "recorddate", true);
                for (JsonObject proposer : Store.page(found, req)) {
                    JsonObject customer = store.find(ContactsRoutes.CUSTOMERS, Store.str(proposer, "cid"));
                    JsonObject staff = store.find(CoreRoutes.ACCOUNTS, Store.str(proposer, "sid"));
                    JsonObject row = new JsonObject();
                    for (String name : new String[]{"id", "name", "type", "sid"}) {
                        row.addProperty(name, Store.str(proposer, name));
                    }
                    row.addProperty("operation", req.userId().equals(Store.str(proposer, "sid")) ? "1" : "0");
                    row.addProperty("cName", customer == null ? "" : Store.str(customer, "name"));
                    row.addProperty("sName", staff == null ? "" : Store.str(staff, "name"));
                    rows.add(row);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("proposerTotal", found.size());
                answer.add("proposerData", rows);
                JsonArray words = new JsonArray();
                words.add(req.param("search"));
                answer.add("words", words);
                return Reply.ok(answer);
            }
        });

        r.auth("inventor/getInventorList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonArray rows = new JsonArray();
                for (JsonObject inventor : store.where(INVENTORS, "cid", req.param("cid"))) {
                    JsonObject row = new JsonObject();
                    for (String name : new String[]{"id", "name", "nameEn", "countryName", "provinceName", "cityName", "areaName"}) {
                        row.addProperty(name, Store.str(inventor, name));
                    }
                    rows.add(row);
                }
                return Reply.ok(rows);
            }
        });

        r.auth("inventor/getInventorInfo/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject inventor = inventor(req);
                if (inventor == null) {
                    return Reply.fail("发明人不存在");
                }
                JsonObject detail = Store.without(inventor, "cid", "isFirst", "isMain");
                detail.addProperty("isFirstName", "1".equals(Store.str(inventor, "isFirst")) ? "是" : "否");
                detail.addProperty("isMainName", Store.str(inventor, "isMain"));
                return Reply.ok(detail);
            }
        });

        r.auth("inventor/saveInventor/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                if (store.find(ContactsRoutes.CUSTOMERS, req.param("cid")) == null) {
                    return Reply.fail("客户不存在");
                }
                JsonObject inventor = new JsonObject();
                inventor.addProperty("cid", req.param("cid"));
                return saveInventor(req, inventor);
            }
        });

        r.auth("inventor/updateInventor/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject inventor = inventor(req);
                return inventor == null ? Reply.fail("发明人不存在") : saveInventor(req, inventor);
            }
        });

        r.auth("inventor/delInventor/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject inventor = inventor(req);
                if (inventor == null) {
                    return Reply.fail("发明人不存在");
                }
                store.delete(INVENTORS, Store.str(inventor, "id"));
                return Reply.ok(null, "删除成功");
            }
        });

        r.auth("upload/idCard/", new Router.Handler() {
            @Override
            public Reply handle(Request req) throws Exception {
                return discern(req, "idCard", "num");
            }
        });

        r.auth("upload/businessLicense/", new Router.Handler() {
            @Override
            public Reply handle(Request req) throws Exception {
                return discern(req, "license", "reg_num");
            }
        });
    }

    /** Whether another proposer (not exceptId) has this name, and this type when one is given. */
    private boolean taken(String name, String type, String exceptId) {
        for (JsonObject proposer : store.where(PROPOSERS, "name", name.trim())) {
            if (!exceptId.equals(Store.str(proposer, "id"))
                    && (type.isEmpty() || type.equals(Store.str(proposer, "type")))) {
                return true;
            }
        }
        return false;
    }

    /** saveProposer / updateProposer: the proposer's fields and its contact's. */
    private Reply saveProposer(Request req, JsonObject proposer) {
        String name = req.param("proposerName").trim();
        if (name.isEmpty() || req.param("proposerType").isEmpty() || req.param("cardno").isEmpty()) {
            return Reply.fail("请填写所有的必填项");
        }
        if (taken(name, req.param("proposerType"), Store.str(proposer, "id"))) {
            return Reply.fail("该申请人已存在");
        }
        JsonObject contact = store.find(ContactsRoutes.CONTACTS, req.param("contactId"));
        if (contact == null || !Store.str(contact, "cid").equals(Store.str(proposer, "cid"))) {
            return Reply.fail("请选择该客户的联系人");
        }
        proposer.addProperty("name", name);
        proposer.addProperty("type", req.param("proposerType"));
        proposer.addProperty("postcode", req.param("proposerZip"));
        proposer.addProperty("countryid", req.param("countryId"));
        proposer.addProperty("provinceid", req.param("provinceId"));
        proposer.addProperty("cityid", req.param("cityId"));
        proposer.addProperty("townid", req.param("townId"));
        proposer.addProperty("countryName", ContactsRoutes.area(store, req.param("countryId")));
        proposer.addProperty("provinceName", ContactsRoutes.area(store, req.param("provinceId")));
        proposer.addProperty("cityName", ContactsRoutes.area(store, req.param("cityId")));
        proposer.addProperty("townName", ContactsRoutes.area(store, req.param("townId")));
        proposer.addProperty("address", req.param("proposerAddress"));
        proposer.addProperty("enname", req.param("proposerNameen"));
        proposer.addProperty("enaddress", req.param("proposerAddressen"));
        proposer.addProperty("cardno", req.param("cardno"));
        proposer.addProperty("licensetype", req.param("licenseType"));
        if (Store.str(proposer, "id").isEmpty()) {
            store.add(PROPOSERS, proposer);
        }
        String id = Store.str(proposer, "id");
        String old = Store.str(proposer, "contactId");
        if (!old.isEmpty() && !old.equals(req.param("contactId"))) {
            bindContact(old, "0");
        }
        proposer.addProperty("contactId", req.param("contactId"));
        Map<String, String> fields = new HashMap<>();
        fields.put("name", req.param("contactName"));
        fields.put("mobile", req.param("mobile"));
        fields.put("tel", req.param("tel"));
        fields.put("email", req.param("email"));
        fields.put("province", req.param("contactProvince"));
        fields.put("city", req.param("contactCity"));
        fields.put("countyId", req.param("contactCounty"));
        fields.put("provinceName", ContactsRoutes.area(store, req.param("contactProvince")));
        fields.put("cityName", ContactsRoutes.area(store, req.param("contactCity")));
        fields.put("countyName", ContactsRoutes.area(store, req.param("contactCounty")));
        fields.put("address", req.param("address"));
        fields.put("proposerId", id);
        store.edit(ContactsRoutes.CONTACTS, req.param("contactId"), fields).addProperty("sex", req.intParam("sex", 0));
        return Reply.ok(null, "保存成功");
    }

    private void bindContact(String contactId, String proposerId) {
        JsonObject contact = store.find(ContactsRoutes.CONTACTS, contactId);
        if (contact != null) {
            contact.addProperty("proposerId", proposerId);
        }
    }

    /** The inventor fid of customer cid, or null. */
    private JsonObject inventor(Request req) {
        JsonObject inventor = store.find(INVENTORS, req.param("fid"));
        return inventor != null && Store.str(inventor, "cid").equals(req.param("cid")) ? inventor : null;
    }

    /** saveInventor / updateInventor. */
    private Reply saveInventor(Request req, JsonObject inventor) {
        if (req.param("inventorName").trim().isEmpty() || req.param("cardType").isEmpty()
                || req.param("cardno").isEmpty() || req.param("countryId").isEmpty()) {
            return Reply.fail("请填写所有的必填项");
        }
        String[][] names = {{"inventorName", "name"}, {"inventorNameEn", "nameEn"}, {"isFirst", "isFirst"},
                {"cardType", "cardType"}, {"cardno", "cardno"}, {"countryId", "countryId"}, {"provinceId", "provinceId"},
                {"cityId", "cityId"}, {"areaId", "areaId"}, {"address", "address"}, {"addressEn", "addressEn"},
                {"email", "email"}, {"mobile", "mobile"}, {"tel", "tel"}, {"qq", "qq"}, {"isMain", "isMain"},
                {"remark", "remark"}};
        for (String[] name : names) {
            inventor.addProperty(name[1], req.param(name[0]));
        }
        for (String name : new String[]{"country", "province", "city", "area"}) {
            inventor.addProperty(name + "Name", ContactsRoutes.area(store, req.param(name + "Id")));
        }
        if (!req.param("imgAppjson").isEmpty() || !inventor.has("files")) {
            inventor.add("files", files(req.param("imgAppjson")).getAsJsonArray("idCard"));
        }
        if (Store.str(inventor, "id").isEmpty()) {
            store.add(INVENTORS, inventor);
        }
        // A customer has one default inventor.
        if ("1".equals(req.param("isMain"))) {
            for (JsonObject other : store.where(INVENTORS, "cid", Store.str(inventor, "cid"))) {
                if (other != inventor) {
                    other.addProperty("isMain", "0");
                }
            }
        }
        return Reply.ok(null, "保存成功");
    }

    /**
     * The app's imgAppjson ({"license":[{filename, filesize, filepath, filetype}], ...}) as the
     * FileNet lists of ProposerFiles (the type as suffix and data_type); "" gives empty lists.
     */
    private JsonObject files(String json) {
        JsonObject sent = json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        JsonObject files = new JsonObject();
        for (String group : FILE_GROUPS) {
            JsonArray list = new JsonArray();
            if (sent.has(group)) {
                for (JsonElement e : sent.getAsJsonArray(group)) {
                    JsonObject file = e.getAsJsonObject();
                    JsonObject net = new JsonObject();
                    net.addProperty("filename", Store.str(file, "filename"));
                    net.addProperty("filesize", Store.str(file, "filesize"));
                    net.addProperty("filepath", Store.str(file, "filepath"));
                    net.addProperty("suffix", Store.str(file, "filetype"));
                    net.addProperty("data_type", Store.str(file, "filetype"));
                    list.add(net);
                }
            }
            files.add(group, list);
        }
        return files;
    }

    /**
     * discernIDCard / discernLicense: keeps the image (part "file") as an upload and answers the
     * fields of the sample paper of this kind whose SHA-1 it has.
     */
    private Reply discern(Request req, String kind, String numberField) throws Exception {
        Request.Part part = req.part("file");
        if (part == null || part.data.length == 0) {
            return Reply.fail("上传文件为空");
        }
        String name = part.filename == null ? "" : part.filename;
        String extension = name.lastIndexOf('.') < 0 ? "jpg" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String id = store.nextId(CoreRoutes.UPLOADS);
        String path = "files/upload/" + id + "." + extension;
        store.putFile(path, part.data, part.contentType);
        JsonObject upload = new JsonObject();
        upload.addProperty("id", id);
        upload.addProperty("name", name);
        upload.addProperty("filename", id + "." + extension);
        upload.addProperty("filepath", store.root() + path);
        upload.addProperty("extension", extension);
        upload.addProperty("size", part.data.length);
        upload.addProperty("type", "image");
        upload.addProperty("sid", req.userId());
        upload.addProperty("path", req.path);

        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(part.data)) {
            sha1.append(String.format("%02x", b));
        }
        JsonObject paper = store.findBy(PAPERS, "sha1", sha1.toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("fun", "discern");
        answer.addProperty("filePath", store.root() + path);
        answer.addProperty("suffix", extension);
        if (paper == null || !kind.equals(Store.str(paper, "kind"))) {
            answer.addProperty("status", "-1");
            answer.addProperty("message", "未识别到证件信息");
        } else {
            upload.addProperty("paper", Store.str(paper, "id"));
            answer.addProperty("status", "1");
            answer.addProperty("message", "success");
            answer.addProperty("proposerType", "idCard".equals(kind) ? "1" : "0");
            JsonObject data = new JsonObject();
            data.addProperty("name", Store.str(paper, "name"));
            data.addProperty(numberField, Store.str(paper, numberField));
            data.addProperty("address", Store.str(paper, "address"));
            answer.add("data", data);
            JsonObject address = new JsonObject();
            for (String field : new String[]{"province", "city", "county", "postCode"}) {
                address.addProperty(field, Store.str(paper, field));
            }
            answer.add("addressInfo", address);
        }
        store.add(CoreRoutes.UPLOADS, upload);
        return Reply.ok(answer);
    }
}
