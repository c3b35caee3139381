/*
 * Visitor-style function over PhysicalResource: the default apply checks the runtime type and
 * hands off to one of two abstract overloads, for TablePhysicalIdentifier or CustomSql, passing
 * the extra parameter through unchanged.
 */
package com.vallalor.publishedconnection.functions;

import com.vallalor.publishedconnection.model.CustomSql;
import com.vallalor.publishedconnection.model.PhysicalResource;
import com.vallalor.publishedconnection.model.TablePhysicalIdentifier;

public interface PhysicalResourceFunction<Input, R> {

  default R apply(PhysicalResource input, Input param) {
    if (input instanceof TablePhysicalIdentifier) {
      return apply((TablePhysicalIdentifier) input, param);
    } else if (input instanceof CustomSql) {
      return apply((CustomSql) input, param);
    } else {
      // A null input also reaches this branch and throws NullPointerException from getClass().
      throw new UnsupportedOperationException(
          "Invalid physical resource type " + input.getClass().getSimpleName());
    }
  }

  R apply(TablePhysicalIdentifier input, Input param);

  R apply(CustomSql input, Input param);
}
