/*
 * Two allowed visibilities with lower-case string forms; fromString matches case-insensitively
 * and, unlike UseableType, throws on unknown input.
 */
package com.vallalor.collections.client.data;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum Visibility {
    PUBLIC("public"),
    PRIVATE("private");

    private final String visibility;
    private static final Map<String, Visibility> STRING_TO_ENUM = new HashMap<>();

    static {
        for (Visibility v : values()) {
            STRING_TO_ENUM.put(getNormalizedName(v.toString()), v);
        }
    }

    Visibility(String visibility) {
        this.visibility = getNormalizedName(visibility);
    }

    @Override
    public String toString() {
        return visibility;
    }

    /**
     * Any casing of public or private is accepted; other text throws IllegalArgumentException, and
     * a null argument fails in getNormalizedName with a NullPointerException.
     */
    public static Visibility fromString(String v) {
        Visibility output = STRING_TO_ENUM.get(getNormalizedName(v));
        if (output == null) {
            throw new IllegalArgumentException("Visibility must be \'public\' or \'private\'");
        }
        return output;
    }

    private static String getNormalizedName(String name) {
        return name.toLowerCase(Locale.US);
    }
}
