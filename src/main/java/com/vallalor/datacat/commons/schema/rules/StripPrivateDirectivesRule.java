/*
 * Removes every directive whose name is in a fixed set, both from each type's own directives and
 * from each field's directives. It then rebuilds the GraphQL definition through transform and
 * stores it back on the wrapper. Object and interface types are rebuilt with the new fields and
 * the filtered directives, and unions with the filtered directives only. For any other kind, the
 * existing definition object is set back as it is.
 */
package com.vallalor.datacat.commons.schema.rules;

import com.google.common.collect.Sets;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeHelpers;

import graphql.language.Directive;
import graphql.language.FieldDefinition;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeDefinition;
import graphql.language.UnionTypeDefinition;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This class strips away all private directives from the type definitions,
 * both at the type level and on each field definition. For example,
 * the @relationship directive or @searchable, etc.
 */
public class StripPrivateDirectivesRule implements IDataCatTypeDefinitionRule {
    /**
     * Names are compared exactly against Directive.getName(). A directive whose name is not listed
     * here is kept.
     */
    private static final Set<String> PRIVATE_DIRECTIVE_NAMES = Sets.newHashSet(
            "map",
            "key",
            "value",
            "relationship",
            "writable",
            "delegated",
            "feature_flag",
            "direct_permission",
            "container_permission",
            "no_permission_check",
            "restrict_permission",
            "required",
            "shortcut",
            "sortable",
            "searchterm",
            "searchable",
            "queryable_interface",
            "not_queryable",
            "user_visibility_check",
            "propagated",
            "require_top_level_filter",
            "common_node",
            "shortcut_deletion_noncritical"
    );

    @Override
    public void apply(List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        for (DataCatTypeDefinition typeDefinition : dataCatTypeDefinitions) {
            stripPrivateDirectives(typeDefinition);
        }
    }

    private void stripPrivateDirectives(DataCatTypeDefinition dataCatTypeDefinition) {
        TypeDefinition<?> graphQLTypeDefinition = dataCatTypeDefinition.getGraphQLTypeDefinition();
        List<Directive> topLevelDirectives = graphQLTypeDefinition.getDirectives();
        // The filtered list is the same one later handed to the builders, so the rebuilt
        // definition carries only the remaining type-level directives.
        topLevelDirectives.removeIf(d -> PRIVATE_DIRECTIVE_NAMES.contains(d.getName()));

        // Re-create each field definition with its private directives stripped,
        // then re-create the type definition with the new field definitions.
        List<FieldDefinition> origFieldDefs = DataCatTypeHelpers.getFieldDefinitions(graphQLTypeDefinition);
        // Each field is rebuilt through transform with its filtered directive list. The resulting
        // new FieldDefinition objects are what the rebuilt type receives.
        List<FieldDefinition> newDefs = origFieldDefs.stream()
                .map(fd -> fd.transform((bc) -> {
                    List<Directive> stripMe = fd.getDirectives();
                    stripMe.removeIf(d -> PRIVATE_DIRECTIVE_NAMES.contains(d.getName()));
                    bc.directives(stripMe);
                }))
                .collect(Collectors.toList());

        if (graphQLTypeDefinition instanceof ObjectTypeDefinition) {
            ObjectTypeDefinition asObj = (ObjectTypeDefinition)graphQLTypeDefinition;
            // The interface builder below sets fields with definitions(), while the object builder
            // uses fieldDefinitions().
            graphQLTypeDefinition = asObj.transform(bc -> bc.fieldDefinitions(newDefs)
                                                            .directives(topLevelDirectives));
        } else if (graphQLTypeDefinition instanceof InterfaceTypeDefinition) {
            InterfaceTypeDefinition asIFace = (InterfaceTypeDefinition)graphQLTypeDefinition;
            graphQLTypeDefinition = asIFace.transform(bc -> bc.definitions(newDefs)
                                                              .directives(topLevelDirectives));
        } else if (graphQLTypeDefinition instanceof UnionTypeDefinition) {
            UnionTypeDefinition unionTypeDefinition = (UnionTypeDefinition)graphQLTypeDefinition;
            // A union has no field definitions, so only its directives are replaced.
            graphQLTypeDefinition = unionTypeDefinition.transform(builder -> builder.directives(topLevelDirectives));
        }

        // Later readers of this wrapper see the stripped definition. For example,
        // RequireTopLevelFiltersRule reads require_top_level_filter, which is removed here, so it
        // finds nothing once this rule has run on the same list.
        dataCatTypeDefinition.setGraphQLTypeDefinition(graphQLTypeDefinition);
    }
}
