/*
 * Implements the edge pool registry client with no remote call, no fields and no configuration.
 */
package com.vallalor.datacomposition.querygateway.grpc.clients;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.edgepoolregistry.v1.ConnectionAttributeProtobuf;

// Returns no additive attributes for any input
public class NullEdgePoolRegistryServiceGrpcClient implements EdgePoolRegistryServiceGrpcClient {

  @Override
  public ConnectionAttributeCollection getAdditiveEdgePoolConnectionAttributes(
      ConnectionAttributeProtobuf.ConnectionAttributeCollection input) {

    // A fresh empty collection is returned on each call; the input is never read, so even null is
    // accepted.
    return new ConnectionAttributeCollection();
  }
}
