/*
 * Holds two attribute key strings, SerialColumnName and OutputTdsFile, as static fields.
 */
package com.vallalor.minerva.utils;

public class SelectIntoAttrs {
    public static String SerialColumnName = "SerialColumnName";
    public static String OutputTdsFile = "OutputTdsFile";
}
