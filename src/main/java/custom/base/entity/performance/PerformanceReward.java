/*
 * Holds one prize-money record for an activity, event or match, all as strings: item id and type,
 * level, place, win count, fee and extract deductions, completion rate, work length, bonus, prize
 * and prize name. The getters and setters do no validation and give no defaults, so unset fields
 * read as null. It has no toString, so printing one shows Object's default class name and hash.
 */
package custom.base.entity.performance;

import java.io.Serializable;

/**
 * 活动奖金
 */
public class PerformanceReward implements Serializable {

    private static final long serialVersionUID = -1128933308753458468L;

    private String id;      //id
    private String sid;     //活动id/赛事id/比赛id
    /**
     * Same string codes as PerformanceRedPacket's type; any other value passes through unchecked.
     */
    private String type;    //1 活动  2 赛事  3 比赛
    private String award_level;     //关卡id
    private String ranking;         //名次
    private String winning;         //一共中了几个
    private String fee;             //应扣除的退款金额
    /**
     * complete_rate and work_length are raw text whose units and format are not defined in this
     * class.
     */
    private String complete_rate;   //完成率
    private String work_length;     //作品时长
    private String bonus;           //奖金
    /**
     * prize has no note; prize_name names the prize or token that goes with it.
     */
    private String prize;
    private String prize_name;      //（正赚钱赛用到（对应奖品或代币名称））
    private String extract;      //实际扣除手续费

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAward_level() {
        return award_level;
    }

    public void setAward_level(String award_level) {
        this.award_level = award_level;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getWinning() {
        return winning;
    }

    public void setWinning(String winning) {
        this.winning = winning;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getComplete_rate() {
        return complete_rate;
    }

    public void setComplete_rate(String complete_rate) {
        this.complete_rate = complete_rate;
    }

    public String getWork_length() {
        return work_length;
    }

    public void setWork_length(String work_length) {
        this.work_length = work_length;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public String getExtract() {
        return extract;
    }

    public void setExtract(String extract) {
        this.extract = extract;
    }
}
