/*
 * Describes one worksheet by name, simple id and repository location, with two datasource-keyed
 * field-name multimaps and a list of calculated fields, all three replaceable through setters.
 */
package com.vallalor.contentmodel.model;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.SetMultimap;
import com.vallalor.contentmodel.model.field.CalculatedField;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.Setter;

@Data
public class Worksheet {
    private final String name;
    private final String simpleId;
    private final String repositoryLocationId;
    /**
     * Each datasource name maps to a set of field names, so adding the same pair twice keeps one
     * entry.
     */
    @Setter
    private SetMultimap<DatasourceName, FieldName> datasourceFields;
    @Setter
    private SetMultimap<DatasourceName, FieldName> sheetFieldInstances;
    @Setter
    private List<CalculatedField> worksheetFields;

    /**
     * Starts all three collections empty rather than null so callers can add to them directly.
     */
    public Worksheet(String name, String simpleId, String repositoryLocationId) {
        this(name, simpleId, repositoryLocationId, HashMultimap.create(), new ArrayList<>(), HashMultimap.create());
    }

    /**
     * Collections not given to the builder stay null, unlike with the public constructor.
     */
    @Builder
    Worksheet(String name, String simpleId, String repositoryLocationId, SetMultimap<DatasourceName, FieldName> datasourceFields, List<CalculatedField> worksheetFields, SetMultimap<DatasourceName, FieldName> sheetFieldInstances) {
        this.name = name;
        this.simpleId = simpleId;
        this.repositoryLocationId = repositoryLocationId;
        this.datasourceFields = datasourceFields;
        this.worksheetFields = worksheetFields;
        this.sheetFieldInstances = sheetFieldInstances;
    }
}
