package com.vallalor.content.collections.common.types;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum Visibility {
    PUBLIC("public"),
    PRIVATE("private");

    private final String visibility;

    /**
     * For each enum value, calls {@link #getNormalizedName(String)} and maps the normalized names
     * to the given enum values.
     */
    private static final Map<String, Visibility> STRING_TO_ENUM = new HashMap<>();
    static {
        for (Visibility visibility : values()) {
            STRING_TO_ENUM.put(getNormalizedName(visibility.toString()), visibility);
        }
    }

    Visibility(String visibility) {
        this.visibility = visibility;
    }

    @Override
    public String toString() {
        return visibility;
    }

    /**
     * Returns a Visibility for a valid Visibility string.
     *
     * @param visibilityString Case insensitive string representation of visibility.
     * @return Visibility if visibilityString is valid otherwise null.
     */
    public static Visibility fromString(final String visibilityString) {
        // Ignores case. Unknown strings give null, and null throws NullPointerException in
        // getNormalizedName.
        return STRING_TO_ENUM.get(getNormalizedName(visibilityString));
    }

    /**
     * Unlike fromString, this match is exact and case-sensitive: "PUBLIC" is invalid here even
     * though fromString maps it. Null gives false.
     */
    public static boolean isValid(final String value) {
        return Arrays.stream(values())
            .anyMatch(v -> v.toString().equals(value));
    }

    /**
     * This function is used to normalize types.
     * Names are normalized as lowercase.
     *
     * @param name to be used
     * @return lowercase name
     */
    private static String getNormalizedName(final String name) {
        // Locale.US keeps the result independent of the JVM default locale.
        return name.toLowerCase(Locale.US);
    }

}
