/*
 * Holds a single shared constant, the string key "theme".
 */
package com.ym.base.tools.sp;

public class SPConstants {
    public static final String THEME = "theme";
}
