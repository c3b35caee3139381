package com.vallalor.datacomposition.queryresolution.api.model.connection;

import com.google.common.base.Preconditions;

import java.util.Objects;

/**
 * When isSecure is set, getValue and toString show only REDACTED_VALUE. The real text is reachable
 * only through exposeSecuredValue or getSecuredValue.
 */
public final class AttributeValue {
    public static final String REDACTED_VALUE = "<REDACTED>";
    private final String value;
    private final boolean isSecure;


    /**
     * Package-private, so only code in this package builds values. Null fails with
     * IllegalStateException; an empty string is accepted.
     */
    AttributeValue(final String value, final boolean isSecure) {
        Preconditions.checkState(value != null);

        this.value = value;
        this.isSecure = isSecure;
    }

    public String getValue() {
        return isSecure ? REDACTED_VALUE : value;
    }

    /**
     * Exposes the value from this object.
     * @return An object instance through which the value stored in this class can be retrived.
     *         Note: As we expose secure value from this method,
     *         this should only be used within method that need access to the real value instead of a redacted string.
     *         For such methods the passed input should be an ExposedValue for correct access.
     */
    public ExposedValue exposeSecuredValue() {
        return new ExposedValue(value);
    }

    public String getSecuredValue() {
        return value;
    }

    public boolean isSecure() {
        return isSecure;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AttributeValue attribute = (AttributeValue) o;
        // Compares the real value, not the redacted one, so two secure values with different
        // contents are never equal.
        return isSecure == attribute.isSecure &&
                value.equals(attribute.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, isSecure);
    }

    @Override
    public String toString() {
        // Goes through getValue so that logging a secure value prints it redacted.
        return "AttributeValue{" +
                "value='" + getValue() + '\'' +
                ", isSecure=" + isSecure +
                '}';
    }
}
