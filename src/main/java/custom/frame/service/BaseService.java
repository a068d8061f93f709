/*
 * Gives services the same three-step setup as the activity base; super.onCreate runs first, and
 * the empty defaults let a subclass override only the steps it needs.
 */
package custom.frame.service;

import android.app.Service;

/**
 * 服务基类：onCreate 时依次 initObject、initData、initListener
 */
public abstract class BaseService extends Service implements serviceInterface {

    @Override
    public void onCreate() {
        super.onCreate();
        initObject();
        initData();
        initListener();
    }

    @Override
    public void initObject() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
