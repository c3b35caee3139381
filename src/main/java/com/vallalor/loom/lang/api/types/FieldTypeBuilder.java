/*
 * Mutable builder that FieldType uses to make modified copies of itself. It can start empty or
 * from an existing FieldType, in which case it copies all eleven of that field's properties.
 * Setters return the builder for chaining. build passes every value straight to the full FieldType
 * constructor, which applies its own coercion, id generation and error inheritance.
 */
package com.vallalor.loom.lang.api.types;

import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;

import java.util.List;

public class FieldTypeBuilder {
    private String name;
    private String originalName;
    private String collation;
    private TypeRestrictions typeRestrictions;
    private FieldType previousField;
    private OutputEndpoint endpointIntroduced;

    private String fieldId;
    private List<FieldType> fieldLineage;
    private SemanticRole semanticRole;
    private boolean hasErrors;
    private String physicalName;

    /**
     * Copies references, not collections, so fieldLineage and previousField are shared with the
     * source field.
     */
    public FieldTypeBuilder(FieldType fieldType) {
        this.name = fieldType.name;
        this.originalName = fieldType.originalName;
        this.collation = fieldType.collation;
        this.typeRestrictions = fieldType.typeRestrictions;
        this.previousField = fieldType.previousField;
        this.endpointIntroduced = fieldType.endpointIntroduced;
        this.fieldId = fieldType.fieldId;
        this.semanticRole = fieldType.semanticRole;
        this.fieldLineage = fieldType.fieldLineage;
        // Reads the source's final error flag, which already includes any error inherited from its
        // previous field.
        this.hasErrors = fieldType.getHasError();
        this.physicalName = fieldType.physicalName;
    }

    /**
     * Every value starts null or false. build then needs at least typeRestrictions, and also
     * endpointIntroduced unless a fieldId is set, or the FieldType constructor fails.
     */
    public FieldTypeBuilder() {
    }

    public String getName() {
        return name;
    }

    public FieldTypeBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public String getOriginalName() {
        return originalName;
    }

    public FieldTypeBuilder setOriginalName(String originalName) {
        this.originalName = originalName;
        return this;
    }

    public String getCollation() {
        return collation;
    }

    public FieldTypeBuilder setCollation(String collation) {
        this.collation = collation;
        return this;
    }

    public TypeRestrictions getTypeRestrictions() {
        return typeRestrictions;
    }

    public FieldTypeBuilder setTypeRestrictions(TypeRestrictions typeRestrictions) {
        this.typeRestrictions = typeRestrictions;
        return this;
    }

    public FieldType getPreviousField() {
        return previousField;
    }

    public FieldTypeBuilder setPreviousField(FieldType previousField) {
        this.previousField = previousField;
        return this;
    }

    public OutputEndpoint getEndpointIntroduced() {
        return endpointIntroduced;
    }

    public FieldTypeBuilder setEndpointIntroduced(OutputEndpoint endpointIntroduced) {
        this.endpointIntroduced = endpointIntroduced;
        return this;
    }

    public String getFieldId() {
        return fieldId;
    }

    public FieldTypeBuilder setFieldId(String fieldId) {
        this.fieldId = fieldId;
        return this;
    }

    public List<FieldType> getFieldLineage() {
        return fieldLineage;
    }

    public FieldTypeBuilder setFieldLineage(List<FieldType> fieldLineage) {
        this.fieldLineage = fieldLineage;
        return this;
    }

    public SemanticRole getSemanticRole() {
        return semanticRole;
    }

    public FieldTypeBuilder setSemanticRole(SemanticRole semanticRole) {
        this.semanticRole = semanticRole;
        return this;
    }

    public boolean getHasErrors() {
        return hasErrors;
    }

    /**
     * Setting false cannot clear an error inherited from previousField, because the constructor
     * ORs in that field's flag.
     */
    public FieldTypeBuilder setHasErrors(boolean hasErrors) {
        this.hasErrors = hasErrors;
        return this;
    }

    public String getPhysicalName() {
        return physicalName;
    }

    /**
     * build uses the constructor that takes physicalName directly, so this value is not derived
     * from previousField; a copied builder keeps the source's physical name.
     */
    public FieldTypeBuilder setPhysicalName(String physicalName) {
        this.physicalName = physicalName;
        return this;
    }

    public FieldType build() {
        // Each call creates a new FieldType from the current values, so one builder can produce
        // several fields. The fieldLineage list is passed on without copying.
        return new FieldType(name,
                             originalName,
                             collation,
                             typeRestrictions,
                             previousField,
                             endpointIntroduced,
                             fieldId,
                             semanticRole,
                             fieldLineage,
                             hasErrors,
                             physicalName);
    }
}
