/*
 * Builds the GraphQL object type that wraps an inherited attribute value, and recognises those
 * wrapper types by name. The value type chosen by the caller is the only part that varies. The
 * other five fields are shared static FieldDefinition instances, reused by every wrapper. Wrapper
 * names come from a fixed template, and the matching regex lets callers tell generated wrappers
 * apart from ordinary types.
 */
package com.vallalor.datacat.commons.schema;

import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;

import graphql.language.FieldDefinition;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeName;

import org.springframework.stereotype.Component;

@Component
public class InheritedResultTypeBuilder {

    public static final String ASSET_ID_FIELD_NAME = "assetId";
    public static final String DISTANCE_FIELD_NAME = "distance";
    public static final String ATTRIBUTE_FIELD_NAME = "attribute";
    public static final String VALUE_FIELD_NAME = "value";
    public static final String EDGES_FIELD_NAME = "edges";
    public static final String ASSET_FIELD_NAME = "asset";

    public static final String INHERITED_RESULT_TYPE_NAME_TEMPLATE = "Inherited%sResult";
    /**
     * String.matches needs the whole name to match, and \w+ needs at least one character, so
     * "InheritedTableResult" matches but "InheritedResult" does not.
     */
    public static final String INHERITED_RESULT_TYPE_NAME_REGEX = "Inherited\\w+Result";

    public static final FieldDefinition ASSET_ID = FieldDefinition.newFieldDefinition()
            .name(ASSET_ID_FIELD_NAME)
            .description(GraphQLTypeDefinitionUtils.createDescription("Unique identifier of the object (i.e., inheritance source) that is providing the inherited attribute"))
            .type(new NonNullType(new TypeName(GraphQLTypeUtils.ScalarType.STRING.getName())))
            .build();

    public static final FieldDefinition ATTRIBUTE_DEFINITION = FieldDefinition.newFieldDefinition()
            .name(ATTRIBUTE_FIELD_NAME)
            .description(GraphQLTypeDefinitionUtils.createDescription("Name of the property that is being inherited"))
            .type(new NonNullType(new TypeName(GraphQLTypeUtils.ScalarType.STRING.getName())))
            .build();

    /**
     * Nullable Int, unlike assetId and attribute, which are non-null strings.
     */
    public static final FieldDefinition DISTANCE_DEFINITION = FieldDefinition.newFieldDefinition()
            .name(DISTANCE_FIELD_NAME)
            .description(GraphQLTypeDefinitionUtils.createDescription("Number of edges in between the inheritance source and inheritance target"))
            .type(new TypeName(GraphQLTypeUtils.ScalarType.INT.getName()))
            .build();

    /**
     * The list itself may be null, but any element it holds must be a non-null string.
     */
    public static final FieldDefinition EDGES_DEFINITION = FieldDefinition.newFieldDefinition()
            .name(EDGES_FIELD_NAME)
            .description(GraphQLTypeDefinitionUtils.createDescription("The edges between inheritance source and inheritance target"))
            .type(new ListType(new NonNullType(new TypeName(GraphQLTypeUtils.ScalarType.STRING.getName()))))
            .build();

    /**
     * Refers to the interface or type called "Node" by name only, so it resolves only in a schema
     * that defines that name.
     */
    public static final FieldDefinition ASSET_DEFINITION = FieldDefinition.newFieldDefinition()
            .name(ASSET_FIELD_NAME)
            .description(GraphQLTypeDefinitionUtils.createDescription("The object (i.e., inheritance source) where the attribute was inherited from"))
            .type(new TypeName("Node")).build();

    /**
     * @param valueTypeName the type of the "value" field included in the result wrapper type definition
     * @return An inherited result wrapper type definition that contains a "value" field of the given
     *         valueTypeName type
     */
    public static ObjectTypeDefinition buildInheritedResult(TypeName valueTypeName) {
        // Field order is assetId, attribute, value, distance, edges, asset; only the value field
        // is freshly built for each call.
        return ObjectTypeDefinition.newObjectTypeDefinition()
                .name(getResultTypeString(valueTypeName))
                .description(GraphQLTypeDefinitionUtils.createDescription("Wrapper type containing the inherited result"))
                .fieldDefinition(ASSET_ID)
                .fieldDefinition(ATTRIBUTE_DEFINITION)
                .fieldDefinition(buildValueField(valueTypeName))
                .fieldDefinition(DISTANCE_DEFINITION)
                .fieldDefinition(EDGES_DEFINITION)
                .fieldDefinition(ASSET_DEFINITION)
                .build();
    }

    /**
     * Example: a TypeName of String gives "InheritedStringResult". Only a bare TypeName is
     * accepted, so list or non-null wrappers cannot reach the template.
     */
    public static String getResultTypeString(TypeName valueTypeName) {
        return String.format(INHERITED_RESULT_TYPE_NAME_TEMPLATE, valueTypeName.getName());
    }

    public static boolean matchesInheritedResultType(String typeName) {
        return typeName.matches(INHERITED_RESULT_TYPE_NAME_REGEX);
    }

    /**
     * The value field takes the given type unwrapped, so it stays nullable even when the source
     * attribute was non-null.
     */
    static FieldDefinition buildValueField(TypeName valueTypeName) {
        return FieldDefinition.newFieldDefinition()
                .name(VALUE_FIELD_NAME)
                .description(GraphQLTypeDefinitionUtils.createDescription("Inherited value"))
                .type(valueTypeName)
                .build();
    }
}
