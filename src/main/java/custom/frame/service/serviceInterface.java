/*
 * Declares three initialization hooks, for objects, data and listeners.
 */
package custom.frame.service;

/**
 * 根据接口编程，实现对其初始化内容
 *
 */

public interface serviceInterface {

    void initObject();

    void initData();

    void initListener();
}
