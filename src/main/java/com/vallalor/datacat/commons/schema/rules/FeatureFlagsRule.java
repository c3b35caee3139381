/*
 * Drops types and fields whose feature flag is resolved as disabled. A disabled type-level flag
 * marks the whole type for removal and skips its fields. Otherwise each field's flag is checked,
 * and the disabled fields are removed through DataCatTypeDefinitionRuleHelpers.removeFields. A
 * null flag means the type or field has no flag and is kept.
 */
package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.FeatureFlagResolver;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeHelpers;

import graphql.language.FieldDefinition;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NonNull;

@AllArgsConstructor
public class FeatureFlagsRule implements IDataCatTypeDefinitionRule {
    @NonNull
    private FeatureFlagResolver resolver;

    @Override
    public void apply(List<DataCatTypeDefinition> typeDefinitions) {
        // Types are only collected here and removed after the loop, because removing from
        // typeDefinitions while iterating it with the enhanced for loop would throw
        // ConcurrentModificationException.
        List<DataCatTypeDefinition> typeDefinitionsToRemove = new ArrayList<>();
        for (DataCatTypeDefinition typeDefinition : typeDefinitions) {
            String featureFlag = DataCatTypeHelpers.getSingleFeatureFlag(typeDefinition.getGraphQLTypeDefinition());
            if (featureFlag != null && !resolver.featureFlagIsEnabled(featureFlag)) {
                typeDefinitionsToRemove.add(typeDefinition);
                continue;
            }

            List<FieldDefinition> fieldsToRemove = new ArrayList<>();
            List<FieldDefinition> fieldDefinitions = DataCatTypeHelpers.getFieldDefinitions(typeDefinition.getGraphQLTypeDefinition());

            for (FieldDefinition fieldDefinition : fieldDefinitions) {
                featureFlag = DataCatTypeHelpers.getSingleFeatureFlag(fieldDefinition, typeDefinition.getTypeName());
                if (featureFlag != null && !resolver.featureFlagIsEnabled(featureFlag)) {
                    fieldsToRemove.add(fieldDefinition);
                }
            }

            // This runs even when fieldsToRemove is empty, and then it rebuilds the AST node with
            // the unchanged field list.
            DataCatTypeDefinitionRuleHelpers.removeFields(typeDefinition, fieldDefinitions, fieldsToRemove);
        }

        typeDefinitions.removeAll(typeDefinitionsToRemove);
    }
}
