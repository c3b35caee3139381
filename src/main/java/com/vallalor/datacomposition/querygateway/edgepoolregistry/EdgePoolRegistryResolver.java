/*
 * Adds the Edge Pool Registry's connection attributes to a caller's connection attribute
 * collection. The collection is converted to protobuf and sent through the gRPC client, and the
 * reply is merged with the original input. Authentication failures, an unavailable service and
 * IllegalStateException are logged, and an empty collection takes the place of the reply, so the
 * merge still runs. Prototype scope gives each injection point its own instance.
 */
package com.vallalor.datacomposition.querygateway.edgepoolregistry;

import com.vallalor.datacomposition.querygateway.conversion.ConnectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.datacomposition.querygateway.grpc.clients.EdgePoolRegistryServiceGrpcClient;
import com.vallalor.edgepoolregistry.v1.ConnectionAttributeProtobuf;
import com.vallalor.microservices.status.client.RemoteOperationUnauthenticatedException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * This is a class for dealing with Edge Pool Registry Service calls.
 */
@Component
@Scope("prototype")
public class EdgePoolRegistryResolver {
  /**
   * Sends the converted attributes to the registry and returns its reply as an entity collection.
   */
  private final EdgePoolRegistryServiceGrpcClient edgePoolRegistryServiceGrpcClient;
  private final ConnectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter connectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter;

  private final Logger logger = LoggerFactory.getLogger(EdgePoolRegistryResolver.class);

  @Autowired
  public EdgePoolRegistryResolver(
      EdgePoolRegistryServiceGrpcClient edgePoolRegistryServiceGrpcClient,
      ConnectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter connectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter) {
    this.edgePoolRegistryServiceGrpcClient = edgePoolRegistryServiceGrpcClient;
    this.connectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter = connectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter;
  }

  /**
   * Augment the input attribute list with the results from the edge pool registry.
   *
   * @param attributes The list of attributes to send to the edge pool registry
   * @return The returned attributes, merged with the attributes passed in
   */
  public ConnectionAttributeCollection addEdgePoolRegistryConnectionAttributes(
      ConnectionAttributeCollection attributes) {
    // Convert the attributes to the format EPR expects
    ConnectionAttributeProtobuf.ConnectionAttributeCollection connectionAttributeCollectionProtobuf =
        connectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter.convert(attributes);

    // Left without an initializer so that the compiler checks that every path below assigns it
    // before the merge.
    ConnectionAttributeCollection edgePoolRegistryReturnAttributes;

    // Only these three exception types are caught. Any other exception from the client reaches the
    // caller, as does any exception from the conversion above, which sits outside the try.
    try {
      edgePoolRegistryReturnAttributes =
          edgePoolRegistryServiceGrpcClient.getAdditiveEdgePoolConnectionAttributes(connectionAttributeCollectionProtobuf);
    } catch (RemoteOperationUnauthenticatedException e) {
      logger.warn("Unable to call EdgePoolRegistryService due to unauthenticated issues. Message: ", e);
      // Substitutes an empty collection so that a failure of the registry does not fail the whole
      // lookup.
      edgePoolRegistryReturnAttributes = new ConnectionAttributeCollection();
    } catch (ServiceUnavailableException e) {
      logger.warn("EdgePoolRegistryService was unavailable, will attempt direct connection. Message: ", e);
      edgePoolRegistryReturnAttributes = new ConnectionAttributeCollection();
    } catch (IllegalStateException e) {
      // Logged at error level, unlike the warn-level cases above.
      logger.error("Unable to call EdgePoolRegistryService. Message: ", e);
      edgePoolRegistryReturnAttributes = new ConnectionAttributeCollection();
    }

    // Runs on every path, including all three fallbacks, so the caller always gets a merged
    // collection.
    return ConnectionAttributeCollection.mergeTwoConnectionAttributeCollections(
        attributes, edgePoolRegistryReturnAttributes);
  }
}
