/*
 * Unchecked exception that carries a GraphQL error and reuses that error's message as its own, so
 * both report the same text.
 */
package com.vallalor.datacat.commons.auth;

import graphql.GraphQLError;

public class ClientSideException extends RuntimeException {

  private final GraphQLError graphQLError;

  public ClientSideException(GraphQLError graphQLError) {
    super(graphQLError.getMessage());
    this.graphQLError = graphQLError;
  }

  public GraphQLError getGraphQLError() {
    return graphQLError;
  }
}
