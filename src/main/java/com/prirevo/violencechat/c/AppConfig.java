/*
 * Holds one mutable global flag, showMode, initially false.
 */
package com.prirevo.violencechat.c;

public class AppConfig {
    public static boolean showMode = false;
}
