/*
 * Contract for checking one field of a schema type; the implementations shown reject a field by
 * throwing IllegalArgumentException.
 */
package com.vallalor.datacat.commons.schema.validation;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;

import graphql.language.FieldDefinition;

public interface IGraphQLTypeFieldValidator {
    void validate(DataCatTypeDefinition type, FieldDefinition fieldDefinition);
}
