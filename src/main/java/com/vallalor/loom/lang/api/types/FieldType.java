/*
 * Describes the type of one named field as it flows through nodes: its allowed-type restrictions,
 * collation, the endpoint where it was introduced, a field id, lineage, semantic role, an error
 * flag and a physical name. Each refinement or restriction builds a new FieldType through
 * FieldTypeBuilder, and its previousField points at the field it came from, forming a chain back
 * to the field's first appearance. The error flag is carried down that chain by the constructor,
 * and the nine-argument constructor also carries down the physical name. The refineType overloads
 * return this same object when nothing changes, which callers can test by identity.
 */
package com.vallalor.loom.lang.api.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.utils.FieldIdUtils;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.concurrent.Immutable;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Immutable
public class FieldType {
    public final String name;
    public final String originalName;
    public final String collation;
    public final TypeRestrictions typeRestrictions;
    public final FieldType previousField;
    public final OutputEndpoint endpointIntroduced;
    public final String fieldId;
    public final List<FieldType> fieldLineage;
    /**
     * Unlike the other fields, this one is public and not final, so it can be reassigned after
     * construction.
     */
    public SemanticRole semanticRole = null;
    /**
     * Set by the constructor or later by setHasError, and read through getHasError.
     */
    private boolean hasErrors = false;
    public final String physicalName;

    public FieldType(
            String name,
            TypeRestriction typeRestriction,
            FieldType previousField,
            OutputEndpoint endpointIntroduced) {
        // Wraps the single restriction in a TypeRestrictions. Collation and fieldId are left null,
        // so an id is generated from the endpoint and the name.
        this(name, null, new TypeRestrictions(typeRestriction), previousField, endpointIntroduced, null);
    }

    public FieldType(
            String name,
            TypeRestrictions typeRestrictions,
            FieldType previousField,
            OutputEndpoint endpointIntroduced) {
        this(name, null, typeRestrictions, previousField, endpointIntroduced, null);
    }

    public FieldType(
            String name,
            String collation,
            TypeRestrictions typeRestrictions,
            FieldType previousField,
            OutputEndpoint endpointIntroduced,
            String fieldId,
            List<FieldType> fieldLineage) {
        this(
                name,
                null,
                collation,
                typeRestrictions,
                previousField,
                endpointIntroduced,
                fieldId,
                fieldLineage);
    }

    public FieldType(
            String name,
            String collation,
            TypeRestrictions typeRestrictions,
            FieldType previousField,
            OutputEndpoint endpointIntroduced,
            String fieldId) {
        this(
                name,
                null,
                collation,
                typeRestrictions,
                previousField,
                endpointIntroduced,
                fieldId,
                null);
    }

    public FieldType(
            String name,
            String originalName,
            String collation,
            TypeRestrictions typeRestrictions,
            FieldType previousField,
            OutputEndpoint endpointIntroduced,
            String fieldId,
            List<FieldType> fieldLineage) {
        this(
                name,
                originalName,
                collation,
                typeRestrictions,
                previousField,
                endpointIntroduced,
                fieldId,
                null,
                fieldLineage);
    }

    public FieldType(
            String name,
            String originalName,
            String collation,
            TypeRestrictions typeRestrictions,
            FieldType previousField,
            OutputEndpoint endpointIntroduced,
            String fieldId,
            SemanticRole semanticRole,
            List<FieldType> fieldLineage) {
        // Passes no error flag of its own and derives the physical name from previousField via
        // getPhysicalNameOfPreviousField.
        this(
                name,
                originalName,
                collation,
                typeRestrictions,
                previousField,
                endpointIntroduced,
                fieldId,
                semanticRole,
                fieldLineage,
                false,
                getPhysicalNameOfPreviousField(previousField));
    }

    @JsonCreator
    public FieldType(
            @JsonProperty("name") String name,
            @JsonProperty("originalName") String originalName,
            @JsonProperty("collation") String collation,
            @JsonProperty("typeRestrictions") TypeRestrictions typeRestrictions,
            @JsonProperty("previousField") FieldType previousField,
            @JsonProperty("endpointIntroduced") OutputEndpoint endpointIntroduced,
            @JsonProperty("fieldId") String fieldId,
            @JsonProperty("semanticRole") SemanticRole semanticRole,
            @JsonProperty("fieldLineage") List<FieldType> fieldLineage,
            @JsonProperty("hasErrors") boolean hasErrors,
            @JsonProperty("physicalName") String physicalName) {
        this.name = name;
        this.originalName = originalName;
        this.collation = collation;
        // Restrictions are stored in their withCoercibleTypes form, so the stored value may differ
        // from the one passed in; typeRestrictions must not be null.
        this.typeRestrictions = typeRestrictions.withCoercibleTypes();
        this.previousField = previousField;
        this.endpointIntroduced = endpointIntroduced;
        // When no id is given, one is generated from the introducing endpoint's node id and the
        // name, so endpointIntroduced must then be non-null.
        this.fieldId =
                (fieldId != null)
                        ? fieldId
                        : FieldIdUtils.generateFieldId(endpointIntroduced.nodeId, name);
        this.semanticRole = semanticRole;
        this.fieldLineage = fieldLineage;
        // A field derived from an erroneous field is itself marked erroneous, whatever hasErrors
        // says.
        this.hasErrors = hasErrors || (previousField != null && previousField.getHasError());
        this.physicalName = physicalName;
    }

    public FieldTypeBuilder toBuilder() {
        return new FieldTypeBuilder(this);
    }

