/*
 * Carries one refund record for activity prize money, entirely as strings: the item id and its
 * type, award level, ranking and winning counts, the fee, bonus and extract amounts, a binding
 * flag and a token name. Nothing here parses or computes amounts, so callers must convert the
 * strings and handle null themselves. toString lists all eleven fields.
 */
package custom.base.entity.performance;

import java.io.Serializable;

/**
 * 活动奖金退款
 */
public class PerformanceRedPacket implements Serializable {


    private static final long serialVersionUID = 476944680881799097L;

    private String id;
    private String sid;     //活动id/赛事id/比赛id
    /**
     * Per the note, the codes are the strings "1", "2" and "3"; the setter accepts any other value
     * unchanged.
     */
    private String type;    //1 活动  2 赛事  3 比赛
    /**
     * Has no note of its own; ranking's note ties its meaning to this level: a stage reached, a
     * place, or a bet count.
     */
    private String award_level;
    private String ranking;     //对应award_level   第几关，第几名 下注个数
    private String winning;     //中奖个数
    /**
     * fee, bonus and extract are amounts kept as text, so a sum or comparison needs parsing, and
     * null or "" reaches the caller unchanged.
     */
    private String fee;          //应扣除的退款金额
    private String bonus;        //总奖金
    private String extract;      //实际扣除手续费
    /**
     * A String flag rather than a boolean; this class neither checks nor interprets its values.
     */
    private String isBinding;    //是否是绑定代币退款
    private String prize_name;      //代币名称


    /**
     * Static accessor for the serialization id; changing the constant breaks reading instances
     * serialized before.
     */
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

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getExtract() {
        return extract;
    }

    public void setExtract(String extract) {
        this.extract = extract;
    }

    public String getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(String isBinding) {
        this.isBinding = isBinding;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    @Override
    public String toString() {
        return "PerformanceRedPacket{" +
                "id='" + id + '\'' +
                ", sid='" + sid + '\'' +
                ", type='" + type + '\'' +
                ", award_level='" + award_level + '\'' +
                ", ranking='" + ranking + '\'' +
                ", winning='" + winning + '\'' +
                ", fee='" + fee + '\'' +
                ", bonus='" + bonus + '\'' +
                ", extract='" + extract + '\'' +
                ", isBinding='" + isBinding + '\'' +
                ", prize_name='" + prize_name + '\'' +
                '}';
    }
}
