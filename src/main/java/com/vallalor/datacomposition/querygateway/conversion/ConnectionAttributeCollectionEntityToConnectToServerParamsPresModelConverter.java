/*
 * Builds the parameters for a connect-to-server request from an attribute collection. The result
 * holds a fresh random connection id plus the name-to-value map produced by the injected map
 * converter.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;

import java.util.UUID;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ConnectionAttributeCollectionEntityToConnectToServerParamsPresModelConverter implements
    Converter<ConnectionAttributeCollection, ConnectToServerParamsPresModel> {

  /**
   * This delegate flattens the collection into a HashMap. Its IllegalArgumentException for
   * duplicate attribute names propagates out of convert here unchanged.
   */
  private final ConnectionAttributeCollectionEntityToPresModelConverter connectionAttributeCollectionEntityToPresModelConverter;

  public ConnectionAttributeCollectionEntityToConnectToServerParamsPresModelConverter(
      ConnectionAttributeCollectionEntityToPresModelConverter connectionAttributeCollectionEntityToPresModelConverter) {
    this.connectionAttributeCollectionEntityToPresModelConverter = connectionAttributeCollectionEntityToPresModelConverter;
  }

  @Override
  public ConnectToServerParamsPresModel convert(ConnectionAttributeCollection from) {
    ConnectToServerParamsPresModel paramsPresModel = new ConnectToServerParamsPresModel();
    // UUID.randomUUID gives a new id on every call, so converting the same collection twice yields
    // two different connection ids.
    paramsPresModel.connectionId = UUID.randomUUID().toString();
    paramsPresModel.connectionAttributes = connectionAttributeCollectionEntityToPresModelConverter.convert(from);
    return paramsPresModel;
  }
}
