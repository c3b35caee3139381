/*
 * A projectable column that points at a source column by its name, unchanged.
 */
package com.vallalor.datacomposition.queryresolution.api.model.schema;

import java.util.Objects;

/** A column of a source, referenced by its name as it is. */
public final class Reference implements ProjectableColumn {
    private final String name;

    public Reference(final String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object o) {
        // Equality needs both the same class and the same name, so a Reference never equals a
        // Hidden named alike. A null argument fails the instanceof test.
        return o instanceof Reference && name.equals(((Reference) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    @Override
    public String toString() {
        return "Reference{name='" + name + "'}";
    }
}
