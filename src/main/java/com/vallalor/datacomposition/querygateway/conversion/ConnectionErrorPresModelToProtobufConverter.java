/*
 * Copies an error presentation model into the query-gateway error message: headline, details list,
 * driver message and the error code's enum constant name.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.querygateway.v1.ConnectionErrorProtobuf;
import com.vallalor.loom.nativeapi.presmodels.ConnectionErrorPresModel;

import java.util.Arrays;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ConnectionErrorPresModelToProtobufConverter implements Converter<ConnectionErrorPresModel, ConnectionErrorProtobuf.ConnectionError> {

  @Override
  public ConnectionErrorProtobuf.ConnectionError convert(ConnectionErrorPresModel presModel) {
    // A null model fails fast with NullPointerException. Protobuf setters reject null, so a null
    // headline, driver message or error code also throws. Arrays.asList throws on a null details
    // array.
    Preconditions.checkNotNull(presModel);
    return ConnectionErrorProtobuf.ConnectionError.newBuilder()
        .setHeadline(presModel.headline)
        .addAllDetails(Arrays.asList(presModel.details))
        .setDriverErrorMessage(presModel.driverErrorMessage)
        .setErrorCode(presModel.errorCode.name())
        .build();
  }
}
