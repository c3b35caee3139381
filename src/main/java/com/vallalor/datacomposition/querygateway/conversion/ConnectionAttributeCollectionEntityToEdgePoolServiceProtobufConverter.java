/*
 * Maps a gateway attribute collection back to the edge-pool registry's protobuf collection. It
 * carries the name and value of each attribute, keeping the collection's order.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.edgepoolregistry.v1.ConnectionAttributeProtobuf;

import java.util.stream.Collectors;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ConnectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter
    implements Converter<ConnectionAttributeCollection, com.vallalor.edgepoolregistry.v1.ConnectionAttributeProtobuf.ConnectionAttributeCollection> {

  @Override
  public com.vallalor.edgepoolregistry.v1.ConnectionAttributeProtobuf.ConnectionAttributeCollection convert(ConnectionAttributeCollection from) {
    // The protobuf collection type is written with its full package name because the entity class
    // of the same simple name is imported. Only the attribute message goes through the imported
    // outer class.
    return com.vallalor.edgepoolregistry.v1.ConnectionAttributeProtobuf.ConnectionAttributeCollection.newBuilder()
        .addAllAttributes(from.getAllAttributes().stream()
            .filter(attribute -> !attribute.hasSecuredValue()) // secured attributes are left out
            .map(attribute -> ConnectionAttributeProtobuf.ConnectionAttribute.newBuilder()
                .setAttributeName(attribute.getName())
                .setAttributeValue(attribute.getValue())
                .build()).collect(Collectors.toList()))
        .build();
  }
}
