/*
 * Null-tolerant string helpers that treat null as the empty string for trimming and length.
 */
package com.vallalor.utils.validation.utils;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StringUtils {

    @NotNull
    @Contract(pure = true)
    public static String trimToEmpty(@Nullable String string) {
        // trim removes leading and trailing characters up to U+0020, so "  a " becomes "a".
        return ((string == null) ? "" : string.trim());
    }

    @Contract(pure = true)
    public static int strLen(@Nullable String string) {
        // A null string counts as length 0.
        return ((string == null) ? 0 : string.length());
    }

}
