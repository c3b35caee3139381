/*
 * Static guard that rejects a database class unless it is non-blank and the supported connectors
 * registry accepts it. Both failures log at info level and throw a client-supplied
 * illegal-argument exception with the same message.
 */
package com.vallalor.datacomposition.querygateway.entities;

import com.vallalor.datacomposition.querygateway.errorhandling.ClientSuppliedIllegalArgumentException;
import com.vallalor.datacomposition.querygateway.minerva.SupportedConnectorsRegistry;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConnectorValidator {

  private static final Logger LOGGER = LoggerFactory.getLogger(ConnectorValidator.class);

  private ConnectorValidator() {}

  public static void ensureSupportedClass(SupportedConnectorsRegistry connectorsRegistry, String dbClass) {
    // isBlank treats null, empty and whitespace-only strings alike, so the registry is never
    // queried with them.
    if (StringUtils.isBlank(dbClass)) {
      LOGGER.info("Db class can't be blank.");
      throw ClientSuppliedIllegalArgumentException.newBuilder().withMessage("Db class can't be blank.").build();
    }

    // Only reached for a non-blank class, e.g. "foo" that the registry does not support yields "DB
    // class [foo] is not supported."
    if (!connectorsRegistry.isSupported(dbClass)) {
      String error = String.format("DB class [%s] is not supported.", dbClass);
      LOGGER.info(error);
      throw ClientSuppliedIllegalArgumentException.newBuilder().withMessage(error).build();
    }
  }
}
