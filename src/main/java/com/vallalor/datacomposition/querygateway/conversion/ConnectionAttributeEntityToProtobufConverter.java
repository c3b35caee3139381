/*
 * Encodes one attribute entity as a query-gateway protobuf attribute. The entity's own secured
 * flag decides whether the value goes into the secured or the unsecured field.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ConnectionAttributeEntityToProtobufConverter
    implements Converter<ConnectionAttribute, ConnectionInfoProtobuf.ConnectionAttribute> {
  @Override
  public ConnectionInfoProtobuf.ConnectionAttribute convert(ConnectionAttribute from) {
    ConnectionInfoProtobuf.ConnectionAttribute.Builder builder = ConnectionInfoProtobuf.ConnectionAttribute
        .newBuilder()
        .setAttributeName(from.getName());

    // Secured values are read with DoNotObscureSecureValues, so the actual value lands in the
    // message's secured field. The unsecured branch uses the default getValue.
    if (from.hasSecuredValue()) {
      builder.setSecuredValue(from.getValue(ConnectionAttribute.ValueAccessMode.DoNotObscureSecureValues));
    } else {
      builder.setUnsecuredValue(from.getValue());
    }
    return builder.build();
  }
}
