/*
 * Gives a column a new name while keeping the name it had; as a ProjectableColumn it can be passed
 * to project, and getName returns the new name.
 */
package com.vallalor.datacomposition.queryresolution.api.model.schema;

import com.google.common.base.Preconditions;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;

public class Alias implements Column, ProjectableColumn {
    private final String name;
    private final String originalName;

    /**
     * The original name comes first, then the new one; a null or blank value for either fails with
     * IllegalStateException from checkState.
     */
    public Alias(final String originalName, final String name) {
        Preconditions.checkState(StringUtils.isNotBlank(name));
        Preconditions.checkState(StringUtils.isNotBlank(originalName));

        this.name = name;
        this.originalName = originalName;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getOriginalName() {
        return originalName;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Alias that = (Alias) o;
        // Both names must match, so aliases giving one new name to different columns are not
        // equal.
        return name.equals(that.name) &&
                originalName.equals(that.originalName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, originalName);
    }

    @Override
    public String toString() {
        return "Alias{" +
                "name='" + name + '\'' +
                ", originalName='" + originalName + '\'' +
                '}';
    }
}
