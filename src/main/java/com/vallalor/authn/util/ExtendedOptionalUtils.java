package com.vallalor.authn.util;

import java.util.Optional;
import java.util.function.Consumer;

import org.apache.commons.lang.StringUtils;

/**
 * Conversions between nullable strings and nullable optionals.
 * A null string maps to an empty optional, a blank string maps to a null optional.
 */
public class ExtendedOptionalUtils {

    public static Optional<String> toNullOrOptional(String s) {
        if (s == null) return Optional.empty();
        if (StringUtils.isBlank(s)) return null;
        return Optional.of(s);
    }

    /**
     * A null and an empty optional both give null, so a blank string comes back as null after a
     * round trip through toNullOrOptional.
     */
    public static String toNullOrString(Optional<String> s) {
        if (s == null) return null;
        return s.orElse(null);
    }

    /**
     * A null optional is treated like an empty one, and f is not called.
     */
    public static void ifPresent(Optional<String> o, Consumer<String> f) {
        if (o == null) return;
        o.ifPresent(s -> f.accept(s));
    }
}
