/*
 * Forbids the relationship directive on fields whose unwrapped type is a scalar or an enum.
 * shouldValidate decides the field's kind: scalar status comes from the type name alone, and enum
 * status from a lookup in the injected type registry. Fields of any other type are ignored. A
 * scalar or enum field without the directive also passes.
 */
package com.vallalor.datacat.commons.schema.validation;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeHelpers;

import graphql.language.Directive;
import graphql.language.FieldDefinition;
import graphql.language.TypeName;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScalarGraphQLTypeFieldValidator implements IGraphQLTypeFieldValidator {
    private final TypeDefinitionRegistry typeDefinitionRegistry;

    @Autowired
    public ScalarGraphQLTypeFieldValidator(TypeDefinitionRegistry typeDefinitionRegistry) {
        this.typeDefinitionRegistry = typeDefinitionRegistry;
    }

    @Override
    public void validate(DataCatTypeDefinition type, FieldDefinition fieldDefinition) {
        if (shouldValidate(fieldDefinition)) {
            Optional<Directive> relationshipDirective = DataCatTypeHelpers.getRelationshipDirective(type, fieldDefinition);
            if (relationshipDirective.isPresent()) {
                // The message names the field as type.field, for example graphql schema
                // [Book.title], so the failing spot in the schema can be located.
                String schemaReference = "graphql schema [" + type.getTypeName() + "." + fieldDefinition.getName() + "]";
                throw new IllegalArgumentException("'@relationship' directive cannot be defined on scalar or Enum attributes in " + schemaReference);
            }
        }
    }

    private boolean shouldValidate(FieldDefinition fieldDefinition) {
        TypeName fieldTypeName = GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType());
        // isScalarType gets no registry argument, unlike the enum check on the next line, which
        // resolves the name against the injected registry.
        boolean isScalar = GraphQLTypeUtils.isScalarType(fieldTypeName);
        boolean isEnum = GraphQLTypeUtils.fieldIsEnum(fieldTypeName, typeDefinitionRegistry);
        return isScalar || isEnum;
    }
}
