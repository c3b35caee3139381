/*
 * Turns an edge-pool registry attribute collection into the gateway's entity collection, with one
 * entity per incoming attribute in the same order. The value of an attribute whose name matches
 * the bridge authentication name is stored as a secured value. Every other value is stored as
 * unsecured.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.edgepoolregistry.v1.ConnectionAttributeProtobuf;

import java.util.stream.Collectors;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ConnectionAttributeCollectionEdgePoolServiceProtobufToEntityConverter
    implements Converter<ConnectionAttributeProtobuf.ConnectionAttributeCollection, ConnectionAttributeCollection> {

  /**
   * The match below uses String.equals, so it is exact and case-sensitive. A name that differs
   * only in letter case is stored as an unsecured value.
   */
  public static final String BRIDGE_AUTHENTICATION_ATTRIBUTE = "rqs-authentication";

  @Override
  public ConnectionAttributeCollection convert(ConnectionAttributeProtobuf.ConnectionAttributeCollection from) {
    return new ConnectionAttributeCollection(
        from.getAttributesList().stream().map(attribute -> {
          // Attributes with repeated names produce repeated entities, because no deduplication
          // happens in this step.
          if (attribute.getAttributeName().equals(BRIDGE_AUTHENTICATION_ATTRIBUTE)) {
            return ConnectionAttribute.newBuilder()
                .setAttributeName(attribute.getAttributeName())
                .setSecuredValue(attribute.getAttributeValue())
                .build();
          } else {
            return ConnectionAttribute.newBuilder()
                .setAttributeName(attribute.getAttributeName())
                .setUnsecuredValue(attribute.getAttributeValue())
                .build();
          }
        }).collect(Collectors.toList()));
  }
}
