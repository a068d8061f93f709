/*
 * Stand-in for the Umeng share SDK's debug switch (com.umeng.socialize.Config).
 */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
