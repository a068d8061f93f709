package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): performance (achievement/*) and the
 * performance campaign (activity/*). Every figure is computed from the performance records
 * (seed/performances.json: one fee of one staff member on one day, by business line), the
 * campaign (campaigns, campaignItems, campaignStaff) and the rewards staff have won
 * (campaignRewards).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PerformanceRoutes implements Routes {

    public static final String PERFORMANCES = "performances";
    public static final String CAMPAIGNS = "campaigns";
    public static final String CAMPAIGN_ITEMS = "campaignItems";
    public static final String CAMPAIGN_STAFF = "campaignStaff";
    public static final String CAMPAIGN_REWARDS = "campaignRewards";

    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();

        r.auth("achievement/getAchievementNewTime/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonArray times = new JsonArray();
                if (!store.list(PERFORMANCES).isEmpty()) {
                    times.add(RelativeDays.seconds(latestDay()));
                }
                return Reply.ok(times);
            }
        });
        r.auth("achievement/healdDayAchievement/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(complex(req.param("staffid"), RelativeDays.param(req, "docdate"), true));
            }
        });
        r.auth("achievement/healdMonthAchievement/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(complex(req.param("staffid"), RelativeDays.param(req, "docdate"), false));
            }
        });
        r.auth("achievement/myHomeAchievement/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                if (store.list(PERFORMANCES).isEmpty()) {
                    return Reply.ok(null);
                }
                long day = req.param("docdate").isEmpty() ? latestDay() : RelativeDays.param(req, "docdate");
                JsonObject data = new JsonObject();
                data.add("day", performance(req.param("staffid"), day, true));
                data.add("month", performance(req.param("staffid"), day, false));
                return Reply.ok(data);
            }
        });
        r.auth("achievement/getTotalAchievement/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(performance(req.param("staffid"), RelativeDays.param(req, "docdate"),
                        "1".equals(req.param("type"))));
            }
        });
        r.auth("achievement/getAchievementDep/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonArray names = new JsonArray();
                for (JsonObject department : store.list(CoreRoutes.DEPARTMENTS)) {
                    names.add(Store.str(department, "name"));
                }
                return Reply.ok(names);
            }
        });
        r.auth("achievement/myAchievementList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return personList(req);
            }
        });
        r.auth("achievement/achievementList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return rankList(req);
            }
        });
        r.auth("achievement/getAchievementStaff/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject staff : staff().values()) {
                    if (!req.param("staffname").trim().isEmpty()
                            && Store.str(staff, "staffName").contains(req.param("staffname").trim())) {
                        JsonObject item = new JsonObject();
                        item.addProperty("staffid", Store.str(staff, "staffid"));
                        item.addProperty("staffName", Store.str(staff, "staffName"));
                        item.addProperty("depName", Store.str(staff, "depName"));
                        found.add(item);
                    }
                }
                return found.isEmpty() ? Reply.fail("未找到相关人员") : Reply.ok(Store.array(found));
            }
        });

        r.auth("activity/getActivityAprilInfo/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return campaignInfo(req.param("staffid"));
            }
        });
        r.auth("activity/getActivityAprilList/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                return campaignRank(req);
            }
        });
        r.auth("activity/getReward/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject reward = reward(req.param("staffId"), req.param("type"));
                if (reward == null) {
                    return Reply.fail("未达成活动目标，不能领取");
                }
                if ("1".equals(Store.str(reward, "extract"))) {
                    return Reply.fail("该奖励已领取");
                }
                return Reply.ok(rewardView(reward));
            }
        });
        r.auth("activity/getRedpacket/", new Router.Handler() {
            @Override
            public Reply handle(Request req) {
                JsonObject reward = reward(req.param("staffId"), req.param("type"));
                if (reward == null) {
                    return Reply.fail("未达成活动目标，没有红包");
                }
                // Opened once: the share is fixed then, later opens show the same packet.
                if (!"1".equals(Store.str(reward, "extract"))) {
                    JsonObject view = rewardView(reward);
                    reward.addProperty("bonus", Store.str(view, "bonus"));
                    reward.addProperty("extract", "1");
                    reward.addProperty("opentime", Store.now().getAsString());
                }
                JsonObject packet = rewardView(reward);
                packet.addProperty("isBinding", Store.str(reward, "isBinding"));
                return Reply.ok(packet);
            }
        });
    }

    // ---- performance records ----

    private static String money(double fee) {
        return String.format(Locale.US, "%.2f", fee);
    }

    private long latestDay() {
        long latest = 0;
        for (JsonObject record : store.list(PERFORMANCES)) {
            latest = Math.max(latest, RelativeDays.dayOf(record, "daysAgo"));
        }
        return latest;
    }

    /** Every staff member with a performance record, by staffid: staffid, staffName, depName. */
    private Map<String, JsonObject> staff() {
        Map<String, JsonObject> staff = new LinkedHashMap<>();
        for (JsonObject record : store.list(PERFORMANCES)) {
            if (!staff.containsKey(Store.str(record, "staffid"))) {
                staff.put(Store.str(record, "staffid"), record);
            }
        }
        return staff;
    }

    private static long periodStart(long ms, boolean day) {
        return day ? RelativeDays.startOfDay(ms) : RelativeDays.startOfMonth(ms);
    }

    private static long periodEnd(long start, boolean day) {
        return RelativeDays.add(start, day ? Calendar.DAY_OF_MONTH : Calendar.MONTH, 1);
    }

    /** Each staff member's fees in [from, to), of one business line or all (""). */
    private Map<String, Double> sums(long from, long to, String business) {
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JsonObject record : store.list(PERFORMANCES)) {
            long day = RelativeDays.dayOf(record, "daysAgo");
            if (day >= from && day < to && (business.isEmpty() || business.equals(Store.str(record, "business")))) {
                Double sum = sums.get(Store.str(record, "staffid"));
                sums.put(Store.str(record, "staffid"), (sum == null ? 0 : sum) + Double.parseDouble(Store.str(record, "fee")));
            }
        }
        return sums;
    }

    /** The staffids of the sums, highest first. */
    private static List<String> ranked(final Map<String, Double> sums) {
        List<String> ids = new ArrayList<>(sums.keySet());
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int c = Double.compare(sums.get(b), sums.get(a));
                return c != 0 ? c : a.compareTo(b);
            }
        });
        return ids;
    }

    /** 1-based rank of the staff member among the given staff (absent ones count as 0), "" for none. */
    private String rank(String staffid, Map<String, Double> sums, String depName) {
        Map<String, Double> all = new LinkedHashMap<>();
        for (JsonObject staff : staff().values()) {
            if (depName.isEmpty() || depName.equals(Store.str(staff, "depName"))) {
                Double sum = sums.get(Store.str(staff, "staffid"));
                all.put(Store.str(staff, "staffid"), sum == null ? 0 : sum);
            }
        }
        int index = ranked(all).indexOf(staffid);
        return index < 0 ? "" : String.valueOf(index + 1);
    }

    private static double of(Map<String, Double> sums, String staffid) {
        Double sum = sums.get(staffid);
        return sum == null ? 0 : sum;
    }

    /** One staff member's Performance in the day or month holding ms. */
    private JsonObject performance(String staffid, long ms, boolean day) {
        long start = periodStart(ms, day);
        Map<String, Double> sums = sums(start, periodEnd(start, day), "");
        long before = periodStart(start - 1, day);
        double previous = of(sums(before, start, ""), staffid);
        JsonObject staff = staff().get(staffid);
        String depName = staff == null ? "" : Store.str(staff, "depName");
        JsonObject p = new JsonObject();
        p.addProperty("staffid", staffid);
        p.addProperty("staffName", staff == null ? "" : Store.str(staff, "staffName"));
        p.addProperty("depName", depName);
        p.addProperty("docDate", RelativeDays.seconds(start));
        p.addProperty("fee", money(of(sums, staffid)));
        p.addProperty("per", previous > 0 ? String.valueOf(Math.round((of(sums, staffid) - previous) * 100 / previous)) : "");
        p.addProperty("pk", rank(staffid, sums, ""));
        p.addProperty("pkdep", staff == null ? "" : rank(staffid, sums, depName));
        return p;
    }

    /** ComplexPerformance: the period's figures and the last 7 days (or 6 months), newest first. */
    private JsonObject complex(String staffid, long ms, boolean day) {
        JsonObject complex = performance(staffid, ms, day);
        JsonArray list = new JsonArray();
        long start = periodStart(ms, day);
        for (int i = 0; i < (day ? 7 : 6); i++) {
            long from = RelativeDays.add(start, day ? Calendar.DAY_OF_MONTH : Calendar.MONTH, -i);
            JsonObject point = new JsonObject();
            point.addProperty("docDate", RelativeDays.seconds(from));
            point.addProperty("fee", money(of(sums(from, periodEnd(from, day), ""), staffid)));
            list.add(point);
        }
        complex.add("list", list);
        return complex;
    }

    /** myAchievementList: the staff member's days (type "1") or months with records, newest first. */
    private Reply personList(Request req) {
        String staffid = req.param("staffid");
        boolean day = "1".equals(req.param("type"));
        List<Long> periods = new ArrayList<>();
        for (JsonObject record : store.where(PERFORMANCES, "staffid", staffid)) {
            long start = periodStart(RelativeDays.dayOf(record, "daysAgo"), day);
            if (!periods.contains(start)) {
                periods.add(start);
            }
        }
        Collections.sort(periods, Collections.<Long>reverseOrder());
        List<JsonObject> list = new ArrayList<>();
        for (long start : periods) {
            list.add(performance(staffid, start, day));
        }
        return Reply.ok(Store.array(Store.page(list, req)));
    }

    /** achievementList: the staff with records in the day (type "1") or month, highest fee first. */
    private Reply rankList(Request req) {
        boolean day = "1".equals(req.param("type"));
        long start = periodStart(RelativeDays.param(req, "docdate"), day);
        Map<String, Double> sums = sums(start, periodEnd(start, day), "");
        String depName = req.param("depname");
        List<JsonObject> list = new ArrayList<>();
        for (String staffid : ranked(sums)) {
            JsonObject staff = staff().get(staffid);
            if (depName.isEmpty() || depName.equals(Store.str(staff, "depName"))) {
                JsonObject p = new JsonObject();
                p.addProperty("staffid", staffid);
                p.addProperty("staffName", Store.str(staff, "staffName"));
                p.addProperty("depName", Store.str(staff, "depName"));
                p.addProperty("docDate", RelativeDays.seconds(start));
                p.addProperty("fee", money(sums.get(staffid)));
                p.addProperty("pk", String.valueOf(list.size() + 1));
                list.add(p);
            }
        }
        return Reply.ok(Store.array(Store.page(list, req)));
    }

    // ---- the campaign ----

    private JsonObject campaign() {
        return store.list(CAMPAIGNS).isEmpty() ? null : store.list(CAMPAIGNS).get(0);
    }

    private long campaignStart() {
        return RelativeDays.dayOf(campaign(), "startDaysAgo");
    }

    private Reply campaignInfo(String staffid) {
        JsonObject campaign = campaign();
        if (campaign == null) {
            return Reply.ok(null);
        }
        List<JsonObject> items = Store.sort(store.copy(CAMPAIGN_ITEMS), "type", false);
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            JsonObject reward = reward(staffid, Store.str(item, "type"));
            JsonObject a = new JsonObject();
            a.addProperty("title", Store.str(item, "title"));
            a.addProperty("msg", Store.str(item, "msg"));
            a.addProperty("date", RelativeDays.format(RelativeDays.at(RelativeDays.dayOf(item, "openDaysAgo"),
                    Store.str(item, "openTime")), "yyyy-MM-dd HH:mm"));
            a.addProperty("success", reward == null ? "0" : "1");
            a.addProperty("extract", reward == null ? "0" : Store.str(reward, "extract"));
            list.add(a);
        }
        JsonObject data = new JsonObject();
        data.addProperty("startDate", RelativeDays.format(campaignStart(), "yyyy-MM-dd"));
        data.addProperty("endDate", RelativeDays.format(RelativeDays.dayOf(campaign, "endDaysAgo"), "yyyy-MM-dd"));
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * The campaign ranking of one kind: 0 all fees, 1-3 the fees of one business line, 4 the
     * average work hours, 5 the managers' target completion rate. Each row: staffid, staffName,
     * depName, pk, and fee, workLength or targetFee/doneFee/targetrate.
     */
    private List<JsonObject> campaignRows(String type) {
        final List<JsonObject> rows = new ArrayList<>();
        Map<String, Double> fees = sums(campaignStart(), RelativeDays.today() + RelativeDays.DAY,
                "0".equals(type) || "5".equals(type) ? "" : type);
        if ("4".equals(type) || "5".equals(type)) {
            for (JsonObject staff : store.list(CAMPAIGN_STAFF)) {
                JsonObject row = Store.without(staff, "id");
                double target = Double.parseDouble(Store.str(staff, "targetFee"));
                if ("5".equals(type) && target > 0) {
                    double done = of(fees, Store.str(staff, "staffid"));
                    row.addProperty("doneFee", money(done));
                    row.addProperty("targetrate", String.valueOf(Math.round(done * 100 / target)));
                    rows.add(row);
                } else if ("4".equals(type)) {
                    rows.add(row);
                }
            }
            Store.sort(rows, "4".equals(type) ? "workLength" : "targetrate", true);
        } else {
            for (String staffid : ranked(fees)) {
                JsonObject staff = staff().get(staffid);
                JsonObject row = new JsonObject();
                row.addProperty("staffid", staffid);
                row.addProperty("staffName", Store.str(staff, "staffName"));
                row.addProperty("depName", Store.str(staff, "depName"));
                row.addProperty("fee", money(fees.get(staffid)));
                rows.add(row);
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("pk", String.valueOf(i + 1));
        }
        return rows;
    }

    private Reply campaignRank(Request req) {
        String type = req.param("type");
        List<JsonObject> rows = campaignRows(type);
        JsonObject data = new JsonObject();
        data.addProperty("total", "-");
        data.addProperty("pk", "-");
        for (JsonObject row : rows) {
            if (Store.str(row, "staffid").equals(req.param("staffid"))) {
                data.addProperty("total", Store.str(row, "4".equals(type) ? "workLength" : "5".equals(type) ? "doneFee" : "fee"));
                data.addProperty("pk", Store.str(row, "pk"));
            }
        }
        data.addProperty("newtime", RelativeDays.seconds(latestDay()));
        data.add("list", Store.array(Store.page(rows, req)));
        return Reply.ok(data);
    }

    private JsonObject reward(String staffid, String type) {
        for (JsonObject reward : store.where(CAMPAIGN_REWARDS, "staffid", staffid)) {
            if (type.equals(Store.str(reward, "type"))) {
                return reward;
            }
        }
        return null;
    }

    /**
     * PerformanceReward / PerformanceRedPacket of a reward: its rank in its ranking and, for the
     * cash kinds (0-3), its share of the pool (5000, or 5000/3000/2000 by award level for kind 0)
     * among the rewards of the same kind and level, or the share fixed when it was opened.
     */
    private JsonObject rewardView(JsonObject reward) {
        String type = Store.str(reward, "type");
        JsonObject view = Store.without(reward, "staffid", "opentime", "isBinding");
        view.addProperty("sid", Store.str(campaign(), "id"));
        view.addProperty("ranking", "");
        if (!"5".equals(type) && !"6".equals(type)) {
            for (JsonObject row : campaignRows(type)) {
                if (Store.str(row, "staffid").equals(Store.str(reward, "staffid"))) {
                    view.addProperty("ranking", Store.str(row, "pk"));
                }
            }
        }
        if ("0123".contains(type) && Store.str(reward, "bonus").isEmpty()) {
            String level = Store.str(reward, "award_level");
            double pool = !"0".equals(type) || "0".equals(level) ? 5000 : "1".equals(level) ? 3000 : 2000;
            int winners = 0;
            for (JsonObject other : store.where(CAMPAIGN_REWARDS, "type", type)) {
                winners += level.equals(Store.str(other, "award_level")) ? 1 : 0;
            }
            view.addProperty("bonus", money(pool / winners));
        }
        return view;
    }
}
