package com.vallalor.extract.entity;

import java.util.Objects;

/**
 * One attribute of a connection. A secured attribute (a password, a key) travels in the secured
 * value of the protobuf messages.
 */
public class ConnectionAttribute {
    private final String name;
    private final String value;
    private final boolean secured;

    public ConnectionAttribute(String name, String value, boolean secured) {
        this.name = Objects.requireNonNull(name, "Attribute name is mandatory");
        this.value = value;
        this.secured = secured;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSecured() {
        return secured;
    }

    @Override
    public String toString() {
        return name + "=" + (secured ? "***" : value);
    }
}
