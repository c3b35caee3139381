/*
 * Holds a connection's optional name and its required list of attributes, checked once at
 * construction.
 */
package com.vallalor.extract.entity;

import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Objects;

public class Connection {
    private final String name;
    private final List<ConnectionAttribute> attributes;

    public Connection(String name, List<ConnectionAttribute> attributes) {
        // A null name is allowed, but an empty one throws IllegalArgumentException; the list is
        // kept by reference.
        Preconditions.checkArgument(name == null || !name.isEmpty(), "Name cannot be empty");
        Objects.requireNonNull(attributes, "Connection attributes are mandatory");

        this.name = name;
        this.attributes = attributes;
    }

    public String getName() {
        return name;
    }

    public List<ConnectionAttribute> getAttributes() {
        return attributes;
    }
}
