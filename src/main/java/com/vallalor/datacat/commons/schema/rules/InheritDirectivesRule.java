/*
 * Copies selected directives from interface types onto the object types that implement them. apply
 * visits each interface and looks up every name in INHERITABLE_DIRECTIVE_NAMES among its AST
 * directives. Each directive found is appended to the object definition of every subtype. The rule
 * reads getSubTypes, so the subtype lists must be filled in before it runs, as InterfaceTypeRules
 * does.
 */
package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.graphql.GraphQLDirectiveUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;

import graphql.language.Directive;
import graphql.language.ObjectTypeDefinition;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Add directives inherited by subtypes because some interface has them.
 */
public class InheritDirectivesRule implements IDataCatTypeDefinitionRule {
    /**
     * Only directives named here are propagated; adding a name here is enough to make that
     * directive inherited.
     */
    private static final List<String> INHERITABLE_DIRECTIVE_NAMES = Arrays.asList(
            "require_top_level_filter"
    );

    @Override
    public void apply(List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        for (DataCatTypeDefinition dataCatTypeDefinition : dataCatTypeDefinitions) {
            if (dataCatTypeDefinition.isInterfaceDefinition()) {
                addInheritedDirectives(dataCatTypeDefinition);
            }
        }
    }

    private void addInheritedDirectives(DataCatTypeDefinition dataCatTypeDefinition) {
        for (String directiveName : INHERITABLE_DIRECTIVE_NAMES) {
            Optional<Directive> directive = GraphQLDirectiveUtils.getDirective(
                directiveName,
                dataCatTypeDefinition.getGraphQLTypeDefinition().getDirectives()
            );
            directive.ifPresent(value -> addInheritedDirectiveToSubType(dataCatTypeDefinition, value));
        }
    }

    private void addInheritedDirectiveToSubType(DataCatTypeDefinition dataCatTypeDefinition, Directive directive) {
        for (DataCatTypeDefinition subTypeDefinition : dataCatTypeDefinition.getSubTypes()) {
            // Subtypes for which asObjectDefinition yields null are skipped.
            ObjectTypeDefinition objectTypeDefinition = subTypeDefinition.asObjectDefinition();
            if (objectTypeDefinition != null) {
                // The directive is appended without checking for an existing one of the same name,
                // so a subtype that already declares it ends up carrying it twice.
                ObjectTypeDefinition transform = objectTypeDefinition.transform(b -> b.directive(directive));
                subTypeDefinition.setGraphQLTypeDefinition(transform);
            }
        }
    }
}
