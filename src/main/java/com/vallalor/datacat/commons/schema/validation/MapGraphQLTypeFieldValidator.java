/*
 * Rejects fields whose type is a map type unless they meet two rules. validate first asks
 * shouldValidate whether the field's unwrapped type is a map in the injected type registry. Fields
 * of any other type pass untouched. A map field may not carry a relationship directive, and its
 * declared type must be a list that is not nested inside another list.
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
public class MapGraphQLTypeFieldValidator implements IGraphQLTypeFieldValidator {
    private final TypeDefinitionRegistry typeDefinitionRegistry;

    @Autowired
    public MapGraphQLTypeFieldValidator(TypeDefinitionRegistry typeDefinitionRegistry) {
        this.typeDefinitionRegistry = typeDefinitionRegistry;
    }

    @Override
    public void validate(DataCatTypeDefinition type, FieldDefinition fieldDefinition) {
        if (!shouldValidate(fieldDefinition))
            return;

        // The relationship check runs before the list check, so a field that breaks both rules
        // reports the relationship error.
        Optional<Directive> relDirectives = DataCatTypeHelpers.getRelationshipDirective(type, fieldDefinition);
        if (relDirectives.isPresent()) {
            throw new IllegalArgumentException("A field annotated with a @relationship may not reference a type annotated with @map");
        }
        if (!GraphQLTypeUtils.isNonNestedList(fieldDefinition.getType())) {
            throw new IllegalArgumentException("A field referencing a type annotated with @map must be inside a list");
        }
    }

    private boolean shouldValidate(FieldDefinition fieldDefinition) {
        // The registry lookup uses the unwrapped type name; the field's own wrappers are judged
        // afterwards in validate.
        TypeName fieldTypeName = GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType());
        return GraphQLTypeUtils.fieldIsMap(fieldTypeName, typeDefinitionRegistry);
    }

}
