/*
 * Generates the GraphQL input object used to filter one DataCat type. For each sortable scalar
 * field it adds an exact-match input and a list input with the Within suffix. It always adds the
 * id pair and adds the full-text input when enabled. The public create methods differ only in the
 * input type name and in an optional set of field names that restricts which fields are emitted.
 * The static helper builds the filter argument that points by name at the unrestricted type, and
 * the builder is bound to one type definition and config at construction.
 */
package com.vallalor.datacat.query.graphql.types;

import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.graphql.GraphQLArguments;

import graphql.language.Description;
import graphql.language.FieldDefinition;
import graphql.language.InputObjectTypeDefinition;
import graphql.language.InputValueDefinition;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.Type;
import graphql.language.TypeName;

import java.util.Collection;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class FilterInputDefinitionBuilder {
    private final DataCatTypeDefinition dataCatTypeDefinition;
    private final QueryServiceConfig queryServiceConfig;

    /**
     * Appended to a field name for its list-valued input, so a field name gives nameWithin.
     */
    public static String WITHIN_SUFFIX = "Within";
    /**
     * Placed between the type name and the filter type name for restricted filter types, which
     * keeps their names distinct from the default filter type of the same DataCat type.
     */
    public static String REQUIRED_FILTER_MODIFIER = "_Required_";

    public FilterInputDefinitionBuilder(DataCatTypeDefinition dataCatTypeDefinition, QueryServiceConfig queryServiceConfig) {
        this.dataCatTypeDefinition = dataCatTypeDefinition;
        this.queryServiceConfig = queryServiceConfig;
    }

    /**
     * Unrestricted filter: every sortable field that has a scalar definition is included.
     */
    public InputObjectTypeDefinition createFilterDefinition() {
        return createFilterDefinition(createFilterTypeName(dataCatTypeDefinition.getTypeName()), Optional.empty());
    }

    /**
     * filterFields limits the emitted fields to those listed; an empty Optional gives the same
     * fields as createFilterDefinition under a different name.
     */
    public InputObjectTypeDefinition createRequiredFilterDefinition(Optional<Collection<String>> filterFields) {
        return createFilterDefinition(createRequiredFilterTypeName(dataCatTypeDefinition.getTypeName()), filterFields);
    }

    public InputObjectTypeDefinition createFilterDefinition(String filterTypeName, Optional<Collection<String>> filterFields) {
        InputObjectTypeDefinition.Builder builder = InputObjectTypeDefinition.newInputObjectDefinition();
        builder.name(filterTypeName);
        builder.description(GraphQLTypeDefinitionUtils.createDescription(GraphQLArguments.FILTER.getDocumentation()));
        boolean addedIdFilter = false;
        // Only sortable fields are offered, in the order the type definition returns them. A
        // sortable name without a scalar definition is logged and skipped rather than failing
        // schema generation.
        for (String fieldName : dataCatTypeDefinition.getSortableFieldNames()) {
            Optional<FieldDefinition> optionalFieldDef = dataCatTypeDefinition.getScalarField(fieldName);
            if (!optionalFieldDef.isPresent()) {
                log.warn("No scalar definition found for field {} in type {}", fieldName, dataCatTypeDefinition.getTypeName());
                continue;
            }
            // addedIdFilter is set only when the id field passes this check, so a restricted
            // filter that leaves out id still gets the id pair from the fallback below.
            if (filterFields.isPresent() && !filterFields.get().contains(fieldName)) {
                continue;
            }

            FieldDefinition fieldDefinition = optionalFieldDef.get();
            // The same type is used for the single value and as the element of the Within list, so
            // a field of type String gives a String input and a [String] input.
            Type type = GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType());

            builder.inputValueDefinition(
                createInputValueDefinitionForEquals(fieldDefinition.getName(), fieldDefinition.getDescription(), type));

            builder.inputValueDefinition(
                createInputValueDefinitionForWithin(fieldDefinition.getName(), fieldDefinition.getDescription(), type));
            if (GraphQLArguments.FILTER_ID.getArgument().equals(fieldDefinition.getName())) {
                addedIdFilter = true;
            }
        }
        if (!addedIdFilter) {
            // Always add an id field to filters, even when the type's sortable fields don't contain one
            builder.inputValueDefinition(
                createInputValueDefinitionForEquals(GraphQLArguments.FILTER_ID.getArgument(),
                    GraphQLTypeDefinitionUtils.createDescription(GraphQLArguments.FILTER_ID.getDocumentation()),
                    new TypeName(GraphQLArguments.FILTER_ID.getTypeName())));

            // Passing a TypeName selects the TypeName overload, which builds the list with
            // ListType.newListType; the list has the same shape as the one from the Type overload.
            builder.inputValueDefinition(
                createInputValueDefinitionForWithin(GraphQLArguments.FILTER_ID.getArgument(),
                    GraphQLTypeDefinitionUtils.createDescription(GraphQLArguments.FILTER_ID.getDocumentation()),
                    new TypeName(GraphQLArguments.FILTER_ID.getTypeName())));

        }

        // The text input needs both the global full-text switch and a searchable type. A
        // restriction list must also name the text argument for the input to appear.
        if (queryServiceConfig.getCommonConfiguration().isFullTextSearchEnabled() && dataCatTypeDefinition.isSearchable()) {
            if (!filterFields.isPresent() || filterFields.get().contains(GraphQLArguments.TEXT.getArgument())) {
                builder.inputValueDefinition(GraphQLArguments.TEXT.getInputValueDefinition());
            }
        }
        return builder.build();
    }

    private InputValueDefinition createInputValueDefinitionForEquals(String fieldName, Description fieldDescription, Type type) {
        return InputValueDefinition.newInputValueDefinition()
            .name(fieldName)
            .description(fieldDescription)
            .type(type)
            .build();
    }

    private InputValueDefinition createInputValueDefinitionForWithin(String fieldName, Description fieldDescription, Type type) {
        return InputValueDefinition.newInputValueDefinition()
            .name(fieldName + WITHIN_SUFFIX)
            .description(fieldDescription)
            .type(new ListType(type))
            .build();
    }

    private InputValueDefinition createInputValueDefinitionForWithin(String fieldName, Description fieldDescription, TypeName typeName) {
        return InputValueDefinition.newInputValueDefinition()
            .name(fieldName + WITHIN_SUFFIX)
            .description(fieldDescription)
            .type(ListType.newListType(typeName).build())
            .build();
    }

    /**
     * Names take the form type name, underscore, filter type name;
     * createFilterInputValueDefinition uses the same rule to reference this type.
     */
    private static String createFilterTypeName(String typeName) {
        return typeName + "_" + GraphQLArguments.FILTER.getTypeName();
    }

    private static String createRequiredFilterTypeName(String typeName) {
        return typeName + REQUIRED_FILTER_MODIFIER + GraphQLArguments.FILTER.getTypeName();
    }

    /**
     * Builds the filter argument for a field that returns the given type. It points at the
     * unrestricted filter type and is left nullable, so the argument is optional.
     */
    public static InputValueDefinition createFilterInputValueDefinition(String typeName) {
        return createFilterInputValueDefinition(new TypeName(createFilterTypeName(typeName)), false);
    }

    private static InputValueDefinition createFilterInputValueDefinition(TypeName typeName, boolean useNonNullType) {
        // Wrapping in NonNullType would make the argument mandatory in queries; the only caller
        // here passes false.
        Type type = useNonNullType ? new NonNullType(typeName) : typeName;
        return InputValueDefinition.newInputValueDefinition()
            .name(GraphQLArguments.FILTER.getArgument())
            .description(GraphQLTypeDefinitionUtils.createDescription(GraphQLArguments.FILTER.getDocumentation()))
            .type(type)
            .build();
    }
}
