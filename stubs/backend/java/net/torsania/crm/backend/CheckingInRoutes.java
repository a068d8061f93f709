package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): attendance (checkwork/*). It keeps each
 * staff member's clock-ins (seed/checkworks.json: user_id, daysAgo, time "HH:mm") and work-time
 * settings (checkworkSettings: times kept as "HH:mm"), and computes the day lists, the monthly
 * statistics, the abnormal days and the team ranks from them.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CheckingInRoutes implements Routes {

    public static final String CHECKWORKS = "checkworks";
    public static final String SETTINGS = "checkworkSettings";

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        r.open("checkwork/setInfo/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject setting = store.findBy(SETTINGS, "user_id", req.param("user_id"));
                if (setting == null) {
                    return Reply.ok(null, "尚未设置考勤时间");
                }
                JsonObject info = Store.without(setting, "id", "user_id", "in_hm", "out_hm");
                info.addProperty("in_time", epochDaySeconds(Store.str(setting, "in_hm")));
                info.addProperty("out_time", epochDaySeconds(Store.str(setting, "out_hm")));
                return Reply.ok(info);
            }
        });
        // Declared without a user id: the caller is the account of the token the app adds.
        r.auth("checkwork/set/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                long in;
                long out;
                try {
                    in = Long.parseLong(req.param("in_time")) * 1000;
                    out = Long.parseLong(req.param("out_time")) * 1000;
                } catch (NumberFormatException e) {
                    return Reply.fail("请选择考勤时间");
                }
                if (in >= out) {
                    return Reply.fail("下班时间需晚于上班时间");
                }
                JsonObject setting = store.findBy(SETTINGS, "user_id", req.userId());
                if (setting == null) {
                    setting = new JsonObject();
                    setting.addProperty("user_id", req.userId());
                    store.add(SETTINGS, setting);
                }
                setting.addProperty("in_hm", RelativeDays.format(in, "HH:mm"));
                setting.addProperty("out_hm", RelativeDays.format(out, "HH:mm"));
                for (String field : new String[]{"in_tip", "out_tip", "custom_in_time", "custom_out_time"}) {
                    setting.addProperty(field, req.param(field));
                }
                return Reply.ok(null, "设置成功");
            }
        });
        r.open("checkwork/lists/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonArray list = new JsonArray();
                List<Long> times = clockIns(req.param("user_id")).get(RelativeDays.startOfDay(RelativeDays.param(req, "day")));
                for (long time : times == null ? new ArrayList<Long>() : times) {
                    JsonObject item = new JsonObject();
                    item.addProperty("checktime", RelativeDays.seconds(time));
                    item.addProperty("showTime", RelativeDays.format(time, "HH:mm"));
                    list.add(item);
                }
                return Reply.ok(list);
            }
        });
        r.open("checkwork/total/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(privateTotal(req));
            }
        });
        r.open("checkwork/report/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return report(req);
            }
        });
        r.open("checkwork/departmentList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject department : store.list(CoreRoutes.DEPARTMENTS)) {
                    list.add(department.deepCopy());
                }
                return Reply.ok(Store.array(list));
            }
        });
        // Without a department id these answer for the caller's department.
        r.auth("checkwork/teamTotal/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return teamTotal(department(req), RelativeDays.param(req, "month"));
            }
        });
        r.auth("checkwork/staffList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return staffList(req);
            }
        });
    }

    /** "HH:mm" as the app sends a duty time: seconds since the epoch on the epoch day. */
    private static String epochDaySeconds(String hm) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(0);
        String[] parts = hm.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        return RelativeDays.seconds(c.getTimeInMillis());
    }

    /** The user's clock-in times (ms) by day (midnight ms), each day's in time order. */
    private Map<Long, List<Long>> clockIns(String userId) {
        Map<Long, List<Long>> days = new HashMap<>();
        for (JsonObject record : Store.sort(store.where(CHECKWORKS, "user_id", userId), "time", false)) {
            long day = RelativeDays.dayOf(record, "daysAgo");
            if (!days.containsKey(day)) {
                days.put(day, new ArrayList<Long>());
            }
            days.get(day).add(RelativeDays.at(day, Store.str(record, "time")));
        }
        return days;
    }

    /** One user's month: hours and days worked, the abnormal days (midnights). */
    private static class Month {
        double hours;
        int days;
        final List<Long> abnormal = new ArrayList<>();

        String average() {
            return String.format(Locale.US, "%.1f", days == 0 ? 0 : hours / days);
        }
    }

    /**
     * A day counts when it has a clock-in; its hours run from the first to the last one. A day is
     * abnormal when the first clock-in is after the on-duty time or, before today, the last one is
     * before the off-duty time (09:00-18:00 when the user has set none).
     */
    private Month month(String userId, long monthStart) {
        JsonObject setting = store.findBy(SETTINGS, "user_id", userId);
        String in = setting == null ? "09:00" : Store.str(setting, "in_hm");
        String out = setting == null ? "18:00" : Store.str(setting, "out_hm");
        long monthEnd = RelativeDays.add(monthStart, Calendar.MONTH, 1);
        Month month = new Month();
        for (Map.Entry<Long, List<Long>> day : clockIns(userId).entrySet()) {
            List<Long> times = day.getValue();
            if (day.getKey() < monthStart || day.getKey() >= monthEnd) {
                continue;
            }
            month.days++;
            month.hours += (times.get(times.size() - 1) - times.get(0)) / 3600000.0;
            if (times.get(0) > RelativeDays.at(day.getKey(), in)
                    || (day.getKey() < RelativeDays.today() && times.get(times.size() - 1) < RelativeDays.at(day.getKey(), out))) {
                month.abnormal.add(day.getKey());
            }
        }
        java.util.Collections.sort(month.abnormal);
        return month;
    }

    /** 1-based rank of the user's hours worked among the staff of a department ("" for all). */
    private String rank(String userId, long monthStart, String did) {
        double mine = month(userId, monthStart).hours;
        int rank = 1;
        for (JsonObject account : store.list(CoreRoutes.ACCOUNTS)) {
            if ((did.isEmpty() || did.equals(Store.str(account, "did")))
                    && month(Store.str(account, "id"), monthStart).hours > mine) {
                rank++;
            }
        }
        return String.valueOf(rank);
    }

    private JsonObject privateTotal(Request req) {
        String userId = req.param("user_id");
        long monthStart = RelativeDays.startOfMonth(RelativeDays.param(req, "month"));
        Month month = month(userId, monthStart);
        JsonObject account = store.find(CoreRoutes.ACCOUNTS, userId);
        String did = account == null ? "" : Store.str(account, "did");
        JsonObject total = new JsonObject();
        total.addProperty("work_days", String.valueOf(month.days));
        total.addProperty("abnormal_days", String.valueOf(month.abnormal.size()));
        total.addProperty("work_time", String.format(Locale.US, "%.1f", month.hours));
        total.addProperty("average_time", month.average());
        total.addProperty("ranking", rank(userId, monthStart, did));
        total.addProperty("team_worktime_ranking", rank(userId, monthStart, did));
        total.addProperty("whole_worktime_ranking", rank(userId, monthStart, ""));
        int weekdays = 0;
        for (long day = monthStart; day < RelativeDays.add(monthStart, Calendar.MONTH, 1);
             day = RelativeDays.add(day, Calendar.DAY_OF_MONTH, 1)) {
            String weekday = RelativeDays.format(day, "u");
            weekdays += "6".equals(weekday) || "7".equals(weekday) ? 0 : 1;
        }
        total.addProperty("weekday_num", String.valueOf(weekdays));
        JsonArray abnormal = new JsonArray();
        for (long day : month.abnormal) {
            abnormal.add(RelativeDays.format(day, "yyyy-MM-dd"));
        }
        total.add("abnormalData", abnormal);
        // A month's report exists once the month is over and has attendance.
        boolean over = monthStart < RelativeDays.startOfMonth(System.currentTimeMillis());
        total.addProperty("report_url", over && month.days > 0 ? store.root() + "Api/checkwork/report/?user_id="
                + userId + "&month=" + RelativeDays.seconds(monthStart) : "");
        return total;
    }

    private Reply report(Request req) {
        JsonObject total = privateTotal(req);
        JsonObject account = store.find(CoreRoutes.ACCOUNTS, req.param("user_id"));
        if (account == null || Store.str(total, "report_url").isEmpty()) {
            return Reply.notFound();
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>考勤报告</title></head><body>"
                + "<h3>" + Store.str(account, "name") + " "
                + RelativeDays.format(RelativeDays.param(req, "month"), "yyyy年M月") + "考勤报告</h3>"
                + "<p>出勤天数：" + Store.str(total, "work_days") + "</p>"
                + "<p>异常天数：" + Store.str(total, "abnormal_days") + "</p>"
                + "<p>总工作时长：" + Store.str(total, "work_time") + "小时</p>"
                + "<p>日均工作时长：" + Store.str(total, "average_time") + "小时</p>"
                + "<p>团队排名：" + Store.str(total, "ranking") + "</p></body></html>";
        return Reply.file(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private String department(Request req) {
        return req.param("did").isEmpty() ? Store.str(req.user(), "did") : req.param("did");
    }

    /** The department's hours and average per worked day, and its rank among the departments. */
    private Reply teamTotal(String did, long ms) {
        long monthStart = RelativeDays.startOfMonth(ms);
        JsonObject department = store.find(CoreRoutes.DEPARTMENTS, did);
        if (department == null) {
            return Reply.fail("部门不存在");
        }
        double[] mine = teamHours(did, monthStart);
        int rank = 1;
        for (JsonObject other : store.list(CoreRoutes.DEPARTMENTS)) {
            rank += average(teamHours(Store.str(other, "id"), monthStart)) > average(mine) ? 1 : 0;
        }
        JsonObject total = new JsonObject();
        total.addProperty("department_id", did);
        total.addProperty("department_name", Store.str(department, "name"));
        total.addProperty("dictionary_class", "1");
        total.addProperty("work_time", String.format(Locale.US, "%.1f", mine[0]));
        total.addProperty("average_time", String.format(Locale.US, "%.1f", average(mine)));
        total.addProperty("ranking", String.valueOf(rank));
        return Reply.ok(total);
    }

    /** {hours, worked days} of a department's staff in the month. */
    private double[] teamHours(String did, long monthStart) {
        double[] sum = new double[2];
        for (JsonObject account : store.where(CoreRoutes.ACCOUNTS, "did", did)) {
            Month month = month(Store.str(account, "id"), monthStart);
            sum[0] += month.hours;
            sum[1] += month.days;
        }
        return sum;
    }

    private static double average(double[] hours) {
        return hours[1] == 0 ? 0 : hours[0] / hours[1];
    }

    /**
     * The department's staff by hours worked in the month. A manager may open anyone's record,
     * others only their own (isPower).
     */
    private Reply staffList(Request req) {
        long monthStart = RelativeDays.startOfMonth(RelativeDays.param(req, "month"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject account : store.where(CoreRoutes.ACCOUNTS, "did", department(req))) {
            Month month = month(Store.str(account, "id"), monthStart);
            JsonObject row = new JsonObject();
            row.addProperty("sid", Store.str(account, "id"));
            row.addProperty("name", Store.str(account, "name"));
            row.addProperty("sidpic", Store.str(account, "sidpic"));
            row.addProperty("work_time", String.format(Locale.US, "%.1f", month.hours));
            row.addProperty("average_time", month.average());
            row.addProperty("isPower", "1".equals(Store.str(req.user(), "ismanager"))
                    || req.userId().equals(Store.str(account, "id")) ? "1" : "0");
            rows.add(row);
        }
        Store.sort(rows, "work_time", true);
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("ranking", String.valueOf(i + 1));
            rows.get(i).addProperty("team_worktime_ranking", String.valueOf(i + 1));
        }
        return Reply.ok(Store.array(Store.page(rows, req)));
    }
}
