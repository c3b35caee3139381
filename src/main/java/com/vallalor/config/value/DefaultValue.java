package com.vallalor.config.value;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * Values returned for a property no source knows, when the caller gives no default.
 */
public final class DefaultValue {
    public static final boolean BOOLEAN = false;
    public static final double DOUBLE = 0.0;
    public static final int INT = 0;
    public static final long LONG = 0L;
    public static final String STRING = "";
    /** A primitive, so {@code getAsString()} gives the empty string. */
    public static final JsonElement JSON = new JsonPrimitive(STRING);

    private DefaultValue() {
    }
}
