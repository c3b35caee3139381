package com.vallalor.datacomposition.queryresolution.api.model.connection;

import java.util.Objects;

/**
 * A named connection attribute, secure or not (see AttributeValue).
 */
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
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Attribute that = (Attribute) o;
        return key.equals(that.key) && value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
