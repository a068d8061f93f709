/*
 * A serializable type with no fields, only a serial version.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 活动勋章（home/getMedal/），调用方只用到类型
 */
public class ActivityItem implements Serializable {

    private static final long serialVersionUID = 8244325844998630843L;
}
