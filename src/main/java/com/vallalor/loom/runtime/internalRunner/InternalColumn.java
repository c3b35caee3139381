/*
 * Compares by value: two columns are equal when both name and datatype match, so a set keeps one
 * entry per name-and-type pair and one name with two datatypes counts twice.
 */
package com.vallalor.loom.runtime.internalRunner;

import java.util.Objects;

/**
 * A column of an InternalDataSet: the name and datatype of the entity field it was read from.
 */
public class InternalColumn {

    private final String name;
    private final String datatype;

    public InternalColumn(String name, String datatype) {
        this.name = name;
        this.datatype = datatype;
    }

    public String getName() {
        return name;
    }

    public String getDatatype() {
        return datatype;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InternalColumn)) {
            return false;
        }
        InternalColumn other = (InternalColumn) o;
        // Objects.equals counts two null names, or two null datatypes, as a match.
        return Objects.equals(name, other.name) && Objects.equals(datatype, other.datatype);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal columns hash alike.
        return Objects.hash(name, datatype);
    }
}
