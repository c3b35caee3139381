package com.vallalor.datacat.commons.schema;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.FeatureFlagResolver;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.schema.rules.FeatureFlagsRule;
import com.vallalor.datacat.commons.schema.rules.InheritDirectivesRule;
import com.vallalor.datacat.commons.schema.rules.InterfaceTypeRules;
import com.vallalor.datacat.commons.schema.rules.InternalFieldsRule;
import com.vallalor.datacat.commons.schema.rules.InverseEdgeRules;
import com.vallalor.datacat.commons.schema.rules.InverseShortcutsRule;
import com.vallalor.datacat.commons.schema.rules.LinkedShortcutRule;
import com.vallalor.datacat.commons.schema.rules.ParentContainerEdgeRule;
import com.vallalor.datacat.commons.schema.rules.RecursiveRules;
import com.vallalor.datacat.commons.schema.rules.RequireTopLevelFiltersRule;
import com.vallalor.datacat.commons.schema.rules.StripPrivateDirectivesRule;
import com.vallalor.datacat.commons.schema.rules.UnionTypeRules;
import com.vallalor.datacat.commons.schema.validation.IGraphQLTypeFieldValidator;

import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The purpose of this class is to help build a {@link DataCatTypeDefinition} for every type in the
 * GraphQL schema.
 * For more information on GraphQL type definitions take a look at {@link graphql.language.TypeDefinition}.
 *
 * The way that this class is meant to be initialized is by providing
 * it a {@link TypeDefinitionRegistry}.
 *
 * Once initialized every type will be built and then modified by a fixed, ordered set of rules.
 * The rules are sometimes used to add fields to the schema or sometimes to change existing fields.
 */
public class DataCatTypeRegistry {

    /**
     * Kept in kind order: interfaces, enums, unions, objects, then the rest. The rules below
     * change these definitions in place.
     */
    private List<DataCatTypeDefinition> dataCatTypeDefinitions;
    /**
     * Built with Collectors.toMap, so two definitions with the same type name make construction
     * throw IllegalStateException.
     */
    private final Map<String, DataCatTypeDefinition> dataCatTypeDefinitionsMap;
    private FeatureFlagResolver featureFlagResolver;

    /**
     * @param fieldValidators            set of validators applied to each GraphQLType
     * @param featureFlagResolver        resolver for feature flags
     * @param schemaRegistry             graphql types, fields, arguments and directives of the schema
     * @param commonConfiguration        contains common configuration used in shared code
     * @return initialized registry
     */
    public static DataCatTypeRegistry create(List<IGraphQLTypeFieldValidator> fieldValidators,
                                             FeatureFlagResolver featureFlagResolver,
                                             TypeDefinitionRegistry schemaRegistry,
                                             CommonConfiguration commonConfiguration) {
        return new DataCatTypeRegistry(fieldValidators, featureFlagResolver, schemaRegistry, commonConfiguration);
    }

    private DataCatTypeRegistry(List<IGraphQLTypeFieldValidator> fieldValidators,
                                FeatureFlagResolver featureFlagResolver,
                                TypeDefinitionRegistry schemaRegistry,
                                CommonConfiguration commonConfiguration) {
        this.featureFlagResolver = featureFlagResolver;

        // Creates DataCatTypeDefinition for each of the types,
        // ordered by kind: interfaces, enums, unions, objects, others
        dataCatTypeDefinitions = schemaRegistry
                .types()
                .values()
                .stream()
                .map(typeDef -> (DataCatTypeDefinition.create(typeDef, schemaRegistry, fieldValidators, commonConfiguration)))
                .sorted(this::compareTypeDefinitions)
                .collect(Collectors.toList());

        // The rules below are applied in this order
        new FeatureFlagsRule(featureFlagResolver).apply(dataCatTypeDefinitions);

        // Gets the same registry, validators and configuration that created the definitions above,
        // so anything it builds is created the same way.
        new LinkedShortcutRule(schemaRegistry, fieldValidators, commonConfiguration).apply(dataCatTypeDefinitions);

        new InternalFieldsRule().apply(dataCatTypeDefinitions);

        // Interface and union rules run before directive inheritance and the edge rules, which see
        // their results. Keep this order when adding rules.
        new InterfaceTypeRules().apply(dataCatTypeDefinitions);
        new UnionTypeRules().apply(dataCatTypeDefinitions);

        new InheritDirectivesRule().apply(dataCatTypeDefinitions);

        new RequireTopLevelFiltersRule().apply(dataCatTypeDefinitions);

        final InverseEdgeRules inverseEdgeRules = new InverseEdgeRules();
        inverseEdgeRules.apply(dataCatTypeDefinitions);

        new RecursiveRules().apply(dataCatTypeDefinitions);

        new InverseShortcutsRule().apply(dataCatTypeDefinitions);

        new ParentContainerEdgeRule().apply(dataCatTypeDefinitions);

        // Runs last among the rules, so every earlier rule still sees the private directives.
        new StripPrivateDirectivesRule().apply(dataCatTypeDefinitions);

        // make a map out of the list of dataCatTypeDefinitions for lookup by typeName
        dataCatTypeDefinitionsMap = dataCatTypeDefinitions.stream()
                .collect(Collectors.toMap(DataCatTypeDefinition::getTypeName, Function.identity()));
    }

    /**
     * A read-only view of the live list; the definitions inside can still be changed.
     */
    public List<DataCatTypeDefinition> getTypeDefinitions() {
        return Collections.unmodifiableList(dataCatTypeDefinitions);
    }

    /**
     * A new list on each call, in the registry's kind order.
     */
    public List<DataCatTypeDefinition> getUnionTypeDefinitions() {
        return dataCatTypeDefinitions.stream()
                .filter(DataCatTypeDefinition::isUnionDefinition)
                .collect(Collectors.toList());
    }

    /**
     * Returns null for an unknown name; getEdgeDefinition throws instead.
     */
    public DataCatTypeDefinition getTypeDefinition(String name) {
        return dataCatTypeDefinitionsMap.get(name);
    }

    /**
     * Fails fast on an unknown type or an unknown edge label rather than returning null.
     */
    public PhysicalEdgeDefinition getEdgeDefinition(String typeName, String edgeLabel) {
        DataCatTypeDefinition typeDef = getTypeDefinition(typeName);
        if (typeDef == null) {
            throw new IllegalStateException("No type definition found for type " + typeName);
        }

        PhysicalEdgeDefinition persistedEdge = typeDef.getPersistedEdge(edgeLabel);
        if (persistedEdge == null) {
            throw new IllegalStateException(String.format("No edge with label %s defined on type %s", edgeLabel, typeName));
        }

        return persistedEdge;
    }

    public FeatureFlagResolver getFeatureFlagResolver() {
        return this.featureFlagResolver;
    }

    /**
     * Compares kind only. For example, an interface (1) against an object (4) gives a negative
     * result. Stream.sorted is stable here, so types of the same kind keep the order of
     * types().values().
     */
    private int compareTypeDefinitions(DataCatTypeDefinition t1, DataCatTypeDefinition t2) {
        return Integer.compare(getTypeOrder(t1), getTypeOrder(t2));
    }

    private int getTypeOrder(DataCatTypeDefinition t) {
        if (t.isInterfaceDefinition()) {
            return 1;
        }
        if (t.isEnumDefinition()) {
            return 2;
        }
        if (t.isUnionDefinition()) {
            return 3;
        }
        if (t.isObjectDefinition()) {
            return 4;
        }
        // Any kind not matched above sorts last.
        return 5;
    }
}
