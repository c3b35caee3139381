/*
 * Models a datasource field built from other named fields. The builder passes the shared
 * attributes to DatasourceField and keeps the name collection for IComposedOfFields.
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

@ToString
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class Hierarchy extends DatasourceField implements IComposedOfFields {
    private Collection<String> fieldNames;

    @Builder
    Hierarchy(String fieldName,
              String description,
              String friendlyName,
              boolean isHidden,
              String folderName,
              Collection<String> fieldNames,
              boolean isLayered) {
        super(fieldName, description, friendlyName, isHidden, folderName, isLayered);

        this.fieldNames = fieldNames;
    }

    @Override
    public Set<String> getAllComposingFields() {
        // Returns a new set, so repeated names collapse and edits to the result never reach
        // fieldNames. fieldNames must not be null.
        return new HashSet<>(fieldNames);
    }
}
