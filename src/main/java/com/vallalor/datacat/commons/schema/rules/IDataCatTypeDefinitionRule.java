package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Interface for 'rules' - classes that are applied to the list of DataCat type definitions
 * and may add, remove or modify type definitions and their fields.
 */
public interface IDataCatTypeDefinitionRule {
    void apply(List<DataCatTypeDefinition> typeDefinitions);

    /**
     * Collectors.toMap throws IllegalStateException if two definitions share a type name.
     */
    default Map<String, DataCatTypeDefinition> toMap(List<DataCatTypeDefinition> typeDefinitions) {
        return typeDefinitions.stream().collect(Collectors.toMap(DataCatTypeDefinition::getTypeName, x -> x));
    }
}
