/*
 * Holds the AlternateUserLuid attribute key as a non-final static string.
 */
package com.vallalor.minerva.utils;

public class SelectAttrs {
    public static String AlternateUserLuid = "alternate_user_luid";
}
