/*
 * Immutable wrapper around a string of logical operations in XML form, compared and hashed by that
 * string alone. A null string is allowed, and two queries holding null are equal.
 */
package com.vallalor.datacomposition.queryresolution.api.external;

import java.util.Objects;

public class LogicalOpQuery {
    private final String logicalOpsXml;

    public LogicalOpQuery(final String logicalOpsXml) {
        this.logicalOpsXml = logicalOpsXml;
    }


    public String getLogicalOpsXml() {
        return logicalOpsXml;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final LogicalOpQuery query = (LogicalOpQuery)o;
        // Plain text equality, so two XML strings that differ only in whitespace or attribute
        // order are not equal.
        return Objects.equals(logicalOpsXml, query.logicalOpsXml);
    }

    @Override
    public int hashCode() {
        return Objects.hash(logicalOpsXml);
    }

    @Override
    public String toString() {
        return "Query[logicalOpsXml=" + logicalOpsXml + "]";
    }

}
