package com.vallalor.datacat.query.graphql.datafetcher;

import com.google.common.base.Strings;

/**
 * Values of the optional InheritanceType argument.
 */
public enum PropagationType {
    FIRST(Constants.FIRST_ENUM_NAME);

    public static final String PROPAGATION_TYPE_NAME = "InheritanceType";

    private final String enumValue;

    PropagationType(String enumValue) {
        this.enumValue = enumValue;
    }

    public static PropagationType fromEnumValue(String enumValue) {
        // PropagationType is an optional argument, so if the value isn't provided in the query
        // we need to set it to something default.
        // currently the only supported value is FIRST
        if (Strings.isNullOrEmpty(enumValue)) {
            return FIRST;
        }

        // Matching is exact and case-sensitive, so "first" does not match FIRST and throws.
        for (PropagationType propagationType : values()) {
            if (propagationType.enumValue.equals(enumValue)) {
                return propagationType;
            }
        }

        throw new IllegalArgumentException(enumValue + " is not a supported " + PROPAGATION_TYPE_NAME);
    }

    public static class Constants {
        public static final String FIRST_ENUM_NAME = "FIRST";
        public static final String CHAIN_ENUM_NAME = "CHAIN";
    }
}
