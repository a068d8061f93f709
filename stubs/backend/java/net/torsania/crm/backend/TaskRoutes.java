package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): tasks, talk records (visits), their
 * searches and the to-do lists (task/*, search/appTasks/, search/appTracksVisits/, todolist/*).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Collections, with the app's entity field names:
 * "tasks" (Task/TaskDetail: id, sid = staff, cid, customer_name and cName = the customer's name,
 * subject and tasks_name, important "0"/"1", startdate in seconds, contact, contact_name,
 * remindtime in seconds, status "0" open / "2" finished);
 * "visits" (talk records, Visits/VisitsSearch: id, sid, cid, customer_name, cName, sName and
 * record_name = the staff's name, pname, sidpic, description, recorddate in seconds, files =
 * FileNet list, recordfiles = VisitRecordFile list);
 * "todos" (ToDoThing: sid, category "tmdata"/"crm", title, type, updateDate).
 */
public class TaskRoutes implements Routes {

    public static final String TASKS = "tasks";
    public static final String VISITS = "visits";
    public static final String TODOS = "todos";

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        // type "12" open tasks from today on, "2" open tasks before today (overdue), "3" finished.
        r.auth("task/tasks/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = Store.filter(store.where(TASKS, "sid", req.userId()), "cid", req.param("cid"));
                list = Store.search(list, req.param("subject"), "subject");
                long today = startOfToday();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject task : list) {
                    boolean finished = "2".equals(Store.str(task, "status"));
                    boolean past = seconds(task) < today;
                    String type = req.param("type");
                    if ("3".equals(type) ? finished : "2".equals(type) ? !finished && past
                            : !"12".equals(type) || !finished && !past) {
                        rows.add(task);
                    }
                }
                String[] order = req.param("order").split("\\|");
                Store.sort(rows, order[0].isEmpty() ? "startdate" : order[0], order.length > 1 && "desc".equals(order[1]));
                JsonObject answer = new JsonObject();
                answer.add("tasks", Store.array(Store.page(rows, req)));
                return Reply.ok(answer);
            }
        });

        r.auth("task/detail/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject task = task(req);
                if (task == null) {
                    return Reply.fail("任务不存在");
                }
                JsonObject detail = task.deepCopy();
                detail.addProperty("startdate_time", format(seconds(task)));
                return Reply.ok(detail);
            }
        });

        r.auth("task/add/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject task = new JsonObject();
                task.addProperty("sid", req.userId());
                task.addProperty("status", "0");
                String error = fill(task, req);
                if (error != null) {
                    return Reply.fail(error);
                }
                task.add("created", Store.now());
                store.add(TASKS, task);
                return Reply.ok(null, "添加成功");
            }
        });

        r.auth("task/edit/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject task = task(req);
                if (task == null) {
                    return Reply.fail("任务不存在");
                }
                JsonObject edited = task.deepCopy();
                String error = fill(edited, req);
                if (error != null) {
                    return Reply.fail(error);
                }
                if (!req.param("status").isEmpty()) {
                    edited.addProperty("status", req.param("status"));
                }
                for (String field : edited.keySet()) {
                    task.add(field, edited.get(field));
                }
                return Reply.ok(null, "修改成功");
            }
        });

        r.auth("task/editStatus/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject task = task(req);
                if (task == null) {
                    return Reply.fail("任务不存在");
                }
                String status = req.param("status");
                if (!"0".equals(status) && !"2".equals(status)) {
                    return Reply.fail("状态参数错误");
                }
                task.addProperty("status", status);
                return Reply.ok(null, "修改成功");
            }
        });

        r.auth("task/delete/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject task = task(req);
                if (task == null) {
                    return Reply.fail("任务不存在");
                }
                store.delete(TASKS, Store.str(task, "id"));
                return Reply.ok(null, "删除成功");
            }
        });

        // A customer's talk records, newest first.
        r.auth("task/visits/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = Store.sort(store.where(VISITS, "cid", req.param("cid")), "recorddate", true);
                return Reply.ok(Store.array(Store.page(list, req)));
            }
        });

        // files / recordfiles: JSON arrays naming uploads (task/upload/, task/uploadrecord/) by id.
        r.auth("task/visitAdd/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject customer = store.find("customers", req.param("cid"));
                if (customer == null) {
                    return Reply.fail("客户不存在");
                }
                JsonArray files = uploads(req.param("files"), false);
                JsonArray records = uploads(req.param("recordfiles"), true);
                if (files == null || records == null) {
                    return Reply.fail("附件不存在");
                }
                if (req.param("description").trim().isEmpty() && files.size() == 0 && records.size() == 0) {
                    return Reply.fail("洽谈内容不能为空");
                }
                JsonObject visit = new JsonObject();
                visit.addProperty("sid", req.userId());
                visit.addProperty("cid", Store.str(customer, "id"));
                visit.addProperty("customer_name", Store.str(customer, "name"));
                visit.addProperty("cName", Store.str(customer, "name"));
                visit.addProperty("sName", Store.str(req.user(), "name"));
                visit.addProperty("record_name", Store.str(req.user(), "name"));
                visit.addProperty("pname", Store.str(req.user(), "pname"));
                visit.addProperty("sidpic", Store.str(req.user(), "head"));
                visit.addProperty("pid", req.param("pid"));
                visit.addProperty("description", req.param("description"));
                visit.add("recorddate", Store.now());
                visit.add("files", files);
                visit.add("recordfiles", records);
                store.add(VISITS, visit);
                customer.add("lastdate", Store.now());
                return Reply.ok(null, "添加成功");
            }
        });

        r.auth("search/appTasks/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = Store.search(store.where(TASKS, "sid", req.userId()), req.param("search"),
                        "subject", "customer_name", "contact_name");
                JsonObject answer = new JsonObject();
                answer.add("tasksData", Store.array(Store.page(Store.sort(list, "startdate", true), req)));
                answer.addProperty("tasksTotal", list.size());
                return Reply.ok(answer);
            }
        });

        r.auth("search/appTracksVisits/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = Store.search(store.where(VISITS, "sid", req.userId()), req.param("search"),
                        "description", "cName");
                JsonObject answer = new JsonObject();
                answer.add("tracksVisitsData", Store.array(Store.page(Store.sort(list, "recorddate", true), req)));
                answer.addProperty("tracksVisitsTotal", list.size());
                return Reply.ok(answer);
            }
        });

        r.auth("todolist/totalNum/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> mine = store.where(TODOS, "sid", req.userId());
                JsonObject answer = new JsonObject();
                answer.addProperty("tmNum", String.valueOf(Store.filter(mine, "category", "tmdata").size()));
                answer.addProperty("crmNum", String.valueOf(Store.filter(mine, "category", "crm").size()));
                return Reply.ok(answer);
            }
        });

        for (final String category : new String[]{"tmdata", "crm"}) {
            r.auth("todolist/" + category + "/", new Router.Handler() {
                @Override
                public Reply handle(Request req) {
                    List<JsonObject> list = Store.filter(store.where(TODOS, "sid", req.userId()), "category", category);
                    return Reply.ok(Store.array(Store.sort(list, "updateDate", true)));
                }
            });
        }
    }

    /** The caller's task "id", else null. */
    private JsonObject task(Request req) {
        JsonObject task = store.find(TASKS, req.param("id"));
        return task != null && req.userId().equals(Store.str(task, "sid")) ? task : null;
    }

    /** Copies the add/edit fields into the task; the reason when one is missing or wrong. */
    private String fill(JsonObject task, Request req) {
        JsonObject customer = store.find("customers", req.param("cid"));
        String subject = req.param("subject").trim();
        String important = req.param("import");
        if (subject.isEmpty() || customer == null || !"0".equals(important) && !"1".equals(important)) {
            return subject.isEmpty() ? "任务主题不能为空" : customer == null ? "客户不存在" : "请选择重要程度";
        }
        Date start;
        try {
            start = new SimpleDateFormat("yyyy-M-d H:mm", Locale.CHINA).parse(req.param("startdate"));
        } catch (ParseException e) {
            return "开始时间格式错误";
        }
        JsonObject contact = store.find("contacts", req.param("contact"));
        if (contact != null && !Store.str(contact, "cid").equals(Store.str(customer, "id"))) {
            return "联系人不属于该客户";
        }
        task.addProperty("cid", Store.str(customer, "id"));
        task.addProperty("customer_name", Store.str(customer, "name"));
        task.addProperty("cName", Store.str(customer, "name"));
        task.addProperty("subject", subject);
        task.addProperty("tasks_name", subject);
        task.addProperty("important", important);
        task.addProperty("startdate", String.valueOf(start.getTime() / 1000));
        task.addProperty("contact", contact == null ? "" : Store.str(contact, "id"));
        task.addProperty("contact_name", contact == null ? "" : Store.str(contact, "name"));
        task.addProperty("remindtime", req.param("remindtime"));
        return null;
    }

    /** The uploads a files / recordfiles parameter names, as FileNet / VisitRecordFile; null if one is unknown. */
    private JsonArray uploads(String json, boolean voice) {
        JsonArray out = new JsonArray();
        if (json.trim().isEmpty()) {
            return out;
        }
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject upload = store.find(CoreRoutes.UPLOADS, Store.str(element.getAsJsonObject(), "id"));
            if (upload == null) {
                return null;
            }
            JsonObject file = new JsonObject();
            file.addProperty("id", Store.str(upload, "id"));
            file.addProperty("filename", Store.str(upload, "name"));
            file.addProperty("filepath", Store.str(upload, "filepath"));
            file.addProperty("suffix", Store.str(upload, "extension"));
            if (!voice) {
                file.addProperty("filesize", Store.str(upload, "size"));
            }
            out.add(file);
        }
        return out;
    }

    private static long seconds(JsonObject task) {
        try {
            return Long.parseLong(Store.str(task, "startdate"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
