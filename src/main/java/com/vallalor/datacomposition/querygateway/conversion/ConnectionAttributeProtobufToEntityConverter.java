/*
 * Decodes a query-gateway protobuf attribute into an entity by switching on which value field of
 * the message's oneof is set. The builder is staged: setting the name returns a value setter, and
 * only choosing a secured or unsecured value yields a builder that can build.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ConnectionAttributeProtobufToEntityConverter implements Converter<ConnectionInfoProtobuf.ConnectionAttribute, ConnectionAttribute> {

  @Override
  public ConnectionAttribute convert(ConnectionInfoProtobuf.ConnectionAttribute from) {
    ConnectionAttribute.AttributeValueSetter attributeValueSetter = ConnectionAttribute.newBuilder().setAttributeName(from.getAttributeName());
    // This stays unassigned until a case sets it. The default branch throws, so the compiler sees
    // it definitely assigned before build.
    ConnectionAttribute.AttributeBuilder builder;
    switch (from.getAttributeValueCase()) {
      case SECURED_VALUE:
        builder = attributeValueSetter.setSecuredValue(from.getSecuredValue());
        break;
      case UNSECURED_VALUE:
        builder = attributeValueSetter.setUnsecuredValue(from.getUnsecuredValue());
        break;
      // This branch is reached when the oneof is not set, for example a message that carries only
      // a name. It throws rather than building an attribute without a value.
      default:
        throw new IllegalArgumentException("Unhandled case: " + from.getAttributeValueCase().toString());
    }

    return builder.build();
  }
}
