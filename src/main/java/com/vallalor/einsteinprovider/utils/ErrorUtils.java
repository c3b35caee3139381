/*
 * Maps TCRM error codes, given as strings, to target codes. Null or empty input yields an empty
 * string, a code in the table yields its mapped value, and any other code yields the fallback
 * 81020001.
 */
package com.vallalor.einsteinprovider.utils;

import java.util.HashMap;
import java.util.Map;

public class ErrorUtils {

    private static final Map<String, String> TCRM_ERROR_MAP = new HashMap<String, String>() {{
        put("106", "81020003");
        put("107", "81020005");
        put("108", "81020002");
        put("109", "81020004");
        put("110", "81020006");
    }};

    public static String tcrmErrorCodeToTableauErrorCode(String code) {
        if (code == null || code.isEmpty()) {
            return "";
        }
        String errorCode = TCRM_ERROR_MAP.get(code);
        if (errorCode == null || errorCode.isEmpty()) {
            return "81020001";
        }
        return errorCode;
    }
}
