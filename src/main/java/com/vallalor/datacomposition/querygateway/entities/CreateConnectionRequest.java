/*
 * Pairs the caller's session with the attributes for a new connection; both references are stored
 * as passed, with no null checks and no copying.
 */
package com.vallalor.datacomposition.querygateway.entities;

import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;

public class CreateConnectionRequest {
  private final QueryGatewaySession session;
  private final ConnectionAttributeCollection connectionAttributes;

  public CreateConnectionRequest(
      QueryGatewaySession session,
      ConnectionAttributeCollection connectionAttributes) {
    this.session = session;
    this.connectionAttributes = connectionAttributes;
  }

  public QueryGatewaySession getSession() {
    return session;
  }

  public ConnectionAttributeCollection getConnectionAttributes() {
    return connectionAttributes;
  }
}
