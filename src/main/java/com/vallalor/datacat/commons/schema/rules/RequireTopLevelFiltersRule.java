/*
 * Records, for each type definition, the fields that must be filtered on at the top level, taken
 * from its require_top_level_filter directive. A type without the directive gets Optional.empty().
 * A type with the directive gets "id" plus every name in the directive's "fields" argument.
 */
package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.graphql.GraphQLDirectiveUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;

import graphql.language.Directive;
import graphql.language.TypeDefinition;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class RequireTopLevelFiltersRule implements IDataCatTypeDefinitionRule {
    @Override
    public void apply(List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        for (DataCatTypeDefinition dataCatTypeDefinition : dataCatTypeDefinitions) {
            TypeDefinition<?> typeDefinition = dataCatTypeDefinition.getGraphQLTypeDefinition();
            String schemaReference = dataCatTypeDefinition.getTypeName();

            // The type name goes to the argument reader as a reference to the schema element being
            // read.
            Optional<Directive> directive = GraphQLDirectiveUtils.getDirective("require_top_level_filter",
                                                         typeDefinition.getDirectives());

            Optional<Collection<String>> requiredTopLevelFilterFields;

            if (!directive.isPresent()) {
                // An empty Optional means no requirement at all, which is different from a
                // requirement set.
                requiredTopLevelFilterFields = Optional.empty();
            } else {
                // A HashSet keeps "id" from being duplicated and does not keep order. For example,
                // fields ["id", "name"] yields {id, name}.
                Set<String> filterFields = new HashSet<>();
                filterFields.add("id");

                List<String> fieldsFromDirective = GraphQLDirectiveUtils.getArgumentValueAsStringList(
                        directive.get(),
                        "fields",
                        schemaReference
                );

                filterFields.addAll(fieldsFromDirective);

                requiredTopLevelFilterFields = Optional.of(filterFields);
            }

            dataCatTypeDefinition.setRequiredTopLevelFilterFields(requiredTopLevelFilterFields);
        }
    }

}
