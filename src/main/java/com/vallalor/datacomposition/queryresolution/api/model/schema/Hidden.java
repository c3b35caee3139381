package com.vallalor.datacomposition.queryresolution.api.model.schema;

import com.google.common.base.Preconditions;

import org.apache.commons.lang.StringUtils;

/**
 * A column a projection leaves out.
 */
public final class Hidden implements ProjectableColumn {
    private final String name;

    public Hidden(final String name) {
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
        return name.equals(((Hidden) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Hidden{name='" + name + "'}";
    }
}
