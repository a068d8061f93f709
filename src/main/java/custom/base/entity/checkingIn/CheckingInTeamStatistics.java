/*
 * Holds one team's statistics: ranking, average time, period, department name and id, and a class
 * code. The ranking, average_time and work_time getters pass their field through
 * TxtUtil.emptyToBar on each call but never store the result. Unlike CheckingInPrivate, reading
 * therefore never changes the field, and serialization keeps the raw value. The department fields
 * and dictionary_class are returned exactly as stored.
 */
package custom.base.entity.checkingIn;

import custom.base.utils.TxtUtil;

import java.io.Serializable;

/**
 * 团队静默统计
 * teamStatistics {
 *             "average_time": "09:01",  //平均工作时长
 *                 "work_time": 11,  //月份或者时间段
 *                 "department_id": "343453",
 *                 "ranking": "12",  //排名
 *                 "department_name": "财富492"
 *         }
 */
public class CheckingInTeamStatistics implements Serializable {

    private static final long serialVersionUID = 7848799123569390457L;

    //排名
    private String ranking;

    //团队名

    private String department_name;
    private String department_id;
    private String dictionary_class;//1、普通团队 2、外卖团队

    //平均工作时常
    private String average_time;
    //月份
    private String work_time;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }


    /**
     * The value is worked out again on every call. Code that needs the raw, unconverted value has
     * no getter for it and must read it before it reaches this object.
     */
    public String getAverage_time() {
        return TxtUtil.emptyToBar(average_time);
    }

    public void setAverage_time(String average_time) {
        this.average_time = average_time;
    }

    public String getWork_time() {
        return TxtUtil.emptyToBar(work_time);
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getRanking() {
        return TxtUtil.emptyToBar(ranking);
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    /**
     * No empty-value handling here, so a team without a name returns null or an empty string as
     * received.
     */
    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDictionary_class() {
        return dictionary_class;
    }

    public void setDictionary_class(String dictionary_class) {
        this.dictionary_class = dictionary_class;
    }
}
