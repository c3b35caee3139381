/*
 * Maps the type strings of web data connector columns to the matching RemoteType values, with
 * UNKNOWN standing for RemoteType.EMPTY. A static map keyed by each constant's string is built
 * once and used by fromStringValue.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.google.common.collect.ImmutableMap;

import lombok.Getter;

public enum WDCRemoteType {
    INTEGER("int", RemoteType.WDC_INT),
    FLOAT("float", RemoteType.WDC_FLOAT),
    STRING("string", RemoteType.WDC_STRING),
    DATETIME("datetime", RemoteType.WDC_DATETIME),
    BOOLEAN("bool", RemoteType.WDC_BOOL),
    DATE("date", RemoteType.WDC_DATE),
    GEOMETRY("geometry", RemoteType.WDC_GEOMETRY),
    UNKNOWN("unknown", RemoteType.EMPTY);

    private final @Getter String strVal;
    private final @Getter RemoteType remoteType;

    WDCRemoteType(String strVal, RemoteType remoteType) {
        this.strVal = strVal;
        this.remoteType = remoteType;
    }

    private static final ImmutableMap<String, WDCRemoteType> LOOKUP;
    static {
        ImmutableMap.Builder<String, WDCRemoteType> builder = ImmutableMap.builder();
        for (WDCRemoteType wdcType : values()) {
            builder.put(wdcType.getStrVal(), wdcType);
        }
        LOOKUP = builder.build();
    }

    public static WDCRemoteType fromStringValue(String strVal) {
        // Every double quote is removed before the lookup, so int written inside quotes and bare
        // int both give INTEGER; the match is case-sensitive, and an unmatched string gives
        // UNKNOWN.
        return LOOKUP.getOrDefault(strVal.replaceAll("\"", ""), UNKNOWN);
    }
}
