/*
 * Flattens an attribute collection into a mutable HashMap keyed by attribute name, for use as
 * presentation-model connection attributes.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;

import java.util.HashMap;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ConnectionAttributeCollectionEntityToPresModelConverter implements Converter<ConnectionAttributeCollection, HashMap<String, String>> {


  /**
   * The fourth toMap argument fixes the result type to HashMap, matching the declared return type.
   * Collectors.toMap throws NullPointerException if any value is null.
   */
  @Override
  public HashMap<String, String> convert(ConnectionAttributeCollection from) {
    // Secured values are written into the map unobscured.
    return from.getAllAttributes().stream()
        .collect(Collectors.toMap(ConnectionAttribute::getName,
            attr -> attr.getValue(ConnectionAttribute.ValueAccessMode.DoNotObscureSecureValues),
            (first, second) -> {
              // This merge function runs only when two attributes share a name, for example two
              // entries both named "server". Instead of keeping one of them, it aborts the whole
              // conversion.
              throw new IllegalArgumentException("Duplicate attribute names");
            },
            HashMap::new));
  }
}
