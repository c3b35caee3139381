/*
 * Lists the content types the client works with, each backed by a capitalized name. toString gives
 * that name in lower case, and fromString looks a string up case-insensitively in a map built once
 * from toString, returning null for null or unknown input.
 */
package com.vallalor.collections.client.data;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum UseableType {
    VIEW("View"),
    WORKBOOK("Workbook"),
    DATASOURCE("Datasource"),
    PROJECT("Project"),
    FLOW("Flow"),
    DATAROLE("Datarole"),
    LENS("Lens"),
    METRIC("Metric"),
    COLLECTION("Collection"),
    TABLE("Table"),
    DATABASE("Database"),
    @Deprecated
    PUBLISHEDCONNECTION("Publishedconnection"),
    @Deprecated
    PUBLISHEDCONNECTIONTABLE("Publishedconnectiontable"),
    VIRTUALCONNECTION("Virtualconnection"),
    VIRTUALCONNECTIONTABLE("Virtualconnectiontable");

    private final String useableType;
    private static final Map<String, UseableType> STRING_TO_ENUM = new HashMap<>();

    static {
        for (UseableType u : values()) {
            // Keys are lower-cased toString values, so "Workbook", "WORKBOOK" and "workbook" all
            // resolve to WORKBOOK.
            STRING_TO_ENUM.put(getNormalizedName(u.toString()), u);
        }
    }

    UseableType(String useableType) {
        this.useableType = useableType;
    }

    private static String getNormalizedName(String name) {
        return name.toLowerCase(Locale.US);
    }

    public static UseableType fromString(String useableTypeString) {
        return useableTypeString == null ? null : STRING_TO_ENUM.get(getNormalizedName(useableTypeString));
    }

    @Override
    public String toString() {
        return this.useableType.toLowerCase();
    }

}
