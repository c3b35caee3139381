/*
 * Defines the GraphQL error for rejected authentication, with error severity, the ACCESS_DENIED
 * code and no extra fields.
 */
package com.vallalor.datacat.commons.auth;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.util.Collections;

public class AccessDeniedGraphQLError extends TableauGraphQLError {
  static final String CODE = "ACCESS_DENIED";

  public AccessDeniedGraphQLError(String message) {
    super(message, Severity.ERROR, CODE, Collections.emptyMap());
  }
}
