/*
 * Generates the "Linked<Asset>" wrapper object type, which pairs an asset with the edge
 * identifiers around it, and turns that type into a DataCatTypeDefinition. buildLinkedType
 * assembles four fields. Two of them are built for each asset type: the id, and the asset itself
 * carrying a generated @relationship directive. The other two are shared static toEdges and
 * fromEdges lists. The wrapper is marked not_queryable, and it is converted with
 * DataCatTypeDefinition.create before setupWrapperType is called on the result.
 */
package com.vallalor.datacat.commons.schema;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.validation.IGraphQLTypeFieldValidator;

import graphql.language.Argument;
import graphql.language.BooleanValue;
import graphql.language.Directive;
import graphql.language.FieldDefinition;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.ObjectTypeDefinition;
import graphql.language.StringValue;
import graphql.language.TypeName;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds a wrapper graphql type that pairs an asset with the edge data about that node
 */
public class LinkedTypeBuilder {

    public static final String LINKED_ASSET_FIELD_NAME = "asset";
    public static final String LINKED_ASSET_ID_FIELD_NAME = "assetId";
    public static final String LINKED_TO_EDGES_FIELD_NAME = "toEdges";
    public static final String LINKED_FROM_EDGES_FIELD_NAME = "fromEdges";
    public static final String LINKED_NAME_PREFIX = "Linked";

    /**
     * Shared by every linked type; a nullable list of non-null strings, matching fromEdges below.
     */
    public static final FieldDefinition TO_EDGES_DEFINITION = FieldDefinition.newFieldDefinition()
            .name(LINKED_TO_EDGES_FIELD_NAME)
            .description(GraphQLTypeDefinitionUtils.createDescription("The nodes following this node"))
            .type(new ListType(new NonNullType(new TypeName(GraphQLTypeUtils.ScalarType.STRING.getName()))))
            .build();

    public static final FieldDefinition FROM_EDGES_DEFINITION = FieldDefinition.newFieldDefinition()
            .name(LINKED_FROM_EDGES_FIELD_NAME)
            .description(GraphQLTypeDefinitionUtils.createDescription("The nodes preceding this node"))
            .type(new ListType(new NonNullType(new TypeName(GraphQLTypeUtils.ScalarType.STRING.getName()))))
            .build();

    //region Field builders for the linked type
    static FieldDefinition buildAssetID(TypeName assetTypeName) {
        // Locale.ROOT keeps the lowercasing independent of the JVM default locale; for example,
        // asset type Table gives "...in this linked table".
        return FieldDefinition.newFieldDefinition()
                .name(LINKED_ASSET_ID_FIELD_NAME)
                .description(GraphQLTypeDefinitionUtils.createDescription("Unique identifier of the object in this linked " + assetTypeName.getName().toLowerCase(Locale.ROOT)))
                .type(new NonNullType(new TypeName(GraphQLTypeUtils.ScalarType.STRING.getName())))
                .build();
    }

    /**
     * The "type" argument carries RelationshipType.REFERENCES as text, which
     * DataCatTypeHelpers.getRelationshipType later parses back into the enum.
     */
    static FieldDefinition buildAssetField(TypeName assetTypeName) {
        List<Argument> relationshipArguments = new ArrayList<>();
        relationshipArguments.add(Argument.newArgument()
                .name("type")
                .value(new StringValue(RelationshipType.REFERENCES.stringValue()))
                .build());

        // Sets inverseOverride to true on every generated asset field, and no parameter of this
        // method changes it.
        relationshipArguments.add(Argument.newArgument()
                .name("inverseOverride")
                .value(new BooleanValue(true))
                .build());

        // The asset type is wrapped in NonNullType, so a linked entry always carries its asset
        // object.
        return FieldDefinition.newFieldDefinition()
                .name(LINKED_ASSET_FIELD_NAME)
                .description(GraphQLTypeDefinitionUtils.createDescription("Object in this linked " + assetTypeName.getName().toLowerCase(Locale.ROOT)))
                .type(new NonNullType(assetTypeName))
                .directive(Directive.newDirective()
                        .name("relationship")
                        .arguments(relationshipArguments).build())
                .build();
    }
    //endregion

    public static DataCatTypeDefinition buildLinkedType(TypeName assetTypeName,
                                                        TypeDefinitionRegistry schemaRegistry,
                                                        List<IGraphQLTypeFieldValidator> graphQLTypeFieldValidators,
                                                        CommonConfiguration commonConfiguration) {
        // Example: asset type Table produces an object type named "LinkedTable" with fields
        // assetId, asset, toEdges and fromEdges.
        ObjectTypeDefinition objectTypeDefinition = ObjectTypeDefinition
                .newObjectTypeDefinition()
                .name(LINKED_NAME_PREFIX + assetTypeName.getName())
                .description(GraphQLTypeDefinitionUtils.createDescription("Wrapper type including edge information"))
                .fieldDefinition(buildAssetID(assetTypeName))
                .fieldDefinition(buildAssetField(assetTypeName))
                .fieldDefinition(TO_EDGES_DEFINITION)
                .fieldDefinition(FROM_EDGES_DEFINITION)
                .directive(Directive.newDirective().name("not_queryable").build())
                .build();

        // The generated type goes through the same create path and field validators as the
        // schema's own types.
        DataCatTypeDefinition typeDefinition = DataCatTypeDefinition.create(objectTypeDefinition, schemaRegistry, graphQLTypeFieldValidators, commonConfiguration);
        // Called only after create has built the definition, since setupWrapperType is invoked on
        // the returned instance.
        typeDefinition.setupWrapperType();
        return typeDefinition;
    }
}
