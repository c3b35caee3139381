package com.vallalor.datacomposition.querygateway.validation;

import com.vallalor.datacomposition.querygateway.errorhandling.ClientPreconditionFailedException;
import com.vallalor.datacomposition.querygateway.session.Connection;

/**
 * Checks a session connection before an operation that only some connections support.
 */
public final class ConnectionValidators {

  private ConnectionValidators() {
  }

  /**
   * Searching databases and tables goes to the data engine, which a queryable resource (a
   * published connection) does not reach: such a connection fails the precondition.
   */
  public static void ensureNonQueryableResourceConnection(Connection connection) {
    if (connection.isQueryableResourceConnection()) {
      throw ClientPreconditionFailedException.newBuilder()
          .withResourceId(connection.getQgsConnectionId())
          .withValidationCode("QueryableResourceConnection")
          .withMessage("The operation is not supported on a queryable resource connection")
          .build();
    }
  }
}
