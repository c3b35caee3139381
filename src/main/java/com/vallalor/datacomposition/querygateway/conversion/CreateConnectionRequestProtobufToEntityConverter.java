/*
 * Builds a CreateConnectionRequest entity from the protobuf request and the caller's session,
 * handing the attribute list to the injected attribute converter. Because it takes the session as
 * a second argument, it does not implement the one-argument Converter interface the other classes
 * here use.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.CreateConnectionRequest;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class CreateConnectionRequestProtobufToEntityConverter {
  private final ConnectionAttributeCollectionProtobufToEntityConverter connectionAttributeCollectionProtobufToEntityConverter;

  @Autowired
  public CreateConnectionRequestProtobufToEntityConverter(final ConnectionAttributeCollectionProtobufToEntityConverter connectionAttributeCollectionProtobufToEntityConverter){
    this.connectionAttributeCollectionProtobufToEntityConverter = connectionAttributeCollectionProtobufToEntityConverter;
  }

  /**
   * The session is passed through unchanged; only the attribute list is converted.
   */
  public CreateConnectionRequest convert(final QueryGatewayServiceProtobuf.CreateConnectionRequest from, final QueryGatewaySession session) {
    return new CreateConnectionRequest(
            session,
            this.connectionAttributeCollectionProtobufToEntityConverter.convert(from.getConnectionAttributesList()));
  }
}
