package com.elverel.search.mapper;

import java.time.OffsetDateTime;
import java.util.Date;

/**
 * Converts the values of the content exploration service to those of the domain.
 */
public final class MapperUtil {
    private MapperUtil() {
    }

    public static Date convert(OffsetDateTime time) {
        return time == null ? null : Date.from(time.toInstant());
    }

    /**
     * @throws ArithmeticException when the value does not fit in an int
     */
    public static Integer convert(Long value) {
        return value == null ? null : Math.toIntExact(value);
    }
}
