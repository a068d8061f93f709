package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): shared documents (doctemp/*) and tiger
 * reports (inform/*).
 */

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Records: "shareItems" (document categories: id, name), "shareFiles" (tid = the category,
 * filename, filepath, filesize, suffix, uploadTime, shareUrl) and "informs" (tiger reports: title,
 * url = the report image, created, status "1" once opened, view = times opened). The inform/*
 * calls carry no token, as the app sends them.
 */
public class ShareRoutes implements Routes {

    public static final String ITEMS = "shareItems";
    public static final String FILES = "shareFiles";
    public static final String INFORMS = "informs";

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        r.auth("doctemp/getDocTempList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(Store.array(store.list(ITEMS)));
            }
        });

        r.auth("doctemp/getDocTempContentList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> files = Store.search(Store.filter(store.list(FILES), "tid", req.param("tid")),
                        req.param("name"), "filename");
                return Reply.ok(Store.array(Store.sort(files, "uploadTime", true)));
            }
        });

        r.auth("doctemp/downloadFile/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject file = store.find(FILES, req.param("fid"));
                return file == null ? Reply.fail("文件不存在") : Reply.ok(Store.without(file, "tid", "uploadTime", "shareUrl"));
            }
        });

        r.open("inform/getInformList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(Store.array(Store.page(Store.sort(store.copy(INFORMS), "created", true), req)));
            }
        });

        r.open("inform/details/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject tiger = store.find(INFORMS, req.param("id"));
                if (tiger == null) {
                    return Reply.fail("该虎报不存在");
                }
                tiger.addProperty("status", "1");
                tiger.addProperty("view", String.valueOf(Integer.parseInt(Store.str(tiger, "view")) + 1));
                return Reply.ok(tiger);
            }
        });
    }
}
