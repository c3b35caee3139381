/*
 * Turns connection attributes into a ConnectToServerParamsPresModel by mapping each name to its
 * value and tagging the result with a new connection id.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.monitoring.Legacy;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ResolveConnectionAttributesEntityToPresModelConverter implements Converter<Collection<ConnectionAttribute>, ConnectToServerParamsPresModel> {

  @Legacy
  @Override
  public ConnectToServerParamsPresModel convert(final Collection<ConnectionAttribute> connectionAttributes) {
    final ConnectToServerParamsPresModel paramsPresModel = new ConnectToServerParamsPresModel();

    final HashMap<String, String> connectionAttributesMap = new HashMap<>();
    for (final ConnectionAttribute i : connectionAttributes) {
      // Values are read with DoNotObscureSecureValues and stored as returned; a repeated name
      // keeps only the value seen last in iteration order.
      connectionAttributesMap.put(i.getName(), i.getValue(ConnectionAttribute.ValueAccessMode.DoNotObscureSecureValues));
    }
    paramsPresModel.connectionAttributes = connectionAttributesMap;
    // A random UUID is drawn on each call, so converting the same attributes twice gives two
    // different ids.
    paramsPresModel.connectionId = UUID.randomUUID().toString();
    return paramsPresModel;
  }
}
