/*
 * Verifies that a node's key id is non-empty and that every required scalar or enum field of its
 * type has a non-null value in the node's properties. A field is required if its type is non-null
 * or it carries a "required" directive. The id field is excluded there because it is checked from
 * the key instead. Missing names are gathered into a set and reported in one exception using a
 * shared message format.
 */
package com.vallalor.datacat.ingestor.graphlet.validation;

import com.google.common.base.Strings;
import com.google.common.collect.Sets;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.grpcGraphlet.ProtobufHelpersKt;

import graphql.language.FieldDefinition;
import graphql.language.NonNullType;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class RequiredFieldsValidator {
    /**
     * The placeholders are, in order: the set of missing field names, the type name and the key
     * id.
     */
    private static final String MISSING_REQUIRED_FIELDS_FORMAT = "The following required fields were not provided %s for %s with id %s";

    public void validate(@NotNull ContentNode contentNode, @NotNull DataCatTypeDefinition dataCatTypeDef) {
        String typeName = contentNode.getKey().getType();
        // The id check runs first, so a missing id is reported alone even if other fields are also
        // missing.
        checkIdExists(contentNode, typeName);

        Collection<String> requiredFieldNames = extractRequiredFieldNames(dataCatTypeDef);
        Collection<String> notSuppliedRequiredFields = extractNotSuppliedRequiredFields(requiredFieldNames, contentNode);
        if (!notSuppliedRequiredFields.isEmpty()) {
            throw new IllegalArgumentException(String.format(MISSING_REQUIRED_FIELDS_FORMAT, notSuppliedRequiredFields, typeName, contentNode.getKey().getId()));
        }
    }

    private void checkIdExists(ContentNode contentNode, String typeName) {
        // Both null and "" fail, and the message then lists just [id].
        if (Strings.isNullOrEmpty(contentNode.getKey().getId())) {
            throw new IllegalArgumentException(String.format(MISSING_REQUIRED_FIELDS_FORMAT, Sets.newHashSet("id"), typeName, contentNode.getKey().getId()));
        }
    }

    /**
     * A key whose value is null counts as missing, the same as an absent key. The result is a set,
     * so the order of the input names is not kept.
     */
    protected Collection<String> extractNotSuppliedRequiredFields(Collection<String> fieldNames, ContentNode contentNode) {
        Map<String, Object> vertexProperties = ProtobufHelpersKt.toMap(contentNode.getProperties());
        return fieldNames.stream().filter(fieldName ->
                (!vertexProperties.containsKey(fieldName)) || vertexProperties.get(fieldName) == null
        ).collect(Collectors.toSet());
    }

    private Collection<String> extractRequiredFieldNames(DataCatTypeDefinition dataCatTypeDef) {
        // Only scalar and enum fields are considered. Other fields of the definition are not
        // checked here.
        Stream<FieldDefinition> fieldDefinitionsStream = Stream.concat(
                dataCatTypeDef.getScalarFields().stream(),
                dataCatTypeDef.getEnumFields().stream()
        );
        return fieldDefinitionsStream
                .filter(fieldDefinition -> !fieldDefinition.getName().equals("id"))
                .filter(fieldDefinition -> isRequired(fieldDefinition))
                .map(fieldDefinition -> fieldDefinition.getName())
                .collect(Collectors.toSet());
    }

    private boolean isRequired(FieldDefinition fieldDefinition) {

        boolean hasRequiredBang = fieldDefinition.getType() instanceof NonNullType;
        boolean hasRequiredDirective = GraphQLTypeUtils.hasDirective("required", fieldDefinition.getDirectives());
        return hasRequiredBang || hasRequiredDirective;
    }
}
