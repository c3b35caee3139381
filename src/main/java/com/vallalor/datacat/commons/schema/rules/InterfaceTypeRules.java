/*
 * Links each interface type to its implementing object types. For each interface it scans the
 * whole list for object definitions whose isSubType matches, then records them with addSubTypes.
 * Interfaces are never recorded as subtypes of other interfaces.
 */
package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;

import java.util.List;
import java.util.stream.Collectors;

public class InterfaceTypeRules implements IDataCatTypeDefinitionRule {
    @Override
    public void apply(List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        for (DataCatTypeDefinition dataCatTypeDefinition : dataCatTypeDefinitions) {
            if (dataCatTypeDefinition.isInterfaceDefinition()) {
                dataCatTypeDefinition.addSubTypes(dataCatTypeDefinitions.stream()
                        .filter(DataCatTypeDefinition::isObjectDefinition)
                        .filter(type -> type.isSubType(dataCatTypeDefinition))
                        .collect(Collectors.toList())
                );
            }
        }
    }
}
