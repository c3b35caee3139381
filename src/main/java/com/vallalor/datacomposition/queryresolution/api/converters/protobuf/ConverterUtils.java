/*
 * Shared lookup helper that turns an absent map entry into an exception instead of a null result.
 */
package com.vallalor.datacomposition.queryresolution.api.converters.protobuf;

import java.util.Map;

final class ConverterUtils {
    private ConverterUtils() {
    }

    /**
     * A key mapped to null also counts as absent; the message carries the key, so callers get the
     * offending value in the error.
     */
    static <T, U> U getOrThrow(Map<T, U> source, T key) {
        U result = source.get(key);
        if (result == null) {
            throw new UnsupportedOperationException(String.format("Key [%s] not supported", key));
        }
        return result;
    }
}
