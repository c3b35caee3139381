/*
 * Reads required values from a Properties object and optionally converts them to another type. The
 * typed overload calls the string overload first, so a missing key fails with
 * MandatoryPropertyNotFoundException before the mapper runs. Only a RuntimeException from the
 * mapper is wrapped in PropertyCastExeception, which keeps the key, the raw value and the original
 * error as its cause.
 */
package com.vallalor.publishing.orchestration.properties;

import java.util.Objects;
import java.util.Properties;
import java.util.function.Function;

/**
 * Utility for reading properties.
 *
 * This reader contains the common pattern for retrieving a mandatory property and converting it
 * to an object of the desired type.
 */
public class PropertiesReader {

   private final Properties m_properties;

    public PropertiesReader(Properties properties) {
        m_properties = Objects.requireNonNull(properties);
    }

    /**
     * For example, with Integer::parseInt as the mapper and a stored value of "abc", the
     * NumberFormatException is rethrown as PropertyCastExeception for that key.
     */
    public <T> T getMandatoryParameter(String key, Function<String, T> mapper) {

        String value = getMandatoryParameter(key);

        try {
            return mapper.apply(value);
        } catch (RuntimeException e) {
            throw new PropertyCastExeception(key, value, e);
        }

    }

    public String getMandatoryParameter(String key) {
        // getProperty also searches the default property list of the Properties object, and only a
        // null result counts as missing.
        String value = m_properties.getProperty(key);

        if (value == null) {
            throw new MandatoryPropertyNotFoundException(key);
        }

        return value;
    }

    static class MandatoryPropertyNotFoundException extends RuntimeException {
        public MandatoryPropertyNotFoundException(String propertyKey) {
            super("Failed to find property with key " + propertyKey);
        }
    }

    static class PropertyCastExeception extends RuntimeException {
        public PropertyCastExeception(String propertyKey, Object value, RuntimeException e) {
            super("Failed to convert property " + propertyKey + " with value " + value, e);
        }
    }

}
