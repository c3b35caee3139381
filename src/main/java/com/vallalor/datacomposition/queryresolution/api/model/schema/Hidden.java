/*
 * A projectable column marked as left out, identified by its name alone.
 */
package com.vallalor.datacomposition.queryresolution.api.model.schema;

import java.util.Objects;

/** A column a projection leaves out. */
public final class Hidden implements ProjectableColumn {
    private final String name;

    public Hidden(final String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object o) {
        // Equal only to another Hidden with the same name. A Reference or Calculated with that
        // name is never equal. The name must be non-null.
        return o instanceof Hidden && name.equals(((Hidden) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    @Override
    public String toString() {
        return "Hidden{name='" + name + "'}";
    }
}
