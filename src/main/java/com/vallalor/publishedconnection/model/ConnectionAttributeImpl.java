/*
 * Immutable name/value attribute with a flag that marks the value as secure, made through its
 * nested builder, which also makes redacted copies. A secure value is masked both in toString and
 * in cloneWithSecureAttributeRedacted, and the copy keeps the flag set. Equality and hashing use
 * the name, the value and the flag, while ordering uses the name alone.
 */
package com.vallalor.publishedconnection.model;

import com.google.common.base.Preconditions;

import java.util.Objects;

public class ConnectionAttributeImpl implements ConnectionAttribute, Comparable<ConnectionAttributeImpl> {
    private static final String REDACTED_VALUE = "<<REDACTED>>";
    private final String name;
    private final String value;
    private final boolean hasSecureValue;

    // use builder
    private ConnectionAttributeImpl(Builder builder) {
        // Building without a name or a value throws NullPointerException here, so every instance
        // holds non-null strings, which equals and compareTo depend on.
        this.name = Preconditions.checkNotNull(builder.name);
        this.value = Preconditions.checkNotNull(builder.value);
        this.hasSecureValue = builder.hasSecureValue;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getAttributeName() {
        return name;
    }

    @Override
    public String getAttributeValue() {
        return value;
    }

    @Override
    public boolean isSecure() {
        return hasSecureValue;
    }

    @Override
    public ConnectionAttribute cloneWithSecureAttributeRedacted() {

        return ConnectionAttributeImpl.newBuilder()
                .cloneWithSecureValueRedacted(this)
                .build();
    }

    @Override
    public String toString() {
        // A secure value never appears in the text form; e.g. a secure attribute named password
        // prints as password=<<REDACTED>>.
        return String.format("%s=%s", name, hasSecureValue ? REDACTED_VALUE : value);
    }

    @Override
    public int compareTo(ConnectionAttributeImpl o) {
        // Orders by name only, so two attributes with the same name but different values compare
        // as 0 even though equals reports them unequal.
        return this.name.compareTo(o.name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConnectionAttributeImpl that = (ConnectionAttributeImpl) o;
        return hasSecureValue == that.hasSecureValue &&
                name.equals(that.name) &&
                value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value, hasSecureValue);
    }

    public static final class Builder {
        private String name;
        private String value;
        private boolean hasSecureValue;

        private Builder() {
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setValue(String val) {
            value = val;
            return this;
        }

        public Builder setHasSecureValue(boolean val) {
            hasSecureValue = val;
            return this;
        }

        public Builder cloneWithSecureValueRedacted(ConnectionAttributeImpl other) {

            this.name = other.name;
            this.hasSecureValue = other.hasSecureValue;
            // Reads the flag copied on the line above, so it must come after that line; a value
            // that is not secure is carried over unchanged.
            this.value = hasSecureValue ? REDACTED_VALUE : other.value;

            return this;
        }

        public ConnectionAttributeImpl build() {
            return new ConnectionAttributeImpl(this);
        }
    }
}
