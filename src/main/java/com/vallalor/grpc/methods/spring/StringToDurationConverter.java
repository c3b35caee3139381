package com.vallalor.grpc.methods.spring;

import java.time.Duration;
import java.time.format.DateTimeParseException;

import javax.annotation.Nullable;

import org.springframework.core.convert.converter.Converter;

/**
 * Converts a configured deadline to a Duration. A plain number is seconds, as for "grpc.timeout";
 * a number with a unit suffix (ms, s, m, h) or an ISO-8601 duration such as "PT30S" is read as
 * given.
 */
public class StringToDurationConverter implements Converter<String, Duration> {

    @Override
    @Nullable
    public Duration convert(@Nullable String source) {
        if (source == null || source.trim().isEmpty()) {
            return null;
        }
        final String value = source.trim();
        try {
            if (value.matches("-?\\d+")) {
                return Duration.ofSeconds(Long.parseLong(value));
            }
            if (value.matches("-?\\d+ms")) {
                return Duration.ofMillis(Long.parseLong(value.substring(0, value.length() - 2)));
            }
            if (value.matches("-?\\d+[smh]")) {
                final long amount = Long.parseLong(value.substring(0, value.length() - 1));
                switch (value.charAt(value.length() - 1)) {
                    case 's':
                        return Duration.ofSeconds(amount);
                    case 'm':
                        return Duration.ofMinutes(amount);
                    default:
                        return Duration.ofHours(amount);
                }
            }
            return Duration.parse(value);
        } catch (NumberFormatException | DateTimeParseException e) {
            throw new IllegalArgumentException("'" + source + "' is not a valid duration", e);
        }
    }
}
