/*
 * Models a datasource field whose members are other fields, named in a collection, along with a
 * count and a parameter reference kept as strings. The Lombok builder on the constructor passes
 * the shared attributes to DatasourceField, and IComposedOfFields exposes the member names.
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
public class DatasourceSet extends DatasourceField implements IComposedOfFields {
    private Collection<String> membersFieldNames;
    protected String count;
    private String parameterReference;

    @Builder
    DatasourceSet(String fieldName,
                  String description,
                  String friendlyName,
                  boolean isHidden,
                  String folderName,
                  Collection<String> membersFieldNames,
                  boolean isLayered,
                  String count,
                  String parameterReference) {
        super(fieldName, description, friendlyName, isHidden, folderName, isLayered);

        this.count = count;
        this.membersFieldNames = membersFieldNames;
        this.parameterReference = parameterReference;
    }

    @Override
    public Set<String> getAllComposingFields() {
        // Copying into a new HashSet means duplicate names appear once and callers cannot change
        // the stored collection through the result. membersFieldNames must be non-null here.
        return new HashSet<>(membersFieldNames);
    }
}
