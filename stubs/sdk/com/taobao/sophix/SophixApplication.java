/*
 * Stand-in for the Sophix hot-fix SDK's stub application (com.taobao.sophix.SophixApplication). It
 * loads no patch. It hands on to the application class that the @SophixEntry annotation on one of
 * the subclass's nested classes names: in onCreate (after the subclass's attachBaseContext has
 * set up the patch manager) it creates that class, attaches it to this application's base context
 * and runs its onCreate; onTerminate, onConfigurationChanged, onLowMemory and onTrimMemory are
 * passed on too. The Android framework keeps this object as the process's application, so
 * getApplicationContext() of the real application returns this one.
 */
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.lang.reflect.Method;

public class SophixApplication extends Application {

    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        realApplication = createRealApplication();
        if (realApplication != null) {
            realApplication.onCreate();
        }
    }

    private Application createRealApplication() {
        Class<? extends Application> realClass = null;
        for (Class<?> c = getClass(); c != null && realClass == null; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    realClass = entry.value();
                    break;
                }
            }
        }
        if (realClass == null) {
            return null;
        }
        try {
            Application app = realClass.newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, getBaseContext());
            return app;
        } catch (Exception e) {
            throw new RuntimeException("无法创建 " + realClass.getName(), e);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }
}
