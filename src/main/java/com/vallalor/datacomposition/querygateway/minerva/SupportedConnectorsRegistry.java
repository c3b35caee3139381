/*
 * Answers whether a connector class name is in a configured set, ignoring case.
 */
package com.vallalor.datacomposition.querygateway.minerva;

import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * Provides a list of supported connectors and methods for checking if connection is supported.
 */
public class SupportedConnectorsRegistry {

  private final ImmutableSet<String> supportedConnectorClasses;

  public SupportedConnectorsRegistry(Set<String> supportedConnectorClasses) {
    // Names are lowercased once here, so a lookup only has to lowercase its argument. Names that
    // differ only in case collapse into one entry.
    this.supportedConnectorClasses = ImmutableSet.copyOf(
            supportedConnectorClasses
            .stream()
            .map(String::toLowerCase)
            .collect(Collectors.toList()));
  }

  public boolean isSupported(String dbClass) {
    // Null, empty and whitespace-only names are never supported.
    if (StringUtils.isBlank(dbClass)) {
      return false;
    }

    return supportedConnectorClasses.contains(dbClass.toLowerCase());
  }
}
