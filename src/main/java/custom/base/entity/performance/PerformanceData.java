/*
 * Pairs a day and a month Performance value in a serializable holder with no defaults or checks.
 * Either may be null, and toString embeds each through its own toString or as "null".
 */
package custom.base.entity.performance;

import java.io.Serializable;

/**
 * 已赚
 */
public class PerformanceData implements Serializable{
    private static final long serialVersionUID = -5456825876721358950L;
    private Performance day;
    private Performance month;

    public Performance getDay() {
        return day;
    }

    public void setDay(Performance day) {
        this.day = day;
    }

    public Performance getMonth() {
        return month;
    }

    public void setMonth(Performance month) {
        this.month = month;
    }

    @Override
    public String toString() {
        return "PerformanceData{" +
                "day=" + day +
                ", month=" + month +
                '}';
    }
}
