/*
 * Builds an attribute collection from a plain name-to-value map, marking every value unsecured
 * regardless of its name.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;

import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ConnectionAttributeCollectionPresModelToEntityConverter
    implements Converter<Map<String, String>, ConnectionAttributeCollection> {
  @Override
  public ConnectionAttributeCollection convert(Map<String, String> from) {
    // Entity order follows the map's entry iteration order, so a HashMap input gives no fixed
    // order. Map keys are unique, so the result never holds duplicate names.
    return new ConnectionAttributeCollection(from.entrySet().stream().map(entry -> ConnectionAttribute.newBuilder()
        .setAttributeName(entry.getKey())
        .setUnsecuredValue(entry.getValue())
        .build())
        .collect(Collectors.toList()));
  }
}
