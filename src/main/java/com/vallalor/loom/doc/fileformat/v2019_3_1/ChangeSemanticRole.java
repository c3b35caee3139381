/*
 * Records a column name and the semantic role to give that column, as JSON bound by Jackson on top
 * of the inherited TransformNode fields.
 */
package com.vallalor.loom.doc.fileformat.v2019_3_1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;

import java.util.Objects;

/**
 * Sets the semantic role of a column.
 */
public class ChangeSemanticRole extends TransformNode {
    @JsonProperty("columnName")
    String columnName;

    @JsonProperty("semanticRole")
    SemanticRole semanticRole;

    /**
     * Leaves both fields null. Jackson does not use this constructor, because the annotated
     * constructor below is chosen instead.
     */
    public ChangeSemanticRole() {}

    /**
     * Jackson builds instances through this constructor, passing the value of each key, or null
     * when a key is absent.
     */
    @JsonCreator
    public ChangeSemanticRole(@JsonProperty("columnName") String columnName, @JsonProperty("semanticRole") SemanticRole semanticRole) {
        this.columnName = columnName;
        this.semanticRole = semanticRole;
    }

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
        // Two changes with the same column and role still differ if their inherited TransformNode
        // state differs.
        if (!super.equals(obj)) {
            return false;
        }
        ChangeSemanticRole other = (ChangeSemanticRole) obj;
        return Objects.equals(columnName, other.columnName)
            && Objects.equals(semanticRole, other.semanticRole);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), columnName, semanticRole);
    }
}
