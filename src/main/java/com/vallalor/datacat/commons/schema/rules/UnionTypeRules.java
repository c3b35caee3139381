/*
 * For each union definition, collects the object definitions in the list whose names appear among
 * the union's member types. It adds them as the union's subtypes, which RecursiveRules reads for
 * unions.
 */
package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;

import java.util.List;
import java.util.stream.Collectors;

public class UnionTypeRules implements IDataCatTypeDefinitionRule {
    @Override
    public void apply(List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        for (DataCatTypeDefinition typeDefinition : dataCatTypeDefinitions) {
            // Non-union definitions are skipped. Only object definitions can become subtypes, so a
            // member matching any other kind of definition is not added.
            if (typeDefinition.isUnionDefinition()) {
                typeDefinition.addSubTypes(
                    dataCatTypeDefinitions.stream().filter(DataCatTypeDefinition::isObjectDefinition)
                    .filter(type -> {
                        // The member names are recomputed for every candidate and matched against
                        // the candidate's GraphQL definition name.
                        return typeDefinition.asUnionTypeDefinition().getMemberTypes()
                            .stream()
                            .map(t -> GraphQLTypeUtils.unwrapTypeName(t).getName())
                            .anyMatch(t -> type.getGraphQLTypeDefinition().getName().equals(t));
                    })
                    .collect(Collectors.toList())
                );
            }
        }
    }
}
