/*
 * Pairs an attribute name with an AttributeValue built from the raw string and a secure flag. The
 * two static factories fix that flag, so callers need not pass a bare boolean.
 */
package com.vallalor.datacomposition.queryresolution.api.model.connection;

/** A connection attribute: its name and its value, which may be secure (shown redacted). */
public final class Attribute {
    private final String key;
    private final AttributeValue value;

    public Attribute(final String key, final String value, final boolean isSecure) {
        this.key = key;
        this.value = new AttributeValue(value, isSecure);
    }

    public static Attribute secureAttribute(final String key, final String value) {
        return new Attribute(key, value, true);
    }

    public static Attribute unsecureAttribute(final String key, final String value) {
        return new Attribute(key, value, false);
    }

    public String getKey() {
        return key;
    }

    public AttributeValue getValue() {
        return value;
    }

    @Override
    public String toString() {
        // The value prints through AttributeValue's own toString, so how a secure value appears is
        // decided by that class.
        return "Attribute{key='" + key + "', value=" + value + "}";
    }
}
