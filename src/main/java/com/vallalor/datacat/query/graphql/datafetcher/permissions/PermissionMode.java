package com.vallalor.datacat.query.graphql.datafetcher.permissions;

import com.google.common.base.Strings;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * How results that the user has no permission for are handled: obfuscated or filtered out.
 */
@AllArgsConstructor
public enum PermissionMode {
    /**
     * The first argument is the string matched by fromEnumValue, and the second is a display
     * label.
     */
    OBFUSCATE(Constants.OBFUSCATE_RESULTS_ENUM_NAME, "Obfuscated"),
    FILTER(Constants.FILTER_RESULTS_ENUM_NAME, "Filtered");
    public static final String PERMISSION_TYPE_NAME = "PermissionMode";

    @Getter
    private String enumValue;

    @Getter
    private String pastTense;

    public static PermissionMode fromEnumValue(String enumValue) {
        if (Strings.isNullOrEmpty(enumValue)) {
            return OBFUSCATE;
        }

        for (PermissionMode permissionMode : PermissionMode.values()) {
            if (permissionMode.enumValue.equals(enumValue)) {
                return permissionMode;
            }
        }

        throw new IllegalArgumentException(enumValue + " is not a supported PermissionMode");
    }

    /**
     * These strings are the enumValue arguments of the constants above, so they are the only
     * values fromEnumValue accepts besides null or empty.
     */
    public static class Constants {
        public static final String OBFUSCATE_RESULTS_ENUM_NAME = "OBFUSCATE_RESULTS";
        public static final String FILTER_RESULTS_ENUM_NAME = "FILTER_RESULTS";

    }

}
