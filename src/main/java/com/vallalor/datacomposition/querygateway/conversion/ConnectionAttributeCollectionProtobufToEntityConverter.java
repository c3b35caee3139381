/*
 * Reverses the entity-to-protobuf collection conversion. Each query-gateway protobuf attribute
 * goes through the injected per-attribute converter, and the results are wrapped in a new
 * collection in the input's iteration order.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf;

import java.util.Collection;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ConnectionAttributeCollectionProtobufToEntityConverter implements Converter<Collection<ConnectionInfoProtobuf.ConnectionAttribute>, ConnectionAttributeCollection> {

  /**
   * This converter throws IllegalArgumentException for an attribute with no value field set. A
   * single such attribute therefore fails the conversion of the whole collection.
   */
  private final ConnectionAttributeProtobufToEntityConverter connectionAttributeConverter;

  @Autowired
  public ConnectionAttributeCollectionProtobufToEntityConverter(ConnectionAttributeProtobufToEntityConverter connectionAttributeConverter) {
    this.connectionAttributeConverter = connectionAttributeConverter;
  }

  @Override
  public ConnectionAttributeCollection convert(Collection<ConnectionInfoProtobuf.ConnectionAttribute> from) {
    return new ConnectionAttributeCollection(from.stream().map(connectionAttributeConverter::convert).collect(Collectors.toList()));
  }
}
