/*
 * Describes a schema type used as a map. The base class sets up the type, then the constructor
 * validates its fields and records which field carries @key and which carries @value; Lombok
 * exposes both names through getters. Map types always report themselves as not queryable.
 */
package com.vallalor.datacat.commons.schema;

import com.google.common.collect.Sets;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.schema.validation.IGraphQLTypeFieldValidator;

import graphql.language.Directive;
import graphql.language.FieldDefinition;
import graphql.language.TypeDefinition;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Getter;

@Getter
public class DataCatMapTypeDefinition extends DataCatTypeDefinition {
    private String keyFieldName;
    private String valueFieldName;

    DataCatMapTypeDefinition(TypeDefinition<?> typeDefinition, TypeDefinitionRegistry typeDefinitionRegistry,
                             List<IGraphQLTypeFieldValidator> fieldValidators, CommonConfiguration commonConfiguration) {
        super(typeDefinition, typeDefinitionRegistry, fieldValidators, commonConfiguration);
        List<FieldDefinition> fieldDefinitions = DataCatTypeHelpers.getFieldDefinitions(graphQLTypeDefinition);
        // Validation runs before the scan, so the names are only recorded for a type that has both
        // directives and exactly two fields.
        validateMapType(typeDefinition, fieldDefinitions);
        fieldDefinitions.forEach(fd -> {
            Optional<Directive> keyDir = fd.getDirectives().stream().filter(d -> d.getName().equals("key")).findFirst();
            Optional<Directive> valDir = fd.getDirectives().stream().filter(d -> d.getName().equals("value")).findFirst();
            // Both directive checks run on every field, so a field carrying both @key and @value
            // would set both names to itself, while a field with neither leaves them untouched.
            if (keyDir.isPresent()) {
                keyFieldName = fd.getName();
            }
            if (valDir.isPresent()) {
                valueFieldName = fd.getName();
            }
        });
    }

    @Override
    public boolean isQueryable() {
        return false;
    }

    private void validateMapType(TypeDefinition<?> type, List<FieldDefinition> fieldDefinitions) {
        Stream<Directive> fieldDirectives = fieldDefinitions.stream().flatMap(f -> f.getDirectives().stream());
        // The directive names of all fields are pooled into one set, so this only asks that @key
        // and @value each appear somewhere; for example, fields id @key and count @value pass.
        boolean hasKeyAndVal = fieldDirectives
                .map(Directive::getName)
                .collect(Collectors.toSet())
                .containsAll(Sets.newHashSet("key", "value"));

        if (!hasKeyAndVal) {
            throw new IllegalArgumentException("Type '" + type.getName() + "' annotated with @" + "map"
                    + " must have one field annotated with @" + "key"
                    + " and one with @" + "value");
        }

        // The field count is checked second, so a type lacking @value reports the missing
        // directive even when it also has three fields.
        if (fieldDefinitions.size() != 2) {
            throw new IllegalArgumentException("Type '" + type.getName() + "' annotated with @" + "map"
                    + " must have exactly two fields");
        }
    }
}
