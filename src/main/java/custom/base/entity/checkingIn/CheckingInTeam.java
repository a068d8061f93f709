package custom.base.entity.checkingIn;

import java.io.Serializable;

/**
 * 我的考勤头实体 checkingInTeam {
 * <p>
 * "average_time": "09:01",  //平均工作时长 "team_worktime_ranking": 1,  //团队静默排名 "work_time": "11",  //月份或者时间段
 * "isPower": "1",    //判断是否有权限……有权限弹出框免密码继续，无权限弹出框要输入密码才能继续 "sidpic": "23430eirod"   //头像 "name": "",  //名字
 * "ranking": 1,   //排名 "sid": "23423412543",  //sid
 * }
 */
public class CheckingInTeam implements Serializable {

    /**
     * Same numeric value as CheckingInTeamStatistics. The UID only has to stay stable per class,
     * so changing one does not affect the other.
     */
    private static final long serialVersionUID = 7848799123569390457L;

    /**
     * 排名
     */
    private String ranking;
    /**
     * 平均工作时长
     */
    private String average_time;
    /**
     * 头像
     */
    private String sidpic;
    /**
     * sid
     */
    private String sid;
    /**
     * 名字
     */
    private String name;
    /**
     * 团队静默排名
     */
    private String team_worktime_ranking;
    /**
     * 月份或者时间段
     */
    private String work_time;
    /**
     * 判断是否有权限 有权限弹出框免密码继续，无权限弹出框要输入密码才能继续
     */
    private String isPower;

    /**
     * Every field is a String even though the sample payload shows ranking and
     * team_worktime_ranking as numbers, so numeric values are held as text.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getTeam_worktime_ranking() {
        return team_worktime_ranking;
    }

    public void setTeam_worktime_ranking(String team_worktime_ranking) {
        this.team_worktime_ranking = team_worktime_ranking;
    }

    public String getAverage_time() {
        return average_time;
    }

    public void setAverage_time(String average_time) {
        this.average_time = average_time;
    }

    /**
     * @return The ranking
     */
    public String getRanking() {
        // Unlike CheckingInPrivate, the getters here return the raw field with no "-" placeholder,
        // so null reaches callers when a key is missing.
        return ranking;
    }

    /**
     * @param ranking The ranking
     */
    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    /**
     * @return The sidpic
     */
    public String getSidpic() {
        return sidpic;
    }

    /**
     * @param sidpic The sidpic
     */
    public void setSidpic(String sidpic) {
        this.sidpic = sidpic;
    }

    /**
     * @return The isPower
     */
    public String getIsPower() {
        // Returned as raw text with no default. The sample shows "1", and any branching on this
        // value happens in the caller.
        return isPower;
    }

    /**
     * @param isPower The isPower
     */
    public void setIsPower(String isPower) {
        this.isPower = isPower;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }
}
