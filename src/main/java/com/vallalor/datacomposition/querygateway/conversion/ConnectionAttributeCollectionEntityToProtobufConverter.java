/*
 * Converts an attribute collection into the query-gateway protobuf attribute list. Each attribute
 * goes through the injected per-attribute converter, and the collection's iteration order is kept.
 * The per-attribute converter decides between secured and unsecured encoding; this class adds no
 * filtering.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ConnectionAttributeCollectionEntityToProtobufConverter
    implements Converter<ConnectionAttributeCollection, List<ConnectionInfoProtobuf.ConnectionAttribute>> {

  /**
   * This injected per-attribute converter has no fields, so the same instance can be reused across
   * every call.
   */
  private final ConnectionAttributeEntityToProtobufConverter connectionAttributeConverter;

  @Autowired
  public ConnectionAttributeCollectionEntityToProtobufConverter(ConnectionAttributeEntityToProtobufConverter connectionAttributeConverter) {
    this.connectionAttributeConverter = connectionAttributeConverter;
  }

  @Override
  public List<ConnectionInfoProtobuf.ConnectionAttribute> convert(ConnectionAttributeCollection from) {
    // An empty collection gives an empty list. Collectors.toList makes no promise about whether
    // the returned list can be modified.
    return from.getAllAttributes().stream().map(connectionAttributeConverter::convert).collect(Collectors.toList());
  }
}
