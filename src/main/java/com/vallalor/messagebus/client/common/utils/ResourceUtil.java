package com.vallalor.messagebus.client.common.utils;

import com.vallalor.messagebus.config.IConfiguration;

import java.security.InvalidParameterException;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Maps resource names to their canonical names using the configured resource prefix.
 */
public final class ResourceUtil {

  /**
   * Returns the prefixed canonical resource name corresponding to the given resource name, or
   * the given name itself when the prefix is blank.
   *
   * @param configuration A configuration.
   * @param resourceName The resource name to map to a canonical name.
   */
  public static String getCanonicalName(IConfiguration configuration, String resourceName) {

    // The configuration is checked before the name, so a null configuration fails first even when
    // the name is also blank.
    Objects.requireNonNull(configuration, "Parameter 'configuration' is null");

    // Blank covers null, empty and whitespace-only names.
    if (StringUtils.isBlank(resourceName)) {
      throw new InvalidParameterException("Parameter 'resourceName' is blank");
    }

    String modeNamespacePrefix =
        configuration.getGlobalConfiguration().getResourceCanonicalPrefix();

    // Don't prepend a blank namespace-prefix to the given resource.
    //
    if (StringUtils.isBlank(modeNamespacePrefix)) {
      return resourceName;
    }

    // Plain concatenation with no separator: prefix "dev-" and name "orders" give "dev-orders".
    return modeNamespacePrefix + resourceName;
  }
}
