/*
 * Rewrites runtime shortcut edges flagged as linked responses so that they return a list of a
 * generated linked type built from their original target type. The generated types are cached in
 * generatedLinkedTypes by original target name, so all shortcuts to one target share a single
 * generated type. Each type is handled in two passes: first its matching shortcuts are changed in
 * place and collected, then each one is removed, re-added and written back as a GraphQL field. At
 * the end, every generated type is registered with the registry and appended to the input list, so
 * that list must be mutable.
 */
package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.LinkedTypeBuilder;
import com.vallalor.datacat.commons.schema.edges.ShortcutEdgeProperties;
import com.vallalor.datacat.commons.schema.validation.IGraphQLTypeFieldValidator;

import graphql.language.FieldDefinition;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.Type;
import graphql.language.TypeName;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkedShortcutRule implements IDataCatTypeDefinitionRule {

    TypeDefinitionRegistry registry;
    List<IGraphQLTypeFieldValidator> fieldValidators;
    CommonConfiguration commonConfiguration;

    /**
     * Keyed by the original target type name, not by the generated type's name, so a later lookup
     * for the same target returns the cached type.
     */
    private final Map<String, DataCatTypeDefinition> generatedLinkedTypes = new HashMap<>();

    public LinkedShortcutRule(TypeDefinitionRegistry registry,
                              List<IGraphQLTypeFieldValidator> fieldValidators,
                              CommonConfiguration commonConfiguration) {
        this.registry = registry;
        this.fieldValidators = fieldValidators;
        this.commonConfiguration = commonConfiguration;
    }

    @Override
    public void apply(List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        for (DataCatTypeDefinition typeDefinition : dataCatTypeDefinitions) {
            Collection<ShortcutEdgeProperties> runtimeShortcuts = typeDefinition.getAllRuntimeShortcutEdges();

            List<ShortcutEdgeProperties> modifiedShortcuts = new ArrayList<>();
            for (ShortcutEdgeProperties shortcutEdgeProperties : runtimeShortcuts) {
                // Shortcuts without a linked response keep their field definition and target type
                // unchanged.
                if (shortcutEdgeProperties.isLinkedResponse()) {
                    String targetName = shortcutEdgeProperties.getTargetType();
                    DataCatTypeDefinition linkedType = getLinkedTypeDefinition(targetName);
                    FieldDefinition fieldDefinition = getLinkedFieldDefinition(shortcutEdgeProperties, linkedType);

                    // The shortcut properties are changed in place, so after this call
                    // getTargetType reports the generated type, not the original target.
                    shortcutEdgeProperties.setGraphQLFieldDefinition(fieldDefinition);
                    shortcutEdgeProperties.setTargetType(linkedType.getTypeName());
                    modifiedShortcuts.add(shortcutEdgeProperties);
                }
            }

            // Applied only after the scan, so the type's edges do not change while its runtime
            // shortcut collection is still being iterated.
            modifiedShortcuts.forEach(shortcutProps -> {
                // The edge is removed by label and added again, so the type holds the updated
                // properties under the same label.
                typeDefinition.removeEdge(shortcutProps.getEdgeLabel());
                typeDefinition.addShortcutEdge(shortcutProps);
                typeDefinition.addFieldDefinitionToGraphQLTypeDefinition(shortcutProps.getGraphQLFieldDefinition(), shortcutProps.getEdgeLabel(), true);
            });
        }

        // Register the generated linked types with the graphQL type definition registry
        generatedLinkedTypes.values().forEach(dataCatTypeDef -> registry.add(dataCatTypeDef.asObjectDefinition()));

        //Generated types are added at the end, adding them while iterating would throw ConcurrentModificationException
        dataCatTypeDefinitions.addAll(generatedLinkedTypes.values());
    }

    /**
     * Will return a generated type from {@link LinkedTypeBuilder}. If there is not one available for the given typeName,
     * type will be generated.
     */
    DataCatTypeDefinition getLinkedTypeDefinition(String targetName) {
        // Builds a linked type only on the first request for a target name; later calls reuse the
        // cached definition.
        if (!generatedLinkedTypes.containsKey(targetName)) {

            TypeName wrappedTypeName = TypeName.newTypeName(targetName).build();
            DataCatTypeDefinition linkedType = LinkedTypeBuilder.buildLinkedType(wrappedTypeName,
                    registry,
                    fieldValidators,
                    commonConfiguration);

            generatedLinkedTypes.put(targetName, linkedType);
        }
        return generatedLinkedTypes.get(targetName);
    }

    /**
     * Builds the {@link FieldDefinition} for the shortcut runtime edge
     *
     * @param shortcutEdgeProperties The properties of the runtime edge
     * @param linkedType The generated linked type to be the response
     */
    FieldDefinition getLinkedFieldDefinition(ShortcutEdgeProperties shortcutEdgeProperties,
                                             DataCatTypeDefinition linkedType) {
        FieldDefinition baseFieldDef = shortcutEdgeProperties.getGraphQLFieldDefinition();

        // For example, a shortcut typed [Foo] whose generated type is named L gets the type [L!]!
        // here.
        Type newType = getResponseType(linkedType.getGraphQLTypeName());

        // transform copies the base field and replaces only its type, so the name, arguments and
        // directives stay the same.
        return baseFieldDef.transform(field -> field
                .type(newType)
        );
    }

    /**
     * Wraps a TypeName into its field response type [{type}!]!
     */
    Type getResponseType(TypeName linkedTypeName) {
        // Both the list and its elements are marked non-null.
        return new NonNullType(
                new ListType(
                        new NonNullType(
                                linkedTypeName
                        )));
    }
}
