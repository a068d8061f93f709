/*
 * Holds two independent switches, each with the same DEBUG and RELEASE constants.
 */
package custom.base.data;

/**
 * 运行模式：Launch 决定调试/发布行为（日志、调试开关），Control 决定调试控件是否处理。
 */
public interface Mode {

    enum Launch {
        DEBUG, RELEASE
    }

    enum Control {
        DEBUG, RELEASE
    }
}
