/*
 * Authorization client that never contacts a service: the parent is built with nulls and each
 * capability check returns true, whatever user, resource type, capability or luid.
 */
package com.vallalor.loom.floweditor.mock;

import com.vallalor.authorization.v1.AuthorizableType;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.loom.grpc.AuthorizationServiceClient;

public class MockAuthorizationServiceClient extends AuthorizationServiceClient {

  public MockAuthorizationServiceClient() {
    super(null, null);
  }

  @Override
  public boolean userHasCapabilityForResource(
      final int userId, final AuthorizableType authorizableType, final Capability cap, final String luid) {
    return true;
  }
}
