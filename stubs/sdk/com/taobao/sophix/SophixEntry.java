/*
 * Stand-in for the Sophix hot-fix SDK's entry annotation (com.taobao.sophix.SophixEntry): put on a
 * nested class of the SophixApplication subclass, it names the app's real application class.
 */
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<? extends Application> value();
}
