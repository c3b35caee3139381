/*
 * Extends IntermediateField with details of a field a node emits: input namespace, collation, null
 * presence, result column index, classification, owning and physical node ids, physical ordinal,
 * an error flag and a semantic role. Both constructors pass null previousFields and leave
 * physicalName null, so those inherited members are null on every OutputField. The JSON creator
 * reads every member except those two, and equals and hashCode cover the added members on top of
 * the inherited ones.
 */
package com.vallalor.loom.lang.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

import java.util.Objects;

/**
 * Represents an output field in an intermediate representation
 */
public class OutputField extends IntermediateField {

    @JsonProperty("inputNamespace")
    public final String inputNamespace;

    @JsonProperty("collation")
    public final String collation;

    @JsonProperty("containsNulls")
    public final boolean containsNulls;

    @JsonProperty("fieldClassification")
    public final FieldClassification fieldClassification;

    @JsonProperty("resultColumnIndex")
    public final int resultColumnIndex;

    @JsonProperty("nodeId")
    public final String nodeId;

    @JsonProperty("physicalOrdinal")
    public final int physicalOrdinal;

    @JsonProperty("physicalNodeId")
    public final String physicalNodeId;

    @JsonProperty("errorField")
    public final boolean errorField;

    @JsonProperty("semanticRole")
    public final SemanticRole semanticRole;

    @JsonCreator
    public OutputField(
        @JsonProperty("name") String name,
        @JsonProperty("originalName") String originalName,
        @JsonProperty("inputNamespace") String inputNamespace,
        @JsonProperty("datatype") String datatype,
        @JsonProperty("collation") String collation,
        @JsonProperty("containsNulls") boolean containsNulls,
        @JsonProperty("resultColumnIndex") int resultColumnIndex,
        @JsonProperty("fieldClassification") FieldClassification fieldClassification,
        @JsonProperty("fieldId") String fieldId,
        @JsonProperty("nodeId") String nodeId,
        @JsonProperty("physicalNodeId") String physicalNodeId,
        @JsonProperty("physicalOrdinal") int physicalOrdinal,
        @JsonProperty("errorField") boolean errorField,
        @JsonProperty("semanticRole") SemanticRole semanticRole
    ) {
        // The five-argument super constructor supplies a null physicalName and previousFields is
        // passed as null, so JSON values for those two properties are not kept.
        super(name, originalName, datatype, fieldId, null);
        this.inputNamespace = inputNamespace;
        this.collation = collation;
        this.containsNulls = containsNulls;
        this.resultColumnIndex = resultColumnIndex;
        this.fieldClassification = fieldClassification;
        this.nodeId = nodeId;
        this.physicalNodeId = physicalNodeId;
        this.physicalOrdinal = physicalOrdinal;
        this.errorField = errorField;
        this.semanticRole = semanticRole;
    }

    // Creates a field without a node id; the physical node id and ordinal are left undefined.
    public OutputField(
        String name,
        String originalName,
        String inputNamespace,
        String datatype,
        String collation,
        boolean containsNulls,
        int resultColumnIndex,
        FieldClassification fieldClassification,
        String fieldId,
        boolean errorField,
        SemanticRole semanticRole
    ) {
        // Inherited members are set as in the JSON constructor; only the node-related members
        // below differ.
        super(name, originalName, datatype, fieldId, null);
        this.inputNamespace = inputNamespace;
        this.collation = collation;
        this.containsNulls = containsNulls;
        this.resultColumnIndex = resultColumnIndex;
        this.fieldClassification = fieldClassification;
        // With no owning node, nodeId is null and the physical id and ordinal take LogicalField's
        // UNDEFINED constants; equals compares these too, so such a field differs from one built
        // with real node values.
        this.nodeId = null;
        this.physicalNodeId = LogicalField.UNDEFINED_NODEID;
        this.physicalOrdinal = LogicalField.UNDEFINED_ORDINAL;
        this.errorField = errorField;
        this.semanticRole = semanticRole;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof OutputField) {
            OutputField field = (OutputField) obj;
            // super.equals checks the six inherited members, then each added member is compared,
            // the primitives with ==.
            return super.equals(field) &&
                   Objects.equals(this.inputNamespace, field.inputNamespace) &&
                   Objects.equals(this.collation, field.collation) &&
                   this.containsNulls == field.containsNulls &&
                   this.resultColumnIndex == field.resultColumnIndex &&
                   Objects.equals(this.fieldClassification, field.fieldClassification) &&
                   Objects.equals(this.nodeId, field.nodeId) &&
                   Objects.equals(this.physicalNodeId, field.physicalNodeId) &&
                   this.physicalOrdinal == field.physicalOrdinal &&
                   this.errorField == field.errorField &&
                   Objects.equals(this.semanticRole, field.semanticRole);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // physicalName is left out of the hash, but it is null for every OutputField, so equal
        // fields still get equal hashes.
        return Objects.hash(
            this.name,
            this.originalName,
            this.datatype,
            this.fieldId,
            this.previousFields,
            this.inputNamespace,
            this.collation,
            this.containsNulls,
            this.resultColumnIndex,
            this.fieldClassification,
            this.nodeId,
            this.physicalNodeId,
            this.physicalOrdinal,
            this.errorField,
            this.semanticRole
        );
    }

    public SemanticRole getValidSemanticRole() {
        // An error field reports no semantic role whatever was stored: errorField true gives null,
        // false gives semanticRole.
        return errorField ? null : semanticRole;
    }
}
