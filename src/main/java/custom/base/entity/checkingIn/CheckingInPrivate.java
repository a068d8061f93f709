/*
 * Holds one person's attendance summary as a Serializable bean. Most getters replace a value that
 * TxtUtil.isEmpty reports as empty with "-", and write that "-" back into the field. The first
 * read therefore changes state, and later reads and serialization see "-" instead of the original
 * value. getAbnormalData works the same way: it creates and keeps an empty ArrayList, so callers
 * can add to the list without a null check. report_url is the only field whose getter has no such
 * default.
 */
package custom.base.entity.checkingIn;

import custom.base.utils.TxtUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的考勤头实体
 */
public class CheckingInPrivate implements Serializable {

    /**
     * checkingInPrivate {
     *     "ranking": "1", //排名
     *     "work_time": "8月",  //月份或者时间段
     *     "average_time": "09:12", //平均工作时长
     *     "team_worktime_ranking": "15", //团队静默排名
     *     "whole_worktime_ranking": "16",  //境内月度排名
     *     "work_days": "3",  //出勤天数
     *     "weekday_num": "17",  //工作日数
     *     "abnormal_days": "20",  //异常天数
     *     "report_url": "örˆøasfsadf" //  统计链接URL
     * }
     */
    private static final long serialVersionUID = 967492351725098386L;

    /**
     * Unlike the other text fields, getReport_url returns this value unchanged, so it can still be
     * null or empty.
     */
    private String report_url;

    //排名
    private String ranking;
    //月份
    private String work_time;
    //平均工作时常
    private String average_time;
    //团队月度排名
    private String team_worktime_ranking;
    //境内月度排名
    private String whole_worktime_ranking;
    //出勤天数
    private String work_days;
    //工作日数
    private String weekday_num;
    //异常天数
    private String abnormal_days;
    //异常数据
    private List<String> abnormalData;

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    /**
     * Example: after setWork_days(null), getWork_days() stores and returns "-". A second call then
     * skips the branch, and the field no longer reads as empty.
     */
    public String getWork_days() {
        if (TxtUtil.isEmpty(work_days)) {
            work_days = "-";
        }
        return work_days;
    }

    public void setWork_days(String work_days) {
        this.work_days = work_days;
    }

    public String getAbnormal_days() {
        if (TxtUtil.isEmpty(abnormal_days)) {
            abnormal_days = "-";
        }
        return abnormal_days;
    }

    public void setAbnormal_days(String abnormal_days) {
        this.abnormal_days = abnormal_days;
    }

    public String getWeekday_num() {
        if (TxtUtil.isEmpty(weekday_num)) {
            weekday_num = "-";
        }
        return weekday_num;
    }

    public void setWeekday_num(String weekday_num) {
        this.weekday_num = weekday_num;
    }

    public String getTeam_worktime_ranking() {
        if (TxtUtil.isEmpty(team_worktime_ranking)) {
            team_worktime_ranking = "-";
        }
        return team_worktime_ranking;
    }

    public void setTeam_worktime_ranking(String team_worktime_ranking) {
        this.team_worktime_ranking = team_worktime_ranking;
    }

    public String getWhole_worktime_ranking() {
        if (TxtUtil.isEmpty(whole_worktime_ranking)) {
            whole_worktime_ranking = "-";
        }
        return whole_worktime_ranking;
    }

    public void setWhole_worktime_ranking(String whole_worktime_ranking) {
        this.whole_worktime_ranking = whole_worktime_ranking;
    }

    /**
     * Static accessor for the serialization constant. It is not tied to any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getAverage_time() {
        if (TxtUtil.isEmpty(average_time)) {
            average_time = "-";
        }
        return average_time;
    }

    public void setAverage_time(String average_time) {
        this.average_time = average_time;
    }

    public String getWork_time() {
        if (TxtUtil.isEmpty(work_time)) {
            work_time = "-";
        }
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getRanking() {
        if (TxtUtil.isEmpty(ranking)) {
            ranking = "-";
        }
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    /**
     * The same list is returned on every call until it is replaced, so changes made through it
     * stay in this object. setAbnormalData(null) makes the next call create a fresh empty list.
     */
    public List<String> getAbnormalData() {
        if (abnormalData == null) {
            abnormalData = new ArrayList<>();
        }
        return abnormalData;
    }

    public void setAbnormalData(List<String> abnormalData) {
        this.abnormalData = abnormalData;
    }
}