    public FieldTypeBuilder toBuilderWithLineage() {
        // Starts the new field's lineage as a one-element list holding this field.
        return new FieldTypeBuilder(this).setFieldLineage(Collections.singletonList(this));
    }

    public boolean isSameType(FieldType other) {
        return typeRestrictions.isSameType(other.typeRestrictions);
    }

    public boolean isSubType(FieldType other) {
        // True when other's restrictions are a superset of this field's, as
        // TypeRestrictions.isSuperSetOf defines it.
        return other.typeRestrictions.isSuperSetOf(typeRestrictions);
    }

    public boolean isSuperType(FieldType other) {
        return typeRestrictions.isSuperSetOf(other.typeRestrictions);
    }

    public void setHasError() {
        // Mutates this instance. Fields built from it afterwards inherit the flag through the
        // constructor; fields built before do not.
        hasErrors = true;
    }

    public boolean getHasError() {
        return hasErrors;
    }

    public FieldType refineType(TypeRestrictions newRestrictions)
            throws ConflictingExpressionType {
        TypeRestrictions refinedType = typeRestrictions.refineType(newRestrictions);
        // Returning this when nothing changes lets callers such as TypeEnvironment.refineType
        // detect a change by reference comparison.
        if (refinedType.isSameType(typeRestrictions)) {
            return this;
        }

        // An empty refined result is reported as a conflict carrying both the current and the
        // requested restrictions.
        if (refinedType.isEmpty()) {
            throw new ConflictingExpressionType(
                    new TableauErrorCode(-15036267),
                    this.typeRestrictions,
                    newRestrictions);
        }

        // The new field links back to this one and drops originalName. It keeps every other
        // property from this field, including fieldId and physicalName.
        FieldType refinedFieldType = toBuilder()
                .setOriginalName(null)
                .setTypeRestrictions(refinedType)
                .setPreviousField(this)
                .build();
        // The constructor may coerce the restrictions back to the current ones.
        if (refinedFieldType.typeRestrictions.isSameType(typeRestrictions)) {
          return this;
        }
        return refinedFieldType;
    }

    public FieldType refineType(TypeRestriction newRestriction)
            throws ConflictingExpressionType {

        FieldType retVal = this;
        // Unlike the TypeRestrictions overload, change is judged by whether refineType returns a
        // different object. This method does no emptiness check or post-build check itself.
        TypeRestrictions refinedType = typeRestrictions.refineType(newRestriction);
        if (refinedType != typeRestrictions) {
            retVal = toBuilder()
                    .setOriginalName(null)
                    .setTypeRestrictions(refinedType)
                    .setPreviousField(this)
                    .build();
        }

        return retVal;
    }

    public TypeUnion typeUnion() {
        return typeRestrictions.currentAllowedTypes;
    }

    public FieldType applyRestrictions(TypeRestrictions newRestrictions) {
        // Always builds a new field, even when merging changes nothing. Lineage and originalName
        // are cleared, and this field becomes previousField.
        return toBuilder()
                .setTypeRestrictions(this.typeRestrictions.merge(newRestrictions))
                .setPreviousField(this)
                .setOriginalName(null)
                .setFieldLineage(null)
                .build();
    }

    /** Returns a copy of this field type with the given field id. */
    public FieldType setFieldId(String fieldId) {
        // previousField is kept as it is rather than set to this field, so the copy sits beside
        // this one in the chain, not after it.
        return toBuilder()
                .setOriginalName(null)
                .setFieldId(fieldId)
                .build();
    }

    @Override
    public String toString() {
        // previousField is shown only by its hash code, which keeps the output to this field
        // rather than the whole chain.
        return new ToStringBuilder(this)
                .append("name", name)
                .append("typeRestrictions", typeRestrictions.currentAllowedTypes)
                .append("previousField", previousField != null ? previousField.hashCode() : "null")
                .append("endpointIntroduced", endpointIntroduced)
                .append("physicalName", physicalName)
                .toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof FieldType) {
            FieldType fieldType = (FieldType) object;
            // previousField is compared with equals, so two fields are equal only if their whole
            // chains are equal.
            return Objects.equals(this.name, fieldType.name) &&
                    Objects.equals(this.originalName, fieldType.originalName) &&
                    Objects.equals(this.collation, fieldType.collation) &&
                    Objects.equals(this.typeRestrictions, fieldType.typeRestrictions) &&
                    Objects.equals(this.previousField, fieldType.previousField) &&
                    Objects.equals(this.endpointIntroduced, fieldType.endpointIntroduced) &&
                    Objects.equals(this.fieldId, fieldType.fieldId) &&
                    Objects.equals(this.fieldLineage, fieldType.fieldLineage) &&
                    Objects.equals(this.semanticRole, fieldType.semanticRole) &&
                    (this.hasErrors == fieldType.hasErrors) &&
                    Objects.equals(physicalName, fieldType.physicalName);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Leaves out hasErrors, which equals does compare; equal objects still hash alike, so the
        // contract holds.
        return Objects.hash(name, originalName, collation, typeRestrictions, previousField, endpointIntroduced, fieldId, fieldLineage, semanticRole, physicalName);
    }

    /**
     * Looks back one step only. For example, a previous field named "Sales" with no physical name
     * yields "Sales", while one whose physicalName is "S_raw" yields "S_raw". That physical name
     * may itself have been derived the same way, so it can trace back through several steps.
     */
    protected static String getPhysicalNameOfPreviousField(FieldType previousField) {
        if (previousField == null) {
            return null;
        }

        if (previousField.physicalName != null) {
            return previousField.physicalName;
        }

        return previousField.name;
    }
}
