/*
 * A datasource field made from other fields' names: it passes the shared attributes to
 * DatasourceField and reports those names as its composing fields.
 */
package com.vallalor.contentmodel.model.field;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Represents a combined field that is combining several
 * fields into a new field
 *
 */
@ToString
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class CombinedField extends DatasourceField implements IComposedOfFields {

    /**
     * Names of the combined fields
     */
    private Collection<String> combinedFieldNames;

    /**
     * Lombok builds a builder from these parameters, and the builder is the way to create one
     * outside this package.
     */
    @Builder
    CombinedField(String fieldName,
                  String description,
                  String friendlyName,
                  boolean isHidden,
                  String folderName,
                  Collection<String> combinedFieldNames,
                  boolean isLayered) {
        super(fieldName, description, friendlyName, isHidden, folderName, isLayered);
        this.combinedFieldNames = combinedFieldNames;
    }

    @Override
    public Set<String> getAllComposingFields() {
        // Copies the names into a new set, so duplicates collapse and changes to the result leave
        // the stored collection untouched; a null collection throws NullPointerException.
        return new HashSet<>(this.combinedFieldNames);
    }
}
