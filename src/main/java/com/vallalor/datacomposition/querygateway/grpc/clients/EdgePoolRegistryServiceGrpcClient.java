/*
 * Declares a remotable gRPC client for the edge pool registry connectivity service. The
 * annotations tie the interface method to a remote request name and to the static converter named
 * in responseConverterFunctionName, which turns the raw response protobuf into a
 * ConnectionAttributeCollection entity. The converter is named by a string, so renaming the static
 * method without updating the annotation breaks that binding.
 */
package com.vallalor.datacomposition.querygateway.grpc.clients;

import com.vallalor.datacomposition.querygateway.conversion.ConnectionAttributeCollectionEdgePoolServiceProtobufToEntityConverter;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.edgepoolregistry.v1.ConnectionAttributeProtobuf;
import com.vallalor.edgepoolregistry.v1.EdgePoolRegistryConnectivityServiceGrpc;
import com.vallalor.edgepoolregistry.v1.GetAdditiveEdgePoolConnectionAttributesResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(
    serviceName = "edgepoolregistry",
    grpcServiceClass = EdgePoolRegistryConnectivityServiceGrpc.class)
public interface EdgePoolRegistryServiceGrpcClient {

  /**
   * A remotable proxy facade over the edgepoolregistry connectivity service grpc client
   * {@link
   * com.vallalor.edgepoolregistry.v1.EdgePoolRegistryConnectivityServiceGrpc.EdgePoolRegistryConnectivityServiceBlockingStub}
   */
  @GrpcRemotableMethod(
      requestName = "getAdditiveEdgePoolConnectionAttributes",
      responseConverterFunctionName = "getAdditiveEdgePoolConnectionAttributesFromResponse")
  ConnectionAttributeCollection getAdditiveEdgePoolConnectionAttributes(
      @GrpcRemotableParam("non_sensitive_connection_attributes")
          ConnectionAttributeProtobuf.ConnectionAttributeCollection connectionAttributeCollection);

  /** Converts the GetAdditiveEdgePoolConnectionAttributesResponse protobuf to an entity object */
  static ConnectionAttributeCollection getAdditiveEdgePoolConnectionAttributesFromResponse(
      GetAdditiveEdgePoolConnectionAttributesResponse response) {
    // A new converter is built on each call, so no state is shared between responses.
    final ConnectionAttributeCollectionEdgePoolServiceProtobufToEntityConverter converter =
        new ConnectionAttributeCollectionEdgePoolServiceProtobufToEntityConverter();
    // Only the edge pool connection attributes field of the response is read and converted.
    return converter.convert(response.getEdgePoolConnectionAttributes());
  }
}
