/*
 * Requires every field carrying the searchterm directive to be of String type, and throws
 * IllegalArgumentException otherwise.
 */
package com.vallalor.datacat.commons.schema.validation;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;

import graphql.language.FieldDefinition;

public class SearchTermFieldValidator implements IGraphQLTypeFieldValidator {

  @Override
  public void validate(DataCatTypeDefinition type, FieldDefinition fieldDefinition) {
    if (GraphQLTypeUtils.hasDirective("searchterm",
        fieldDefinition.getDirectives())) {
      // Both conditions must hold: the declared type must count as scalar and its unwrapped name
      // must be String. If either fails, the message prints the declared type as found.
      if (!GraphQLTypeUtils.isScalarType(fieldDefinition.getType()) ||
          !GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType()).getName().equals("String")) {
        throw new IllegalArgumentException(
            String.format("Field with @%s directive should be of '%s' type but found of '%s' type",
                "searchterm", "String", fieldDefinition.getType()));
      }
    }
  }
}
