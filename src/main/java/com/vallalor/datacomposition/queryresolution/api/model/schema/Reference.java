package com.vallalor.datacomposition.queryresolution.api.model.schema;

import com.google.common.base.Preconditions;

import org.apache.commons.lang.StringUtils;

/**
 * A column of a source referred to by its name, as custom SQL lists its columns.
 */
public final class Reference implements Column {
    private final String name;

    public Reference(final String name) {
        Preconditions.checkState(StringUtils.isNotBlank(name));
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return name.equals(((Reference) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Reference{name='" + name + "'}";
    }
}
