/*
 * Holds the 2018.2.3 settings that give one column a semantic role: the column's name and a role
 * of the 2019.3.1 SemanticRole type. Equality and hashing extend the base node's with both fields.
 */
package com.vallalor.loom.doc.fileformat.v2018_2_3;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;

import java.util.Objects;

/**
 * The 2018.2.3 form of the node that sets the semantic role of a column. The compiler converts it
 * to the 2019.3.1 form.
 */
public class ChangeSemanticRole extends TransformNode {
    /**
     * A plain String, unlike the StringParameter column names of the v1 nodes, so it is read as
     * given and is not wrapped in a parameter.
     */
    @JsonProperty("columnName")
    String columnName;

    @JsonProperty("semanticRole")
    SemanticRole semanticRole;

    public String getColumnName() {
        return columnName;
    }

    public SemanticRole getSemanticRole() {
        return semanticRole;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeSemanticRole)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ChangeSemanticRole other = (ChangeSemanticRole) obj;
        // Both fields must match, and a missing column name matches only another missing one.
        return Objects.equals(columnName, other.columnName)
            && Objects.equals(semanticRole, other.semanticRole);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), columnName, semanticRole);
    }
}
